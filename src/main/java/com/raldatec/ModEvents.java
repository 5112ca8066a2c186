/*
 * Hooks the pen, the analyzer and the mineral cow into game startup through three static handlers
 * that the EventBusSubscriber annotation registers for the raldatec mod id. Capabilities let other
 * blocks reach item and energy handlers. The attribute and spawn-placement registrations let the
 * mineral cow entity exist and spawn naturally.
 */
package com.raldatec;

import com.raldatec.block.PenBlock;
import com.raldatec.blockentity.PenBlockEntity;
import com.raldatec.registry.ModBlockEntities;
import com.raldatec.registry.ModBlocks;
import com.raldatec.registry.ModEntities;

import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

@EventBusSubscriber(modid = "raldatec")
public final class ModEvents {

    private ModEvents() {}

    @SubscribeEvent
    static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Every pen block exposes the handlers of the pen it belongs to.
        event.registerBlock(Capabilities.ItemHandler.BLOCK, (level, pos, state, be, side) -> {
            // The lambda's own be argument is ignored. getPen resolves the pen from the position
            // and state, and when it finds none the query yields null, so no handler is offered at
            // that block.
            PenBlockEntity pen = PenBlock.getPen(level, pos, state);
            return pen == null ? null : pen.getItemHandler(side);
        }, ModBlocks.PEN.get());

        // Uses the same per-block lookup as the item handler, with the side passed through so the
        // pen can decide per face.
        event.registerBlock(Capabilities.EnergyStorage.BLOCK, (level, pos, state, be, side) -> {
            PenBlockEntity pen = PenBlock.getPen(level, pos, state);
            return pen == null ? null : pen.getEnergyStorage(side);
        }, ModBlocks.PEN.get());

        // Registered by block entity type rather than by block, so only positions holding an
        // analyzer entity expose its handlers.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, ModBlockEntities.ANALYZER.get(),
                (be, side) -> be.getItemHandler(side));

        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, ModBlockEntities.ANALYZER.get(),
                (be, side) -> be.getEnergyStorage(side));
    }

    @SubscribeEvent
    static void registerAttributes(EntityAttributeCreationEvent event) {
        // Reuses the vanilla cow attribute set, so the mineral cow gets the same base values as a
        // cow.
        event.put(ModEntities.MINERAL_COW.get(), Cow.createAttributes().build());
    }

    @SubscribeEvent
    static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // Vanilla animal spawn rules, OR-combined with any other registered placement check.
        event.register(ModEntities.MINERAL_COW.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::checkAnimalSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.OR);
    }
}
