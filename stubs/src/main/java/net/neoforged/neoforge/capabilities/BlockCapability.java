// Stand-in for NeoForge's BlockCapability: a named capability and the providers registered for it.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public final class BlockCapability<T, C> {
    final Map<Block, IBlockCapabilityProvider<T, C>> blockProviders = new HashMap<>();
    final Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, T>> blockEntityProviders = new HashMap<>();

    private BlockCapability() {
    }

    public static <T> BlockCapability<T, Direction> createSided(ResourceLocation name, Class<T> type) {
        // name and type are ignored and every call makes a new capability; NeoForge returns the
        // single capability kept for a name.
        return new BlockCapability<>();
    }

    @Nullable
    public T getCapability(Level level, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, C context) {
        IBlockCapabilityProvider<T, C> provider = blockProviders.get(state.getBlock());
        if (provider != null) {
            return provider.getCapability(level, pos, state, blockEntity, context);
        }
        ICapabilityProvider<BlockEntity, C, T> beProvider =
                blockEntity == null ? null : blockEntityProviders.get(blockEntity.getType());
        return beProvider == null ? null : beProvider.getCapability(blockEntity, context);
    }
}
