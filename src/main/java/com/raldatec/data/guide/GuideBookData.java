package com.raldatec.data.guide;

import com.raldatec.data.JsonDataProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.data.PackOutput;

/**
 * Generates Patchouli's book data from the static model in {@link GuideBook}, plus the
 * advancement, loot table and recipe that hand out the guide book.
 *
 * Changes to the book are made in {@link GuideContent} and applied by rerunning data generation.
 */
public class GuideBookData extends JsonDataProvider {

    private static final String MOD = "raldatec";
    /**
     * Categories and entries are written under this same folder, once per locale subfolder.
     */
    private static final String BOOK_DIR = "raldatec/patchouli_books/" + GuideBook.BOOK_ID;

    public GuideBookData(PackOutput output) {
        super(output, "Chemical Cowboy guide book");
    }

    @Override
    protected void gather() {
        // Book itself (language-neutral: name and landing text are translation keys), then
        // per-locale categories and entries, then the first-join grant and the recipe.
        add(BOOK_DIR + "/book.json", book());

        // The boolean both names the locale folder and picks the text through get(vietnamese), so
        // this scheme holds exactly two languages.
        for (boolean vietnamese : LANGS) {
            String locale = vietnamese ? "vi_vn" : "en_us";
            for (GuideBook.Category category : GuideContent.categories()) {
                // These go through addAsset because use_resource_pack makes Patchouli read
                // categories and entries from resource packs; book.json itself stays with the data
                // written by add.
                addAsset(BOOK_DIR + "/" + locale + "/categories/" + category.id() + ".json",
                        category(category, vietnamese));
            }
            for (GuideBook.Entry entry : GuideContent.entries()) {
                addAsset(BOOK_DIR + "/" + locale + "/entries/" + entry.category()
                        + "/" + entry.id() + ".json", entry(entry, vietnamese));
            }
        }

        add("raldatec/advancement/grant_guide_book_on_first_join.json", grantAdvancement());
        add("raldatec/loot_table/grant_guide_book_on_first_join.json", grantLootTable());
        add("raldatec/recipe/guide_book.json", craftingRecipe());
    }

    /** English first, then Vietnamese. */
    private static final boolean[] LANGS = {false, true};

    private static JsonObject book() {
        JsonObject json = new JsonObject();
        json.addProperty("name", "raldatec.guide.name");
        json.addProperty("landing_text", "raldatec.guide.landing");
        json.addProperty("version", "1");
        json.addProperty("model", "raldatec:guide_book");
        json.addProperty("creative_tab", "raldatec:main");
        json.addProperty("book_texture", "patchouli:textures/gui/book_green.png");
        json.addProperty("nameplate_color", "E8F0B8");
        json.addProperty("use_resource_pack", true);
        // Overlong text shrinks to fit instead of overflowing.
        json.addProperty("text_overflow_mode", "resize");
        return json;
    }

    private static JsonObject category(GuideBook.Category category, boolean vietnamese) {
        JsonObject json = new JsonObject();
        json.addProperty("name", category.name().get(vietnamese));
        json.addProperty("description", category.description().get(vietnamese));
        json.addProperty("icon", category.icon());
        json.addProperty("sortnum", category.sort());
        return json;
    }

    private static JsonObject entry(GuideBook.Entry entry, boolean vietnamese) {
        JsonObject json = new JsonObject();
        json.addProperty("name", entry.name().get(vietnamese));
        json.addProperty("icon", entry.icon());
        // Patchouli wants a namespaced category id; the bare id must match the category file name
        // written in gather().
        json.addProperty("category", MOD + ":" + entry.category());
        // Written only when set; an absent key counts as not priority.
        if (entry.priority()) {
            json.addProperty("priority", true);
        }
        // Entries start as read, so the book shows no "new entry" markers.
        json.addProperty("read_by_default", true);
        JsonArray pages = new JsonArray();
        for (GuideBook.Page page : entry.pages()) {
            pages.add(page.json(vietnamese));
        }
        json.add("pages", pages);
        return json;
    }

