/*
 * Tests the mineral cow on a live level: spawning with rolled traits, dung drops on a timer,
 * saving and loading, breeding and rendering. The Host is started once per class and supplies the
 * registration events that the tests read back through host.event. The cow helpers build cows from
 * the registered entity type and add them to the level, so tick() runs their timers and drops()
 * sees what they leave. Tests that shorten the dung interval through the static Config rely on
 * resetConfig to restore it.
 */
package com.raldatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raldatec.client.MineralCowRenderer;
import com.raldatec.entity.MineralCow;
import com.raldatec.genetics.CowGenes;
import com.raldatec.mineral.Mineral;
import com.raldatec.mineral.Minerals;
import com.raldatec.registry.ModEntities;
import com.raldatec.registry.ModItems;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

class MineralCowTest {
    private static Host host;
    /**
     * With JUnit's default per-method lifecycle each test gets its own level, so cows and drops
     * don't carry over from one test to the next.
     */
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() throws Exception {
        host = Host.start();
    }

    @AfterEach
    void resetConfig() {
        // Config is static, so the 100-tick bounds set by the timer tests are put back here after
        // each test.
        Config.WILD_DUNG_MIN_TICKS.set(6000);
        Config.WILD_DUNG_MAX_TICKS.set(12000);
    }

    private MineralCow cow(String mineral, CowGenes genes) {
        return cow(level, mineral, genes);
    }

    /**
     * Static and package-visible so that other tests can build cows in their own level; adding the
     * cow to the level is what lets level.tick() run it.
     */
    static MineralCow cow(ServerLevel level, String mineral, CowGenes genes) {
        MineralCow cow = ModEntities.MINERAL_COW.get().create(level);
        cow.setMineral(Minerals.byId(mineral));
        cow.setGenes(genes);
        level.addFreshEntity(cow);
        return cow;
    }

