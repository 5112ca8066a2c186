/*
 * Runs the pen machine each server tick: it finds the filled cow capsules, pays the energy upkeep,
 * advances each cow's production counter, and once a counter reaches the interval it writes dung
 * into the output slots and may eat one wheat. With breeding on and at least two cows, a shared
 * breeding counter fills, and when full it spends two wheat to put one offspring capsule in the
 * offspring slot. The status field is reset on every tick and then overwritten by whichever
 * problem happens last. The menu reads progress, energy and status through the read-only
 * ContainerData. Automation sees the same slots through a wrapper that only allows extraction from
 * output slots.
 */
package com.raldatec.blockentity;

import com.raldatec.Config;
import com.raldatec.energy.MachineEnergy;
import com.raldatec.genetics.CowGenes;
import com.raldatec.item.CowCapsuleItem;
import com.raldatec.item.CowData;
import com.raldatec.item.UpgradeType;
import com.raldatec.menu.PenMenu;
import com.raldatec.registry.ModBlockEntities;
import com.raldatec.registry.ModDataComponents;
import com.raldatec.registry.ModItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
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

import org.jetbrains.annotations.Nullable;

/**
 * The Simulated Pen's logic.
 *
 * <p>Each tick every cow's progress advances by {@code productivityFactor × speed multiplier};
 * at {@code penBaseInterval} it produces dung into the output slots and eats one wheat, which is
 * saved with probability {@code feedSaveChance + 15% per efficiency upgrade} (cap 90%). With two or
 * more cows and breeding enabled, breeding progresses at the average {@code fertilityFactor}; when
 * done, two wheat produce one capsule with the mixed genes of two randomly chosen cows.
 *
 * <p>The per-tick energy draw scales with speed upgrades ({@code 1 + 0.5·upgrades}).
 */
