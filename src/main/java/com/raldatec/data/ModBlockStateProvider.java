/*
 * Generates the blockstate and block model JSON for the analyzer and the two-part pen during data
 * generation. Each model is built from side, front and top textures, and every block state maps to
 * one of those models turned about the Y axis to match its facing.
 */
package com.raldatec.data;

import com.raldatec.block.PenBlock;
import com.raldatec.registry.ModBlocks;

import net.minecraft.core.Direction;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.client.model.generators.ConfiguredModel;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * Blockstate and model JSON for the machines. The pen picks its lower or upper
 * model by half, rotated so the front face matches the facing property.
 */
public class ModBlockStateProvider extends BlockStateProvider {
    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, "raldatec", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        // These model names are also the paths the item models use as parents, so renaming them
        // breaks the block item models too.
        ModelFile analyzerModel = models().orientable("analyzer",
                modLoc("block/analyzer_side"), modLoc("block/analyzer_front"), modLoc("block/analyzer_top"));
        horizontalBlock(ModBlocks.ANALYZER.get(), analyzerModel);

        ModelFile lower = models().orientable("pen_lower",
                modLoc("block/pen_lower_side"), modLoc("block/pen_lower_front"), modLoc("block/pen_lower_top"));
        ModelFile upper = models().orientable("pen_upper",
                modLoc("block/pen_upper_side"), modLoc("block/pen_upper_front"), modLoc("block/pen_upper_top"));

        // Every pen state is visited, so each combination of half and facing gets its own variant
        // entry.
        getVariantBuilder(ModBlocks.PEN.get()).forAllStates(state -> {
            ModelFile half = state.getValue(PenBlock.HALF) == DoubleBlockHalf.LOWER ? lower : upper;
            Direction facing = state.getValue(PenBlock.FACING);
            // Same offset as BlockStateProvider.horizontalBlock.
            int yRot = ((int) facing.toYRot() + 180) % 360;
            // For example, north has a Y rotation of 180, giving (180 + 180) % 360 = 0, and east
            // has 270, giving 90.
            return ConfiguredModel.builder().modelFile(half).rotationY(yRot).build();
        });
    }
}
