// Stand-in for Minecraft's RecipeCategory: the recipe book group a recipe is filed under.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    DECORATIONS,
    MISC
}
