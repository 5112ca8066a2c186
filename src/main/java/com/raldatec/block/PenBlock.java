/*
 * Implements a two-block-tall pen. Placement first checks for room above, then setPlacedBy writes
 * the upper half. Only the lower half gets a PenBlockEntity, and getPen resolves either half to
 * it, so using and breaking work the same from both halves. The server ticker forwards to
 * PenBlockEntity.serverTick. Breaking either half drops the entity's contents at the lower
 * position and removes the matching other half.
 */
package com.raldatec.block;

import com.raldatec.blockentity.PenBlockEntity;
import com.raldatec.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * The Simulated Pen: two blocks tall, facing the player who placed it. The block entity lives in
 * the lower half; both halves open it and expose its handlers.
 */
public class PenBlock extends Block implements EntityBlock {
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public PenBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(HALF, DoubleBlockHalf.LOWER).setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HALF, FACING);
    }

    /** The pen that either half belongs to. */
    @Nullable
    public static PenBlockEntity getPen(Level level, BlockPos pos, BlockState state) {
        // The upper half looks one block down. Example: an upper half at y=65 resolves to the
        // entity at y=64. The result is null when no pen entity is there.
        BlockPos lower = state.getValue(HALF) == DoubleBlockHalf.LOWER ? pos : pos.below();
        return level.getBlockEntity(lower) instanceof PenBlockEntity pen ? pen : null;
    }

    @Override
    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos pos = context.getClickedPos();
        Level level = context.getLevel();
        // Returns null, refusing placement, on the top build row or when the block above can't be
        // replaced, so the upper half always has room. Example: with a max build height of 320,
        // y=318 is the highest allowed, which leaves y=319 for the upper half.
        if (pos.getY() >= level.getMaxBuildHeight() - 1 || !level.getBlockState(pos.above()).canBeReplaced(context)) {
            return null;
        }
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Copies the placed lower state with HALF set to UPPER, so both halves share the same
        // facing; UPDATE_ALL notifies neighbours and clients.
        level.setBlock(pos.above(), state.setValue(HALF, DoubleBlockHalf.UPPER), Block.UPDATE_ALL);
    }

    @Override
    @Nullable
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The upper half gets no block entity; everything goes through the lower one via getPen.
        return state.getValue(HALF) == DoubleBlockHalf.LOWER ? new PenBlockEntity(pos, state) : null;
    }

    @Override
    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns a ticker only on the server and only for the pen type, which is what makes the
        // cast to PenBlockEntity hold; only lower halves have that entity.
        if (level.isClientSide || type != ModBlockEntities.PEN.get()) {
            return null;
        }
        return (tickLevel, pos, tickState, pen) -> PenBlockEntity.serverTick(tickLevel, pos, tickState, (PenBlockEntity) pen);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        PenBlockEntity pen = getPen(level, pos, state);
        if (!level.isClientSide && pen != null) {
            // Writes the lower half's position, not the clicked one, so both halves open the same
            // pen's menu.
            player.openMenu(pen, buffer -> buffer.writeBlockPos(pen.getBlockPos()));
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /** Breaking either half drops the pen's contents and removes the other half. */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A state change of the same block skips all of this and keeps the contents.
        if (!state.is(newState.getBlock())) {
            PenBlockEntity pen = getPen(level, pos, state);
            if (pen != null) {
                // Contents drop at the lower position whichever half was broken.
                pen.dropContents(level, pen.getBlockPos());
            }
            BlockPos other = state.getValue(HALF) == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
            // The is(this) check leaves alone any unrelated block at the other position. It also
            // ends the chain: when removeBlock fires onRemove for the other half, the half already
            // being removed no longer holds this block, so it isn't removed again.
            if (level.getBlockState(other).is(this)) {
                level.removeBlock(other, false);
            }
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
