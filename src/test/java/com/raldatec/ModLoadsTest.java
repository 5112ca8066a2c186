/*
 * Checks what the mod registers at load: how many entries each registry holds under the raldatec
 * namespace, the common config and its settings screen, the creative tab's contents and order, and
 * a dirty and a clean slurry chemical for each mineral. The counts follow from the nineteen
 * minerals the tab layout implies: 7 fixed items + 19 dung + 1 spent dung = 27 items, and 19 × 2 =
 * 38 chemicals.
 */
package com.raldatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldatec.item.CowCapsuleItem;
import com.raldatec.item.CowData;
import com.raldatec.mineral.Mineral;
import com.raldatec.mineral.Minerals;
import com.raldatec.registry.ModChemicals;
import com.raldatec.registry.ModCreativeTabs;
import com.raldatec.registry.ModDataComponents;
import com.raldatec.registry.ModItems;

import java.util.List;

import mekanism.api.MekanismAPI;
import mekanism.api.chemical.Chemical;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

class ModLoadsTest {
    private static Host host;

    @BeforeAll
    static void start() throws Exception {
        host = Host.start();
    }

    /**
     * The raw cast lets one helper take any registry key, and only ids in the raldatec namespace
     * are counted, so vanilla entries don't count.
     */
    private static long modEntries(ResourceKey<? extends Registry<?>> key) {
        return BuiltInRegistries.registry((ResourceKey) key).keySet().stream()
                .filter(id -> id.toString().startsWith("raldatec:")).count();
    }

    @Test
    void everyRegisterFillsAndTheConfigAndItsScreenAreOffered() {
        assertEquals(2, modEntries(Registries.BLOCK));
        assertEquals(27, modEntries(Registries.ITEM));
        assertEquals(2, modEntries(Registries.BLOCK_ENTITY_TYPE));
        assertEquals(1, modEntries(Registries.ENTITY_TYPE));
        assertEquals(2, modEntries(Registries.MENU));
        assertEquals(1, modEntries(Registries.CREATIVE_MODE_TAB));
        assertEquals(1, modEntries(Registries.DATA_COMPONENT_TYPE));
        assertEquals(38, modEntries(MekanismAPI.CHEMICAL_REGISTRY_NAME));

        // Only the first registered config is checked, and it must be the common one built from
        // Config.SPEC.
        ModConfig config = host.container.getConfigs().get(0);
        assertEquals(ModConfig.Type.COMMON, config.type());
        assertEquals(Config.SPEC, config.spec());
        assertEquals("raldatec-common.toml", config.getFileName());
        IConfigScreenFactory screen = host.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        // The factory is called with a null parent screen and must build NeoForge's generic
        // ConfigurationScreen.
        assertInstanceOf(ConfigurationScreen.class, screen.createScreen(host.container, null));
    }

    @Test
    void creativeTabListsTheMachinesCapsulesUpgradesAndDung() {
        CreativeModeTab tab = ModCreativeTabs.MAIN.get();
        // The tab is built first so that getDisplayItems has the entries to list.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
        List<ItemStack> items = tab.getDisplayItems();

        assertEquals("itemGroup.raldatec", ((TranslatableContents) tab.getDisplayName().getContents()).getKey());
        // The tab icon is a capsule holding an analyzed diamond cow with default genes.
        assertEquals(new CowData("diamond", com.raldatec.genetics.CowGenes.DEFAULT, true),
                tab.getIconItem().get(ModDataComponents.COW_DATA.get()));
        assertEquals(List.of(ModItems.PEN.get(), ModItems.ANALYZER.get(), ModItems.COW_CAPSULE.get(),
                ModItems.MINERAL_COW_SPAWN_EGG.get(), ModItems.SPEED_UPGRADE.get(), ModItems.HARVEST_UPGRADE.get(),
                ModItems.EFFICIENCY_UPGRADE.get()), items.subList(0, 7).stream().map(ItemStack::getItem).toList());
        // The capsule at index 2 is the empty one, and the filled capsules come after the fixed
        // items.
        assertTrue(!CowCapsuleItem.isFilled(items.get(2)));
        // With nineteen minerals the layout is 7 fixed items, then filled unanalyzed capsules at 7
        // to 25 in Minerals.ALL order, then dung at 26 to 44 in the same order, then spent dung at
        // 45, for 46 entries.
        for (int i = 0; i < Minerals.ALL.size(); i++) {
            Mineral mineral = Minerals.ALL.get(i);
            CowData filled = items.get(7 + i).get(ModDataComponents.COW_DATA.get());
            assertEquals(mineral.id(), filled.mineral());
            assertTrue(!filled.analyzed());
            assertEquals(ModItems.DUNG.get(mineral.id()).get(), items.get(26 + i).getItem());
        }
        assertEquals(ModItems.SPENT_DUNG.get(), items.get(45).getItem());
        assertEquals(46, items.size());
    }

    @Test
    void everyMineralHasADirtyAndACleanSlurryInItsColour() {
        // Each mineral's two slurries must be the registry entries under the ids the mineral
        // names, have the right kind, and carry the mineral's colour as their tint.
        for (Mineral mineral : Minerals.ALL) {
            Chemical dirty = ModChemicals.DIRTY_SLURRY.get(mineral.id()).get();
            Chemical clean = ModChemicals.CLEAN_SLURRY.get(mineral.id()).get();
            assertEquals(dirty, BuiltInRegistries.registry(MekanismAPI.CHEMICAL_REGISTRY_NAME).get(mineral.dirtySlurryId()));
            assertEquals(clean, BuiltInRegistries.registry(MekanismAPI.CHEMICAL_REGISTRY_NAME).get(mineral.cleanSlurryId()));
            assertEquals("dirty_slurry", dirty.getKind());
            assertEquals("clean_slurry", clean.getKind());
            assertEquals(mineral.color(), dirty.getTint());
            assertEquals(mineral.color(), clean.getTint());
        }
    }
}
