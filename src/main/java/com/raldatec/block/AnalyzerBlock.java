/*
 * Gives the analyzer block its behaviour in the world. It picks a horizontal facing at placement
 * and creates one AnalyzerBlockEntity per block. Its ticker calls tick() on that entity, on the
 * server only. Using the block with an empty hand opens the entity's menu, and the entity's
 * contents drop when the block is replaced by a different block.
 */
package com.raldatec.block;

import com.raldatec.blockentity.AnalyzerBlockEntity;
import com.raldatec.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/** The Cow Analyzer: faces the player who placed it and runs its block entity on the server. */
public class AnalyzerBlock extends Block implements EntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public AnalyzerBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Faces back toward the player: a player looking north places it facing south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AnalyzerBlockEntity(pos, state);
    }

    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker on the client or for any other block entity type, so analysis and energy draw
        // run only on the server; the type check is what lets the cast below hold.
        if (level.isClientSide || type != ModBlockEntities.ANALYZER.get()) {
            return null;
        }
        return (tickLevel, pos, tickState, analyzer) -> ((AnalyzerBlockEntity) analyzer).tick();
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof AnalyzerBlockEntity analyzer) {
            // The block position travels in the menu's opening buffer so the client side can
            // locate this analyzer.
            player.openMenu(analyzer, buffer -> buffer.writeBlockPos(pos));
        }
        // sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
        // server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only a change to a different block drops the contents; a state change of the same block,
        // such as a new facing, keeps them. Dropping has to happen before super.onRemove, which
        // takes the block entity away.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof AnalyzerBlockEntity analyzer) {
            analyzer.dropContents(level, pos);
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
