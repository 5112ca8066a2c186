/*
 * Registers every item under raldatec. The items are one dung item per mineral, spent dung, the
 * cow capsule, three upgrades, the spawn egg and the two block items. All fields are assigned once
 * in the static block, which also fixes their registration order. upgrade maps an UpgradeType to
 * its registered item.
 */
package com.raldatec.registry;

import com.raldatec.item.CowCapsuleItem;
import com.raldatec.item.UpgradeItem;
import com.raldatec.item.UpgradeType;
import com.raldatec.mineral.Mineral;
import com.raldatec.mineral.Minerals;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("raldatec");

    /**
     * Keyed by mineral id; ModCreativeTabs looks up every entry of Minerals.ALL here.
     */
    public static final Map<String, DeferredItem<Item>> DUNG = new LinkedHashMap<>();
    public static final DeferredItem<Item> SPENT_DUNG;

    public static final DeferredItem<CowCapsuleItem> COW_CAPSULE;

    public static final DeferredItem<UpgradeItem> SPEED_UPGRADE;
    public static final DeferredItem<UpgradeItem> HARVEST_UPGRADE;
    public static final DeferredItem<UpgradeItem> EFFICIENCY_UPGRADE;

    public static final DeferredItem<DeferredSpawnEggItem> MINERAL_COW_SPAWN_EGG;

    // block items
    public static final DeferredItem<BlockItem> PEN;
    public static final DeferredItem<BlockItem> ANALYZER;

    static {
        // one dung item per mineral
        for (Mineral mineral : Minerals.ALL) {
            // The registry name is the id plus _dung, so iron gives iron_dung.
            DUNG.put(mineral.id(), ITEMS.registerSimpleItem(mineral.id() + "_dung"));
        }
        SPENT_DUNG = ITEMS.registerSimpleItem("spent_dung");

        // A stack holds at most 16 capsules.
        COW_CAPSULE = ITEMS.register("cow_capsule", () -> new CowCapsuleItem(new Item.Properties().stacksTo(16)));

        SPEED_UPGRADE = ITEMS.register("speed_upgrade", () -> new UpgradeItem(UpgradeType.SPEED, new Item.Properties()));
        HARVEST_UPGRADE = ITEMS.register("harvest_upgrade", () -> new UpgradeItem(UpgradeType.HARVEST, new Item.Properties()));
        EFFICIENCY_UPGRADE = ITEMS.register("efficiency_upgrade", () -> new UpgradeItem(UpgradeType.EFFICIENCY, new Item.Properties()));

        MINERAL_COW_SPAWN_EGG = ITEMS.register("mineral_cow_spawn_egg",
                () -> new DeferredSpawnEggItem(ModEntities.MINERAL_COW, 0x443626, 0x4AEDD9, new Item.Properties()));

        // Block items wrap the block holders from ModBlocks under the same names.
        PEN = ITEMS.registerSimpleBlockItem("pen", ModBlocks.PEN);
        ANALYZER = ITEMS.registerSimpleBlockItem("analyzer", ModBlocks.ANALYZER);
    }

    public static DeferredItem<UpgradeItem> upgrade(UpgradeType type) {
        // The switch expression covers each constant with no default, so adding an UpgradeType
        // without a case here stops compilation.
        return switch (type) {
            case SPEED -> SPEED_UPGRADE;
            case HARVEST -> HARVEST_UPGRADE;
            case EFFICIENCY -> EFFICIENCY_UPGRADE;
        };
    }

    private ModItems() {}
}
