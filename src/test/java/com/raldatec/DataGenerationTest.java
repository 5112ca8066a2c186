/*
 * Runs the mod's data generation once into a temporary folder, then reads the generated JSON back.
 * The checks cover both language files, crafting recipes, blockstates, models, block tags, loot
 * tables, the per-mineral Mekanism recipes and chemical tags, the biome spawn modifier, the
 * compostables data map, and the Patchouli guide book with its first-join grant. The helpers json
 * and count resolve paths against that shared output root.
 */
package com.raldatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldatec.data.guide.GuideContent;
import com.raldatec.item.UpgradeType;
import com.raldatec.mineral.Mineral;
import com.raldatec.mineral.Minerals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

class DataGenerationTest {
    /**
     * Static, so one folder serves the single generation run and every test that reads from it.
     */
    @TempDir
    static Path out;

    @BeforeAll
    static void generate() throws Exception {
        Host.start().runData(out);
    }

    private static JsonObject json(String path) throws IOException {
        return JsonParser.parseString(Files.readString(out.resolve(path))).getAsJsonObject();
    }

    private static long count(String folder) throws IOException {
        // Files.walk keeps directories open until its stream is closed, so try-with-resources is
        // needed. The walk includes subfolders.
        try (Stream<Path> files = Files.walk(out.resolve(folder))) {
            return files.filter(Files::isRegularFile).count();
        }
    }