    private List<ItemEntity> drops() {
        return level.getEntitiesOfClass(ItemEntity.class);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    @Test
    void spawnRulesAndAttributesAreRegisteredAndSpawnsGetAWildMineralAndGenes() {
        var placement = host.event(RegisterSpawnPlacementsEvent.class).getPlacements().get(ModEntities.MINERAL_COW.get());
        assertEquals(RegisterSpawnPlacementsEvent.Operation.OR, placement.operation());
        assertNotNull(host.event(EntityAttributeCreationEvent.class).getAttributes().get(ModEntities.MINERAL_COW.get()));

        Set<Mineral> minerals = new HashSet<>();
        int highest = 0;
        for (int i = 0; i < 50; i++) {
            MineralCow cow = ModEntities.MINERAL_COW.get().create(level);
            cow.finalizeSpawn(level, new DifficultyInstance(), MobSpawnType.NATURAL, null);
            // Each natural spawn must end with a listed mineral, a name built from its translation
            // key and four genes from 1 to 5.
            assertTrue(Minerals.ALL.contains(cow.getMineral()));
            minerals.add(cow.getMineral());
            assertEquals("entity.raldatec.mineral_cow.named[" + cow.getMineral().translationKey() + "]", cow.getName().getString());
            CowGenes genes = cow.getGenes();
            for (int gene : new int[] {genes.productivity(), genes.harvest(), genes.efficiency(), genes.fertility()}) {
                assertTrue(gene >= 1 && gene <= 5, "wild gene " + gene);
                highest = Math.max(highest, gene);
            }
        }
        // The traits are random, so only their spread is checked: fifty spawns must show two or
        // more minerals and at least one gene above 1.
        assertTrue(minerals.size() > 1 && highest > 1, "spawns are rolled, not left at the defaults");
    }

    @Test
    void adultCowDropsItsDungOnScheduleAndCalvesDont() {
        Config.WILD_DUNG_MIN_TICKS.set(100);
        Config.WILD_DUNG_MAX_TICKS.set(100);
        cow("gold", new CowGenes(5, 5, 1, 1)); // 100 ticks / 1.6 = 62, yield 2
        // The allMatch on gold dung at the end is what proves this baby never drops, since any
        // iron dung would fail it.
        MineralCow calf = cow("iron", CowGenes.DEFAULT);
        calf.setBaby(true);

        // 61 ticks are one short of the 62-tick interval, and the next tick gives exactly one
        // stack.
        tick(61);
        assertTrue(drops().isEmpty());
        tick(1);
        assertEquals(1, drops().size());
        assertTrue(drops().get(0).getItem().is(ModItems.DUNG.get("gold").get()));
        assertEquals(2, drops().get(0).getItem().getCount());
        tick(200);
        assertTrue(drops().stream().allMatch(drop -> drop.getItem().is(ModItems.DUNG.get("gold").get())));
    }

    @Test
    void savedCowKeepsMineralGenesAndDungTimer() {
        Config.WILD_DUNG_MIN_TICKS.set(100);
        Config.WILD_DUNG_MAX_TICKS.set(100);
        MineralCow cow = cow("emerald", new CowGenes(1, 9, 4, 7));
        tick(40);
        CompoundTag saved = cow.saveWithoutId(new CompoundTag());
        // Only the loaded cow remains, so the drop counted below can only come from its restored
        // timer and genes.
        cow.discard();

        MineralCow loaded = cow("iron", CowGenes.DEFAULT);
        loaded.load(saved);
        assertEquals(Minerals.EMERALD, loaded.getMineral());
        assertEquals(new CowGenes(1, 9, 4, 7), loaded.getGenes());
        // With both bounds at 100, a fresh timer would need 100 ticks; a drop after 59 + 1 = 60
        // more ticks shows that the 40 ticks run before saving were kept.
        tick(59);
        assertTrue(drops().isEmpty());
        tick(1);
        assertEquals(3, drops().get(0).getItem().getCount());
    }

    @Test
    void calfTakesOneParentsMineralAndBredGenes() {
        MineralCow dad = cow("iron", new CowGenes(2, 2, 2, 2));
        MineralCow mum = cow("gold", new CowGenes(8, 8, 8, 8));
        Set<Mineral> minerals = new HashSet<>();
        // Across thirty calves from parents with genes 2 and 8, each gene must fall in 4 to 6,
        // around their mean of 5, and both parents' minerals, and no others, must appear.
        for (int i = 0; i < 30; i++) {
            MineralCow calf = dad.getBreedOffspring(level, mum);
            minerals.add(calf.getMineral());
            CowGenes genes = calf.getGenes();
            for (int gene : new int[] {genes.productivity(), genes.harvest(), genes.efficiency(), genes.fertility()}) {
                assertTrue(gene >= 4 && gene <= 6, "bred gene " + gene);
            }
        }
        assertEquals(Set.of(Minerals.IRON, Minerals.GOLD), minerals);
    }

    @Test
    void rendererDrawsTheOreOverlayInTheMineralColourAndNothingWhenInvisible() {
        EntityRendererProvider<MineralCow> provider =
                host.event(EntityRenderersEvent.RegisterRenderers.class).getRenderer(ModEntities.MINERAL_COW.get());
        MineralCowRenderer renderer = (MineralCowRenderer) provider.create(new EntityRendererProvider.Context());
        MineralCow cow = cow("lapis", CowGenes.DEFAULT);

        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        renderer.render(cow, 0, 0, new PoseStack(), buffers, 0);
        // The cow texture is drawn first with -1, all channels full, then the overlay with the
        // mineral colour at full alpha, in that order.
        assertEquals(List.of(
                new MultiBufferSource.Draw(ResourceLocation.parse("minecraft:textures/entity/cow/cow.png"), -1),
                new MultiBufferSource.Draw(RaldaTec.id("textures/entity/mineral_cow_overlay.png"), 0xFF2F56C9)),
                buffers.draws());

        cow.setInvisible(true);
        MultiBufferSource.BufferSource invisible = new MultiBufferSource.BufferSource();
        renderer.render(cow, 0, 0, new PoseStack(), invisible, 0);
        // An invisible cow must produce no draw at all, neither base nor overlay.
        assertTrue(invisible.draws().isEmpty());
    }
}
