/*
 * Holds the analyzer's two-slot inventory, its energy buffer and a progress counter, and turns a
 * filled capsule into an analysed copy. On each server tick, tick() requires a filled input and an
 * empty output, draws the configured energy and advances progress. On reaching the configured time
 * it puts a copy with COW_DATA marked analysed in the output and clears the input. Clearing the
 * input makes the change handler reset progress to zero. The menu reads progress and energy as
 * per-mille values through data. Automation sees a view that extracts only from the output. All
 * three pieces of state are saved and loaded.
 */
package com.raldatec.blockentity;

import com.raldatec.Config;
import com.raldatec.energy.MachineEnergy;
import com.raldatec.item.CowCapsuleItem;
import com.raldatec.item.CowData;
import com.raldatec.menu.AnalyzerMenu;
import com.raldatec.registry.ModBlockEntities;
import com.raldatec.registry.ModDataComponents;
import com.raldatec.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

/**
 * The Cow Analyzer's logic: a filled capsule in the input slot is analysed over {@code analyzerTime}
 * ticks, drawing {@code analyzerEnergyPerTick} FE each tick, then moves to the output slot marked
 * as analysed. Taking the input out restarts the progress.
 */
public class AnalyzerBlockEntity extends BlockEntity implements MenuProvider {

    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;

    /** ContainerData layout: progress and energy, both per 1000. */
    public static final int DATA_COUNT = 2;

    private final ItemStackHandler inventory = new ItemStackHandler(2) {
        @Override
        protected void onContentsChanged(int slot) {
            // Emptying the input for any reason, by a player, automation or a finished analysis,
            // resets progress, so the next capsule starts from zero.
            if (slot == INPUT_SLOT && getStackInSlot(INPUT_SLOT).isEmpty()) {
                progress = 0;
            }
            setChanged();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // The inventory itself applies isInput, so direct inserts into the output slot are
            // refused too; tick() fills that slot with setStackInSlot, which doesn't check
            // validity.
            return isInput(slot, stack);
        }
    };
    /**
     * Built in the constructor with the configured capacity; its callback marks this entity
     * changed whenever energy is received or consumed.
     */
    private final MachineEnergy energy;
    /**
     * Paid ticks of analysis spent on the current input, compared against Config.ANALYZER_TIME in
     * tick().
     */
    private int progress;

    /** Automation access: inserts go to the input by its rule, extraction only from the output. */
    private final IItemHandler automation = new IItemHandler() {
        @Override
        public int getSlots() {
            return inventory.getSlots();
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return inventory.getStackInSlot(slot);
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // insertItem checks the inventory's isItemValid, so only filled capsules into slot 0
            // get through.
            return inventory.insertItem(slot, stack, simulate);
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // The input can't be pulled out by automation; only the finished output leaves this
            // way.
            return slot == OUTPUT_SLOT ? inventory.extractItem(slot, amount, simulate) : ItemStack.EMPTY;
        }

        @Override
        public int getSlotLimit(int slot) {
            return inventory.getSlotLimit(slot);
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return isInput(slot, stack);
        }
    };

    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                // Example: with ANALYZER_TIME 200 and progress 50, 50 * 1000 / 200 = 250. Math.max
                // keeps a configured time of 0 from dividing by zero, and Math.min caps the value
                // at 1000.
                case 0 -> Math.min(1000, progress * 1000 / Math.max(1, Config.ANALYZER_TIME.get()));
                case 1 -> energy.permille();
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            // Read-only.
        }

        @Override
        public int getCount() {
            return DATA_COUNT;
        }
    };

    public AnalyzerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ANALYZER.get(), pos, state);
        // Capacity is read from config once, here, so an existing entity keeps the capacity it was
        // built with.
        this.energy = new MachineEnergy(Config.ANALYZER_ENERGY_CAPACITY.get(), this::setChanged);
    }

    /** Only filled capsules go into the input; nothing is put into the output from outside. */
    public static boolean isInput(int slot, ItemStack stack) {
        // Example: an empty capsule, or a filled capsule offered to slot 1, gives false.
        return slot == INPUT_SLOT && stack.is(ModItems.COW_CAPSULE.get()) && CowCapsuleItem.isFilled(stack);
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    public ContainerData getData() {
        return data;
    }

    public MachineEnergy getEnergy() {
        return energy;
    }

    /**
     * The side is ignored; every face gets the same automation view.
     */
    public IItemHandler getItemHandler(@Nullable Direction side) {
        return automation;
    }

    public IEnergyStorage getEnergyStorage(@Nullable Direction side) {
        return energy;
    }

    public void tick() {
        ItemStack input = inventory.getStackInSlot(INPUT_SLOT);
        // Waits while the output is occupied, so the finished capsule must be taken out before the
        // next one starts; no energy is drawn while waiting.
        if (input.isEmpty() || !inventory.getStackInSlot(OUTPUT_SLOT).isEmpty()) {
            return;
        }
        int draw = Config.ANALYZER_ENERGY_PER_TICK.get();
        // A draw of 0 or less skips energy entirely. Otherwise a tick without the full amount
        // stored does nothing: no partial drain and no progress.
        if (draw > 0 && !energy.tryConsume(draw)) {
            return;
        }
        // Example: with ANALYZER_TIME 200, the 200th paid tick completes the analysis.
        if (++progress < Config.ANALYZER_TIME.get()) {
            return;
        }
        // Works on a copy, so the whole stack, count included, moves to the output with only its
        // COW_DATA changed.
        ItemStack analysed = input.copy();
        CowData cow = analysed.get(ModDataComponents.COW_DATA.get());
        analysed.set(ModDataComponents.COW_DATA.get(), cow.withAnalyzed(true));
        inventory.setStackInSlot(OUTPUT_SLOT, analysed);
        // Clearing the input after the output is written fires onContentsChanged, which zeroes
        // progress for the next capsule.
        inventory.setStackInSlot(INPUT_SLOT, ItemStack.EMPTY);
    }

    /** Drops both slots' contents into the world and empties them. */
    public void dropContents(Level level, BlockPos pos) {
        // Each slot is emptied after its drop, so no stack is left behind to drop a second time.
        for (int i = 0; i < inventory.getSlots(); i++) {
            Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                    inventory.getStackInSlot(i));
            inventory.setStackInSlot(i, ItemStack.EMPTY);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Inventory", inventory.serializeNBT(registries));
        // Saved as a plain int. On load, setEnergy clamps it to the current capacity, so a lower
        // configured capacity trims the stored energy.
        tag.putInt("Energy", energy.getEnergyStored());
        tag.putInt("Progress", progress);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        inventory.deserializeNBT(registries, tag.getCompound("Inventory"));
        energy.setEnergy(tag.getInt("Energy"));
        progress = tag.getInt("Progress");
    }

    // --- MenuProvider ---

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.raldatec.analyzer");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new AnalyzerMenu(containerId, playerInventory, this);
    }
}
