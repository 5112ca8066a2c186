/*
 * Generates the mod's crafting recipes: the cow capsule from wheat, glass and iron, then the
 * analyzer and the pen, then three upgrades built by one shared helper. The unlock criteria form a
 * chain, where holding wheat unlocks the capsule, holding a capsule unlocks the analyzer and pen,
 * and holding a pen unlocks the upgrades. Each recipe is saved without an explicit id, so it takes
 * the id of its result item.
 */
package com.raldatec.data;

import com.raldatec.registry.ModItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ModRecipeProvider extends RecipeProvider {

    public ModRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    @Override
    protected void buildRecipes(RecipeOutput output) {
        // Yields 2 capsules per craft. The wheat sits in the middle with glass to its left and
        // right and iron above and below, and the corners stay empty.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, ModItems.COW_CAPSULE.get(), 2)
                .pattern(" I ")
                .pattern("GWG")
                .pattern(" I ")
                .define('I', Items.IRON_INGOT)
                .define('G', Items.GLASS)
                .define('W', Items.WHEAT)
                .unlockedBy("has_wheat", has(Items.WHEAT))
                .save(output);

        // The capsule is itself an ingredient, so each analyzer crafted uses up one capsule.
        ShapedRecipeBuilder.shaped(RecipeCategory.DECORATIONS, ModItems.ANALYZER.get())
                .pattern("IGI")
                .pattern("RCR")
                .pattern("III")
                .define('I', Items.IRON_INGOT)
                .define('G', Items.GLASS)
                .define('R', Items.REDSTONE)
                .define('C', ModItems.COW_CAPSULE.get())
                .unlockedBy("has_cow_capsule", has(ModItems.COW_CAPSULE.get()))
                .save(output);

        // Fences and planks are item tags, so any wood type fits those slots. The centre of the
        // pattern is left empty.
        ShapedRecipeBuilder.shaped(RecipeCategory.DECORATIONS, ModItems.PEN.get())
                .pattern("FHF")
                .pattern("F F")
                .pattern("PRP")
                .define('F', ItemTags.FENCES)
                .define('H', Items.HAY_BLOCK)
                .define('P', ItemTags.PLANKS)
                .define('R', Items.REDSTONE)
                .unlockedBy("has_cow_capsule", has(ModItems.COW_CAPSULE.get()))
                .save(output);

        // Each upgrade: its own item in the centre and corners, gold nuggets on the edges.
        upgrade(output, ModItems.SPEED_UPGRADE.get(), Items.SUGAR, Items.REDSTONE);
        upgrade(output, ModItems.HARVEST_UPGRADE.get(), Items.HAY_BLOCK, Items.IRON_INGOT);
        upgrade(output, ModItems.EFFICIENCY_UPGRADE.get(), Items.GOLDEN_CARROT, Items.GOLD_INGOT);
    }

    /**
     * Puts core in the centre, cross in the four corners and gold nuggets on the four edges; for
     * example, the speed upgrade takes sugar in the middle and four redstone in the corners. The
     * recipe id comes from the result item, so each call needs a different result or the saves
     * would clash.
     */
    private void upgrade(RecipeOutput output, Item result, Item core, Item cross) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, result)
                .pattern("CGC")
                .pattern("GXG")
                .pattern("CGC")
                .define('C', cross)
                .define('G', Items.GOLD_NUGGET)
                .define('X', core)
                .unlockedBy("has_pen", has(ModItems.PEN.get()))
                .save(output);
    }
}
