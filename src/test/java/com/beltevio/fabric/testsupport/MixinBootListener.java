package com.beltevio.fabric.testsupport;

import net.fabricmc.loader.impl.launch.StandInLauncher;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Applies the mod's mixins before JUnit loads any test class. */
public class MixinBootListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        StandInLauncher.boot();
    }
}
