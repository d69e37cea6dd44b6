// Stand-in for Flutter's MethodCall under its obfuscated name: a = method, b = arguments.
package F4;

import java.util.Map;

public final class m_2 implements plugin.ChannelCall {
    public final String a;
    public final Object b;

    public m_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }

    /** The named argument of map arguments; null when there are no arguments. */
    @SuppressWarnings("unchecked")
    @org.jetbrains.annotations.Nullable
    public <T> T a(String key) {
        if (b == null) {
            return null;
        }
        if (b instanceof Map) {
            return (T) ((Map<?, ?>) b).get(key);
        }
        throw new ClassCastException(b.getClass().getName() + " has no named arguments");
    }

    @Override
    public String getMethod() {
        return a;
    }

    @Override
    public <T> T argument(String key) {
        return a(key);
    }
}
