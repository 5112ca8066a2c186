/*
 * Writes the item model JSON during data generation. Dung models come from the mineral list, so
 * adding a mineral there adds its model. The other items are listed by hand as flat sprites, a
 * spawn egg, a capsule that swaps models on a property, or block items that reuse the block
 * models.
 */
package com.raldatec.data;

import com.raldatec.mineral.Mineral;
import com.raldatec.mineral.Minerals;
import com.raldatec.registry.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.ItemModelBuilder;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * Item model JSON. Every mineral's dung shares the cow dung texture.
 */
public class ModItemModelProvider extends ItemModelProvider {
    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "raldatec", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        for (Mineral mineral : Minerals.ALL) {
            // The name is the mineral id plus "_dung", and it must match the registered item name.
            // Otherwise the model is written under a name no item uses.
            withExistingParent(mineral.id() + "_dung", mcLoc("item/generated"))
                    .texture("layer0", modLoc("item/cow_dung"));
        }

        withExistingParent("mineral_cow_spawn_egg", mcLoc("item/template_spawn_egg"));

        withExistingParent("guide_book", mcLoc("item/generated"))
                .texture("layer0", modLoc("item/guide_book"));

        // basicItem uses the item's registry name and points layer0 at the texture of the same
        // name under item/.
        basicItem(ModItems.SPENT_DUNG.get());
        basicItem(ModItems.SPEED_UPGRADE.get());
        basicItem(ModItems.HARVEST_UPGRADE.get());
        basicItem(ModItems.EFFICIENCY_UPGRADE.get());

        // The capsule switches to the two-layer filled model when its "filled" property is 1.
        ItemModelBuilder filled = withExistingParent("cow_capsule_filled", mcLoc("item/generated"))
                .texture("layer0", modLoc("item/cow_capsule_filled"))
                .texture("layer1", modLoc("item/cow_capsule_filled_tint"));
        // The filled model is built first so the override can reference it. The game uses it once
        // the property is at least 1.
        withExistingParent("cow_capsule", mcLoc("item/generated"))
                .texture("layer0", modLoc("item/cow_capsule"))
                .override().predicate(modLoc("filled"), 1f).model(filled).end();

        // Block items use the block models; the pen shows its lower half.
        getBuilder("pen").parent(new ModelFile.UncheckedModelFile(modLoc("block/pen_lower")));
        // Unchecked parent files skip the existence check, since these block models are written by
        // the same data run.
        getBuilder("analyzer").parent(new ModelFile.UncheckedModelFile(modLoc("block/analyzer")));
    }
}
