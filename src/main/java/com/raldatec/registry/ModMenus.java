/*
 * Registers the pen and analyzer menu types. Each is created through NeoForge's extended factory,
 * so the client builds the menu from a window id, the player inventory and extra data sent by the
 * server.
 */
package com.raldatec.registry;

import com.raldatec.menu.AnalyzerMenu;
import com.raldatec.menu.PenMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "raldatec");

    public static final DeferredHolder<MenuType<?>, MenuType<PenMenu>> PEN =
            MENUS.register("pen", () -> IMenuTypeExtension.create(PenMenu::new));

    public static final DeferredHolder<MenuType<?>, MenuType<AnalyzerMenu>> ANALYZER =
            MENUS.register("analyzer", () -> IMenuTypeExtension.create(AnalyzerMenu::new));

    private ModMenus() {}
}
