// Stand-in for Minecraft's BlockState: a block with one value per property.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public record BlockState(Block getBlock, Map<Property<?>, Comparable<?>> getValues) {
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        T value = (T) getValues.get(property);
        if (value == null) {
            throw new IllegalArgumentException("No property " + property.getName() + " on " + getBlock);
        }
        return value;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> values = new HashMap<>(getValues);
        values.put(property, value);
        return getBlock.getStateDefinition().getPossibleStates().stream()
                .filter(state -> state.getValues.equals(values)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No property " + property.getName() + " on " + getBlock));
    }

    public boolean is(Block block) {
        return getBlock == block;
    }

    public boolean isAir() {
        return getBlock == Blocks.AIR;
    }

    public boolean hasBlockEntity() {
        return getBlock instanceof EntityBlock;
    }

    public boolean canBeReplaced(BlockPlaceContext context) {
        // Only air counts as replaceable here; in Minecraft the block decides, so tall grass or
        // water can also be replaced.
        return isAir();
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return getBlock.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        getBlock.onRemove(this, level, pos, newState, movedByPiston);
    }
}
