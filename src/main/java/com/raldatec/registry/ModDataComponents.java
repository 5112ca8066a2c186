/*
 * Registers the cow_data data component, which stores a CowData value on item stacks. It is saved
 * to disk through CowData.CODEC and sent to clients through CowData.STREAM_CODEC.
 */
package com.raldatec.registry;

import com.raldatec.item.CowData;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModDataComponents {

    public static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "raldatec");

    /**
     * cacheEncoding reuses a value's encoded form instead of re-encoding identical data.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<CowData>> COW_DATA =
            DATA_COMPONENTS.registerComponentType("cow_data", builder -> builder
                    .persistent(CowData.CODEC)
                    .networkSynchronized(CowData.STREAM_CODEC)
                    .cacheEncoding());

    private ModDataComponents() {}
}
