/*
 * Sets the mod up at load time. The constructor attaches each deferred register to the mod event
 * bus, adds the data-generation listener and registers the common config spec. gatherData runs
 * only during data generation. When client data is included it adds client-side providers: two
 * language outputs, block states and item models. When server data is included it adds server-side
 * providers: recipes, block tags, JSON data and the guide book. id() builds resource locations in
 * the mod's namespace.
 */
package com.raldatec;

import com.raldatec.data.ModBlockStateProvider;
import com.raldatec.data.ModBlockTags;
import com.raldatec.data.ModItemModelProvider;
import com.raldatec.data.ModJsonData;
import com.raldatec.data.ModLangProvider;
import com.raldatec.data.ModRecipeProvider;
import com.raldatec.data.guide.GuideBookData;
import com.raldatec.registry.ModBlockEntities;
import com.raldatec.registry.ModBlocks;
import com.raldatec.registry.ModChemicals;
import com.raldatec.registry.ModCreativeTabs;
import com.raldatec.registry.ModDataComponents;
import com.raldatec.registry.ModEntities;
import com.raldatec.registry.ModItems;
import com.raldatec.registry.ModMenus;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/** Chemical Cowboy: registers the mod's content, its common config and its data providers. */
@Mod(RaldaTec.MODID)
public class RaldaTec {
    public static final String MODID = "raldatec";

    public RaldaTec(IEventBus modBus, ModContainer container) {
        // Each register must reach the mod bus here, during construction and before the registry
        // events fire, or its entries are never registered.
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModEntities.ENTITY_TYPES.register(modBus);
        ModMenus.MENUS.register(modBus);
        ModCreativeTabs.CREATIVE_TABS.register(modBus);
        ModDataComponents.DATA_COMPONENTS.register(modBus);
        ModChemicals.CHEMICALS.register(modBus);
        modBus.addListener(GatherDataEvent.class, RaldaTec::gatherData);
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Example: id("pen") gives the location raldatec:pen.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }

    private static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        ExistingFileHelper files = event.getExistingFileHelper();
        CompletableFuture<HolderLookup.Provider> lookup = event.getLookupProvider();

        // The two language providers differ only by their boolean argument, and each writes its
        // own output.
        generator.addProvider(event.includeClient(), new ModLangProvider(output, false));
        generator.addProvider(event.includeClient(), new ModLangProvider(output, true));
        generator.addProvider(event.includeClient(), new ModBlockStateProvider(output, files));
        generator.addProvider(event.includeClient(), new ModItemModelProvider(output, files));

        // Only recipes and block tags receive the registry lookup future; the JSON data and guide
        // book providers are built from the output alone.
        generator.addProvider(event.includeServer(), new ModRecipeProvider(output, lookup));
        generator.addProvider(event.includeServer(), new ModBlockTags(output, lookup, files));
        generator.addProvider(event.includeServer(), new ModJsonData(output));
        generator.addProvider(event.includeServer(), new GuideBookData(output));
    }
}
