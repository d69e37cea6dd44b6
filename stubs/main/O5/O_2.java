// Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor under its obfuscated name.
package O5;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public class O_2 extends PluginGeneratedSerialDescriptor implements M5.g_2 {
    public O_2(String serialName, w_2<?> generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
    }

    public void k(String name, boolean isOptional) {
        addElement(name, isOptional);
    }
}
