/*
 * Generates the language file for one locale of the raldatec namespace. The constructor turns the
 * boolean flag into the locale code, and addTranslations then registers each key by passing both
 * the English and the Vietnamese text through tr or pick, so only the chosen locale's text is
 * written. Fixed keys for blocks, items, entities, tooltips, GUI labels and config screens sit
 * beside keys built per mineral from Minerals.ALL and per UpgradeType. Both locales run the same
 * calls, so running one instance per flag value gives two files with the same set of keys.
 */
package com.raldatec.data;

import com.raldatec.item.UpgradeType;
import com.raldatec.mineral.Mineral;
import com.raldatec.mineral.Minerals;
import com.raldatec.registry.ModBlocks;
import com.raldatec.registry.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

/**
 * One instance per locale: either English or Vietnamese, chosen by the constructor flag.
 */
public class ModLangProvider extends LanguageProvider {

    /**
     * Set once in the constructor. It decides both the locale code passed to the superclass and
     * which text pick returns, so the file name and its contents always agree.
     */
    private final boolean vietnamese;

    public ModLangProvider(PackOutput output, boolean vietnamese) {
        // The locale code is computed inline because the super call has to come first; true gives
        // vi_vn and false gives en_us.
        super(output, "raldatec", vietnamese ? "vi_vn" : "en_us");
        this.vietnamese = vietnamese;
    }

    /**
     * Every entry goes through this selector, so each call site carries both languages side by
     * side and the one not chosen is dropped.
     */
    private String pick(String en, String vi) {
        return vietnamese ? vi : en;
    }

    /**
     * Used for keys written out as strings. Blocks and items instead go through the add overloads
     * that take the registry object, with pick choosing the text, so their keys come from the
     * registry rather than from a hand-built string.
     */
    private void tr(String key, String en, String vi) {
        add(key, pick(en, vi));
    }

    /**
     * Adds the raldatec.configuration. prefix, so config("title", ...) writes
     * raldatec.configuration.title.
     */
    private void config(String name, String en, String vi) {
        tr("raldatec.configuration." + name, en, vi);
    }

    /**
     * Writes two keys, the label under the plain name and the hover text under name.tooltip. For
     * example, penBreedTime gives raldatec.configuration.penBreedTime and
     * raldatec.configuration.penBreedTime.tooltip.
     */
    private void config(String name, String en, String vi, String enTooltip, String viTooltip) {
        config(name, en, vi);
        tr("raldatec.configuration." + name + ".tooltip", enTooltip, viTooltip);
    }