public class PenBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Status codes are plain ints so they can travel through ContainerData to the menu.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_WORKING = 1;
    public static final int STATUS_NO_ENERGY = 2;
    public static final int STATUS_HUNGRY = 3;
    public static final int STATUS_OUTPUT_FULL = 4;

    /** ContainerData layout: 4 production bars, breeding bar, energy, flag, status. */
    public static final int DATA_COUNT = 8;
    /**
     * Indices 0 to 3 are the per-cow production bars, keyed by cow slot.
     */
    public static final int DATA_BREED = 4;
    public static final int DATA_ENERGY = 5;
    public static final int DATA_BREEDING = 6;
    public static final int DATA_STATUS = 7;

    private final PenInventory inventory = new PenInventory(this::setChanged);
    private final MachineEnergy energy;
    private final IItemHandler automation = new Automation();

    private final float[] progress = new float[PenInventory.COW_SLOTS];
    private float breedProgress;
    private boolean breeding;
    private int status = STATUS_IDLE;

    /**
     * Each getter converts its value to a 0..1000 permille or a flag on every read, so the menu
     * never sees raw floats.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0, 1, 2, 3 -> permille(progress[index], Config.PEN_BASE_INTERVAL.get());
                case DATA_BREED -> permille(breedProgress, Config.PEN_BREED_TIME.get());
                case DATA_ENERGY -> energy.permille();
                case DATA_BREEDING -> breeding ? 1 : 0;
                case DATA_STATUS -> status;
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

    /**
     * Energy capacity is read from config once, when the entity is built.
     */
    public PenBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.PEN.get(), pos, state);
        this.energy = new MachineEnergy(Config.PEN_ENERGY_CAPACITY.get(), this::setChanged);
    }

    /**
     * Scales the value to 0..1000 and clamps it, so 150 of 300 gives 500, and a non-positive max
     * gives 0 instead of dividing by zero.
     */
    private static int permille(float value, int max) {
        return max <= 0 ? 0 : Mth.clamp((int) (value * 1000f / max), 0, 1000);
    }

    public PenInventory getInventory() {
        return inventory;
    }

    public ContainerData getData() {
        return data;
    }

    public MachineEnergy getEnergy() {
        return energy;
    }

    /**
     * Every side gets the same handler, whatever direction is asked for.
     */
    public IItemHandler getItemHandler(@Nullable Direction side) {
        return automation;
    }

    public IEnergyStorage getEnergyStorage(@Nullable Direction side) {
        return energy;
    }

    public boolean isBreeding() {
        return breeding;
    }

    /**
     * Turning breeding off keeps the breeding counter, so it resumes where it stopped.
     */
    public void toggleBreeding() {
        breeding = !breeding;
        setChanged();
    }

    public int getStatus() {
        return status;
    }

    public float getCowProgress(int cowSlot) {
        return progress[cowSlot];
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, PenBlockEntity pen) {
        pen.tick(level.random, level.getGameTime());
    }

    /**
     * The herd list is rebuilt every tick, so cows added or removed between ticks take effect at
     * once. An empty pen returns as idle before any energy is drawn.
     */
    public void tick(RandomSource random, long gameTime) {
        List<Integer> cows = new ArrayList<>(PenInventory.COW_SLOTS);
        for (int i = 0; i < PenInventory.COW_SLOTS; i++) {
            if (cowData(i) != null) {
                cows.add(i);
            }
        }
        if (cows.isEmpty()) {
            status = STATUS_IDLE;
            return;
        }

        int speed = inventory.upgradeCount(UpgradeType.SPEED);
        int harvest = inventory.upgradeCount(UpgradeType.HARVEST);
        int efficiency = inventory.upgradeCount(UpgradeType.EFFICIENCY);
        // Two speed upgrades give 1.5 here, while the energy draw below becomes 2.0 times the
        // base, so 10 per tick turns into 20.
        float speedMul = 1f + 0.25f * speed;

        // Energy upkeep, scaled up by speed upgrades.
        int draw = Config.PEN_ENERGY_PER_TICK.get();
        // If upkeep cannot be paid, the tick stops before any counter moves, so progress and
        // breeding freeze until energy returns.
        if (draw > 0 && !energy.tryConsume(Math.round(draw * (1f + 0.5f * speed)))) {
            status = STATUS_NO_ENERGY;
            return;
        }
        status = STATUS_WORKING;

        int interval = Config.PEN_BASE_INTERVAL.get();
        for (int i : cows) {
            CowData cow = cowData(i);
            if (cow == null) {
                continue;
            }
            progress[i] += speedMul * (float) cow.genes().productivityFactor();
            if (progress[i] < interval) {
                continue;
            }
            if (inventory.getStackInSlot(PenInventory.FEED_SLOT).isEmpty()) {
                // Pinning the counter at the interval holds the cow ready. The next tick with
                // wheat produces, and only the overshoot carries over.
                progress[i] = interval;
                status = STATUS_HUNGRY;
                continue;
            }
            // Base yield plus half the harvest upgrades; an odd one adds a coin flip.
            int count = cow.genes().baseYield() + harvest / 2 + (harvest % 2 == 1 && random.nextBoolean() ? 1 : 0);
            ItemStack dung = new ItemStack(ModItems.DUNG.get(cow.mineralType().id()).get(), count);
            // The dry run comes first so a stack that only partly fits is never written. The cow
            // then waits at full progress, just as it does when hungry.
            if (!insertOutput(dung, true)) {
                progress[i] = interval;
                status = STATUS_OUTPUT_FULL;
                continue;
            }
            insertOutput(dung, false);

            // Feed-save chance: the gene plus 15% per efficiency upgrade, capped at 90%.
            double saveChance = Math.min(0.9, cow.genes().feedSaveChance() + 0.15 * efficiency);
            // Wheat is eaten when the roll reaches the chance. A gene of 0.1 with two efficiency
            // upgrades gives 0.4, so wheat is used on about 60% of cycles.
            if (random.nextDouble() >= saveChance) {
                inventory.extractItem(PenInventory.FEED_SLOT, 1, false);
            }
            // Subtracting the interval instead of zeroing it keeps any overshoot for the next
            // cycle.
            progress[i] -= interval;
        }

        if (breeding && cows.size() >= 2) {
            tickBreeding(random, cows, speedMul);
        }
        // Counter changes do not pass through the inventory callback, so the entity is marked
        // dirty every 20 game ticks to have them saved.
        if (gameTime % 20 == 0) {
            setChanged();
        }
    }

    /** Average fertility of the herd speeds breeding; the offspring gene pool is the herd's pool. */
    private void tickBreeding(RandomSource random, List<Integer> cows, float speedMul) {
        // An occupied offspring slot stops breeding. It reports output full only if no earlier
        // problem already set the status this tick.
        if (!inventory.getStackInSlot(PenInventory.OFFSPRING_SLOT).isEmpty()) {
            if (status == STATUS_WORKING) {
                status = STATUS_OUTPUT_FULL;
            }
            return;
        }
        double meanFertility = 0;
        for (int i : cows) {
            meanFertility += cowData(i).genes().fertilityFactor();
        }
        // Two cows with fertility 1.0 and 1.5 give a mean of 1.25 per tick, before the speed
        // multiplier.
        meanFertility /= cows.size();

        int time = Config.PEN_BREED_TIME.get();
        // The counter is capped at the breed time, so waiting for wheat does not pile up extra
        // progress.
        breedProgress = Math.min(time, breedProgress + speedMul * (float) meanFertility);
        if (breedProgress < time) {
            return;
        }
        if (inventory.getStackInSlot(PenInventory.FEED_SLOT).getCount() < 2) {
            status = STATUS_HUNGRY;
            return;
        }
        // Breeding always takes two wheat, with no feed-save roll.
        inventory.extractItem(PenInventory.FEED_SLOT, 2, false);

        // Mix: shuffle the herd, take the first two "parents".
        List<Integer> parents = new ArrayList<>(cows);
        // Collections.shuffle needs a java.util.Random, so one is seeded from the level's
        // RandomSource.
        Collections.shuffle(parents, new Random(random.nextLong()));
        CowData dad = cowData(parents.get(0));
        CowData mum = cowData(parents.get(1));
        String mineral = random.nextBoolean() ? dad.mineral() : mum.mineral();
        CowGenes genes = CowGenes.breed(dad.genes(), mum.genes(), random);
        inventory.setStackInSlot(PenInventory.OFFSPRING_SLOT, CowCapsuleItem.filled(new CowData(mineral, genes, false)));
        breedProgress = 0;
    }

    @Nullable
    private CowData cowData(int slot) {
        // Returns null for a slot whose stack has no cow data component, which is how empty cow
        // slots are skipped.
        return inventory.getStackInSlot(slot).get(ModDataComponents.COW_DATA.get());
    }

    /** Inserts into output slots 5..10; returns whether the whole stack fits. */
    public boolean insertOutput(ItemStack stack, boolean simulate) {
        // Works on a copy, so the caller's stack is never shrunk. With simulate true, no slot is
        // written.
        ItemStack remaining = stack.copy();
        // Fills slots 5 to 10 in order. With 3 dung to place and 63 already in slot 5, it moves 1
        // there and 2 into an empty slot 6.
        for (int slot = PenInventory.OUTPUT_START; slot < PenInventory.OFFSPRING_SLOT && !remaining.isEmpty(); slot++) {
            ItemStack existing = inventory.getStackInSlot(slot);
            // The smaller of the slot limit and the item's own stack size caps each slot.
            int limit = Math.min(inventory.getSlotLimit(slot), remaining.getMaxStackSize());
            if (existing.isEmpty()) {
                int move = Math.min(limit, remaining.getCount());
                if (!simulate) {
                    // Writes straight to the slot, which skips isItemValid. That validity check
                    // rejects every output slot, so this is how the pen fills them.
                    inventory.setStackInSlot(slot, remaining.copyWithCount(move));
                }
                remaining.shrink(move);
            } else if (ItemStack.isSameItemSameComponents(existing, remaining) && existing.getCount() < limit) {
                int move = Math.min(limit - existing.getCount(), remaining.getCount());
                if (!simulate) {
                    inventory.setStackInSlot(slot, existing.copyWithCount(existing.getCount() + move));
                }
                remaining.shrink(move);
            }
        }
        return remaining.isEmpty();
    }

    /** Drops every slot's contents into the world and empties the slots. */
    public void dropContents(Level level, BlockPos pos) {
        for (int i = 0; i < inventory.getSlots(); i++) {
            Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                    inventory.getStackInSlot(i));
            // Each slot is cleared after it drops, so the items cannot be dropped a second time.
            inventory.setStackInSlot(i, ItemStack.EMPTY);
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Status is not saved, because the next tick works it out again.
        tag.put("Inventory", inventory.serializeNBT(registries));
        tag.putInt("Energy", energy.getEnergyStored());
        tag.putBoolean("Breeding", breeding);
        tag.putFloat("BreedProgress", breedProgress);
        for (int i = 0; i < progress.length; i++) {
            tag.putFloat("Progress" + i, progress[i]);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Missing keys read as 0 or false, so older saves without a key load with empty counters.
        inventory.deserializeNBT(registries, tag.getCompound("Inventory"));
        energy.setEnergy(tag.getInt("Energy"));
        breeding = tag.getBoolean("Breeding");
        breedProgress = tag.getFloat("BreedProgress");
        for (int i = 0; i < progress.length; i++) {
            progress[i] = tag.getFloat("Progress" + i);
        }
    }

    // --- MenuProvider ---

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.raldatec.pen");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new PenMenu(containerId, playerInventory, this);
    }

    /** Automation access: inserts follow the slot rules, extraction only from output slots. */
    private final class Automation implements IItemHandler {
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
            return inventory.insertItem(slot, stack, simulate);
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // Besides outputs, this also lets automation take the offspring capsule. Cow, feed and
            // upgrade slots always return empty.
            return PenInventory.isOutput(slot) ? inventory.extractItem(slot, amount, simulate) : ItemStack.EMPTY;
        }

        @Override
        public int getSlotLimit(int slot) {
            return inventory.getSlotLimit(slot);
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return inventory.isItemValid(slot, stack);
        }
    }
}
