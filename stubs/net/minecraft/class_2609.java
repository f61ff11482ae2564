// Stand-in for Minecraft 1.20.4's AbstractFurnaceBlockEntity (intermediary class_2609): input 0, fuel 1,
// output 2; burns fuel (coal 1600 ticks, planks 300) and cooks the server's smelting recipes in 200 ticks,
// keeping the block's LIT state in step.
package net.minecraft;

/**
 * Unlike the real furnace entity, only coal and planks burn, every recipe takes 200 ticks, an idle
 * cook time drops straight to 0 instead of by 2 per tick, the property delegate is empty, and only
 * BurnTime and CookTime are saved, not the items.
 */
public abstract class class_2609 extends class_2586 implements class_1263, class_3908 {
    private final class_1277 items = new class_1277(3);
    int burnTime;
    int fuelTime;
    int cookTime;
    int cookTimeTotal = 200;
    protected final class_3913 field_17374 = new class_3913() {
    };

    protected class_2609(class_2591<?> type, class_2338 pos, class_2680 state, class_3956 recipeType) {
        super(type, pos, state);
    }

    protected abstract class_2561 method_17823();

    protected abstract class_1703 method_5465(int syncId, class_1661 playerInventory);

    @Override public class_2561 method_5476() { return method_17823(); }

    @Override public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) { return method_5465(syncId, inv); }

    @Override public int method_5439() { return 3; }

    @Override public class_1799 method_5438(int slot) { return items.method_5438(slot); }

    @Override public void method_5447(int slot, class_1799 stack) { items.method_5447(slot, stack); }

    private static int fuelTime(class_1799 fuel) {
        return fuel.method_31574(class_1802.field_8713) ? 1600 : fuel.method_31574(class_1802.field_8118) ? 300 : 0;
    }

    /** tick */
    public static void method_31651(class_1937 world, class_2338 pos, class_2680 state, class_2609 be) {
        boolean wasBurning = be.burnTime > 0;
        if (wasBurning) {
            be.burnTime--;
        }
        class_1799 result = world.method_8503() == null ? class_1799.field_8037 : world.method_8503().method_3772().smelt(be.method_5438(0));
        class_1799 out = be.method_5438(2);
        boolean canSmelt = !result.method_7960() && (out.method_7960()
                || (class_1799.method_31577(out, result) && out.method_7947() + result.method_7947() <= out.method_7914()));
        if (be.burnTime == 0 && canSmelt && fuelTime(be.method_5438(1)) > 0) {
            be.burnTime = be.fuelTime = fuelTime(be.method_5438(1));
            be.method_5438(1).method_7934(1);
        }
        if (be.burnTime > 0 && canSmelt) {
            if (++be.cookTime >= be.cookTimeTotal) {
                be.cookTime = 0;
                if (out.method_7960()) {
                    be.method_5447(2, result);
                } else {
                    out.method_7933(result.method_7947());
                }
                be.method_5438(0).method_7934(1);
            }
        } else {
            be.cookTime = 0;
        }
        if (wasBurning != be.burnTime > 0) {
            world.method_8652(pos, state.method_11657(class_2741.field_12548, be.burnTime > 0), 3);
            be.method_5431();
        }
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        nbt.method_10569("BurnTime", burnTime);
        nbt.method_10569("CookTime", cookTime);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        burnTime = nbt.method_10550("BurnTime");
        cookTime = nbt.method_10550("CookTime");
    }
}
