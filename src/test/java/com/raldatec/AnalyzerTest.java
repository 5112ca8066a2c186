/*
 * Exercises the analyzer end to end through a Host started once per class. A player places the
 * block, and items and energy go in through capabilities on the block's west and bottom faces.
 * Ticks then drive processing. Further tests cover save and load, breaking the block, and the menu
 * and screen. level and player are instance fields, so every test gets a fresh world. The shared
 * helpers always place the analyzer at POS while looking north, so the block faces south.
 */
package com.raldatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldatec.block.AnalyzerBlock;
import com.raldatec.blockentity.AnalyzerBlockEntity;
import com.raldatec.client.AnalyzerScreen;
import com.raldatec.genetics.CowGenes;
import com.raldatec.item.CowCapsuleItem;
import com.raldatec.item.CowData;
import com.raldatec.menu.AnalyzerMenu;
import com.raldatec.registry.ModDataComponents;
import com.raldatec.registry.ModItems;
import com.raldatec.registry.ModMenus;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.IItemHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

class AnalyzerTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * The four genes, 6, 2, 9 and 4, reappear as the "n/10" lines once the capsule is analysed.
     */
    private static final CowData COW = new CowData("redstone", new CowGenes(6, 2, 9, 4), false);

    private static Host host;
    private final ServerLevel level = new ServerLevel();
    private final Player player = new Player(level);

    @BeforeAll
    static void start() throws Exception {
        host = Host.start();
    }

    /** Places an analyzer the way a player does, facing them. */
    private AnalyzerBlockEntity place() {
        // Yaw 180 looks north. The analyzer is expected to face back toward the player, hence
        // SOUTH below.
        player.moveTo(0, 64, 5, 180f, 0f); // looking north
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ANALYZER.get()));
        ModItems.ANALYZER.get().useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(POS.below(), Direction.UP)));
        assertEquals(Direction.SOUTH, level.getBlockState(POS).getValue(AnalyzerBlock.FACING));
        return (AnalyzerBlockEntity) level.getBlockEntity(POS);
    }

    private IItemHandler pipe() {
        return level.getCapability(Capabilities.ItemHandler.BLOCK, POS, Direction.WEST);
    }

    private IEnergyStorage cable() {
        return level.getCapability(Capabilities.EnergyStorage.BLOCK, POS, Direction.DOWN);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    @Test
    void analysesACapsuleInAnalyzerTimeTicksDrawingEnergyEachTick() {
        AnalyzerBlockEntity analyzer = place();
        // Offering 50000 FE stores only 40000, which shows a full buffer holds 40000.
        assertEquals(40000, cable().receiveEnergy(50000, false));
        assertTrue(pipe().insertItem(0, CowCapsuleItem.filled(COW), false).isEmpty());

        tick(199);
        assertTrue(pipe().getStackInSlot(1).isEmpty());
        // After 199 of the 200 ticks, progress is 199 * 1000 / 200 = 995 permille, and the output
        // is still empty.
        assertEquals(995, analyzer.getData().get(0));
        tick(1);
        // Two hundred ticks at 40 FE each leave 40000 - 8000 = 32000 FE.
        assertEquals(40000 - 200 * 40, cable().getEnergyStored());
        assertTrue(pipe().getStackInSlot(0).isEmpty());
        // Pulling from the input finds nothing, because the capsule has moved to slot 1 with its
        // analysed flag set.
        assertTrue(pipe().extractItem(0, 1, false).isEmpty());
        ItemStack done = pipe().extractItem(1, 1, false);
        assertEquals(COW.withAnalyzed(true), done.get(ModDataComponents.COW_DATA.get()));
        assertEquals(0, analyzer.getData().get(0));
    }

    @Test
    void refusesWhatIsNotAFilledCapsuleWaitsWithoutEnergyAndRestartsWhenTheInputIsTaken() {
        AnalyzerBlockEntity analyzer = place();
        // Each refused insert hands the stack back whole (count 1): an empty capsule or wheat in
        // the input, and any capsule in the output.
        assertEquals(1, pipe().insertItem(0, new ItemStack(ModItems.COW_CAPSULE.get()), false).getCount());
        assertEquals(1, pipe().insertItem(0, new ItemStack(Items.WHEAT), false).getCount());
        assertEquals(1, pipe().insertItem(1, CowCapsuleItem.filled(COW), false).getCount());
        // Cables can't drain the buffer, so even a request for 10 FE returns 0.
        assertEquals(0, cable().extractEnergy(10, false));

        pipe().insertItem(0, CowCapsuleItem.filled(COW), false);
        // 420 FE covers 10 ticks at 40 FE and leaves 20. The remaining 5 of the 15 ticks stall,
        // since 20 < 40 and nothing is taken. Progress stays at 10 * 1000 / 200 = 50 permille.
        cable().receiveEnergy(40 * 10 + 20, false);
        tick(15);
        assertEquals(50, analyzer.getData().get(0));
        assertEquals(20, cable().getEnergyStored());

        cable().receiveEnergy(400, false);
        // Taking the input out of the live inventory resets progress to 0 on the next tick, even
        // with energy available.
        analyzer.getInventory().extractItem(0, 1, false);
        tick(1);
        assertEquals(0, analyzer.getData().get(0));
    }

    @Test
    void keepsItsStateAcrossSaveAndDropsItsContentsWhenBroken() {
        AnalyzerBlockEntity analyzer = place();
        cable().receiveEnergy(1000, false);
        pipe().insertItem(0, CowCapsuleItem.filled(COW), false);
        tick(5);

        AnalyzerBlockEntity loaded = new AnalyzerBlockEntity(POS, analyzer.getBlockState());
        // Five ticks from 1000 FE leave 1000 - 5 * 40 = 800 FE and 5 * 1000 / 200 = 25 permille.
        // Both must survive the save and load round trip.
        loaded.loadWithComponents(analyzer.saveWithoutMetadata(Host.REGISTRIES), Host.REGISTRIES);
        assertEquals(COW, loaded.getInventory().getStackInSlot(0).get(ModDataComponents.COW_DATA.get()));
        assertEquals(800, loaded.getEnergy().getEnergyStored());
        assertEquals(25, loaded.getData().get(0));

        // Breaking the block drops the capsule as an item entity and removes the block entity.
        level.removeBlock(POS, false);
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class);
        assertEquals(COW, drops.get(0).getItem().get(ModDataComponents.COW_DATA.get()));
        assertEquals(null, level.getBlockEntity(POS));
    }

    @Test
    void menuAndScreenShowTheCapsuleProgressAndEnergy() {
        AnalyzerBlockEntity analyzer = place();
        cable().receiveEnergy(20000, false);
        // Using the block opens the menu on the player, and that menu is the server-side
        // AnalyzerMenu.
        level.getBlockState(POS).useWithoutItem(level, player, new BlockHitResult(POS, Direction.UP));
        AnalyzerMenu server = assertInstanceOf(AnalyzerMenu.class, player.containerMenu);

        player.getInventory().setItem(9, CowCapsuleItem.filled(COW));
        player.getInventory().setItem(10, new ItemStack(Items.WHEAT, 5));
        // Player inventory 10 (wheat) is menu index 3 and is refused, which returns EMPTY. Player
        // inventory 9 (the filled capsule) is menu index 2 and moves into the input.
        assertTrue(server.quickMoveStack(player, 3).isEmpty());
        assertFalse(server.quickMoveStack(player, 2).isEmpty());
        assertEquals(COW, server.displayedCapsule().get(ModDataComponents.COW_DATA.get()));
        assertTrue(server.stillValid(player));
        tick(100);

        // Builds the client copy from the same buffer the server wrote when it opened the menu, as
        // a real client would.
        AnalyzerMenu client = ModMenus.ANALYZER.get().create(server.containerId, player.getInventory(), player.lastMenuData);
        AnalyzerScreen screen = (AnalyzerScreen) host.event(RegisterMenuScreensEvent.class).getScreen(ModMenus.ANALYZER.get())
                .create(server, player.getInventory(), analyzer.getDisplayName());
        // The mouse coordinates below are slot positions plus the screen's corner at (100, 50).
        // For example, 100 + 44 and 50 + 34 hover the input slot.
        screen.init(new Minecraft(player), 376, 302);
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 100 + 44, 50 + 34 + 40, 0);
        assertTrue(client.stillValid(player));
        assertFalse(client.slots.get(0).mayPlace(new ItemStack(ModItems.COW_CAPSULE.get())));
        assertTrue(client.slots.get(0).mayPlace(CowCapsuleItem.filled(COW)));

        List<String> texts = graphics.texts().stream().map(text -> text.text().getString()).toList();
        // Text is compared by translation key, which is what getString returns here. Before the
        // analysis finishes, the mineral shows but the genes read as unknown.
        assertTrue(texts.contains("mineral.raldatec.redstone"));
        assertTrue(texts.contains("gui.raldatec.analyzer.unknown"));
        assertTrue(graphics.fills().contains(new GuiGraphics.Fill(170, 91, 170 + 22, 95, 0xFF58B0E0)));
        // By this point the buffer holds 20000 - 100 * 40 = 16000 of 40000 FE, or 400 permille,
        // which the red energy bar reflects.
        assertTrue(graphics.fills().contains(new GuiGraphics.Fill(109, 66 + 58 - 23, 119, 66 + 57, 0xFFD8352A)));

        // Another 100 ticks completes the 200-tick analysis, so the screen now lists the genes
        // instead of "unknown".
        tick(100);
        GuiGraphics done = new GuiGraphics();
        screen.render(done, 100 + 44, 50 + 34, 0);
        List<String> genes = done.texts().stream().map(text -> text.text().getString()).toList();
        assertTrue(genes.containsAll(List.of("gene.raldatec.productivity: 6/10", "gene.raldatec.harvest: 2/10",
                "gene.raldatec.efficiency: 9/10", "gene.raldatec.fertility: 4/10")));
        assertEquals(List.of(Component.translatable("gui.raldatec.analyzer.slot.input").getString()),
                done.tooltips().get(0).lines().stream().map(Component::getString).toList());
        GuiGraphics emptyPlayerSlot = new GuiGraphics();
        // Hovering the first empty player slot shows no tooltip; only the machine slots get one.
        screen.render(emptyPlayerSlot, 100 + 8, 50 + AnalyzerMenu.PLAYER_INV_Y, 0);
        assertTrue(emptyPlayerSlot.tooltips().isEmpty());
    }
}
