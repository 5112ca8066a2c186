// Stand-in for Mojang's Codec: turns a value into an NBT tag and back.
package com.mojang.serialization;

import java.util.function.Function;

import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public interface Codec<A> {
    Codec<Integer> INT = of(IntTag::valueOf, tag -> ((IntTag) tag).value());
    Codec<String> STRING = of(StringTag::valueOf, tag -> ((StringTag) tag).value());
    Codec<Boolean> BOOL = of(ByteTag::valueOf, tag -> ((ByteTag) tag).value() != 0);

    Tag encode(A value);

    A decode(Tag tag);

    static <A> Codec<A> of(Function<A, Tag> encoder, Function<Tag, A> decoder) {
        return new Codec<>() {
            @Override
            public Tag encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Tag tag) {
                return decoder.apply(tag);
            }
        };
    }

    default <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
        return of(value -> encode(from.apply(value)), tag -> to.apply(decode(tag)));
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((value, tag) -> tag.put(name, encode(value)), tag -> {
            if (!tag.contains(name)) {
                // A missing key throws here; Mojang's codec returns an error result instead of
                // throwing.
                throw new IllegalArgumentException("No key " + name);
            }
            return decode(tag.get(name));
        });
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        // Always writes the field; Mojang's optionalFieldOf leaves it out when the value equals
        // the default.
        return MapCodec.of((value, tag) -> tag.put(name, encode(value)),
                tag -> tag.contains(name) ? decode(tag.get(name)) : defaultValue);
    }

    /** Fields of a record, written into one compound tag. */
    static <A> Codec<A> of(MapCodec<A> fields) {
        return of(value -> {
            CompoundTag tag = new CompoundTag();
            fields.encode(value, tag);
            return tag;
        }, tag -> fields.decode((CompoundTag) tag));
    }
}
