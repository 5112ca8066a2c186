/*
 * Client-only mod entry point that registers NeoForge's generic configuration screen, so the mod's
 * settings can be opened from the mod list.
 */
package com.raldatec.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "raldatec", dist = Dist.CLIENT)
public class RaldaTecClient {
    public RaldaTecClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