    @Test
    void langFilesHoldEveryKeyTheModUsesInBothLanguages() throws IOException {
        JsonObject en = json("assets/raldatec/lang/en_us.json");
        JsonObject vi = json("assets/raldatec/lang/vi_vn.json");
        // Both languages must define exactly the same keys. That lets every later key be checked
        // against en_us alone.
        assertEquals(en.keySet(), vi.keySet());

        List<String> keys = new ArrayList<>(List.of("itemGroup.raldatec", "entity.raldatec.mineral_cow.named",
                "item.raldatec.cow_capsule.filled", "tooltip.raldatec.capsule.empty", "tooltip.raldatec.unanalyzed",
                "tooltip.raldatec.upgrade.max", "message.raldatec.capsule.too_young", "gui.raldatec.energy",
                "gui.raldatec.pen.breeding", "gui.raldatec.pen.breeding.on", "gui.raldatec.pen.breeding.off",
                "gui.raldatec.analyzer.insert", "gui.raldatec.analyzer.unknown", "gui.raldatec.analyzer.slot.input",
                "gui.raldatec.analyzer.slot.output", "gui.raldatec.pen.slot.cow", "gui.raldatec.pen.slot.feed",
                "gui.raldatec.pen.slot.output", "gui.raldatec.pen.slot.offspring", "raldatec.guide.name",
                "raldatec.configuration.analyzerTime"));
        // Pen status keys run from 0 to 4 inclusive, five in all.
        for (int status = 0; status <= 4; status++) {
            keys.add("gui.raldatec.pen.status." + status);
        }
        for (UpgradeType type : UpgradeType.values()) {
            keys.add("tooltip.raldatec.upgrade." + type.id());
            keys.add("gui.raldatec.pen.slot.upgrade." + type.id());
        }
        for (String gene : List.of("productivity", "harvest", "efficiency", "fertility")) {
            keys.add("gene.raldatec." + gene);
        }
        for (Mineral mineral : Minerals.ALL) {
            keys.add(mineral.translationKey());
            keys.add("chemical.raldatec.dirty_" + mineral.id());
            keys.add("chemical.raldatec.clean_" + mineral.id());
        }
        // Every item registered in the raldatec namespace needs a name key, so new items are
        // covered without editing this list.
        BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("raldatec"))
                .forEach(id -> keys.add(BuiltInRegistries.ITEM.get(id).getDescriptionId()));
        // The key doubles as the failure message and names the one that is missing.
        keys.forEach(key -> assertTrue(en.has(key), key));
        assertEquals("Cow Capsule (%s)", en.get("item.raldatec.cow_capsule.filled").getAsString());
        // The Vietnamese name must keep the same %s placeholder, which the filled capsule's name
        // fills with the mineral.
        assertEquals("B\u00ecnh b\u1eaft b\u00f2 (%s)", vi.get("item.raldatec.cow_capsule.filled").getAsString());
    }

    @Test
    void recipesModelsAndTagsAreWritten() throws IOException {
        JsonObject capsule = json("data/raldatec/recipe/cow_capsule.json");
        assertEquals("minecraft:crafting_shaped", capsule.get("type").getAsString());
        assertEquals("minecraft:glass", capsule.getAsJsonObject("key").getAsJsonObject("G").get("item").getAsString());
        // One craft of the capsule recipe yields 2 capsules.
        assertEquals(2, capsule.getAsJsonObject("result").get("count").getAsInt());
        assertEquals("minecraft:fences", json("data/raldatec/recipe/pen.json").getAsJsonObject("key")
                .getAsJsonObject("F").get("tag").getAsString());
        for (String upgrade : List.of("analyzer", "speed_upgrade", "harvest_upgrade", "efficiency_upgrade")) {
            assertTrue(Files.exists(out.resolve("data/raldatec/recipe/" + upgrade + ".json")), upgrade);
        }

        JsonObject pen = json("assets/raldatec/blockstates/pen.json").getAsJsonObject("variants");
        // Eight pen variants match four facings times two halves. A variant facing east is rotated
        // 90 degrees about y.
        assertEquals(8, pen.size());
        assertEquals("raldatec:block/pen_upper", pen.getAsJsonObject("facing=east,half=upper").get("model").getAsString());
        assertEquals(90, pen.getAsJsonObject("facing=east,half=upper").get("y").getAsInt());
        // The analyzer has one variant per facing, four in all.
        assertEquals(4, json("assets/raldatec/blockstates/analyzer.json").getAsJsonObject("variants").size());
        assertEquals("raldatec:block/analyzer_front", json("assets/raldatec/models/block/analyzer.json")
                .getAsJsonObject("textures").get("front").getAsString());
        assertEquals("raldatec:item/cow_dung", json("assets/raldatec/models/item/gold_dung.json")
                .getAsJsonObject("textures").get("layer0").getAsString());
        // The first override of the capsule item model points at the filled model, which goes with
        // the "filled" item property.
        assertEquals("raldatec:item/cow_capsule_filled", json("assets/raldatec/models/item/cow_capsule.json")
                .getAsJsonArray("overrides").get(0).getAsJsonObject().get("model").getAsString());
        assertEquals("raldatec:block/pen_lower", json("assets/raldatec/models/item/pen.json").get("parent").getAsString());

        assertEquals("raldatec:pen", json("data/minecraft/tags/block/mineable/axe.json").getAsJsonArray("values").get(0).getAsString());
        assertEquals("raldatec:analyzer", json("data/minecraft/tags/block/needs_stone_tool.json").getAsJsonArray("values").get(0).getAsString());
        // Each block's loot table drops the block's own item.
        for (String block : List.of("pen", "analyzer")) {
            JsonObject pool = json("data/raldatec/loot_table/blocks/" + block + ".json").getAsJsonArray("pools").get(0).getAsJsonObject();
            assertEquals("raldatec:" + block, pool.getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
        }
    }

    @Test
    void mekanismRecipesBiomeModifierCompostAndChemicalTagsCoverEveryMineral() throws IOException {
        // Walks every subfolder, so each mineral must have exactly three Mekanism recipes:
        // reaction, washing and crystallizing.
        assertEquals(3L * Minerals.ALL.size(), count("data/raldatec/recipe/mekanism"));
        JsonObject reaction = json("data/raldatec/recipe/mekanism/reaction/iron.json");
        assertEquals("raldatec:iron_dung", reaction.getAsJsonObject("item_input").get("item").getAsString());
        assertEquals("raldatec:dirty_iron", reaction.getAsJsonObject("chemical_output").get("id").getAsString());
        assertEquals("raldatec:clean_tin", json("data/raldatec/recipe/mekanism/washing/tin.json")
                .getAsJsonObject("output").get("id").getAsString());
        // Osmium's crystallizing recipe has no mod condition, while zinc's requires the alltheores
        // mod, whose raw zinc it outputs.
        assertFalse(json("data/raldatec/recipe/mekanism/crystallizing/osmium.json").has("neoforge:conditions"));
        JsonObject zinc = json("data/raldatec/recipe/mekanism/crystallizing/zinc.json");
        assertEquals("alltheores", zinc.getAsJsonArray("neoforge:conditions").get(0).getAsJsonObject().get("modid").getAsString());
        assertEquals("alltheores:raw_zinc", zinc.getAsJsonObject("output").get("id").getAsString());

        assertEquals("neoforge:add_spawns", json("data/raldatec/neoforge/biome_modifier/mineral_cows.json").get("type").getAsString());
        // Spent dung is compostable with a 0.85 chance.
        assertEquals(0.85, json("data/neoforge/data_maps/item/compostables.json").getAsJsonObject("values")
                .getAsJsonObject("raldatec:spent_dung").get("chance").getAsDouble());
        // The dirty and clean chemical tags each list one entry per mineral.
        assertEquals(Minerals.ALL.size(), json("data/mekanism/tags/mekanism/chemical/dirty.json").getAsJsonArray("values").size());
        assertEquals(Minerals.ALL.size(), json("data/mekanism/tags/mekanism/chemical/clean.json").getAsJsonArray("values").size());
    }

    @Test
    void guideBookIsWrittenInBothLanguagesWithItsGrant() throws IOException {
        String book = "raldatec/patchouli_books/guide";
        assertEquals("raldatec.guide.name", json("data/" + book + "/book.json").get("name").getAsString());
        // Each language folder holds one file per guide category plus one per entry.
        int files = GuideContent.categories().size() + GuideContent.entries().size();
        assertEquals(files, count("assets/" + book + "/en_us"));
        assertEquals(files, count("assets/" + book + "/vi_vn"));
        assertEquals("B\u1eaft \u0111\u1ea7u", json("assets/" + book + "/vi_vn/categories/basics.json").get("name").getAsString());
        assertEquals("raldatec:machines", json("assets/" + book + "/en_us/entries/machines/pen.json").get("category").getAsString());

        // The advancement's reward is the loot table of the same name, and it is only loaded when
        // the patchouli mod is present.
        JsonObject grant = json("data/raldatec/advancement/grant_guide_book_on_first_join.json");
        assertEquals("raldatec:grant_guide_book_on_first_join", grant.getAsJsonObject("rewards").getAsJsonArray("loot").get(0).getAsString());
        assertEquals("patchouli", grant.getAsJsonArray("neoforge:conditions").get(0).getAsJsonObject().get("modid").getAsString());
        assertTrue(Files.exists(out.resolve("data/raldatec/loot_table/grant_guide_book_on_first_join.json")));
        assertEquals("patchouli:guide_book", json("data/raldatec/recipe/guide_book.json").getAsJsonObject("result").get("id").getAsString());
    }
}
