/*
 * Tests the cow capsule item across its uses. An empty capsule captures an adult mineral cow,
 * keeping its mineral, genes and custom name. Releasing the cow against a block face spawns it
 * beside that face and hands back an empty capsule, except in creative mode. The test also checks
 * that capsule data survives both the NBT save and the network stream codec. Finally, it checks
 * that the name, tooltip, foil, the "filled" model property and the tint colours follow the stored
 * CowData. Cows come from MineralCowTest.cow in a fresh level per test.
 */
package com.raldatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldatec.entity.MineralCow;
import com.raldatec.genetics.CowGenes;
import com.raldatec.item.CowCapsuleItem;
import com.raldatec.item.CowData;
import com.raldatec.mineral.Minerals;
import com.raldatec.registry.ModDataComponents;
import com.raldatec.registry.ModItems;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.renderer.item.ItemProperties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

class CowCapsuleTest {
    private static Host host;
    private final ServerLevel level = new ServerLevel();
    private final Player player = new Player(level);

    @BeforeAll
    static void start() throws Exception {
        host = Host.start();
    }

    private static String key(Component component) {
        return ((TranslatableContents) component.getContents()).getKey();
    }

    private MineralCow cow(String mineral, CowGenes genes) {
        return MineralCowTest.cow(level, mineral, genes);
    }

    private InteractionResult useOnCow(ItemStack capsule, MineralCow cow) {
        player.setItemInHand(InteractionHand.MAIN_HAND, capsule);
        return capsule.getItem().interactLivingEntity(capsule, player, cow, InteractionHand.MAIN_HAND);
    }

