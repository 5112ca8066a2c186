/*
 * Keeps a cow's mineral type and four gene values in synced entity data, so clients see them, and
 * mirrors them into NBT on save and load. Server-side ticking counts down a private timer and,
 * when it runs out, drops a stack of mineral dung sized by the genes, then schedules the next drop
 * from config bounds scaled by productivity. Breeding builds the child's mineral and genes from
 * both parents when the mate is also a mineral cow. Natural spawns replace the synced defaults
 * with a random mineral and random genes before the vanilla spawn setup runs.
 */
package com.raldatec.entity;

import com.raldatec.Config;
import com.raldatec.genetics.CowGenes;
import com.raldatec.item.CowData;
import com.raldatec.mineral.Mineral;
import com.raldatec.mineral.Minerals;
import com.raldatec.registry.ModEntities;
import com.raldatec.registry.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jetbrains.annotations.Nullable;

/**
 * A cow with a {@link Mineral} type and {@link CowGenes}, both synced and saved.
 * Adult cows periodically drop mineral dung ({@link ModItems#DUNG}) shaped by their genes;
 * see {@link #finalizeSpawn} and {@link #getBreedOffspring} for how mineral and genes are assigned.
 */
public class MineralCow extends Cow {

    // -- Synced data: one slot per trait -------------------------------------

