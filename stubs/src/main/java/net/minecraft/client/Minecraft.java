// Stand-in for Minecraft's client: holds the font and the game mode that reaches the (same-process) server menu.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    public final Font font = new Font();
    @Nullable
    public MultiPlayerGameMode gameMode;

    public Minecraft(Player player) {
        this.gameMode = new MultiPlayerGameMode(player);
    }
}
