// Stand-in for NeoForge's ModelProvider: collects model builders and writes assets/<ns>/models/<path>.json.
package net.neoforged.neoforge.client.model.generators;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public abstract class ModelProvider<T extends ModelBuilder<T>> implements DataProvider {
    protected final String modid;
    protected final String folder;
    private final PackOutput output;
    private final Function<ResourceLocation, T> factory;
    protected final Map<ResourceLocation, T> generatedModels = new LinkedHashMap<>();

    protected ModelProvider(PackOutput output, String modid, String folder, Function<ResourceLocation, T> factory) {
        this.output = output;
        this.modid = modid;
        this.folder = folder;
        this.factory = factory;
    }

    protected abstract void registerModels();

    public T getBuilder(String path) {
        // Always prefixes modid and folder; NeoForge's getBuilder takes a path with a colon as a
        // full location and adds no folder to a path with a slash.
        return builder(ResourceLocation.fromNamespaceAndPath(modid, folder + "/" + path));
    }

    T builder(ResourceLocation location) {
        return generatedModels.computeIfAbsent(location, factory);
    }

    public T withExistingParent(String name, ResourceLocation parent) {
        // The parent is not checked to exist; NeoForge's withExistingParent verifies it with the
        // ExistingFileHelper.
        return getBuilder(name).parent(new ModelFile.UncheckedModelFile(parent));
    }

    public T orientable(String name, ResourceLocation side, ResourceLocation front, ResourceLocation top) {
        return withExistingParent(name, mcLoc("block/orientable"))
                .texture("side", side)
                .texture("front", front)
                .texture("top", top);
    }

    public ResourceLocation modLoc(String name) {
        return ResourceLocation.fromNamespaceAndPath(modid, name);
    }

    public ResourceLocation mcLoc(String name) {
        return ResourceLocation.withDefaultNamespace(name);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        generatedModels.clear();
        registerModels();
        return generateAll(cache);
    }

    CompletableFuture<?> generateAll(CachedOutput cache) {
        Path assetFolder = output.getOutputFolder(PackOutput.Target.RESOURCE_PACK);
        return CompletableFuture.allOf(generatedModels.values().stream().map(model -> {
            ResourceLocation location = model.getLocation();
            Path path = assetFolder.resolve(location.getNamespace()).resolve("models").resolve(location.getPath() + ".json");
            return DataProvider.saveStable(cache, model.toJson(), path);
        }).toArray(CompletableFuture[]::new));
    }
}