    /** Condition that loads the generated data only when Patchouli is present. */
    private static JsonArray patchouliLoaded() {
        JsonObject condition = new JsonObject();
        // Without Patchouli the patchouli:guide_book item and book component don't exist, so every
        // file using this condition is skipped instead of failing to load.
        condition.addProperty("type", "neoforge:mod_loaded");
        condition.addProperty("modid", "patchouli");
        JsonArray conditions = new JsonArray();
        conditions.add(condition);
        return conditions;
    }

    /**
     * Hidden advancement that completes on a player's first tick; its reward is the loot table
     * below, which gives the guide book.
     */
    private static JsonObject grantAdvancement() {
        JsonObject tick = new JsonObject();
        // The tick trigger fires on every tick, but an advancement completes and pays its reward
        // once per player, so each player gets one book.
        tick.addProperty("trigger", "minecraft:tick");
        JsonObject criteria = new JsonObject();
        criteria.add("tick", tick);

        JsonArray loot = new JsonArray();
        // Must match the loot table file name written in gather(); renaming one without the other
        // leaves the advancement with no reward.
        loot.add(MOD + ":grant_guide_book_on_first_join");
        JsonObject rewards = new JsonObject();
        rewards.add("loot", loot);

        JsonObject json = new JsonObject();
        json.add("neoforge:conditions", patchouliLoaded());
        json.add("criteria", criteria);
        json.add("rewards", rewards);
        return json;
    }

    /** Loot entry: Patchouli's guide book item with its book component set to this book. */
    private static JsonObject guideBookEntry() {
        JsonObject components = new JsonObject();
        // This component is what ties the generic Patchouli item to this book; without it the item
        // opens no book.
        components.addProperty("patchouli:book", GuideBook.BOOK_RL);

        JsonObject function = new JsonObject();
        function.addProperty("function", "minecraft:set_components");
        function.add("components", components);
        JsonArray functions = new JsonArray();
        functions.add(function);

        JsonObject entry = new JsonObject();
        entry.addProperty("type", "minecraft:item");
        entry.addProperty("name", "patchouli:guide_book");
        entry.add("functions", functions);
        return entry;
    }

    /** Advancement-reward loot table with one pool giving one guide book. */
    private static JsonObject grantLootTable() {
        JsonArray entries = new JsonArray();
        entries.add(guideBookEntry());
        JsonObject pool = new JsonObject();
        // One roll over a single entry gives exactly one book.
        pool.addProperty("rolls", 1);
        pool.add("entries", entries);
        JsonArray pools = new JsonArray();
        pools.add(pool);

        JsonObject json = new JsonObject();
        json.add("neoforge:conditions", patchouliLoaded());
        json.addProperty("type", "minecraft:advancement_reward");
        json.add("pools", pools);
        return json;
    }

    /**
     * Shapeless recipe: a book and wheat make the guide book. Same conditions as the book, so
     * the recipe does not dangle when Patchouli is absent.
     */
    private static JsonObject craftingRecipe() {
        JsonArray ingredients = new JsonArray();
        for (String item : new String[]{"minecraft:book", "minecraft:wheat"}) {
            JsonObject ingredient = new JsonObject();
            ingredient.addProperty("item", item);
            ingredients.add(ingredient);
        }

        JsonObject components = new JsonObject();
        components.addProperty("patchouli:book", GuideBook.BOOK_RL);
        JsonObject result = new JsonObject();
        // Same item and component as the loot entry, so crafted and granted books are identical.
        result.addProperty("id", "patchouli:guide_book");
        result.addProperty("count", 1);
        result.add("components", components);

        JsonObject json = new JsonObject();
        json.add("neoforge:conditions", patchouliLoaded());
        json.addProperty("type", "minecraft:crafting_shapeless");
        json.addProperty("category", "misc");
        json.add("ingredients", ingredients);
        json.add("result", result);
        return json;
    }
}
