package com.raldatec.genetics;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

/**
 * The four dials a mineral cow carries in its DNA; each gene is 1..10, and
 * every derived factor grows with it. Combinations are produced by breeding two
 * parents: each gene is averaged (rounding randomly for odd sums) and then
 * mutated one step either way 20% of the time. Wild genes are rolled with
 * more weight toward the low end.
 */
public record CowGenes(int productivity, int harvest, int efficiency, int fertility) {

    public static final int MIN = 1;
    public static final int MAX = 10;

    public static final CowGenes DEFAULT = new CowGenes(1, 1, 1, 1);

    public static final Codec<CowGenes> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("productivity").forGetter(CowGenes::productivity),
            Codec.INT.fieldOf("harvest").forGetter(CowGenes::harvest),
            Codec.INT.fieldOf("efficiency").forGetter(CowGenes::efficiency),
            Codec.INT.fieldOf("fertility").forGetter(CowGenes::fertility)
    ).apply(instance, CowGenes::new));

    public static final StreamCodec<ByteBuf, CowGenes> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, CowGenes::productivity,
            ByteBufCodecs.VAR_INT, CowGenes::harvest,
            ByteBufCodecs.VAR_INT, CowGenes::efficiency,
            ByteBufCodecs.VAR_INT, CowGenes::fertility,
            CowGenes::new
    );

    public CowGenes {
        productivity = Mth.clamp(productivity, MIN, MAX);
        harvest = Mth.clamp(harvest, MIN, MAX);
        efficiency = Mth.clamp(efficiency, MIN, MAX);
        fertility = Mth.clamp(fertility, MIN, MAX);
    }

    /** A wild genome, biased toward the low end. */
    public static CowGenes random(RandomSource random) {
        return new CowGenes(rollWild(random), rollWild(random), rollWild(random), rollWild(random));
    }

    private static int rollWild(RandomSource random) {
        int value = 1 + random.nextInt(3); // 1..3
        if (random.nextInt(4) == 0) {
            value += random.nextInt(3); // occasionally up to 5
        }
        return value;
    }

    /** Crossbreeds two parents' genes. */
    public static CowGenes breed(CowGenes a, CowGenes b, RandomSource random) {
        return new CowGenes(
                mix(a.productivity, b.productivity, random),
                mix(a.harvest, b.harvest, random),
                mix(a.efficiency, b.efficiency, random),
                mix(a.fertility, b.fertility, random)
        );
    }

    private static int mix(int a, int b, RandomSource random) {
        int sum = a + b;
        int average = sum / 2 + ((sum & 1) == 1 && random.nextBoolean() ? 1 : 0);
        if (random.nextInt(5) == 0) {
            average += random.nextBoolean() ? 1 : -1;
        }
        return Mth.clamp(average, MIN, MAX);
    }

    /** Multiplier derived from the productivity gene. */
    public double productivityFactor() {
        return 1.0 + 0.15 * (productivity - 1); // 1.0x .. 2.35x
    }

    /** Base yield derived from the harvest gene. */
    public int baseYield() {
        return 1 + (harvest - 1) / 4; // 1..3
    }

    /** Chance to save feed, derived from the efficiency gene. */
    public double feedSaveChance() {
        return 0.08 * (efficiency - 1); // 0.0 .. 0.72
    }

    /** Multiplier derived from the fertility gene. */
    public double fertilityFactor() {
        return 1.0 + 0.1 * (fertility - 1); // 1.0x .. 1.9x
    }
}
