/*
 * Wires up the mod's client-side visuals by subscribing to client registration events: a model
 * property for the cow capsule, the renderer for mineral cows, screens for the pen and analyzer
 * menus, and tint handlers for dung items and the capsule. Each handler only reads registry
 * entries and mineral data, so the handlers keep no state and do not depend on each other's order.
 */
package com.raldatec.client;

import com.raldatec.RaldaTec;
import com.raldatec.item.CowCapsuleItem;
import com.raldatec.item.CowData;
import com.raldatec.mineral.Mineral;
import com.raldatec.mineral.Minerals;
import com.raldatec.registry.ModDataComponents;
import com.raldatec.registry.ModEntities;
import com.raldatec.registry.ModItems;
import com.raldatec.registry.ModMenus;

import net.minecraft.client.renderer.item.ItemProperties;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Dist.CLIENT keeps this class from being loaded on a dedicated server, where the renderer and
 * screen classes it references do not exist.
 */
@EventBusSubscriber(modid = "raldatec", value = Dist.CLIENT)
public final class ClientEvents {
    private ClientEvents() {}

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the registration to the main thread, because client setup handlers
        // can run in parallel and the property registry is not meant for concurrent writes.
        event.enqueueWork(() -> ItemProperties.register(
                ModItems.COW_CAPSULE.get(),
                RaldaTec.id("filled"),
                (stack, level, entity, seed) -> CowCapsuleItem.isFilled(stack) ? 1.0F : 0.0F));
    }

    @SubscribeEvent
    static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.MINERAL_COW.get(), MineralCowRenderer::new);
    }

    @SubscribeEvent
    static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenus.PEN.get(), PenScreen::new);
        event.register(ModMenus.ANALYZER.get(), AnalyzerScreen::new);
    }

    @SubscribeEvent
    static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        // Tint each dung item after its mineral colour.
        for (Mineral mineral : Minerals.ALL) {
            // Forces the alpha byte to full so the mineral's RGB colour draws opaque, e.g.
            // 0x3A7F22 becomes 0xFF3A7F22; the value is captured per mineral, so each dung item
            // gets its own colour.
            int color = 0xFF000000 | mineral.color();
            // Returning -1 (all bits set, white) leaves every other tint layer unchanged.
            event.register((stack, tintIndex) -> tintIndex == 0 ? color : -1,
                    ModItems.DUNG.get(mineral.id()).get());
        }
        // Tint layer 1 of the capsule by the stored cow's mineral.
        event.register((stack, tintIndex) -> {
            // An empty capsule carries no cow data, so the null check falls back to no tint.
            CowData data = stack.get(ModDataComponents.COW_DATA.get());
            return tintIndex == 1 && data != null ? 0xFF000000 | data.mineralType().color() : -1;
        }, ModItems.COW_CAPSULE.get());
    }
}
