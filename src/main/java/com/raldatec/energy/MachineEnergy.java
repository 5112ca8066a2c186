package com.raldatec.energy;

import net.minecraft.util.Mth;
import net.neoforged.neoforge.energy.EnergyStorage;

/** A machine's FE buffer: cables fill it and can't drain it; the machine itself consumes from it. */
public class MachineEnergy extends EnergyStorage {
    private final Runnable onChanged;

    public MachineEnergy(int capacity, Runnable onChanged) {
        super(capacity, capacity, 0);
        this.onChanged = onChanged;
    }

    @Override
    public int receiveEnergy(int toReceive, boolean simulate) {
        int received = super.receiveEnergy(toReceive, simulate);
        if (received > 0 && !simulate) {
            onChanged.run();
        }
        return received;
    }

    /** Takes the amount only when all of it is stored. */
    public boolean tryConsume(int amount) {
        if (energy < amount) {
            return false;
        }
        energy -= amount;
        onChanged.run();
        return true;
    }

    public void setEnergy(int energy) {
        this.energy = Mth.clamp(energy, 0, capacity);
    }

    /** Stored energy per 1000 of capacity, for the screens' bars. */
    public int permille() {
        return capacity <= 0 ? 0 : (int) ((long) energy * 1000 / capacity);
    }
}
