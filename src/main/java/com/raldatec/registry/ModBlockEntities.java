/*
 * Registers the block entity types for the pen and analyzer blocks under the raldatec namespace.
 * Each type pairs a block entity constructor with its block and is built lazily when the registry
 * fires.
 */
package com.raldatec.registry;

import com.raldatec.blockentity.AnalyzerBlockEntity;
import com.raldatec.blockentity.PenBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "raldatec");

    /**
     * The supplier calls ModBlocks.PEN.get() only when the type is built, by which point the block
     * registry has been filled.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PenBlockEntity>> PEN =
            BLOCK_ENTITIES.register("pen", () ->
                    BlockEntityType.Builder.of(PenBlockEntity::new, ModBlocks.PEN.get()).build(null));

    /**
     * build(null) supplies no data-fixer type for this block entity.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AnalyzerBlockEntity>> ANALYZER =
            BLOCK_ENTITIES.register("analyzer", () ->
                    BlockEntityType.Builder.of(AnalyzerBlockEntity::new, ModBlocks.ANALYZER.get()).build(null));

    private ModBlockEntities() {}
}
