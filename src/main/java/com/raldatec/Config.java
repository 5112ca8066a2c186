/*
 * Declares the mod's tunable integers as range-checked entries on one shared ModConfigSpec
 * builder: timing for wild cow dung drops, pen production and breeding intervals, and the energy
 * use and buffer sizes of the pen and the analyzer. Static initializers run top to bottom, so each
 * define call adds its entry to the builder before SPEC is built from it. Other code reads the
 * current values through the public IntValue fields once the spec has been loaded.
 */
package com.raldatec;

import net.neoforged.neoforge.common.ModConfigSpec;

/** Config values, readable via {@link net.neoforged.neoforge.common.ModConfigSpec}. */
public final class Config {
    /**
     * Shared builder. Only entries defined on it before SPEC is built become part of the spec.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.IntValue WILD_DUNG_MIN_TICKS = BUILDER
            .comment("Minimum ticks between dung drops of a wild/loose mineral cow (scaled down by its productivity gene).")
            .defineInRange("wildDungMinTicks", 6000, 100, 10000000);

    public static final ModConfigSpec.IntValue WILD_DUNG_MAX_TICKS = BUILDER
            .comment("Maximum ticks between dung drops of a wild/loose mineral cow.")
            .defineInRange("wildDungMaxTicks", 12000, 100, 10000000);

    public static final ModConfigSpec.IntValue PEN_BASE_INTERVAL = BUILDER
            .comment("Ticks a cow with productivity 1 needs in the Simulated Pen to produce one batch of dung.")
            .defineInRange("penBaseInterval", 1200, 20, 10000000);

    public static final ModConfigSpec.IntValue PEN_BREED_TIME = BUILDER
            .comment("Ticks the Simulated Pen needs to breed two cows (at fertility 1, no speed upgrades).")
            .defineInRange("penBreedTime", 6000, 20, 10000000);

    public static final ModConfigSpec.IntValue PEN_ENERGY_PER_TICK = BUILDER
            .comment("FE per tick the Simulated Pen uses while it holds cows. 0 = the pen needs no energy.")
            .defineInRange("penEnergyPerTick", 20, 0, 1000000);

    public static final ModConfigSpec.IntValue PEN_ENERGY_CAPACITY = BUILDER
            .comment("FE the Simulated Pen can buffer.")
            .defineInRange("penEnergyCapacity", 100000, 1000, 100000000);

    public static final ModConfigSpec.IntValue ANALYZER_TIME = BUILDER
            .comment("Ticks the Cow Analyzer needs to analyze one capsule.")
            .defineInRange("analyzerTime", 200, 1, 1000000);

    public static final ModConfigSpec.IntValue ANALYZER_ENERGY_PER_TICK = BUILDER
            .comment("FE per tick the Cow Analyzer uses while analyzing. 0 = no energy needed.")
            .defineInRange("analyzerEnergyPerTick", 40, 0, 1000000);

    public static final ModConfigSpec.IntValue ANALYZER_ENERGY_CAPACITY = BUILDER
            .comment("FE the Cow Analyzer can buffer.")
            .defineInRange("analyzerEnergyCapacity", 40000, 1000, 100000000);

    /**
     * Must stay below every define call, because build() captures only the entries added so far.
     * An entry declared after this line would be missing from the spec.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Private constructor, since the class holds only static entries.
     */
    private Config() {}
}
