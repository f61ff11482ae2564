// Stand-in for DataFixerUpper's MapCodec: only the type, as blocks name their codec.
package com.mojang.serialization;

public abstract class MapCodec<A> {
}
