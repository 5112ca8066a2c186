/*
 * Holds a cow's mineral id, genes and analysed flag as an immutable value for capsule items, built
 * from a live cow or at random, and encoded for saved data or the network.
 */
package com.raldatec.item;

import com.raldatec.entity.MineralCow;
import com.raldatec.genetics.CowGenes;
import com.raldatec.mineral.Mineral;
import com.raldatec.mineral.Minerals;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.RandomSource;

/**
 * Everything item-side that defines a cow: its mineral, genes, and whether it
 * has been analysed. Stored in filled capsules, with one codec and one stream
 * codec.
 */
public record CowData(String mineral, CowGenes genes, boolean analyzed) {

    /**
     * A missing analyzed field decodes as false, so saved data written without it still loads.
     */
    public static final Codec<CowData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("mineral").forGetter(CowData::mineral),
            CowGenes.CODEC.fieldOf("genes").forGetter(CowData::genes),
            Codec.BOOL.optionalFieldOf("analyzed", false).forGetter(CowData::analyzed)
    ).apply(instance, CowData::new));

    /**
     * The fields go over the wire in this order: mineral string, genes, flag.
     */
    public static final StreamCodec<ByteBuf, CowData> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, CowData::mineral,
            CowGenes.STREAM_CODEC, CowData::genes,
            ByteBufCodecs.BOOL, CowData::analyzed,
            CowData::new
    );

    /**
     * Both factories start with analyzed false, and only withAnalyzed sets it.
     */
    public static CowData of(MineralCow cow) {
        return new CowData(cow.getMineral().id(), cow.getGenes(), false);
    }

    public static CowData random(Mineral mineral, RandomSource random) {
        return new CowData(mineral.id(), CowGenes.random(random), false);
    }

    /**
     * Only the id string is stored, so the Mineral is looked up through Minerals on each call.
     */
    public Mineral mineralType() {
        return Minerals.byId(mineral);
    }

    /**
     * Records are immutable, so this returns a copy that shares the same genes.
     */
    public CowData withAnalyzed(boolean analyzed) {
        return new CowData(mineral, genes, analyzed);
    }
}