    @Override
    protected void addTranslations() {
        // Used to build the hand-written keys below. It is kept equal to the namespace given to
        // the superclass, so that these keys share the namespace of the registry-derived ones.
        String id = "raldatec";

        tr("itemGroup." + id, "Chemical Cowboy", "Chemical Cowboy");
        tr(id + ".guide.name", "Cowboy's Field Guide", "S\u1ed5 tay cao b\u1ed3i");
        tr(id + ".guide.landing",
                "Everything you need to raise mineral cows, collect their dung and turn it into ore with Mekanism.",
                "M\u1ecdi th\u1ee9 b\u1ea1n c\u1ea7n \u0111\u1ec3 nu\u00f4i b\u00f2 kho\u00e1ng s\u1ea3n, gom ph\u00e2n v\u00e0 bi\u1ebfn n\u00f3 th\u00e0nh qu\u1eb7ng b\u1eb1ng Mekanism.");

        add(ModBlocks.PEN.get(), pick("Simulated Pen", "Chu\u1ed3ng nu\u00f4i gi\u1ea3 l\u1eadp"));
        add(ModBlocks.ANALYZER.get(), pick("Cow Analyzer", "M\u00e1y nghi\u00ean c\u1ee9u b\u00f2"));

        add(ModItems.COW_CAPSULE.get(), pick("Cow Capsule", "B\u00ecnh b\u1eaft b\u00f2"));
        // A separate key from the item's own name, holding a %s slot that the caller fills when
        // the capsule shows its contents.
        tr("item." + id + ".cow_capsule.filled", "Cow Capsule (%s)", "B\u00ecnh b\u1eaft b\u00f2 (%s)");

        add(ModItems.SPEED_UPGRADE.get(), pick("Pen Speed Upgrade", "N\u00e2ng c\u1ea5p t\u1ed1c \u0111\u1ed9"));
        add(ModItems.HARVEST_UPGRADE.get(), pick("Pen Harvest Upgrade", "N\u00e2ng c\u1ea5p s\u1ea3n l\u01b0\u1ee3ng"));
        add(ModItems.EFFICIENCY_UPGRADE.get(), pick("Pen Efficiency Upgrade", "N\u00e2ng c\u1ea5p ti\u1ebft ki\u1ec7m"));

        add(ModItems.SPENT_DUNG.get(), pick("Spent Dung", "Ch\u1ea5t th\u1ea3i \u0111\u00e3 x\u1eed l\u00fd"));

        add(ModItems.MINERAL_COW_SPAWN_EGG.get(), pick("Mineral Cow Spawn Egg", "Tr\u1ee9ng sinh b\u00f2 kho\u00e1ng s\u1ea3n"));
        tr("entity." + id + ".mineral_cow", "Mineral Cow", "B\u00f2 kho\u00e1ng s\u1ea3n");
        // %s takes the mineral name. The English template places it before the noun and the
        // Vietnamese one after it, so word order is set per language here and not in code.
        tr("entity." + id + ".mineral_cow.named", "%s Cow", "B\u00f2 %s");

        // Each mineral in Minerals.ALL gets four entries: its own name under translationKey(), its
        // dung item, and its dirty and clean slurry chemicals. ModItems.DUNG is looked up by the
        // mineral id, so it needs an entry for each mineral in the list.
        for (Mineral mineral : Minerals.ALL) {
            tr(mineral.translationKey(), mineral.enName(), mineral.viName());
            // The Vietnamese name is lower-cased because it follows a noun here, while the English
            // name keeps its capital and comes first. For example, a mineral whose enName is Iron
            // gives Iron Cow Dung.
            add(ModItems.DUNG.get(mineral.id()).get(),
                    pick(mineral.enName() + " Cow Dung", "Ph\u00e2n b\u00f2 " + mineral.viName().toLowerCase()));
            // Chemical keys follow chemical.<modid>.<name>, with dirty_ or clean_ in front of the
            // mineral id. A mineral id of iron gives chemical.raldatec.dirty_iron, so these
            // prefixes must match the ids the chemicals are registered under.
            tr("chemical." + id + ".dirty_" + mineral.id(),
                    "Dirty " + mineral.enName() + " Slurry",
                    "Dung d\u1ecbch " + mineral.viName().toLowerCase() + " th\u00f4");
            tr("chemical." + id + ".clean_" + mineral.id(),
                    "Clean " + mineral.enName() + " Slurry",
                    "Dung d\u1ecbch " + mineral.viName().toLowerCase() + " s\u1ea1ch");
        }

        tr("gene." + id + ".productivity", "Productivity", "N\u0103ng su\u1ea5t");
        tr("gene." + id + ".harvest", "Harvest", "S\u1ea3n l\u01b0\u1ee3ng");
        tr("gene." + id + ".efficiency", "Feed efficiency", "Ti\u1ebft ki\u1ec7m th\u1ee9c \u0103n");
        tr("gene." + id + ".fertility", "Fertility", "Kh\u1ea3 n\u0103ng sinh s\u1ea3n");

        tr("tooltip." + id + ".unanalyzed", "Stats unknown - analyze it in a Cow Analyzer",
                "Ch\u01b0a r\u00f5 ch\u1ec9 s\u1ed1 - h\u00e3y nghi\u00ean c\u1ee9u trong M\u00e1y nghi\u00ean c\u1ee9u b\u00f2");
        tr("tooltip." + id + ".capsule.empty", "Use on a mineral cow to capture it",
                "D\u00f9ng l\u00ean b\u00f2 kho\u00e1ng s\u1ea3n \u0111\u1ec3 b\u1eaft n\u00f3");
        // The percentages and counts in these tooltips are plain text, not read from config or
        // code. Changing an upgrade's effect therefore means editing these strings by hand in both
        // languages.
        tr("tooltip." + id + ".upgrade.speed", "+25% production and breeding speed (uses more energy)",
                "+25% t\u1ed1c \u0111\u1ed9 s\u1ea3n xu\u1ea5t v\u00e0 sinh s\u1ea3n (t\u1ed1n th\u00eam n\u0103ng l\u01b0\u1ee3ng)");
        tr("tooltip." + id + ".upgrade.harvest", "+1 dung per two upgrades",
                "+1 ph\u00e2n m\u1ed7i 2 n\u00e2ng c\u1ea5p");
        tr("tooltip." + id + ".upgrade.efficiency", "-15% chance to consume wheat per upgrade",
                "-15% kh\u1ea3 n\u0103ng ti\u00eau th\u1ee5 l\u00faa m\u00ec m\u1ed7i n\u00e2ng c\u1ea5p");
        // %s is the slot for the per-pen maximum, which the caller supplies.
        tr("tooltip." + id + ".upgrade.max", "Up to %s per pen", "T\u1ed1i \u0111a %s m\u1ed7i chu\u1ed3ng");

        tr("message." + id + ".capsule.too_young", "Only adult cows fit in a capsule",
                "Ch\u1ec9 b\u00f2 tr\u01b0\u1edfng th\u00e0nh m\u1edbi b\u1ecf v\u1eeba b\u00ecnh");

        // %% is an escaped literal percent sign in the format string, so a value of 75 shows as
        // Energy: 75%.
        tr("gui." + id + ".energy", "Energy: %s%%", "N\u0103ng l\u01b0\u1ee3ng: %s%%");
        tr("gui." + id + ".pen.breeding", "Breed", "Sinh s\u1ea3n");
        tr("gui." + id + ".pen.breeding.on",
                "Breeding is on: two cows make a newborn capsule and 2 wheat. Click to turn off.",
                "\u0110ang b\u1eadt sinh s\u1ea3n: hai b\u00f2 s\u1ebd cho ra m\u1ed9t b\u00ecnh b\u00f2 con v\u00e0 t\u1ed1n 2 l\u00faa m\u00ec. B\u1ea5m \u0111\u1ec3 t\u1eaft.");
        tr("gui." + id + ".pen.breeding.off", "Breeding is off. Click to turn on.",
                "\u0110ang t\u1eaft sinh s\u1ea3n. B\u1ea5m \u0111\u1ec3 b\u1eadt.");

        // Status keys end in a number, not a name, so whatever shows them builds the key from an
        // index from 0 to 4. Reordering these entries changes what each index displays.
        tr("gui." + id + ".pen.status.0", "Empty", "Tr\u1ed1ng");
        tr("gui." + id + ".pen.status.1", "Working", "\u0110ang ch\u1ea1y");
        tr("gui." + id + ".pen.status.2", "No energy", "H\u1ebft n\u0103ng l\u01b0\u1ee3ng");
        tr("gui." + id + ".pen.status.3", "Needs wheat", "C\u1ea7n l\u00faa m\u00ec");
        tr("gui." + id + ".pen.status.4", "Output full", "\u0110\u1ea7y \u00f4 ra");

        tr("gui." + id + ".pen.slot.cow", "Cow capsule", "B\u00ecnh ch\u1ee9a b\u00f2");
        tr("gui." + id + ".pen.slot.feed", "Wheat (feed and breeding)", "L\u00faa m\u00ec (cho \u0103n v\u00e0 sinh s\u1ea3n)");
        tr("gui." + id + ".pen.slot.offspring", "Newborn cow capsule", "B\u00ecnh ch\u1ee9a b\u00f2 m\u1edbi sinh");
        tr("gui." + id + ".pen.slot.output", "Dung output", "\u00d4 ra ph\u00e2n");
        // Writes one slot label per UpgradeType, keyed by type.id(). The switches have no default
        // branch, so adding a constant to the enum stops compilation until it gets labels in both
        // switches.
        for (UpgradeType type : UpgradeType.values()) {
            String key = "gui." + id + ".pen.slot.upgrade." + type.id();
            String enLabel = switch (type) {
                case SPEED -> "Speed upgrade";
                case HARVEST -> "Harvest upgrade";
                case EFFICIENCY -> "Efficiency upgrade";
            };
            String viLabel = switch (type) {
                case SPEED -> "N\u00e2ng c\u1ea5p t\u1ed1c \u0111\u1ed9";
                case HARVEST -> "N\u00e2ng c\u1ea5p s\u1ea3n l\u01b0\u1ee3ng";
                case EFFICIENCY -> "N\u00e2ng c\u1ea5p ti\u1ebft ki\u1ec7m";
            };
            tr(key, enLabel, viLabel);
        }

        tr("gui." + id + ".analyzer.unknown", "Stats unknown", "Ch\u01b0a r\u00f5 ch\u1ec9 s\u1ed1");
        tr("gui." + id + ".analyzer.insert", "Insert a filled capsule", "\u0110\u1eb7t b\u00ecnh \u0111\u00e3 ch\u1ee9a b\u00f2 v\u00e0o");
        tr("gui." + id + ".analyzer.slot.input", "Filled cow capsule", "B\u00ecnh \u0111\u00e3 ch\u1ee9a b\u00f2");
        tr("gui." + id + ".analyzer.slot.output", "Analyzed capsule", "B\u00ecnh \u0111\u00e3 nghi\u00ean c\u1ee9u");

        // Each name here becomes part of a key, so it has to match the config entry it labels
        // exactly, including case.
        config("title", "Chemical Cowboy settings", "C\u00e0i \u0111\u1eb7t Chemical Cowboy");
        config("wildDungMinTicks", "Wild dung: min ticks", "Ph\u00e2n ngo\u00e0i \u0111\u1eddi: s\u1ed1 tick t\u1ed1i thi\u1ec3u",
                "Minimum ticks between dung drops of a loose mineral cow (shortened by its productivity gene).",
                "S\u1ed1 tick t\u1ed1i thi\u1ec3u gi\u1eefa hai l\u1ea7n b\u00f2 ngo\u00e0i \u0111\u1eddi th\u1ea3i ph\u00e2n (r\u00fat ng\u1eafn theo gen n\u0103ng su\u1ea5t).");
        config("wildDungMaxTicks", "Wild dung: max ticks", "Ph\u00e2n ngo\u00e0i \u0111\u1eddi: s\u1ed1 tick t\u1ed1i \u0111a",
                "Maximum ticks between dung drops of a loose mineral cow.",
                "S\u1ed1 tick t\u1ed1i \u0111a gi\u1eefa hai l\u1ea7n b\u00f2 ngo\u00e0i \u0111\u1eddi th\u1ea3i ph\u00e2n.");
        config("penBaseInterval", "Pen: ticks per batch", "Chu\u1ed3ng: tick m\u1ed7i \u0111\u1ee3t ph\u00e2n",
                "Ticks a productivity-1 cow needs in the pen to produce one batch of dung.",
                "S\u1ed1 tick m\u1ed9t con b\u00f2 n\u0103ng su\u1ea5t 1 c\u1ea7n trong chu\u1ed3ng \u0111\u1ec3 ra m\u1ed9t \u0111\u1ee3t ph\u00e2n.");
        config("penBreedTime", "Pen: ticks per breeding", "Chu\u1ed3ng: tick m\u1ed7i l\u1ea7n sinh s\u1ea3n",
                "Ticks the pen needs to breed two cows (fertility 1, no speed upgrades).",
                "S\u1ed1 tick chu\u1ed3ng c\u1ea7n \u0111\u1ec3 cho hai con b\u00f2 sinh s\u1ea3n (sinh s\u1ea3n 1, kh\u00f4ng n\u00e2ng c\u1ea5p t\u1ed1c \u0111\u1ed9).");
        // The tooltip states that 0 turns the energy requirement off, so it has to stay in step
        // with how the pen treats a zero setting.
        config("penEnergyPerTick", "Pen: FE per tick", "Chu\u1ed3ng: FE m\u1ed7i tick",
                "Energy the pen uses per tick while it holds cows. 0 disables the energy requirement.",
                "N\u0103ng l\u01b0\u1ee3ng chu\u1ed3ng d\u00f9ng m\u1ed7i tick khi c\u00f3 b\u00f2. 0 = kh\u00f4ng c\u1ea7n n\u0103ng l\u01b0\u1ee3ng.");
        config("penEnergyCapacity", "Pen: energy buffer", "Chu\u1ed3ng: b\u1ed9 \u0111\u1ec7m n\u0103ng l\u01b0\u1ee3ng",
                "FE the pen can store.", "L\u01b0\u1ee3ng FE chu\u1ed3ng c\u00f3 th\u1ec3 ch\u1ee9a.");
        config("analyzerTime", "Analyzer: ticks per capsule", "M\u00e1y nghi\u00ean c\u1ee9u: tick m\u1ed7i b\u00ecnh",
                "Ticks the Cow Analyzer needs to analyze one capsule.",
                "S\u1ed1 tick m\u00e1y c\u1ea7n \u0111\u1ec3 nghi\u00ean c\u1ee9u m\u1ed9t b\u00ecnh.");
        config("analyzerEnergyPerTick", "Analyzer: FE per tick", "M\u00e1y nghi\u00ean c\u1ee9u: FE m\u1ed7i tick",
                "Energy the analyzer uses per tick while working. 0 disables the energy requirement.",
                "N\u0103ng l\u01b0\u1ee3ng m\u00e1y d\u00f9ng m\u1ed7i tick khi ch\u1ea1y. 0 = kh\u00f4ng c\u1ea7n n\u0103ng l\u01b0\u1ee3ng.");
        config("analyzerEnergyCapacity", "Analyzer: energy buffer", "M\u00e1y nghi\u00ean c\u1ee9u: b\u1ed9 \u0111\u1ec7m n\u0103ng l\u01b0\u1ee3ng",
                "FE the analyzer can store.", "L\u01b0\u1ee3ng FE m\u00e1y c\u00f3 th\u1ec3 ch\u1ee9a.");
    }
}
