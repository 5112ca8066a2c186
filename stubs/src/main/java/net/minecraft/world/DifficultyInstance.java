// Stand-in for Minecraft's DifficultyInstance: passed to finalizeSpawn, unread.
package net.minecraft.world;

public class DifficultyInstance {
}
