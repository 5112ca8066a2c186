// Stand-in for Minecraft's GameEvent: a named event, never dispatched here.
package net.minecraft.world.level.gameevent;

public record GameEvent(String name) {
    public static final GameEvent ENTITY_PLACE = new GameEvent("entity_place");
}
