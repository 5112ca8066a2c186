/*
 * Declares the mod's two blocks in a deferred register that RaldaTec attaches to the mod bus; each
 * supplier builds its block only when registration runs.
 */
package com.raldatec.registry;

import com.raldatec.block.AnalyzerBlock;
import com.raldatec.block.PenBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {

    /**
     * The namespace here is a literal rather than RaldaTec.MODID, so the two must be kept equal.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("raldatec");

    // Wooden pen (axe), metal analyzer (pickaxe, stone tier): see ModBlockTags.
    public static final DeferredBlock<PenBlock> PEN = BLOCKS.register("pen",
            () -> new PenBlock(BlockBehaviour.Properties.of().strength(2.0f).noOcclusion()));

    /**
     * With requiresCorrectToolForDrops, breaking the analyzer without a matching tool yields no
     * drop.
     */
    public static final DeferredBlock<AnalyzerBlock> ANALYZER = BLOCKS.register("analyzer",
            () -> new AnalyzerBlock(BlockBehaviour.Properties.of().strength(3.5f).requiresCorrectToolForDrops()));

    private ModBlocks() {}
}
