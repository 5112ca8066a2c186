// Stand-in for NeoForge's ExistingFileHelper: here nothing checks that referenced files exist.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
