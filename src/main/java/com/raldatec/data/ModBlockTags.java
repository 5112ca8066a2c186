/*
 * Adds the mod's two blocks to vanilla block tags during data generation, so the pen counts as
 * axe-mined and the analyzer as pickapaxe-mined with a stone tool minimum.
 */
package com.raldatec.data;

import com.raldatec.registry.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Block tags: the tool each block is mined with, and the analyzer's stone tool tier.
 */
public class ModBlockTags extends BlockTagsProvider {
    public ModBlockTags(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                        @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "raldatec", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // The pen gets no tier tag, so it has no minimum tool tier.
        tag(BlockTags.MINEABLE_WITH_AXE).add(ModBlocks.PEN.get());

        tag(BlockTags.MINEABLE_WITH_PICKAXE).add(ModBlocks.ANALYZER.get());
        // The tier tag only sets the minimum tier. The pickaxe entry above is what makes a pickaxe
        // the right tool for the analyzer.
        tag(BlockTags.NEEDS_STONE_TOOL).add(ModBlocks.ANALYZER.get());
    }
}
