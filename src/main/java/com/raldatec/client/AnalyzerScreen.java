/*
 * Draws the analyzer's container screen entirely from the menu: a background texture, an analysis
 * progress bar and an energy gauge, both read from menu data values 0 and 1, then text taken from
 * the CowData component on the capsule the menu reports as displayed. The text has three states:
 * no data shows an insert prompt, unanalyzed data shows the mineral plus an unknown line, and
 * analyzed data shows the mineral plus four gene rows. Tooltips cover the energy gauge area and
 * empty machine slots.
 */
package com.raldatec.client;

import com.raldatec.RaldaTec;
import com.raldatec.blockentity.AnalyzerBlockEntity;
import com.raldatec.genetics.CowGenes;
import com.raldatec.item.CowCapsuleItem;
import com.raldatec.item.CowData;
import com.raldatec.menu.AnalyzerMenu;
import com.raldatec.registry.ModDataComponents;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/** Analyzer UI: mineral readout, four gene rows, progress bar and the energy bar. */
public class AnalyzerScreen extends AbstractContainerScreen<AnalyzerMenu> {
    private static final ResourceLocation TEXTURE = RaldaTec.id("textures/gui/analyzer.png");

    /**
     * Energy gauge rectangle relative to the GUI origin; renderBg and renderTooltip both use it,
     * so the hover area always matches the drawn gauge.
     */
    private static final int ENERGY_X = 8;
    private static final int ENERGY_Y = 16;
    private static final int ENERGY_W = 12;
    private static final int ENERGY_H = 58;

    public AnalyzerScreen(AnalyzerMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 176;
        this.imageHeight = 202;
        this.titleLabelY = 6;
        this.inventoryLabelY = 110;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Tooltips are drawn after super.render so they sit above slots, items and labels.
        super.render(graphics, mouseX, mouseY, partialTick);
        renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.blit(TEXTURE, leftPos, topPos, 0, 0, imageWidth, imageHeight);

        // Menu data values are scaled to 0..1000.
        int analyze = menu.getData(0);
        // The analysis bar sits 26 px right of the input slot and 7 px below the slot row, 44 px
        // wide and 4 px tall.
        int ax = leftPos + AnalyzerMenu.INPUT_X + 26;
        int ay = topPos + AnalyzerMenu.SLOT_Y + 7;
        graphics.fill(ax, ay, ax + 44, ay + 4, 0xFF373737);
        // The width is multiplied before dividing so integer division keeps precision: a value of
        // 500 gives 44 * 500 / 1000 = 22 px.
        graphics.fill(ax, ay, ax + 44 * analyze / 1000, ay + 4, 0xFF58B0E0);

        int energy = menu.getData(1);
        int ex = leftPos + ENERGY_X;
        int ey = topPos + ENERGY_Y;
        graphics.fill(ex, ey, ex + ENERGY_W, ey + ENERGY_H, 0xFF202020);
        // The gauge fills upward from the bottom: an energy value of 500 gives 58 * 500 / 1000 =
        // 29 px.
        int fill = ENERGY_H * energy / 1000;
        // The fill is inset by 1 px on the left, right and bottom so the dark background shows as
        // a frame.
        graphics.fill(ex + 1, ey + ENERGY_H - fill, ex + ENERGY_W - 1, ey + ENERGY_H - 1, 0xFFD8352A);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        super.renderLabels(graphics, mouseX, mouseY);
        // Label coordinates below are relative to the GUI origin, because AbstractContainerScreen
        // translates the pose before calling renderLabels.
        CowData data = menu.displayedCapsule().get(ModDataComponents.COW_DATA.get());
        // A capsule without the COW_DATA component, or an empty stack, only gets the insert
        // prompt.
        if (data == null) {
            graphics.drawString(font, Component.translatable("gui.raldatec.analyzer.insert"),
                    30, 58, 0xFF606060, false);
            return;
        }
        graphics.drawString(font, CowCapsuleItem.mineralName(data.mineralType()),
                30, 56, 0xFF303030, false);
        // Genes are hidden until the data is flagged as analyzed; only the mineral is known before
        // that.
        if (!data.analyzed()) {
            graphics.drawString(font, Component.translatable("gui.raldatec.analyzer.unknown"),
                    30, 67, 0xFF707070, false);
            return;
        }
        CowGenes g = data.genes();
        // The four gene rows are spaced 9 px apart, from y 67 to 94.
        drawStat(graphics, "productivity", g.productivity(), 67);
        drawStat(graphics, "harvest", g.harvest(), 76);
        drawStat(graphics, "efficiency", g.efficiency(), 85);
        drawStat(graphics, "fertility", g.fertility(), 94);
    }

    private void drawStat(GuiGraphics graphics, String key, int value, int y) {
        // The line is the translated gene name followed by the raw value, for example "Harvest:
        // 7/10".
        Component line = Component.translatable("gene.raldatec." + key)
                .append(": " + value + "/10");
        graphics.drawString(font, line, 30, y, 0xFF404040, false);
    }

    @Override
    protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
        super.renderTooltip(graphics, mouseX, mouseY);
        int ex = leftPos + ENERGY_X;
        int ey = topPos + ENERGY_Y;
        // Energy takes priority: when this tooltip shows, the method returns and no slot hint is
        // drawn. Dividing by 10 turns 0..1000 into 0..100, so 735 is shown as 73.
        if (mouseX >= ex && mouseX < ex + ENERGY_W && mouseY >= ey && mouseY < ey + ENERGY_H) {
            graphics.renderTooltip(font, Component.translatable("gui.raldatec.energy",
                    menu.getData(1) / 10), mouseX, mouseY);
            return;
        }
        // Hints appear only on empty slots whose index is at most OUTPUT_SLOT. The input slot gets
        // the input text, and any other slot in that range gets the output text.
        if (hoveredSlot != null && !hoveredSlot.hasItem() && hoveredSlot.index <= AnalyzerBlockEntity.OUTPUT_SLOT) {
            String key = hoveredSlot.index == AnalyzerBlockEntity.INPUT_SLOT
                    ? "gui.raldatec.analyzer.slot.input"
                    : "gui.raldatec.analyzer.slot.output";
            graphics.renderComponentTooltip(font, List.of(Component.translatable(key)),
                    mouseX, mouseY);
        }
    }
}
