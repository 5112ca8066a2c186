// Stand-in for Mekanism's Chemical: holds what its builder set.
package mekanism.api.chemical;

public class Chemical {
    private final ChemicalBuilder builder;

    public Chemical(ChemicalBuilder builder) {
        this.builder = builder;
    }

    public String getKind() {
        return builder.getKind();
    }

    public int getTint() {
        return builder.getTint();
    }
}
