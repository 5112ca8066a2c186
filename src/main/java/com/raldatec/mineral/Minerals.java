/*
 * Defines every mineral a cow can carry, in a fixed order that other registries follow when they
 * create per-mineral chemicals, items and creative tab entries. Each constant is built through
 * add, which records it in an insertion-ordered map keyed by id. ALL and TOTAL_WEIGHT are computed
 * only after all constants exist. byId and random read that shared state and fall back to IRON.
 */
package com.raldatec.mineral;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.RandomSource;

/**
 * Single source of truth for all cow minerals, in registration order.
 */
public final class Minerals {

    /**
     * Must be declared above the constants, because static fields initialise top to bottom and
     * every add call writes here; LinkedHashMap keeps declaration order for ALL.
     */
    private static final Map<String, Mineral> BY_ID = new LinkedHashMap<>();

    // vanilla
    public static final Mineral IRON     = add("iron",     "Iron",     "Sắt",         0xD8AF93, "minecraft:raw_iron", "minecraft", 10);
    /**
     * The last argument is the spawn weight: gold's 6 is 6 chances in the total of 103.
     */
    public static final Mineral GOLD     = add("gold",     "Gold",     "Vàng",        0xFCEE4B, "minecraft:raw_gold", "minecraft", 6);
    public static final Mineral COPPER   = add("copper",   "Copper",   "Đồng",        0xE77C56, "minecraft:raw_copper", "minecraft", 10);
    public static final Mineral COAL     = add("coal",     "Coal",     "Than",        0x3A3A3A, "minecraft:coal", "minecraft", 10);
    public static final Mineral REDSTONE = add("redstone", "Redstone", "Đá đỏ",       0xFF1F1F, "minecraft:redstone", "minecraft", 7);
    public static final Mineral LAPIS    = add("lapis",    "Lapis",    "Ngọc lưu ly", 0x2F56C9, "minecraft:lapis_lazuli", "minecraft", 6);
    public static final Mineral DIAMOND  = add("diamond",  "Diamond",  "Kim cương",   0x4AEDD9, "minecraft:diamond", "minecraft", 2);
    public static final Mineral EMERALD  = add("emerald",  "Emerald",  "Ngọc lục bảo",0x17DD62, "minecraft:emerald", "minecraft", 2);
    public static final Mineral QUARTZ   = add("quartz",   "Quartz",   "Thạch anh",   0xEFEBE0, "minecraft:quartz", "minecraft", 5);
    // mekanism
    public static final Mineral OSMIUM   = add("osmium",   "Osmium",   "Osmi",        0x8FB6D6, "mekanism:raw_osmium", "mekanism", 6);
    public static final Mineral TIN      = add("tin",      "Tin",      "Thiếc",       0xD3DEDC, "mekanism:raw_tin", "mekanism", 6);
    public static final Mineral LEAD     = add("lead",     "Lead",     "Chì",         0x6A6A8A, "mekanism:raw_lead", "mekanism", 6);
    public static final Mineral URANIUM  = add("uranium",  "Uranium",  "Urani",       0x7CCB3A, "mekanism:raw_uranium", "mekanism", 3);
    // alltheores
    public static final Mineral ALUMINUM = add("aluminum", "Aluminum", "Nhôm",        0xC9D1D6, "alltheores:raw_aluminum", "alltheores", 5);
    public static final Mineral NICKEL   = add("nickel",   "Nickel",   "Niken",       0xB7B88F, "alltheores:raw_nickel", "alltheores", 5);
    public static final Mineral PLATINUM = add("platinum", "Platinum", "Bạch kim",    0x9CC8E6, "alltheores:raw_platinum", "alltheores", 3);
    public static final Mineral SILVER   = add("silver",   "Silver",   "Bạc",         0xDDE6EC, "alltheores:raw_silver", "alltheores", 5);
    public static final Mineral ZINC     = add("zinc",     "Zinc",     "Kẽm",         0x9DB4A8, "alltheores:raw_zinc", "alltheores", 5);
    public static final Mineral IRIDIUM  = add("iridium",  "Iridium",  "Iridi",       0xE8E6F2, "alltheores:raw_iridium", "alltheores", 1);

    /**
     * Snapshot taken after every add, so it holds all 19 minerals in declaration order; later puts
     * would not appear here.
     */
    public static final List<Mineral> ALL = Collections.unmodifiableList(List.copyOf(BY_ID.values()));

    /**
     * Sum of all weights: 58 vanilla, 21 mekanism and 24 alltheores, giving 103.
     */
    private static final int TOTAL_WEIGHT = ALL.stream().mapToInt(Mineral::weight).sum();

    private Minerals() {}

    /**
     * The id is the map key, so a repeated id would replace the earlier map entry and drop it from
     * ALL while its constant still existed.
     */
    private static Mineral add(String id, String en, String vi, int color, String output, String mod, int weight) {
        Mineral mineral = new Mineral(id, en, vi, color, output, mod, weight);
        BY_ID.put(id, mineral);
        return mineral;
    }

    /**
     * An id that is not registered resolves to IRON instead of failing.
     */
    public static Mineral byId(String id) {
        return BY_ID.getOrDefault(id, IRON);
    }

    public static boolean exists(String id) {
        return BY_ID.containsKey(id);
    }

    /** Weighted-random mineral. */
    public static Mineral random(RandomSource random) {
        // roll lies in 0 to 102; subtracting weights in order means 0 to 9 picks iron, 10 to 15
        // gold, and 102 iridium.
        int roll = random.nextInt(TOTAL_WEIGHT);
        for (Mineral mineral : ALL) {
            roll -= mineral.weight();
            if (roll < 0) {
                return mineral;
            }
        }
        // With positive weights summing to TOTAL_WEIGHT the loop always returns first; this line
        // keeps the method total.
        return IRON;
    }
}
