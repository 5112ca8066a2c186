// Stand-in for Mojang's MapCodec: one or more fields inside a compound tag.
package com.mojang.serialization;

import java.util.function.BiConsumer;
import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.nbt.CompoundTag;

public interface MapCodec<A> {
    void encode(A value, CompoundTag tag);

    /**
     * Decodes straight from a compound tag here; Mojang's MapCodec returns a DataResult instead.
     */
    A decode(CompoundTag tag);

    static <A> MapCodec<A> of(BiConsumer<A, CompoundTag> encoder, Function<CompoundTag, A> decoder) {
        return new MapCodec<>() {
            @Override
            public void encode(A value, CompoundTag tag) {
                encoder.accept(value, tag);
            }

            @Override
            public A decode(CompoundTag tag) {
                return decoder.apply(tag);
            }
        };
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(getter, this);
    }
}
