// Stand-in for NeoForge's BlockTagsProvider: writes data/<ns>/tags/block/<path>.json for each tag filled in addTags.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public abstract class BlockTagsProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final String modId;
    private final Map<ResourceLocation, List<String>> builders = new LinkedHashMap<>();

    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId,
                             @Nullable ExistingFileHelper existingFileHelper) {
        // existingFileHelper is dropped, so nothing checks that referenced tags exist, as
        // NeoForge's provider does with it.
        this.output = output;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender tag(TagKey<Block> tag) {
        return new TagAppender(builders.computeIfAbsent(tag.location(), location -> new ArrayList<>()));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            addTags(provider);
            Path dataFolder = output.getOutputFolder(PackOutput.Target.DATA_PACK);
            List<CompletableFuture<?>> saves = new ArrayList<>();
            builders.forEach((location, entries) -> {
                JsonArray values = new JsonArray();
                entries.forEach(values::add);
                JsonObject json = new JsonObject();
                json.add("values", values);
                Path path = dataFolder.resolve(location.getNamespace()).resolve("tags").resolve("block").resolve(location.getPath() + ".json");
                saves.add(DataProvider.saveStable(cache, json, path));
            });
            return CompletableFuture.allOf(saves.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Tags for minecraft:block mod id " + modId;
    }

    public static class TagAppender {
        private final List<String> entries;

        TagAppender(List<String> entries) {
            this.entries = entries;
        }

        public TagAppender add(Block... blocks) {
            for (Block block : blocks) {
                entries.add(BuiltInRegistries.BLOCK.getKey(block).toString());
            }
            return this;
        }
    }
}
