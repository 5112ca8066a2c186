// Stand-in for Minecraft's Style: a text colour and italics.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(Integer color, boolean italic) {
    public static final Style EMPTY = new Style(null, false);

    public Style withColor(int color) {
        return new Style(color, italic);
    }

    public Style applyFormat(ChatFormatting format) {
        // Even bold sets the colour here; Minecraft's leaves it unchanged.
        return format == ChatFormatting.ITALIC ? new Style(color, true) : new Style(format.getColor(), italic);
    }
}
