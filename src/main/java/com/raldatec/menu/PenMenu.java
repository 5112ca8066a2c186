/*
 * Pen menu that places the pen's slots first and the player inventory after them, syncs the pen's
 * ContainerData and handles shift-clicks and the breeding button. The server constructor binds to
 * the block entity's live inventory and data. The client constructor builds an empty mirror
 * inventory and a SimpleContainerData that vanilla menu syncing fills, plus the pen position for
 * validity checks. The order of addSlot calls sets menu indices, and quickMoveStack depends on it:
 * indices below PenInventory.SLOT_COUNT are pen slots, the rest belong to the player.
 */
package com.raldatec.menu;

import com.raldatec.blockentity.PenBlockEntity;
import com.raldatec.blockentity.PenInventory;
import com.raldatec.registry.ModBlocks;
import com.raldatec.registry.ModMenus;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Menu for the pen: four cow slots, a feed slot, six output slots, an
 * offspring slot and three upgrade slots, followed by the player inventory.
 *
 * Button ids (clicked client -> server):
 *  0: toggle breeding
 */
public class PenMenu extends AbstractContainerMenu {

    /**
     * Only the server-side menu holds a pen, so this button acts only where pen is non-null.
     */
    public static final int BUTTON_TOGGLE_BREEDING = 0;

    public static final int IMAGE_WIDTH = 176;
    public static final int IMAGE_HEIGHT = 194;

    // Slot layout:
    //   0-3:   cows
    //   4:     feed
    //   5-10:  outputs
    //   11:    offspring
    //   12-14: upgrades
    public static final int COW_Y = 20;
    public static final int COW_X0 = 8;
    public static final int COW_DX = 22;
    // Second row: feed slot and upgrade slots.
    public static final int ROW2_Y = 52;
    public static final int FEED_X = 8;
    // Three upgrade slots to the right of the feed slot.
    public static final int UPGRADE_X0 = 34;
    public static final int UPGRADE_DX = 22;
    public static final int OUTPUT_Y = 80;
    public static final int OUTPUT_X0 = 8;
    // Offspring slot, to the right of the output slots.
    public static final int OFFSPRING_X = 126;
    public static final int PLAYER_INV_Y = 112;
    /**
     * The first player slot index equals the number of pen slots, because the pen slots are added
     * first.
     */
    private static final int PLAYER_SLOTS_START = PenInventory.SLOT_COUNT;
    /**
     * This is the exclusive end of the player range passed to moveItemStackTo, covering the main
     * grid and the hotbar.
     */
    private static final int PLAYER_SLOTS_END = 51;

    private final ContainerLevelAccess access;
    private final ContainerData data;
    /**
     * The pen is null on the client, where the menu only mirrors server state.
     */
    @Nullable
    private final PenBlockEntity pen;

    /** Client-side constructor; reads the pen's position from the buffer. */
    public PenMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        // The mirror inventory gets a no-op change callback, and the pen position must be read
        // from the buffer written when the menu was opened.
        this(containerId, playerInventory, new PenInventory(() -> {}), new SimpleContainerData(PenBlockEntity.DATA_COUNT),
                ContainerLevelAccess.create(playerInventory.player.level(), extraData.readBlockPos()), null);
    }

    /** Server-side constructor, bound to the pen's live inventory and data. */
    public PenMenu(int containerId, Inventory playerInventory, PenBlockEntity pen) {
        this(containerId, playerInventory, pen.getInventory(), pen.getData(),
                ContainerLevelAccess.create(pen.getLevel(), pen.getBlockPos()), pen);
    }

    private PenMenu(int containerId, Inventory playerInventory, PenInventory inventory,
                    ContainerData data, ContainerLevelAccess access, @Nullable PenBlockEntity pen) {
        super(ModMenus.PEN.get(), containerId);
        this.access = access;
        this.data = data;
        this.pen = pen;
        // This throws if the data holds fewer than DATA_COUNT values, which would break the
        // indices used by getData and isBreeding.
        checkContainerDataCount(data, PenBlockEntity.DATA_COUNT);

        for (int i = 0; i < PenInventory.COW_SLOTS; i++) {
            addSlot(new SlotItemHandler(inventory, i, COW_X0 + i * COW_DX, COW_Y));
        }
        addSlot(new SlotItemHandler(inventory, PenInventory.FEED_SLOT, FEED_X, ROW2_Y));
        for (int i = 0; i < PenInventory.OUTPUT_COUNT; i++) {
            // Output slots sit 18 pixels apart on one row, and OutputSlot refuses any placement by
            // the player.
            addSlot(new OutputSlot(inventory, PenInventory.OUTPUT_START + i, OUTPUT_X0 + i * 18, OUTPUT_Y));
        }
        addSlot(new OutputSlot(inventory, PenInventory.OFFSPRING_SLOT, OFFSPRING_X, OUTPUT_Y));
        // There are three upgrade slots, at pen indices 12 to 14 in the layout above.
        for (int i = 0; i < 3; i++) {
            addSlot(new SlotItemHandler(inventory, PenInventory.UPGRADE_START + i, UPGRADE_X0 + i * UPGRADE_DX, ROW2_Y));
        }

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9 to 35 form the main grid, and the hotbar slots 0 to 8
                // follow below at y 170.
                addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, PLAYER_INV_Y + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInventory, col, 8 + col * 18, 170));
        }

        // This registers every data value so changes on the server reach the client menu.
        addDataSlots(data);
    }

    public int getData(int index) {
        return data.get(index);
    }

    public boolean isBreeding() {
        // Any nonzero value means breeding is on.
        return data.get(PenBlockEntity.DATA_BREEDING) != 0;
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (id == BUTTON_TOGGLE_BREEDING && pen != null) {
            pen.toggleBreeding();
            return true;
        }
        return false;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        if (index < PLAYER_SLOTS_START) {
            // Moving from the pen to the player fills in reverse, so the hotbar, which is added
            // last, is tried first.
            if (!moveItemStackTo(stack, PLAYER_SLOTS_START, PLAYER_SLOTS_END, true)) {
                return ItemStack.EMPTY;
            }
        } else {
            // Try each pen slot that accepts the item, one at a time.
            boolean moved = false;
            for (int target = 0; target < PLAYER_SLOTS_START && !stack.isEmpty(); target++) {
                // Each target is tried as a one-slot range, so items only enter pen slots that
                // PenInventory.isValidFor accepts, and the loop stops once the stack is used up.
                if (PenInventory.isValidFor(target, stack) && moveItemStackTo(stack, target, target + 1, false)) {
                    moved = true;
                }
            }
            if (!moved) {
                return ItemStack.EMPTY;
            }
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Returning EMPTY when nothing moved ends the repeated quick-move; otherwise the pre-move
        // copy is returned.
        if (stack.getCount() == original.getCount()) {
            return ItemStack.EMPTY;
        }
        slot.onTake(player, stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu stays open only while the block at the stored position is still a pen and the
        // player is within reach.
        return stillValid(access, player, ModBlocks.PEN.get());
    }

    /** A slot the player can take from but not place into. */
    private static class OutputSlot extends SlotItemHandler {
        OutputSlot(PenInventory inventory, int index, int x, int y) {
            super(inventory, index, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            // Refusing placement keeps the player from putting items into output or offspring
            // slots.
            return false;
        }
    }
}
