// Stand-in for Minecraft's Player: inventory, hands, abilities, messages and open menus.
package net.minecraft.world.entity.player;

import io.netty.buffer.Unpooled;

import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    @Nullable
    public AbstractContainerMenu containerMenu;
    private int containerCounter;
    /** Stand-in: the last client message shown, and the extra data the last opened menu would send. */
    @Nullable
    public Component lastMessage;
    @Nullable
    public RegistryFriendlyByteBuf lastMenuData;

    public Player(Level level) {
        // No entity type is passed, so getType gives null; Minecraft's Player has the player type
        // and is named by its profile.
        super((EntityType<? extends LivingEntity>) null, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.setItem(inventory.selected, stack);
        } else {
            inventory.offhand = stack;
        }
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        lastMessage = message;
    }

    @Nullable
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        // Spawns the stack at the player's position with no throw motion or pickup delay, unlike
        // Minecraft.
        return spawnAtLocation(stack);
    }

    public OptionalInt openMenu(@Nullable MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, inventory, this);
        lastMenuData = new RegistryFriendlyByteBuf(Unpooled.buffer());
        extraData.accept(lastMenuData);
        return OptionalInt.of(containerCounter);
    }
}
