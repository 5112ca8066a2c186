/*
 * Stores a mineral cow as a CowData component on a capsule stack and later releases it as a new
 * entity. Capture needs an empty capsule and a living adult MineralCow. The server snapshots the
 * cow with CowData.of, copies its custom name and discards the entity. Release spawns a fresh cow
 * next to the clicked face, applies the stored data and name, and hands back an empty capsule
 * outside creative. Whether a stack holds the COW_DATA component decides its name, foil and
 * tooltip, and the static tooltip helpers take only a CowData.
 */
package com.raldatec.item;

import com.raldatec.entity.MineralCow;
import com.raldatec.genetics.CowGenes;
import com.raldatec.mineral.Mineral;
import com.raldatec.registry.ModDataComponents;
import com.raldatec.registry.ModEntities;
import com.raldatec.registry.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Captures a mineral cow. Right-click an adult cow to store it, right-click a
 * block to release it with the stored data. Analysed capsules render with
 * foil and show the gene breakdown in their tooltip.
 */
public class CowCapsuleItem extends Item {
    public CowCapsuleItem(Properties properties) {
        super(properties);
    }

    /**
     * Capping the stack size at 1 stops filled capsules from stacking together, so each stack
     * carries exactly one cow's data.
     */
    public static ItemStack filled(CowData data) {
        ItemStack stack = new ItemStack(ModItems.COW_CAPSULE.get());
        stack.set(ModDataComponents.COW_DATA.get(), data);
        stack.set(DataComponents.MAX_STACK_SIZE, 1);
        return stack;
    }

    /**
     * A capsule counts as filled whenever the component is present, whatever it contains.
     */
    public static boolean isFilled(ItemStack stack) {
        return stack.has(ModDataComponents.COW_DATA.get());
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Already-filled capsules, other entities and dead cows return PASS, leaving the click for
        // other handling.
        if (isFilled(stack) || !(target instanceof MineralCow cow) || !cow.isAlive()) {
            return InteractionResult.PASS;
        }
        Level level = player.level();
        // Babies fail on both sides, but only the server sends the action-bar message, so it shows
        // once.
        if (cow.isBaby()) {
            if (!level.isClientSide) {
                player.displayClientMessage(Component.translatable("message.raldatec.capsule.too_young"), true);
            }
            return InteractionResult.FAIL;
        }
        if (!level.isClientSide) {
            // The game empties a hand whose held stack is used up, so the last capsule (not in creative) is filled itself.
            boolean last = stack.getCount() == 1 && !player.getAbilities().instabuild;
            // For example, holding 3 capsules makes last false, so a new filled stack is built and
            // one capsule is shrunk away; holding 1 in survival makes the held stack itself the
            // filled capsule.
            ItemStack filled = last ? stack : filled(CowData.of(cow));
            if (last) {
                stack.set(ModDataComponents.COW_DATA.get(), CowData.of(cow));
                stack.set(DataComponents.MAX_STACK_SIZE, 1);
            }
            // The name goes onto whichever stack ends up filled, which is the held stack in the
            // last-capsule case.
            if (cow.hasCustomName()) {
                filled.set(DataComponents.CUSTOM_NAME, cow.getCustomName());
            }
            level.playSound(null, cow.blockPosition(), SoundEvents.BOTTLE_FILL, SoundSource.PLAYERS, 1.0F, 0.8F);
            // Discarding removes the cow outright instead of killing it, so the captured animal
            // simply vanishes into the capsule.
            cow.discard();
            // The held stack is already the filled capsule here, so nothing is shrunk or inserted.
            if (last) {
                return InteractionResult.SUCCESS;
            }
            stack.shrink(1);
            // A creative player holding one capsule reaches this branch with an emptied hand, and
            // the filled capsule replaces it there; otherwise it goes into the inventory or drops
            // at the player when the inventory is full.
            if (stack.isEmpty()) {
                player.setItemInHand(hand, filled);
            } else if (!player.getInventory().add(filled)) {
                player.drop(filled, false);
            }
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        ItemStack stack = context.getItemInHand();
        CowData data = stack.get(ModDataComponents.COW_DATA.get());
        // Empty capsules do nothing when used on a block.
        if (data == null) {
            return InteractionResult.PASS;
        }
        Level level = context.getLevel();
        // Only the server spawns the cow; the client just reports success for the hand swing.
        if (level instanceof ServerLevel serverLevel) {
            // The cow appears in the block touching the clicked face, so clicking the top of a
            // floor block puts it on top.
            BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
            MineralCow cow = ModEntities.MINERAL_COW.get().create(serverLevel);
            if (cow == null) {
                return InteractionResult.FAIL;
            }
            // The cow is centred horizontally on the block's base, with a random yaw and level
            // pitch.
            cow.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.random.nextFloat() * 360.0F, 0.0F);
            cow.applyCowData(data);
            if (stack.has(DataComponents.CUSTOM_NAME)) {
                cow.setCustomName(stack.get(DataComponents.CUSTOM_NAME));
            }
            serverLevel.addFreshEntity(cow);
            level.playSound(null, pos, SoundEvents.COW_AMBIENT, SoundSource.NEUTRAL, 1.0F, 1.0F);
            Player player = context.getPlayer();
            // Creative players keep the filled capsule; others have the whole held stack replaced
            // by one empty capsule, which is safe because filled capsules stack only to 1.
            if (player != null && !player.getAbilities().instabuild) {
                player.setItemInHand(context.getHand(), new ItemStack(ModItems.COW_CAPSULE.get()));
            }
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    public Component getName(ItemStack stack) {
        CowData data = stack.get(ModDataComponents.COW_DATA.get());
        if (data == null) {
            return super.getName(stack);
        }
        // A filled capsule is named after its cow's mineral, coloured through mineralName.
        return Component.translatable("item.raldatec.cow_capsule.filled", mineralName(data.mineralType()));
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        CowData data = stack.get(ModDataComponents.COW_DATA.get());
        // Only capsules whose cow has been analysed get the enchanted glint.
        return data != null && data.analyzed();
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        CowData data = stack.get(ModDataComponents.COW_DATA.get());
        if (data == null) {
            tooltip.add(Component.translatable("tooltip.raldatec.capsule.empty").withStyle(ChatFormatting.GRAY));
            return;
        }
        addStatsTooltip(data, tooltip);
    }

    /** The mineral's name, colour-coded to the mineral. */
    public static MutableComponent mineralName(Mineral mineral) {
        return Component.translatable(mineral.translationKey()).withStyle(style -> style.withColor(mineral.color()));
    }

    /** Gene lines, or a hint when the cow hasn't been analysed yet. */
    public static void addStatsTooltip(CowData data, List<Component> tooltip) {
        // Unanalysed cows show a hint only, keeping their genes hidden.
        if (!data.analyzed()) {
            tooltip.add(Component.translatable("tooltip.raldatec.unanalyzed")
                    .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
            return;
        }
        CowGenes genes = data.genes();
        tooltip.add(statLine("productivity", genes.productivity()));
        tooltip.add(statLine("harvest", genes.harvest()));
        tooltip.add(statLine("efficiency", genes.efficiency()));
        tooltip.add(statLine("fertility", genes.fertility()));
    }

    private static Component statLine(String key, int value) {
        // This builds a line such as "Productivity: 7/10" with a grey label and an aqua value; the
        // literal /10 matches CowGenes.MAX.
        return Component.translatable("gene.raldatec." + key)
                .append(Component.literal(": "))
                .append(Component.literal(value + "/10").withStyle(ChatFormatting.AQUA))
                .withStyle(ChatFormatting.GRAY);
    }
}
