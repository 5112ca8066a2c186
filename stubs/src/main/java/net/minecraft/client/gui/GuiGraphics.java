// Stand-in for Minecraft's GuiGraphics: records what a screen draws, at screen positions.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Draw calls are only stored in these lists for inspection; Minecraft's GuiGraphics renders them.
 */
public class GuiGraphics {
    public record Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}

    public record Fill(int x1, int y1, int x2, int y2, int color) {}

    public record Text(Component text, int x, int y, int color, boolean shadow) {}

    public record TooltipDraw(List<Component> lines, @Nullable ItemStack stack, int x, int y) {}

    private final PoseStack pose = new PoseStack();
    private final List<Blit> blits = new ArrayList<>();
    private final List<Fill> fills = new ArrayList<>();
    private final List<Text> texts = new ArrayList<>();
    private final List<TooltipDraw> tooltips = new ArrayList<>();

    public PoseStack pose() {
        return pose;
    }

    public List<Blit> blits() {
        return blits;
    }

    public List<Fill> fills() {
        return fills;
    }

    public List<Text> texts() {
        return texts;
    }

    public List<TooltipDraw> tooltips() {
        return tooltips;
    }

    /**
     * Applies only the pose's translation, rounded to whole pixels; Minecraft's GuiGraphics
     * transforms through the full pose matrix.
     */
    private int tx(int x) {
        return Math.round(x + pose.translationX());
    }

    private int ty(int y) {
        return Math.round(y + pose.translationY());
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blits.add(new Blit(texture, tx(x), ty(y), u, v, width, height));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(tx(x1), ty(y1), tx(x2), ty(y2), color));
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, tx(x), ty(y), color, shadow));
        return x + font.width(text) + (shadow ? 1 : 0);
    }

    public void drawCenteredString(Font font, Component text, int centerX, int y, int color) {
        drawString(font, text, centerX - font.width(text) / 2, y, color, true);
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        tooltips.add(new TooltipDraw(List.of(text), null, tx(mouseX), ty(mouseY)));
    }

    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        tooltips.add(new TooltipDraw(List.of(), stack, tx(mouseX), ty(mouseY)));
    }

    public void renderComponentTooltip(Font font, List<Component> lines, int mouseX, int mouseY) {
        tooltips.add(new TooltipDraw(List.copyOf(lines), null, tx(mouseX), ty(mouseY)));
    }
}
