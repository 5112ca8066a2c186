// Stand-in for Minecraft's HolderLookup: only its Provider is passed around, unread.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
