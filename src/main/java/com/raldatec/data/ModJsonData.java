/*
 * Builds each file as a Gson tree and hands it to the inherited add, so every path here is
 * relative to the data pack root and addAsset is never called. gather walks the mineral list once
 * for three recipe files per mineral, then adds the shared files; the two chemical tags walk the
 * same list again, so each mineral lands in both tags. The static helpers below build the repeated
 * recipe pieces and conditions, keeping no state between calls.
 */
package com.raldatec.data;

import com.raldatec.RaldaTec;
import com.raldatec.mineral.Mineral;
import com.raldatec.mineral.Minerals;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.data.PackOutput;

/**
 * Mod-owned JSON: the Mekanism recipes (one set per mineral in {@link Minerals#ALL}),
 * the biome modifier that spawns the cows in the overworld, the spent dung's compost
 * chance, the dirty and clean slurry chemical tags, and the loot tables that drop the pen
 * and the analyzer as their own items.
 */
public class ModJsonData extends JsonDataProvider {
    /** mB of dirty slurry produced per dung. */
    static final int SLURRY_PER_DUNG = 400;
    /** mB of clean slurry consumed per crystallized output. */
    static final int SLURRY_PER_CRYSTAL = 200;

    /**
     * The name passed up is what getName reports for this provider.
     */
    public ModJsonData(PackOutput output) {
        super(output, "Chemical Cowboy data");
    }

    @Override
    protected void gather() {
        // For a mineral whose id is "x", this writes reaction/x.json, washing/x.json and
        // crystallizing/x.json; since add puts into a map, two minerals sharing an id would leave
        // only the later mineral's files, at the earlier position.
        for (Mineral mineral : Minerals.ALL) {
            String id = mineral.id();
            add("raldatec/recipe/mekanism/reaction/" + id + ".json", reaction(mineral));
            add("raldatec/recipe/mekanism/washing/" + id + ".json", washing(mineral));
            add("raldatec/recipe/mekanism/crystallizing/" + id + ".json", crystallizing(mineral));
        }

        add("raldatec/neoforge/biome_modifier/mineral_cows.json", biomeModifier());
        add("neoforge/data_maps/item/compostables.json", compostables());

        add("mekanism/tags/mekanism/chemical/dirty.json", chemicalTag("dirty_"));
        add("mekanism/tags/mekanism/chemical/clean.json", chemicalTag("clean_"));

        // Each block's loot drops the item registered under the same mod id as the block's name.
        for (String block : new String[] {"pen", "analyzer"}) {
            add("raldatec/loot_table/blocks/" + block + ".json", blockLoot(RaldaTec.id(block).toString()));
        }
    }

