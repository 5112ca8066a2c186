/*
 * Unit tests for the pure rules in CowGenes and Minerals. Each test feeds a ScriptedRandom with
 * fixed values, so every roll is fixed. Together they pin down gene clamping, breeding, wild gene
 * rolls, the factors derived from genes, mineral lookup by id, and the weighted mineral roll.
 */
package com.raldatec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.raldatec.genetics.CowGenes;
import com.raldatec.mineral.Minerals;

import org.junit.jupiter.api.Test;

class GeneticsAndMineralsTest {

    @Test
    void genesAreClampedToOneToTen() {
        // Out-of-range values are clamped, not rejected: 0 becomes 1, 11 and 99 become 10, and -5
        // becomes 1.
        assertEquals(new CowGenes(1, 10, 1, 10), new CowGenes(0, 11, -5, 99));
    }

    @Test
    void breedingAveragesRoundsOddSumsByCoinAndSometimesMutatesOneStep() {
        CowGenes a = new CowGenes(3, 6, 10, 1);
        CowGenes b = new CowGenes(4, 6, 10, 1);
        // productivity 7/2 rounds up, harvest mutates down, efficiency mutates up but stays 10, fertility can't go below 1
        CowGenes child = CowGenes.breed(a, b, new ScriptedRandom(true, 1, 0, false, 0, true, 0, false));
        assertEquals(new CowGenes(4, 5, 10, 1), child);
        // With no mutation and no rounding up, the child takes the rounded-down average, (3 + 4) /
        // 2 → 3, and the values both parents share.
        CowGenes plain = CowGenes.breed(a, b, new ScriptedRandom(false, 1, 1, 1, 1));
        assertEquals(new CowGenes(3, 6, 10, 1), plain);
    }

    @Test
    void wildGenesRollOneToThreeAndSometimesUpToFive() {
        assertEquals(new CowGenes(1, 3, 5, 2), CowGenes.random(new ScriptedRandom(0, 1, 2, 1, 2, 0, 2, 1, 3)));
    }

    @Test
    void derivedFactorsGrowWithTheirGenes() {
        CowGenes low = CowGenes.DEFAULT;
        CowGenes high = new CowGenes(10, 10, 10, 10);
        assertEquals(1.0, low.productivityFactor());
        assertEquals(2.35, high.productivityFactor(), 1e-9);
        assertEquals(1, new CowGenes(1, 4, 1, 1).baseYield());
        // Harvest 4 yields 1 and harvest 5 yields 2, so 5 is the first gene value with a larger
        // base yield. All 10s yield 3.
        assertEquals(2, new CowGenes(1, 5, 1, 1).baseYield());
        assertEquals(3, high.baseYield());
        assertEquals(0.0, low.feedSaveChance());
        assertEquals(0.72, high.feedSaveChance(), 1e-9);
        assertEquals(1.9, high.fertilityFactor(), 1e-9);
    }

    @Test
    void unknownMineralsFallBackToIronAndTheRollFollowsTheWeights() {
        // An id that matches no mineral falls back to iron instead of failing.
        assertEquals(Minerals.IRON, Minerals.byId("unobtainium"));
        assertEquals(Minerals.GOLD, Minerals.byId("gold"));
        assertEquals(Minerals.IRON, Minerals.random(new ScriptedRandom(9)));
        assertEquals(Minerals.GOLD, Minerals.random(new ScriptedRandom(10)));
        int total = Minerals.ALL.stream().mapToInt(mineral -> mineral.weight()).sum();
        // Draw 9 still picks iron and 10 picks gold, while the last draw in the total weight,
        // total - 1, lands on iridium.
        assertEquals(Minerals.IRIDIUM, Minerals.random(new ScriptedRandom(total - 1)));
    }
}