    private static final EntityDataAccessor<String> DATA_MINERAL =
            SynchedEntityData.defineId(MineralCow.class, EntityDataSerializers.STRING);
    /**
     * Each gene has its own synced slot; getGenes reassembles them into one CowGenes value, so the
     * four slots must stay in step with the record's fields.
     */
    private static final EntityDataAccessor<Integer> DATA_PRODUCTIVITY =
            SynchedEntityData.defineId(MineralCow.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_HARVEST =
            SynchedEntityData.defineId(MineralCow.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_EFFICIENCY =
            SynchedEntityData.defineId(MineralCow.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_FERTILITY =
            SynchedEntityData.defineId(MineralCow.class, EntityDataSerializers.INT);

    /** Ticks until the next mineral drops; negative = not yet scheduled. */
    private int dungTimer = -1;

    /**
     * Needs an EntityType whose class is MineralCow or a subclass, as registered in ModEntities.
     */
    public MineralCow(EntityType<? extends MineralCow> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Iron and genes of 1 are the values a cow holds until finalizeSpawn, breeding,
        // applyCowData or loaded NBT replaces them; readAdditionalSaveData uses the same gene
        // fallbacks.
        builder.define(DATA_MINERAL, Minerals.IRON.id());
        builder.define(DATA_PRODUCTIVITY, 1);
        builder.define(DATA_HARVEST, 1);
        builder.define(DATA_EFFICIENCY, 1);
        builder.define(DATA_FERTILITY, 1);
    }

    // -- Mineral & genes ------------------------------------------------------

    public Mineral getMineral() {
        return Minerals.byId(entityData.get(DATA_MINERAL));
    }

    public void setMineral(Mineral mineral) {
        entityData.set(DATA_MINERAL, mineral.id());
    }

    /**
     * Builds a new CowGenes from the four synced slots on every call, so callers that hold on to
     * the result won't see later setGenes changes.
     */
    public CowGenes getGenes() {
        return new CowGenes(
                entityData.get(DATA_PRODUCTIVITY),
                entityData.get(DATA_HARVEST),
                entityData.get(DATA_EFFICIENCY),
                entityData.get(DATA_FERTILITY));
    }

    /**
     * Writes all four slots one after another; each set marks that value dirty for syncing to
     * clients.
     */
    public void setGenes(CowGenes genes) {
        entityData.set(DATA_PRODUCTIVITY, genes.productivity());
        entityData.set(DATA_HARVEST, genes.harvest());
        entityData.set(DATA_EFFICIENCY, genes.efficiency());
        entityData.set(DATA_FERTILITY, genes.fertility());
    }

    /** Copies mineral and genes from the given data onto this cow. */
    public void applyCowData(CowData data) {
        setMineral(data.mineralType());
        setGenes(data.genes());
    }

    // -- Persistence ----------------------------------------------------------

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putString("Mineral", getMineral().id());
        CowGenes genes = getGenes();
        tag.putInt("Productivity", genes.productivity());
        tag.putInt("Harvest", genes.harvest());
        tag.putInt("Efficiency", genes.efficiency());
        tag.putInt("Fertility", genes.fertility());
        // The timer is saved so a reloaded cow resumes its countdown instead of rolling a fresh
        // interval.
        tag.putInt("DungTimer", dungTimer);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Absent values fall back to the defaults.
        if (tag.contains("Mineral")) {
            // The stored id goes through Minerals.byId and back to an id, so the synced value is
            // whatever that lookup resolves it to rather than the raw string.
            entityData.set(DATA_MINERAL, Minerals.byId(tag.getString("Mineral")).id());
        }
        setGenes(new CowGenes(
                tag.contains("Productivity") ? tag.getInt("Productivity") : 1,
                tag.contains("Harvest") ? tag.getInt("Harvest") : 1,
                tag.contains("Efficiency") ? tag.getInt("Efficiency") : 1,
                tag.contains("Fertility") ? tag.getInt("Fertility") : 1));
        // A missing timer becomes -1, which makes aiStep schedule a new interval on the next tick.
        dungTimer = tag.contains("DungTimer") ? tag.getInt("DungTimer") : -1;
    }

    // -- Mineral drop ----------------------------------------------------------

    @Override
    public void aiStep() {
        super.aiStep();
        // Only living adults on the server run the countdown; babies and client copies keep their
        // timer untouched.
        if (level().isClientSide || !isAlive() || isBaby()) {
            return;
        }
        if (dungTimer < 0) {
            dungTimer = nextDungTime();
        }
        // Decrements once per tick. A timer loaded as 0 becomes -1 here and drops at once.
        if (--dungTimer <= 0) {
            dropDung();
            dungTimer = nextDungTime();
        }
    }

    /** Next interval: [min, max] ticks shortened by the productivity factor (floor 1 s). */
    private int nextDungTime() {
        int min = Config.WILD_DUNG_MIN_TICKS.get();
        // Clamping max up to min keeps the nextInt bound at least 1; for example min 100 and max
        // 50 gives max 100 and base always 100.
        int max = Math.max(min, Config.WILD_DUNG_MAX_TICKS.get());
        int base = min + random.nextInt(max - min + 1);
        // The cast truncates, and the result is floored at 20 ticks. For example, base 600 with a
        // factor of 2 gives 300 ticks, while base 30 with a factor of 2 gives 15, which is raised
        // to 20.
        return Math.max(20, (int) (base / getGenes().productivityFactor()));
    }

    private void dropDung() {
        // The pitch is 1.0 shifted by the difference of two random floats times 0.2, so it lands
        // between 0.8 and 1.2.
        playSound(SoundEvents.CHICKEN_EGG, 1.0f, (random.nextFloat() - random.nextFloat()) * 0.2f + 1.0f);
        // Stack size = base yield; productivity makes drops come faster instead.
        spawnAtLocation(new ItemStack(ModItems.DUNG.get(getMineral().id()).get(), getGenes().baseYield()));
        // Lets game-event listeners such as sculk sensors pick up the drop.
        gameEvent(GameEvent.ENTITY_PLACE);
    }

    // -- Breeding -------------------------------------------------------------

    @Override
    @Nullable
    public MineralCow getBreedOffspring(ServerLevel level, AgeableMob mate) {
        MineralCow child = ModEntities.MINERAL_COW.get().create(level);
        if (child == null) {
            // Returning null leaves the breeding without a child.
            return null;
        }
        // Mineral comes from either parent at random; genes are combined by CowGenes.breed.
        Mineral mineral = getMineral();
        CowGenes genes = getGenes();
        // When the mate is not a mineral cow, the child copies this parent's mineral and genes
        // unchanged.
        if (mate instanceof MineralCow partner) {
            // A coin flip gives each parent's mineral a 50% chance.
            if (random.nextBoolean()) {
                mineral = partner.getMineral();
            }
            genes = CowGenes.breed(genes, partner.getGenes(), random);
        }
        child.setMineral(mineral);
        child.setGenes(genes);
        return child;
    }

    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                        MobSpawnType spawnType, @Nullable SpawnGroupData groupData) {
        // Fresh spawns get a random mineral and random genes.
        setMineral(Minerals.random(level.getRandom()));
        // Both values come from the level's random source and are set before super so the cow's
        // traits are fixed by the time the vanilla spawn setup finishes.
        setGenes(CowGenes.random(level.getRandom()));
        return super.finalizeSpawn(level, difficulty, spawnType, groupData);
    }

    // -- Names ----------------------------------------------------------------

    @Override
    protected Component getTypeName() {
        // Name built from the "named" key with the mineral's name as argument.
        return Component.translatable(
                "entity.raldatec.mineral_cow.named",
                Component.translatable(getMineral().translationKey()));
    }
}
