/*
 * Defines an item tied to one UpgradeType. The type is fixed at construction and exposed through
 * type(). The tooltip adds a gray line keyed by the type's id and a dark gray line filled with
 * UpgradeType.MAX_PER_SLOT.
 */
package com.raldatec.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/** A pen upgrade of one {@link UpgradeType}; it only fits that type's upgrade slot. */
public class UpgradeItem extends Item {
    private final UpgradeType type;

    public UpgradeItem(UpgradeType type, Properties properties) {
        super(properties);
        this.type = type;
    }

    public UpgradeType type() {
        return type;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The translation key is built from type.id(), so each type needs its own lang entry under
        // tooltip.raldatec.upgrade.
        tooltip.add(Component.translatable("tooltip.raldatec.upgrade." + type.id()).withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.raldatec.upgrade.max", UpgradeType.MAX_PER_SLOT)
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
