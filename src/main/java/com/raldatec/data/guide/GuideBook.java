package com.raldatec.data.guide;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Static model of the Patchouli guide-book.
 *
 * {@link GuideContent} describes the book with typed Java records, and the Patchouli JSON files
 * are generated from this model by {@link GuideBookData}.
 *
 * Text is translatable: each block of prose is a {@link Tx} carrying both an en_us and a
 * vi_vn version, and {@link GuideBookData} emits one complete set of book data per locale.
 *
 * Where to put a note:
 *   - {@link Entry}    an article. Categories ({@link Category}) group entries.
 *   - {@link Page}     one page inside an article.
 *
 * Page text is written with Patchouli's formatting codes, for example
 * {@code $(br2)}, {@code $(li)}, {@code $(thing)} and {@code $(#RRGGBB)}.
 */
public final class GuideBook {

    /** The book's id. */
    public static final String BOOK_ID = "guide";
    /** Resource location a book is referenced by, for example from the guide item's component. */
    public static final String BOOK_RL = "raldatec:guide";

    private GuideBook() {
    }

    /**
     * One translatable string: the en_us and vi_vn version of the same text.
     */
    public record Tx(String en, String vi) {

        /** The text for one locale; anything that is not Vietnamese falls back to English. */
        public String get(boolean vietnamese) {
            return vietnamese ? vi : en;
        }
    }

    /** Shorthand for {@code new Tx(en, vi)}. */
    public static Tx tx(String en, String vi) {
        return new Tx(en, vi);
    }

    /**
     * A category in the book's table of contents, backed by a Patchouli category json.
     *
     * @param id   addressed as {@code raldatec:<id>}
     * @param icon an item id drawn next to the category button
     * @param sort order of the category button - lower numbers first
     */
    public record Category(String id, Tx name, Tx description, String icon, int sort) {
    }

    /**
     * An article: one {@code entries/<category>/<id>.json} per locale.
     *
     * @param category the {@link Category#id()} this article lives in
     * @param priority marks the entry as a Patchouli priority entry
     */
    public record Entry(String category, String id, Tx name, String icon, boolean priority,
                        List<Page> pages) {
    }

    /**
     * One page of an article. Knows how to render itself for a given language so an entry is
     * emitted as one complete JSON per locale.
     */
    @FunctionalInterface
    public interface Page {
        /** The page's JSON for one locale. {@code true} selects the Vietnamese texts. */
        JsonObject json(boolean vietnamese);
    }

    // ---------------------------------------------------------------------------
    // Page builders: one per Patchouli page type.
    // ---------------------------------------------------------------------------

    /** {@code patchouli:text} without a title: body copy only. */
    public static Page text(String en, String vi) {
        return vn -> page("patchouli:text").with("text", tx(en, vi).get(vn)).build();
    }

    /** {@code patchouli:text} with a title: headline plus body copy. */
    public static Page titled(String titleEn, String titleVi, String en, String vi) {
        return vn -> page("patchouli:text")
                .with("title", tx(titleEn, titleVi).get(vn))
                .with("text", tx(en, vi).get(vn)).build();
    }

    /** {@code patchouli:spotlight} without a title: a large item plus copy. */
    public static Page spotlight(String item, String en, String vi) {
        return vn -> page("patchouli:spotlight")
                .with("item", item)
                .with("text", tx(en, vi).get(vn)).build();
    }

    /** {@code patchouli:spotlight} with a title above the item. */
    public static Page spotlight(String item, String titleEn, String titleVi, String en, String vi) {
        return vn -> page("patchouli:spotlight")
                .with("item", item)
                .with("title", tx(titleEn, titleVi).get(vn))
                .with("text", tx(en, vi).get(vn)).build();
    }

    /** {@code patchouli:crafting} showing one recipe by id, with copy. */
    public static Page crafting(String recipe, String en, String vi) {
        return vn -> page("patchouli:crafting").with("recipe", recipe).with("text", tx(en, vi).get(vn)).build();
    }

    /** {@code patchouli:crafting} showing a single recipe, without copy. */
    public static Page crafting(String recipe) {
        return vn -> page("patchouli:crafting").with("recipe", recipe).build();
    }

    /** {@code patchouli:crafting} showing two recipes: {@code recipe} and {@code recipe2}. */
    public static Page crafting2(String recipe, String recipe2) {
        return vn -> page("patchouli:crafting").with("recipe", recipe).with("recipe2", recipe2).build();
    }

    /** {@code patchouli:entity} showing an entity model. {@code entity} is a registered entity id. */
    public static Page entity(String entity, String en, String vi) {
        return vn -> page("patchouli:entity").with("entity", entity).with("text", tx(en, vi).get(vn)).build();
    }

    /**
     * {@code patchouli:relations}: "see also" links below the copy. Every entry is given
     * without namespace and gets {@code raldatec:} prefixed.
     */
    public static Page relations(String titleEn, String titleVi, String en, String vi,
                                 String... entries) {
        return vn -> {
            JsonArray list = new JsonArray();
            for (String entry : entries) {
                list.add("raldatec:" + entry);
            }
            JsonObject json = page("patchouli:relations")
                    .with("title", tx(titleEn, titleVi).get(vn))
                    .with("text", tx(en, vi).get(vn)).build();
            json.add("entries", list);
            return json;
        };
    }

    private static PageBuilder page(String type) {
        return new PageBuilder(type);
    }

    /** Builds one page's JSON, dropping empty strings so a page only carries what it uses. */
    private static final class PageBuilder {

        private final JsonObject json = new JsonObject();

        PageBuilder(String type) {
            json.addProperty("type", type);
        }

        PageBuilder with(String key, String value) {
            if (!value.isEmpty()) {
                json.addProperty(key, value
                        // $(li) starts its own line, so a line break right before it is dropped.
                        .replace("$(br)$(li)", "$(li)"));
            }
            return this;
        }

        JsonObject build() {
            return json;
        }
    }
}
