package com.raldatec.data;

import com.google.gson.JsonElement;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

/**
 * Base for generating plain JSON files beneath the data pack or the asset pack.
 */
public abstract class JsonDataProvider implements DataProvider {
    private final PackOutput output;
    private final String name;
    private final Map<String, JsonElement> files = new LinkedHashMap<>();
    private final Map<String, JsonElement> assets = new LinkedHashMap<>();

    protected JsonDataProvider(PackOutput output, String name) {
        this.output = output;
        this.name = name;
    }

    /** Populate the files via {@link #add} and {@link #addAsset}. Called on every run. */
    protected abstract void gather();

    /** A data-pack file, keyed by its path relative to the data pack root. */
    protected void add(String path, JsonElement json) {
        files.put(path, json);
    }

    /** An asset-pack file, keyed by its path relative to the resource pack root. */
    protected void addAsset(String path, JsonElement json) {
        assets.put(path, json);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        files.clear();
        assets.clear();
        gather();
        Path dataFolder = output.getOutputFolder(PackOutput.Target.DATA_PACK);
        Path assetFolder = output.getOutputFolder(PackOutput.Target.RESOURCE_PACK);
        return CompletableFuture.allOf(Stream.concat(
                files.entrySet().stream().map(entry -> DataProvider.saveStable(cache, entry.getValue(), dataFolder.resolve(entry.getKey()))),
                assets.entrySet().stream().map(entry -> DataProvider.saveStable(cache, entry.getValue(), assetFolder.resolve(entry.getKey())))
        ).toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() {
        return name;
    }
}
