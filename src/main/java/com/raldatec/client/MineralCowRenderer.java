/*
 * Draws mineral cows with the vanilla cow model and texture, then adds an overlay of ore spots
 * tinted with each cow's mineral colour. The constructor bakes the standard cow model layer and
 * attaches the overlay layer, which runs after the base model is drawn and reuses that model's
 * pose.
 */
package com.raldatec.client;

import com.raldatec.RaldaTec;
import com.raldatec.entity.MineralCow;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.CowModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

public class MineralCowRenderer extends MobRenderer<MineralCow, CowModel<MineralCow>> {
    private static final ResourceLocation COW_TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/cow/cow.png");
    private static final ResourceLocation OVERLAY_TEXTURE =
            RaldaTec.id("textures/entity/mineral_cow_overlay.png");

    public MineralCowRenderer(EntityRendererProvider.Context context) {
        // The last argument is the shadow radius under the cow.
        super(context, new CowModel<>(context.bakeLayer(ModelLayers.COW)), 0.7F);
        addLayer(new OreLayer(this));
    }

    @Override
    public ResourceLocation getTextureLocation(MineralCow entity) {
        // Every mineral cow uses the same base texture; only the tinted overlay layer tells the
        // minerals apart.
        return COW_TEXTURE;
    }

    /**
     * Renders the ore-spot overlay on the cow model, tinted with the cow's mineral colour.
     */
    private static class OreLayer extends RenderLayer<MineralCow, CowModel<MineralCow>> {
        OreLayer(MineralCowRenderer renderer) {
            super(renderer);
        }

        @Override
        public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                MineralCow entity, float limbSwing, float limbSwingAmount, float partialTick,
                float ageInTicks, float netHeadYaw, float headPitch) {
            // Skipping the overlay for invisible cows stops the ore spots from being drawn on
            // their own while the body is hidden.
            if (entity.isInvisible()) {
                return;
            }
            // The OR sets full alpha so the mineral colour is used as an opaque RGB tint.
            int color = 0xFF000000 | entity.getMineral().color();
            // Drawing with the parent model keeps the overlay aligned with the cow's current
            // animation; the cutout render drops the texture's transparent pixels, so only the
            // spots appear.
            renderColoredCutoutModel(getParentModel(), OVERLAY_TEXTURE, poseStack, buffer,
                    packedLight, entity, color);
        }
    }
}
