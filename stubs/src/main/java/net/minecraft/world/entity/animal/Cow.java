// Stand-in for Minecraft's Cow: its attributes; vanilla cows themselves don't exist here.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Cow extends Animal {
    public Cow(EntityType<? extends Cow> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Empty here; Minecraft's Cow adds max health and movement speed.
        return AttributeSupplier.builder();
    }

    @Override
    @Nullable
    public Cow getBreedOffspring(ServerLevel level, AgeableMob mate) {
        return null;
    }
}
