/*
 * Draws the pen's container screen from menu data: a bar under each cow slot, a breeding progress
 * bar, an energy gauge and a status line, plus one button that toggles breeding on the server. All
 * bars read values scaled 0..1000 through menu.getData, using the slot index for cow bars and
 * PenBlockEntity DATA_ constants for the rest. The button's label colour and tooltip are rebuilt
 * from menu.isBreeding every frame, so they follow server-synced state without any client-side
 * flag. Tooltips show energy or a per-slot hint for empty slots.
 */
package com.raldatec.client;

import com.raldatec.RaldaTec;
import com.raldatec.blockentity.PenBlockEntity;
import com.raldatec.blockentity.PenInventory;
import com.raldatec.item.UpgradeType;
import com.raldatec.menu.PenMenu;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/** Pen UI: four cow slots with bars, breeding toggle, status text and the energy bar. */
public class PenScreen extends AbstractContainerScreen<PenMenu> {
    private static final ResourceLocation TEXTURE = RaldaTec.id("textures/gui/pen.png");

    /**
     * Energy gauge rectangle relative to the GUI origin, shared by drawing and hover testing so
     * the two always line up.
     */
    private static final int ENERGY_X = 154;
    private static final int ENERGY_Y = 18;
    private static final int ENERGY_W = 14;
    private static final int ENERGY_H = 52;

    /**
     * Created in init, so it is null until init has run; render relies on that order.
     */
    private Button breedingButton;

    public PenScreen(PenMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = PenMenu.IMAGE_WIDTH;
        this.imageHeight = PenMenu.IMAGE_HEIGHT;
        this.titleLabelY = 6;
        this.inventoryLabelY = 102;
    }

    @Override
    protected void init() {
        super.init();
        // The widget is built in init because leftPos and topPos are only known after super.init.
        // Init runs again on resize, which rebuilds the button at the new position.
        breedingButton = addRenderableWidget(Button.builder(breedingLabel(), button -> {
            if (minecraft != null && minecraft.gameMode != null) {
                // The click is sent to the server with the container id, and the toggle happens in
                // the menu there. The screen changes nothing locally and picks up the new state
                // from menu data on a later frame.
                minecraft.gameMode.handleInventoryButtonClick(menu.containerId, PenMenu.BUTTON_TOGGLE_BREEDING);
            }
        }).bounds(leftPos + 102, topPos + 51, 50, 20).build());
        updateBreedingButton();
    }

    private void updateBreedingButton() {
        boolean on = menu.isBreeding();
        breedingButton.setMessage(breedingLabel());
        // The tooltip text explains the current state, while the label itself only changes colour.
        breedingButton.setTooltip(Tooltip.create(Component.translatable(
                on ? "gui.raldatec.pen.breeding.on" : "gui.raldatec.pen.breeding.off")));
    }

    private Component breedingLabel() {
        return Component.translatable("gui.raldatec.pen.breeding")
                .withStyle(menu.isBreeding() ? ChatFormatting.GREEN : ChatFormatting.RED);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        updateBreedingButton(); // refresh the toggle from menu data each frame
        super.render(graphics, mouseX, mouseY, partialTick);
        renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight);

        // Per-slot bars; menu data values are scaled to 0..1000.
        for (int i = 0; i < PenInventory.COW_SLOTS; i++) {
            // Cow slot i uses menu data index i, so data indices 0 to COW_SLOTS - 1 are reserved
            // for these bars.
            int x = leftPos + PenMenu.COW_X0 + i * PenMenu.COW_DX;
            int y = topPos + PenMenu.COW_Y + 20;
            graphics.fill(x, y, x + 18, y + 3, 0xFF373737);
            // Multiplying first keeps precision under integer division: 250 gives 18 * 250 / 1000
            // = 4 px, because 4.5 is truncated.
            graphics.fill(x, y, x + 18 * menu.getData(i) / 1000, y + 3, 0xFF58E070);
        }

