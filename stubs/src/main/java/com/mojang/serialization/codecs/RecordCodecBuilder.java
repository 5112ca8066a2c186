// Stand-in for Mojang's RecordCodecBuilder: a record codec built from its fields.
package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.nbt.CompoundTag;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return Codec.of(builder.apply(new Instance<>()).codec);
    }

    private F read(CompoundTag tag) {
        return codec.decode(tag);
    }

    private void write(O value, CompoundTag tag) {
        codec.encode(getter.apply(value), tag);
    }

    public static final class Instance<O> {
        /**
         * Only three- and four-field groups exist here; Mojang's Instance offers groups of one to
         * sixteen fields.
         */
        public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2,
                RecordCodecBuilder<O, T3> f3) {
            return new P3<>(f1, f2, f3);
        }

        public <T1, T2, T3, T4> P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2,
                RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4) {
            return new P4<>(f1, f2, f3, f4);
        }
    }

    public record P3<O, T1, T2, T3>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2,
            RecordCodecBuilder<O, T3> f3) {
        /**
         * The instance argument is unused here; Mojang's builder applies the constructor through
         * it.
         */
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<T1, T2, T3, O> constructor) {
            return new RecordCodecBuilder<>(Function.identity(), MapCodec.of((value, tag) -> {
                f1.write(value, tag);
                f2.write(value, tag);
                f3.write(value, tag);
            }, tag -> constructor.apply(f1.read(tag), f2.read(tag), f3.read(tag))));
        }
    }

    public record P4<O, T1, T2, T3, T4>(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2,
            RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function4<T1, T2, T3, T4, O> constructor) {
            return new RecordCodecBuilder<>(Function.identity(), MapCodec.of((value, tag) -> {
                f1.write(value, tag);
                f2.write(value, tag);
                f3.write(value, tag);
                f4.write(value, tag);
            }, tag -> constructor.apply(f1.read(tag), f2.read(tag), f3.read(tag), f4.read(tag))));
        }
    }
}
