// Stand-in for Minecraft's MultiBufferSource: where renderers send their draws; BufferSource records them.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * Minecraft hands out vertex consumers per render type; this only records draws.
 */
public interface MultiBufferSource {
    void draw(ResourceLocation texture, int color);

    record Draw(ResourceLocation texture, int color) {}

    class BufferSource implements MultiBufferSource {
        private final List<Draw> draws = new ArrayList<>();

        @Override
        public void draw(ResourceLocation texture, int color) {
            draws.add(new Draw(texture, color));
        }

        public List<Draw> draws() {
            return draws;
        }
    }
}
