// Stand-in for Minecraft's AttributeSupplier: a mob's attribute set, without values here.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public AttributeSupplier build() {
            return new AttributeSupplier();
        }
    }
}
