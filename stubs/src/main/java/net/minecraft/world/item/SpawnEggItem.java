// Stand-in for Minecraft's SpawnEggItem: an egg with its two colours (spawning is not stood in).
package net.minecraft.world.item;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class SpawnEggItem extends Item {
    /**
     * Type and colours are ignored; Minecraft keeps them.
     */
    public SpawnEggItem(EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
    }
}
