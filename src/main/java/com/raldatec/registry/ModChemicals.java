/*
 * Creates two Mekanism slurry chemicals for every mineral, a dirty and a clean one, both tinted
 * with the mineral's color. They are registered in the order of Minerals.ALL. Both are exposed in
 * maps keyed by mineral id for lookup elsewhere.
 */
package com.raldatec.registry;

import com.raldatec.mineral.Mineral;
import com.raldatec.mineral.Minerals;

import java.util.LinkedHashMap;
import java.util.Map;

import mekanism.api.MekanismAPI;
import mekanism.api.chemical.Chemical;
import mekanism.api.chemical.ChemicalBuilder;

import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** One dirty + one clean slurry chemical per mineral, sharing the mineral's color. */
public final class ModChemicals {

    public static final DeferredRegister<Chemical> CHEMICALS =
            DeferredRegister.create(MekanismAPI.CHEMICAL_REGISTRY_NAME, "raldatec");

    /**
     * Keyed by mineral id; insertion order matches Minerals.ALL.
     */
    public static final Map<String, DeferredHolder<Chemical, Chemical>> DIRTY_SLURRY = new LinkedHashMap<>();
    public static final Map<String, DeferredHolder<Chemical, Chemical>> CLEAN_SLURRY = new LinkedHashMap<>();

    static {
        for (Mineral mineral : Minerals.ALL) {
            // Copied into a local so each lazy supplier captures this mineral's color.
            int tint = mineral.color();
            // Iron, for example, yields dirty_iron and clean_iron, both tinted 0xD8AF93; 19
            // minerals give 38 chemicals.
            DIRTY_SLURRY.put(mineral.id(), CHEMICALS.register("dirty_" + mineral.id(),
                    () -> new Chemical(ChemicalBuilder.dirtySlurry().tint(tint))));
            CLEAN_SLURRY.put(mineral.id(), CHEMICALS.register("clean_" + mineral.id(),
                    () -> new Chemical(ChemicalBuilder.cleanSlurry().tint(tint))));
        }
    }

    private ModChemicals() {}
}
