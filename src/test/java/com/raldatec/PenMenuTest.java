/*
 * Tests the pen's container menu, its client screen and the upgrade items against a live level and
 * player. open() places a pen through PenTest, clicks the block above its position with an empty
 * hand and expects the player's open menu to be a PenMenu. Each test then drives that menu by
 * shift-clicking, by ticking the level, or by rendering the registered screen into a recording
 * GuiGraphics.
 */
package com.raldatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldatec.blockentity.PenBlockEntity;
import com.raldatec.blockentity.PenInventory;
import com.raldatec.client.PenScreen;
import com.raldatec.genetics.CowGenes;
import com.raldatec.item.UpgradeType;
import com.raldatec.menu.PenMenu;
import com.raldatec.registry.ModItems;
import com.raldatec.registry.ModMenus;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

class PenMenuTest {
    private static Host host;
    private final ServerLevel level = new ServerLevel();
    private final Player player = new Player(level);

    @BeforeAll
    static void start() throws Exception {
        host = Host.start();
    }

    private PenMenu open() {
        PenTest.place(level, player);
        level.getBlockState(PenTest.POS.above()).useWithoutItem(level, player, new BlockHitResult(PenTest.POS.above(), Direction.UP));
        return assertInstanceOf(PenMenu.class, player.containerMenu);
    }

    /**
     * Flattens every string the screen drew, so status keys can be matched as plain text.
     */
    private static List<String> texts(GuiGraphics graphics) {
        return graphics.texts().stream().map(text -> text.text().getString()).toList();
    }

    @Test
    void shiftClickMovesEachItemToTheSlotThatTakesIt() {
        PenMenu menu = open();
        // Builds the client-side menu from the same container id and the data recorded on the
        // player when the menu opened, as a client would.
        PenMenu client = ModMenus.PEN.get().create(menu.containerId, player.getInventory(), player.lastMenuData);
        assertTrue(client.stillValid(player));
        assertEquals(51, menu.slots.size());
        assertEquals(List.of(8, 52), List.of(menu.slots.get(PenInventory.FEED_SLOT).x, menu.slots.get(PenInventory.FEED_SLOT).y));

        Inventory inventory = player.getInventory();
        inventory.setItem(9, new ItemStack(Items.WHEAT, 10));
        inventory.setItem(10, PenTest.capsule("silver", CowGenes.DEFAULT));
        inventory.setItem(11, new ItemStack(ModItems.SPEED_UPGRADE.get(), 6));
        inventory.setItem(12, new ItemStack(Items.SUGAR, 3));
        // Menu slots 15 to 18 are expected to hold inventory slots 9 to 12. The 10 wheat all go to
        // the feed slot and the capsule goes to slot 0. The speed upgrades stop at 4, leaving 2
        // behind, and the sugar, which no pen slot takes, stays at 3.
        for (int index = 15; index <= 18; index++) {
            menu.quickMoveStack(player, index);
        }
        PenInventory pen = ((PenBlockEntity) level.getBlockEntity(PenTest.POS)).getInventory();
        assertEquals(10, pen.getStackInSlot(PenInventory.FEED_SLOT).getCount());
        assertTrue(pen.getStackInSlot(0).is(ModItems.COW_CAPSULE.get()));
        assertEquals(4, pen.upgradeCount(UpgradeType.SPEED));
        assertEquals(2, inventory.getItem(11).getCount());
        assertEquals(3, inventory.getItem(12).getCount());

        pen.setStackInSlot(PenInventory.OUTPUT_START, new ItemStack(ModItems.DUNG.get("iron").get(), 5));
        // OUTPUT_START serves both as a pen slot and as a menu index, so the pen slots keep their
        // own numbers at the front of the menu; the 5 dung land in inventory slot 8, the last
        // hotbar slot.
        menu.quickMoveStack(player, PenInventory.OUTPUT_START);
        assertTrue(pen.getStackInSlot(PenInventory.OUTPUT_START).isEmpty());
        assertEquals(5, inventory.getItem(8).getCount());
        // The output slot must refuse items placed by the player, with wheat as the sample.
        assertFalse(menu.slots.get(PenInventory.OUTPUT_START).mayPlace(new ItemStack(Items.WHEAT)));
    }