    @Test
    void captureStoresTheCowAndReleaseLetsItOutBesideTheClickedFace() {
        MineralCow cow = cow("copper", new CowGenes(3, 4, 5, 6));
        cow.setCustomName(Component.literal("Bessie"));
        // Using one capsule from a stack of three removes the cow and leaves 2 in hand. The filled
        // capsule goes elsewhere in the inventory, which turns out to be slot 1.
        useOnCow(new ItemStack(ModItems.COW_CAPSULE.get(), 3), cow);

        assertTrue(cow.isRemoved());
        assertEquals(2, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        ItemStack filled = player.getInventory().getItem(1);
        // A freshly captured cow is stored as not analysed.
        assertEquals(new CowData("copper", new CowGenes(3, 4, 5, 6), false), filled.get(ModDataComponents.COW_DATA.get()));
        assertEquals("Bessie", filled.get(DataComponents.CUSTOM_NAME).getString());
        // A filled capsule is unstackable, so every capsule holds exactly one cow.
        assertEquals(1, filled.getMaxStackSize());

        player.setItemInHand(InteractionHand.MAIN_HAND, filled);
        filled.getItem().useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new BlockPos(4, 64, 4), Direction.EAST)));
        MineralCow released = level.getEntitiesOfClass(MineralCow.class).get(0);
        // The cow spawns in the block next to the clicked face: east of (4, 64, 4) is (5, 64, 4).
        // It is centred at x = 5.5.
        assertEquals(new BlockPos(5, 64, 4), released.blockPosition());
        assertEquals(5.5, released.getX());
        assertEquals(Minerals.COPPER, released.getMineral());
        assertEquals(new CowGenes(3, 4, 5, 6), released.getGenes());
        assertEquals("Bessie", released.getCustomName().getString());
        ItemStack back = player.getItemInHand(InteractionHand.MAIN_HAND);
        assertTrue(back.is(ModItems.COW_CAPSULE.get()) && !CowCapsuleItem.isFilled(back));
    }

    @Test
    void aSingleEmptyCapsuleBecomesTheFilledOneAndCalvesAreRefused() {
        MineralCow calf = cow("iron", CowGenes.DEFAULT);
        calf.setBaby(true);
        // Calves are refused with FAIL and a chat message, and the calf stays in the world.
        assertEquals(InteractionResult.FAIL, useOnCow(new ItemStack(ModItems.COW_CAPSULE.get()), calf));
        assertEquals("message.raldatec.capsule.too_young", key(player.lastMessage));
        assertFalse(calf.isRemoved());

        // The game empties the hand if the stack it handed over is used up, so that very stack holds the cow.
        ItemStack filled = new ItemStack(ModItems.COW_CAPSULE.get());
        useOnCow(filled, cow("iron", CowGenes.DEFAULT));
        // With a single capsule, the stack handed in is itself rewritten into the filled capsule
        // instead of being used up.
        assertTrue(!filled.isEmpty() && CowCapsuleItem.isFilled(filled));
        // A capsule that already holds a cow does nothing on another cow and returns PASS.
        assertEquals(InteractionResult.PASS, useOnCow(filled, cow("gold", CowGenes.DEFAULT)));
        // In creative mode (instabuild), releasing a cow leaves the filled capsule in the hand.
        player.getAbilities().instabuild = true;
        filled.getItem().useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new BlockPos(0, 64, 0), Direction.UP)));
        assertTrue(CowCapsuleItem.isFilled(player.getItemInHand(InteractionHand.MAIN_HAND)));
    }

    @Test
    void capsuleDataSurvivesSavingTheStackAndTheNetworkCodec() {
        // Uses genes at both ends of the 1 to 10 range and the analysed flag, so every field is
        // round-tripped.
        CowData data = new CowData("uranium", new CowGenes(10, 1, 7, 3), true);
        ItemStack filled = CowCapsuleItem.filled(data);
        filled.set(DataComponents.CUSTOM_NAME, Component.literal("Glow"));

        // Saves the whole stack to NBT and parses it back. The cow data, the stack size of 1 and
        // the custom name must all come back.
        ItemStack loaded = ItemStack.parseOptional(Host.REGISTRIES, (CompoundTag) filled.save(Host.REGISTRIES));
        assertEquals(data, loaded.get(ModDataComponents.COW_DATA.get()));
        assertEquals(1, loaded.getMaxStackSize());
        assertEquals("Glow", loaded.get(DataComponents.CUSTOM_NAME).getString());

        ByteBuf buffer = Unpooled.buffer();
        // The stream codec round trip on a plain Netty buffer covers what is sent to clients.
        CowData.STREAM_CODEC.encode(buffer, data);
        assertEquals(data, CowData.STREAM_CODEC.decode(buffer));
    }

    @Test
    void nameTooltipFoilAndClientColoursFollowTheStoredCow() {
        Item capsule = ModItems.COW_CAPSULE.get();
        ItemStack empty = new ItemStack(capsule);
        ItemStack unknown = CowCapsuleItem.filled(new CowData("diamond", new CowGenes(2, 3, 4, 5), false));
        ItemStack analysed = CowCapsuleItem.filled(new CowData("diamond", new CowGenes(2, 3, 4, 5), true));

        assertEquals("item.raldatec.cow_capsule", key(capsule.getName(empty)));
        Component name = capsule.getName(analysed);
        assertEquals("item.raldatec.cow_capsule.filled", key(name));
        // The filled name's first argument is the mineral's own translatable name.
        assertEquals("mineral.raldatec.diamond", key((Component) ((TranslatableContents) name.getContents()).getArgs()[0]));

        assertEquals(List.of("tooltip.raldatec.capsule.empty"), tooltip(empty).stream().map(CowCapsuleTest::key).toList());
        // An unanalysed capsule only says it is unanalysed. An analysed one lists each gene as
        // value out of 10.
        assertEquals(List.of("tooltip.raldatec.unanalyzed"), tooltip(unknown).stream().map(CowCapsuleTest::key).toList());
        assertEquals(List.of("gene.raldatec.productivity: 2/10", "gene.raldatec.harvest: 3/10",
                "gene.raldatec.efficiency: 4/10", "gene.raldatec.fertility: 5/10"),
                tooltip(analysed).stream().map(Component::getString).toList());
        assertFalse(capsule.isFoil(unknown));
        // Only analysed capsules get the enchantment glint.
        assertTrue(capsule.isFoil(analysed));

        var filledProperty = ItemProperties.getProperty(empty, RaldaTec.id("filled"));
        // The "filled" property is 0 for an empty capsule and 1 for a filled one; the item model
        // switches on it.
        assertEquals(0f, filledProperty.call(empty, null, null, 0));
        assertEquals(1f, filledProperty.call(unknown, null, null, 0));
        ItemColors colors = host.event(RegisterColorHandlersEvent.Item.class).getItemColors();
        // Layer 1 of a filled capsule takes the stored mineral's colour, while layer 0 and empty
        // capsules return -1, meaning no tint. Dung items are tinted on layer 0.
        assertEquals(0xFF4AEDD9, colors.getColor(analysed, 1));
        assertEquals(-1, colors.getColor(analysed, 0));
        assertEquals(-1, colors.getColor(empty, 1));
        assertEquals(0xFFFCEE4B, colors.getColor(new ItemStack(ModItems.DUNG.get("gold").get()), 0));
    }

    private static List<Component> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines;
    }
}