    /**
     * One dung plus 100 mB of the water fluid tag and 100 mB sulfuric acid gives one spent dung
     * and the dirty slurry, over a duration of 100.
     */
    private static JsonObject reaction(Mineral mineral) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "mekanism:reaction");
        json.add("item_input", itemInput(mineral.dungId().toString(), 1));
        json.add("fluid_input", fluidTagInput("minecraft:water", 100));
        json.add("chemical_input", chemicalInput("mekanism:sulfuric_acid", 100));
        json.add("item_output", itemOutput(RaldaTec.id("spent_dung").toString(), 1));
        json.add("chemical_output", chemicalOutput(mineral.dirtySlurryId().toString(), SLURRY_PER_DUNG));
        json.addProperty("duration", 100);
        return json;
    }

    private static JsonObject washing(Mineral mineral) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "mekanism:washing");
        json.add("chemical_input", chemicalInput(mineral.dirtySlurryId().toString(), 1));
        // Washing runs per mB: 1 dirty slurry and 5 water give 1 clean, so one dung's 400 mB needs
        // 2000 mB of water.
        json.add("fluid_input", fluidTagInput("minecraft:water", 5));
        json.add("output", chemicalOutput(mineral.cleanSlurryId().toString(), 1));
        return json;
    }

    private static JsonObject crystallizing(Mineral mineral) {
        // Minerals that depend on another mod get a mod-loaded condition, written first.
        JsonObject json = new JsonObject();
        // requiredMod is read only when hasModCondition is true, so minerals without a condition
        // never reach it.
        if (mineral.hasModCondition()) {
            json.add("neoforge:conditions", modLoaded(mineral.requiredMod()));
        }
        json.addProperty("type", "mekanism:crystallizing");
        // With the reaction's 400 mB per dung and 1:1 washing, each dung yields 400 / 200 = 2
        // crystallized outputs.
        json.add("input", chemicalInput(mineral.cleanSlurryId().toString(), SLURRY_PER_CRYSTAL));
        json.add("output", itemOutput(mineral.output(), 1));
        return json;
    }

    private static JsonObject biomeModifier() {
        JsonObject spawn = new JsonObject();
        spawn.addProperty("type", RaldaTec.id("mineral_cow").toString());
        spawn.addProperty("weight", 3);
        spawn.addProperty("minCount", 2);
        spawn.addProperty("maxCount", 3);

        JsonObject json = new JsonObject();
        json.addProperty("type", "neoforge:add_spawns");
        // The spawn entry is given as one object, not a list, and applies to every biome in the
        // overworld tag.
        json.addProperty("biomes", "#minecraft:is_overworld");
        json.add("spawners", spawn);
        return json;
    }

    private static JsonObject compostables() {
        JsonObject entry = new JsonObject();
        // Only spent dung gets a compost chance; the chance is 0.85 per item.
        entry.addProperty("chance", 0.85);
        JsonObject values = new JsonObject();
        values.add(RaldaTec.id("spent_dung").toString(), entry);
        JsonObject json = new JsonObject();
        json.add("values", values);
        return json;
    }

    /**
     * Entries are built from the prefix and the mineral id, not from dirtySlurryId or
     * cleanSlurryId, so with prefix "dirty_" and id "x" the entry is the mod's dirty_x.
     */
    private static JsonObject chemicalTag(String prefix) {
        JsonArray values = new JsonArray();
        for (Mineral mineral : Minerals.ALL) {
            values.add(RaldaTec.id(prefix + mineral.id()).toString());
        }
        JsonObject json = new JsonObject();
        json.add("values", values);
        return json;
    }

    /** One pool dropping the block's own item once, unless an explosion destroys it. */
    private static JsonObject blockLoot(String item) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", item);
        JsonObject survives = new JsonObject();
        survives.addProperty("condition", "minecraft:survives_explosion");
        JsonObject pool = new JsonObject();
        pool.addProperty("rolls", 1);
        pool.add("entries", single(entry));
        pool.add("conditions", single(survives));
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:block");
        json.add("pools", single(pool));
        return json;
    }

    /**
     * Wraps one object in an array for the fields the loot table format lists, here entries,
     * conditions and pools.
     */
    private static JsonArray single(JsonObject element) {
        JsonArray json = new JsonArray();
        json.add(element);
        return json;
    }

    private static JsonObject itemInput(String item, int count) {
        JsonObject json = new JsonObject();
        json.addProperty("count", count);
        json.addProperty("item", item);
        return json;
    }

    /**
     * Outputs name the item under "id", while itemInput uses "item"; the two key names are kept
     * apart on purpose by these helpers.
     */
    private static JsonObject itemOutput(String item, int count) {
        JsonObject json = new JsonObject();
        json.addProperty("count", count);
        json.addProperty("id", item);
        return json;
    }

    private static JsonObject fluidTagInput(String tag, int amount) {
        JsonObject json = new JsonObject();
        json.addProperty("amount", amount);
        json.addProperty("tag", tag);
        return json;
    }

    private static JsonObject chemicalInput(String chemical, int amount) {
        JsonObject json = new JsonObject();
        json.addProperty("amount", amount);
        json.addProperty("chemical", chemical);
        return json;
    }

    /**
     * Like itemOutput, chemical outputs use "id", while chemicalInput names the chemical under
     * "chemical".
     */
    private static JsonObject chemicalOutput(String chemical, int amount) {
        JsonObject json = new JsonObject();
        json.addProperty("amount", amount);
        json.addProperty("id", chemical);
        return json;
    }

    /**
     * Returns a one-element array so crystallizing can set it directly as the conditions list.
     */
    private static JsonArray modLoaded(String modId) {
        JsonObject condition = new JsonObject();
        condition.addProperty("type", "neoforge:mod_loaded");
        condition.addProperty("modid", modId);
        JsonArray json = new JsonArray();
        json.add(condition);
        return json;
    }
}
