/*
 * Builds the analyzer's container menu: the two machine slots first (input, then output), then 27
 * main-inventory and 9 hotbar slots, plus the machine's synced integers. Both public constructors
 * feed one private constructor. The server passes the block entity's live item handler and data.
 * The client builds an empty two-slot handler and a blank SimpleContainerData, which the menu's
 * slot and data sync then fill. quickMoveStack routes shift-clicks by these index ranges, and
 * stillValid ties the menu to an analyzer block at the stored position.
 */
package com.raldatec.menu;

import com.raldatec.blockentity.AnalyzerBlockEntity;
import com.raldatec.item.CowCapsuleItem;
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
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * Menu for the analyzer: the input slot left of the progress bar, the output slot right of it,
 * followed by the player inventory.
 */
public class AnalyzerMenu extends AbstractContainerMenu {

    public static final int SLOT_Y = 34;
    public static final int INPUT_X = 44;
    public static final int OUTPUT_X = 124;
    public static final int PLAYER_INV_Y = 120;
    /**
     * Menu indices 0 and 1 are the machine slots. The player slots then run from 2 up to the
     * exclusive end 38, since 2 + 27 + 9 = 38.
     */
    private static final int PLAYER_SLOTS_START = 2;
    private static final int PLAYER_SLOTS_END = 38;

    private final ContainerLevelAccess access;
    private final ContainerData data;

    /** Client-side constructor; reads the analyzer's position from the buffer. */
    public AnalyzerMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        // The client has no block entity, so it uses a fresh handler. Its isItemValid repeats the
        // server's rule, so a client-side mayPlace gives the same answer the server would. The
        // block position is read from the opening buffer and is used only for stillValid.
        this(containerId, playerInventory, new ItemStackHandler(2) {
            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                return AnalyzerBlockEntity.isInput(slot, stack);
            }
        }, new SimpleContainerData(AnalyzerBlockEntity.DATA_COUNT),
                ContainerLevelAccess.create(playerInventory.player.level(), extraData.readBlockPos()));
    }

    /** Server-side constructor, bound to the analyzer's live inventory and data. */
    public AnalyzerMenu(int containerId, Inventory playerInventory, AnalyzerBlockEntity analyzer) {
        this(containerId, playerInventory, analyzer.getInventory(), analyzer.getData(),
                ContainerLevelAccess.create(analyzer.getLevel(), analyzer.getBlockPos()));
    }

    private AnalyzerMenu(int containerId, Inventory playerInventory, ItemStackHandler inventory,
                         ContainerData data, ContainerLevelAccess access) {
        super(ModMenus.ANALYZER.get(), containerId);
        this.access = access;
        this.data = data;
        // This fails when the data holds fewer than DATA_COUNT entries, because the screen reads
        // indices up to that count.
        checkContainerDataCount(data, AnalyzerBlockEntity.DATA_COUNT);

        addSlot(new SlotItemHandler(inventory, AnalyzerBlockEntity.INPUT_SLOT, INPUT_X, SLOT_Y));
        // Refusing every placement keeps items out of the output by hand and by shift-click, since
        // moveItemStackTo honours mayPlace. Taking items out still works.
        addSlot(new SlotItemHandler(inventory, AnalyzerBlockEntity.OUTPUT_SLOT, OUTPUT_X, SLOT_Y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9 to 35 form the three-row grid, laid out 18 pixels
                // apart. For example, index 10 lands at menu index 3.
                addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, PLAYER_INV_Y + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Hotbar indices 0 to 8 sit 58 pixels below the first grid row: three 18-pixel rows
            // plus a gap.
            addSlot(new Slot(playerInventory, col, 8 + col * 18, PLAYER_INV_Y + 58));
        }

        // Registers every entry so that changed server values are sent to the client's
        // SimpleContainerData, which getData then reads.
        addDataSlots(data);
    }

    public int getData(int index) {
        return data.get(index);
    }

    /** The capsule being analysed, else the analysed one waiting in the output. */
    public ItemStack displayedCapsule() {
        // Falls back to the output once the input is empty, so the screen keeps showing a finished
        // capsule. Both slots empty gives EMPTY.
        ItemStack input = slots.get(AnalyzerBlockEntity.INPUT_SLOT).getItem();
        return input.isEmpty() ? slots.get(AnalyzerBlockEntity.OUTPUT_SLOT).getItem() : input;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // Items in the machine slots go to the player slots with reverse filling, so the hotbar is
        // tried first. From the player side, only filled capsules may go, and only into the input
        // slot. Anything else, such as wheat, moves nowhere and returns EMPTY.
        boolean moved = index < PLAYER_SLOTS_START
                ? moveItemStackTo(stack, PLAYER_SLOTS_START, PLAYER_SLOTS_END, true)
                : CowCapsuleItem.isFilled(stack)
                        && moveItemStackTo(stack, AnalyzerBlockEntity.INPUT_SLOT, AnalyzerBlockEntity.INPUT_SLOT + 1, false);
        if (!moved) {
            return ItemStack.EMPTY;
        }
        // moveItemStackTo shrinks the stack in place. A slot that was fully emptied is cleared,
        // and a partly moved one is marked changed so it syncs.
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        slot.onTake(player, stack);
        // Returning a copy of the stack as it was before the move tells the caller that something
        // moved. EMPTY ends the shift-click.
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes the menu once the block at the stored position is no longer the analyzer or the
        // player is out of reach.
        return stillValid(access, player, ModBlocks.ANALYZER.get());
    }
}
