// Stand-in for Minecraft's SoundEvents: the sounds the mod names.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent CHICKEN_EGG = new SoundEvent("entity.chicken.egg");
    public static final SoundEvent BOTTLE_FILL = new SoundEvent("item.bottle.fill");
    public static final SoundEvent COW_AMBIENT = new SoundEvent("entity.cow.ambient");

    private SoundEvents() {}
}
