// Stand-in for NeoForge's ConfigurationScreen: the generic config screen of a mod.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

import org.jetbrains.annotations.Nullable;

public class ConfigurationScreen extends Screen {
    protected final ModContainer mod;
    @Nullable
    protected final Screen parent;

    /**
     * Shows nothing here; NeoForge's screen lists the mod's config entries.
     */
    public ConfigurationScreen(ModContainer mod, @Nullable Screen parent) {
        super(Component.translatable("neoforge.configuration.uitext.title"));
        this.mod = mod;
        this.parent = parent;
    }
}