    @Test
    void screenShowsBarsStatusAndHintsAndItsBreedButtonTogglesThePen() {
        PenMenu menu = open();
        PenBlockEntity pen = (PenBlockEntity) level.getBlockEntity(PenTest.POS);
        pen.getEnergy().setEnergy(50000);
        pen.getInventory().setStackInSlot(0, PenTest.capsule("nickel", CowGenes.DEFAULT));
        pen.getInventory().setStackInSlot(PenInventory.FEED_SLOT, new ItemStack(Items.WHEAT, 2));
        // 600 ticks with energy, a nickel capsule and two wheat let the pen run, so the status
        // key, bars and energy text checked below come from a pen that has been working.
        for (int i = 0; i < 600; i++) {
            level.tick();
        }
        PenScreen screen = (PenScreen) host.event(RegisterMenuScreensEvent.class).getScreen(ModMenus.PEN.get())
                .create(menu, player.getInventory(), pen.getDisplayName());
        screen.init(new Minecraft(player), 176, 194);

        GuiGraphics graphics = new GuiGraphics();
        // The mouse sits at (8, 52), the feed slot's position, so the hover tooltip shows the
        // wheat in it.
        screen.render(graphics, 8, 52, 0);
        assertTrue(texts(graphics).contains("gui.raldatec.pen.status.1"));
        assertTrue(graphics.fills().contains(new GuiGraphics.Fill(8, 40, 8 + 9, 43, 0xFF58E070)));
        assertTrue(graphics.fills().contains(new GuiGraphics.Fill(155, 18 + 52 - 19, 167, 69, 0xFFD8352A)));
        assertTrue(graphics.tooltips().get(0).stack().is(Items.WHEAT));

        GuiGraphics empty = new GuiGraphics();
        // Over an empty slot the screen still gives a hint, here the offspring slot's key; at
        // (160, 30) it gives the energy text carrying 38.
        screen.render(empty, 126, 80, 0);
        assertEquals("gui.raldatec.pen.slot.offspring", empty.tooltips().get(0).lines().get(0).getString());
        GuiGraphics energy = new GuiGraphics();
        screen.render(energy, 160, 30, 0);
        assertEquals("gui.raldatec.energy[38]", energy.tooltips().get(0).lines().get(0).getString());

        Button breed = (Button) screen.children().get(0);
        assertEquals(ChatFormatting.RED.getColor(), breed.getMessage().getStyle().color());
        // The button is red while the pen is not breeding. Pressing it turns breeding on, but the
        // label turns green only after the next render, so the colour is refreshed while
        // rendering.
        breed.onPress();
        assertTrue(pen.isBreeding());
        screen.render(new GuiGraphics(), 0, 0, 0);
        assertEquals(ChatFormatting.GREEN.getColor(), breed.getMessage().getStyle().color());
    }

    @Test
    void upgradesTellWhatTheyDoAndFitOnlyTheirOwnSlotFourAtMost() {
        PenInventory inventory = new PenInventory(() -> {});
        for (UpgradeType type : UpgradeType.values()) {
            ItemStack upgrades = new ItemStack(ModItems.upgrade(type).get(), 6);
            List<Component> tooltip = new ArrayList<>();
            upgrades.getItem().appendHoverText(upgrades, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
            assertEquals("tooltip.raldatec.upgrade." + type.id(), ((TranslatableContents) tooltip.get(0).getContents()).getKey());
            assertEquals("tooltip.raldatec.upgrade.max[4]", tooltip.get(1).getString());

            for (int slot = 0; slot < PenInventory.SLOT_COUNT; slot++) {
                // Inserts for real (simulate is false) into one shared inventory. This works
                // because only a type's own slot accepts the upgrades, taking 4 of 6 and leaving
                // 2, while every other slot hands all 6 back.
                ItemStack left = inventory.insertItem(slot, upgrades.copy(), false);
                boolean own = slot == PenInventory.UPGRADE_START + type.ordinal();
                assertEquals(own ? 2 : 6, left.getCount(), type + " into slot " + slot);
            }
        }
    }
}
