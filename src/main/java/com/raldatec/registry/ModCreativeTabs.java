/*
 * Builds the mod's single creative tab. Its icon is a capsule holding a diamond cow with default
 * genes. It lists the machine and utility items first, then one filled capsule and one dung item
 * per mineral in Minerals.ALL order. The lists are built lazily when the tab's contents are
 * requested.
 */
package com.raldatec.registry;

import com.raldatec.genetics.CowGenes;
import com.raldatec.item.CowCapsuleItem;
import com.raldatec.item.CowData;
import com.raldatec.mineral.Mineral;
import com.raldatec.mineral.Minerals;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "raldatec");

    @SuppressWarnings("null")
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = CREATIVE_TABS.register("main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.raldatec"))
                    .icon(() -> CowCapsuleItem.filled(new CowData(Minerals.DIAMOND.id(), CowGenes.DEFAULT, true)))
                    .displayItems((parameters, output) -> {
                        // Entries appear in the tab in the order they are accepted.
                        output.accept(ModItems.PEN.get());
                        output.accept(ModItems.ANALYZER.get());
                        output.accept(ModItems.COW_CAPSULE.get());
                        output.accept(ModItems.MINERAL_COW_SPAWN_EGG.get());
                        output.accept(ModItems.SPEED_UPGRADE.get());
                        output.accept(ModItems.HARVEST_UPGRADE.get());
                        output.accept(ModItems.EFFICIENCY_UPGRADE.get());
                        // Each capsule is an item stack whose data names the mineral, so the tab
                        // shows one variant per mineral.
                        for (Mineral mineral : Minerals.ALL) {
                            output.accept(CowCapsuleItem.filled(new CowData(mineral.id(), CowGenes.DEFAULT, false)));
                        }
                        for (Mineral mineral : Minerals.ALL) {
                            // Lookup cannot miss, because ModItems fills DUNG from the same
                            // Minerals.ALL ids.
                            output.accept(ModItems.DUNG.get(mineral.id()).get());
                        }
                        output.accept(ModItems.SPENT_DUNG.get());
                    })
                    .build());

    private ModCreativeTabs() {}
}
