// Stand-in for Minecraft's BlockItem: places its block where the player clicks.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public String getDescriptionId() {
        return block.getDescriptionId();
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        BlockState state = block.getStateForPlacement(place);
        // Skips Minecraft's checks that the state can survive and isn't blocked by entities; no
        // place sound is played either.
        if (state == null || !place.getLevel().getBlockState(place.getClickedPos()).canBeReplaced(place)) {
            return InteractionResult.FAIL;
        }
        place.getLevel().setBlock(place.getClickedPos(), state, Block.UPDATE_ALL);
        block.setPlacedBy(place.getLevel(), place.getClickedPos(), state, place.getPlayer(), context.getItemInHand());
        if (place.getPlayer() == null || !place.getPlayer().getAbilities().instabuild) {
            context.getItemInHand().shrink(1);
        }
        return InteractionResult.sidedSuccess(place.getLevel().isClientSide);
    }
}
