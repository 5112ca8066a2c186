// Stand-in for Minecraft's GuiEventListener: marks a screen child.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