        // Breeding progress bar, under the offspring slot.
        int progress = menu.getData(PenBlockEntity.DATA_BREED);
        int px = leftPos + PenMenu.OFFSPRING_X;
        int py = topPos + PenMenu.OUTPUT_Y + 20;
        graphics.fill(px, py, px + 18, py + 3, 0xFF373737);
        // An 18 px bar like the cow bars, in pink, 20 px below the offspring slot.
        graphics.fill(px, py, px + 18 * progress / 1000, py + 3, 0xFFE070C8);

        // Energy gauge.
        int energy = menu.getData(PenBlockEntity.DATA_ENERGY);
        int ex = leftPos + ENERGY_X;
        int ey = topPos + ENERGY_Y;
        graphics.fill(ex, ey, ex + ENERGY_W, ey + ENERGY_H, 0xFF202020);
        // Fills upward from the bottom: a full 1000 gives all 52 px, and 500 gives 26 px.
        int fill = ENERGY_H * energy / 1000;
        graphics.fill(ex + 1, ey + ENERGY_H - fill, ex + ENERGY_W - 1, ey + ENERGY_H - 1, 0xFFD8352A);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        super.renderLabels(graphics, mouseX, mouseY);
        // Status text on the title row, right-aligned.
        Component status = statusText();
        // Right-aligned so the text ends 8 px before the image's right edge, whatever the
        // translated length.
        graphics.drawString(font, status, imageWidth - 8 - font.width(status), titleLabelY, statusColor(), false);
    }

    private Component statusText() {
        // The raw status number becomes the translation key suffix, so every status value needs a
        // matching lang entry.
        return Component.translatable("gui.raldatec.pen.status." + menu.getData(PenBlockEntity.DATA_STATUS));
    }

    private int statusColor() {
        return switch (menu.getData(PenBlockEntity.DATA_STATUS)) {
            case PenBlockEntity.STATUS_IDLE -> 0xFF606060;
            case PenBlockEntity.STATUS_WORKING -> 0xFF2E8B3A;
            // Every status other than idle or working is shown in red.
            default -> 0xFFB03020;
        };
    }

    @Override
    protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
        super.renderTooltip(graphics, mouseX, mouseY);
        int ex = leftPos + ENERGY_X;
        int ey = topPos + ENERGY_Y;
        // Checked first and returns early, so a slot hint never overlaps the energy tooltip. The
        // value is shown as 0..100.
        if (mouseX >= ex && mouseX < ex + ENERGY_W && mouseY >= ey && mouseY < ey + ENERGY_H) {
            graphics.renderTooltip(font, Component.translatable("gui.raldatec.energy",
                    menu.getData(PenBlockEntity.DATA_ENERGY) / 10), mouseX, mouseY);
            return;
        }
        // Hints appear only for empty slots; a filled slot keeps the item tooltip from
        // super.renderTooltip.
        if (hoveredSlot != null && !hoveredSlot.hasItem()) {
            Component hint = emptySlotHint(hoveredSlot.index);
            if (hint != null) {
                graphics.renderComponentTooltip(font, List.of(hint), mouseX, mouseY);
            }
        }
    }

    private static Component emptySlotHint(int index) {
        // Checks run in order: cow slots first, then feed, offspring, output and upgrade slots.
        if (index < PenInventory.COW_SLOTS) {
            return Component.translatable("gui.raldatec.pen.slot.cow");
        }
        if (index == PenInventory.FEED_SLOT) {
            return Component.translatable("gui.raldatec.pen.slot.feed");
        }
        if (index == PenInventory.OFFSPRING_SLOT) {
            return Component.translatable("gui.raldatec.pen.slot.offspring");
        }
        if (PenInventory.isOutput(index)) {
            return Component.translatable("gui.raldatec.pen.slot.output");
        }
        // Upgrade slots map one-to-one to UpgradeType constants in declaration order, starting at
        // UPGRADE_START, so the slot at UPGRADE_START + 1 hints the second constant.
        if (index >= PenInventory.UPGRADE_START && index < PenInventory.UPGRADE_START + UpgradeType.values().length) {
            var upgrade = UpgradeType.values()[index - PenInventory.UPGRADE_START];
            return Component.translatable("gui.raldatec.pen.slot.upgrade." + upgrade.id());
        }
        // Any index outside these ranges gets no hint.
        return null;
    }
}
