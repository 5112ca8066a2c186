// Stand-in for NeoForge's EntityRenderersEvent: collects entity renderer providers.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

import org.jetbrains.annotations.Nullable;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new HashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType,
                EntityRendererProvider<T> provider) {
            // Kept in this event's own map; NeoForge hands providers to the game's renderer
            // registry.
            renderers.put(entityType, provider);
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public <T extends Entity> EntityRendererProvider<T> getRenderer(EntityType<T> entityType) {
            return (EntityRendererProvider<T>) renderers.get(entityType);
        }
    }
}
