// Stand-in for Mekanism's ChemicalBuilder: a slurry's kind and tint.
package mekanism.api.chemical;

public class ChemicalBuilder {
    private final String kind;
    private int tint = 0xFFFFFF;

    private ChemicalBuilder(String kind) {
        this.kind = kind;
    }

    public static ChemicalBuilder dirtySlurry() {
        // Keeps only a kind name; Mekanism's sets a slurry texture.
        return new ChemicalBuilder("dirty_slurry");
    }

    public static ChemicalBuilder cleanSlurry() {
        return new ChemicalBuilder("clean_slurry");
    }

    public ChemicalBuilder tint(int tint) {
        this.tint = tint;
        return this;
    }

    public String getKind() {
        return kind;
    }

    public int getTint() {
        return tint;
    }
}
