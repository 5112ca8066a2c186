// Stand-in for Minecraft's Items: the vanilla items the mod names, registered under minecraft:.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only ten vanilla items exist in this stub, whereas Minecraft's Items registers every vanilla
 * item.
 */
public final class Items {
    public static final Item AIR = register("air");
    public static final Item WHEAT = register("wheat");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item GOLD_NUGGET = register("gold_nugget");
    public static final Item GLASS = register("glass");
    public static final Item REDSTONE = register("redstone");
    public static final Item HAY_BLOCK = register("hay_block");
    public static final Item SUGAR = register("sugar");
    public static final Item GOLDEN_CARROT = register("golden_carrot");

    private Items() {}

    private static Item register(String name) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), new Item(new Item.Properties()));
    }
}
