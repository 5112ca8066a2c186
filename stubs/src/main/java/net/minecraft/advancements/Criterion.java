// Stand-in for Minecraft's Criterion: an advancement trigger, here only carried along by recipe builders.
package net.minecraft.advancements;

/**
 * Mojang's record also holds the trigger.
 */
public record Criterion<T>(T triggerInstance) {
}
