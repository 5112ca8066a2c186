package com.raldatec.mineral;

import com.raldatec.RaldaTec;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * One mineral definition names its whole production chain: the dung item and the
 * dirty/clean slurry chemicals are all derived from its id.
 */
public record Mineral(
        String id,           // registry path, e.g. "iron"
        String enName,
        String viName,
        int color,           // tint for the slurry (0xRRGGBB)
        String output,       // mineral item it produces, e.g. "minecraft:raw_iron"
        @Nullable String requiredMod,
        int weight           // relative weight for Minerals.random
) {

    public ResourceLocation outputId() {
        return ResourceLocation.parse(output);
    }

    public ResourceLocation dungId() {
        return RaldaTec.id(id + "_dung");
    }

    public ResourceLocation dirtySlurryId() {
        return RaldaTec.id("dirty_" + id);
    }

    public ResourceLocation cleanSlurryId() {
        return RaldaTec.id("clean_" + id);
    }

    public boolean hasModCondition() {
        return requiredMod != null && !requiredMod.equals("minecraft") && !requiredMod.equals("mekanism");
    }

    public String translationKey() {
        return "mineral.raldatec." + id;
    }

    @Nullable
    public String requiredMod() {
        return requiredMod;
    }
}
