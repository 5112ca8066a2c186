// Stand-in for Minecraft's RecipeProvider: writes the recipes a mod builds as data/<ns>/recipe/<path>.json.
package net.minecraft.data.recipes;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output;
        this.registries = registries;
    }

    protected abstract void buildRecipes(RecipeOutput output);

    protected static Criterion<?> has(ItemLike item) {
        return new Criterion<>(item.asItem());
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenCompose(lookup -> {
            Path dataFolder = output.getOutputFolder(PackOutput.Target.DATA_PACK);
            Set<ResourceLocation> ids = new HashSet<>();
            List<CompletableFuture<?>> saves = new ArrayList<>();
            // Only the recipe JSON is written; Minecraft's RecipeProvider also writes each
            // recipe's unlock advancement.
            buildRecipes((id, recipe) -> {
                if (!ids.add(id)) {
                    throw new IllegalStateException("Duplicate recipe " + id);
                }
                Path path = dataFolder.resolve(id.getNamespace()).resolve("recipe").resolve(id.getPath() + ".json");
                saves.add(DataProvider.saveStable(cache, recipe, path));
            });
            return CompletableFuture.allOf(saves.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Recipes";
    }
}
