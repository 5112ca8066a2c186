/*
 * Registers the mineral cow entity type as a creature. It sets its hitbox, eye height, rider
 * position and client tracking distance.
 */
package com.raldatec.registry;

import com.raldatec.entity.MineralCow;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "raldatec");

    /**
     * The hitbox is 0.9 wide and 1.4 tall, with eyes at 1.3 and one passenger attachment at
     * 1.36875 above the feet.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MineralCow>> MINERAL_COW =
            ENTITY_TYPES.register("mineral_cow", () -> EntityType.Builder.of(MineralCow::new, MobCategory.CREATURE)
                    .sized(0.9f, 1.4f)
                    .eyeHeight(1.3f)
                    .passengerAttachments(new float[] {1.36875f})
                    .ridingOffset(-0.7f)
                    .clientTrackingRange(10)
                    .build("mineral_cow")); // pass the registry name to build()

    private ModEntities() {}
}
