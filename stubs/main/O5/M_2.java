// Stand-in for kotlinx.serialization's plugin exception helpers under their obfuscated name.
package O5;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class M_2 {
    /** Throws MissingFieldException naming the required elements absent from seen. */
    public static void e(int seen, int goldenMask, M5.g_2 descriptor) {
        PluginExceptionsKt.throwMissingFieldException(seen, goldenMask, descriptor);
    }
}
