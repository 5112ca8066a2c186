/*
 * Defines the pen's 15 slots: 4 cow capsules, wheat feed, 6 dung outputs, one offspring slot, and
 * one upgrade slot per upgrade type starting at 12. It sets the stack limit and the allowed item
 * for each slot and reports every change to the owner's callback. Upgrade counts are read as the
 * stack size in the slot whose offset matches the type's ordinal.
 */
package com.raldatec.blockentity;

import com.raldatec.item.CowCapsuleItem;
import com.raldatec.item.UpgradeItem;
import com.raldatec.item.UpgradeType;
import com.raldatec.registry.ModItems;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * Slot layout of the pen: 4 cow capsules, the feed slot, 6 outputs, the offspring slot 11 and
 * the upgrade slots from 12 on, one per upgrade type.
 */
public class PenInventory extends ItemStackHandler {

    public static final int COW_SLOTS = 4;
    public static final int FEED_SLOT = 4;
    public static final int OUTPUT_START = 5;
    public static final int OUTPUT_COUNT = 6;
    public static final int OFFSPRING_SLOT = 11;
    public static final int UPGRADE_START = 12;
    public static final int SLOT_COUNT = 15;

    /**
     * Called on every slot change. The pen passes its setChanged here so the inventory gets saved.
     */
    private final Runnable onChanged;

    public PenInventory(Runnable onChanged) {
        super(SLOT_COUNT);
        this.onChanged = onChanged;
    }

    @Override
    protected void onContentsChanged(int slot) {
        onChanged.run();
    }

    @Override
    public int getSlotLimit(int slot) {
        // Cow slots and the offspring slot hold one capsule each.
        if (slot < FEED_SLOT || slot == OFFSPRING_SLOT) {
            return 1;
        }
        if (slot >= UPGRADE_START) {
            return UpgradeType.MAX_PER_SLOT;
        }
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return isValidFor(slot, stack);
    }

    /** Slot-validity rules. */
    public static boolean isValidFor(int slot, ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        if (slot < FEED_SLOT) {
            // Only filled capsules are allowed, so every cow slot that has a stack carries cow
            // data.
            return stack.is(ModItems.COW_CAPSULE.get()) && CowCapsuleItem.isFilled(stack);
        }
        if (slot == FEED_SLOT) {
            return stack.is(Items.WHEAT);
        }
        if (slot >= UPGRADE_START && slot < UPGRADE_START + UpgradeType.values().length) {
            // Slot 12 takes the type with ordinal 0, slot 13 ordinal 1, and so on. The wrong type
            // in a slot is rejected.
            return stack.getItem() instanceof UpgradeItem up && up.type().ordinal() == slot - UPGRADE_START;
        }
        // Output and offspring slots accept nothing, so items get into them only through
        // setStackInSlot.
        return false;
    }

    public static boolean isOutput(int slot) {
        return (slot >= OUTPUT_START && slot < OFFSPRING_SLOT) || slot == OFFSPRING_SLOT;
    }

    public int upgradeCount(UpgradeType type) {
        return getStackInSlot(UPGRADE_START + type.ordinal()).getCount();
    }
}
