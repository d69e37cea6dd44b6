// Stand-in for Flutter's MethodCall under its obfuscated name: a = method, b = arguments.
package F4;

import java.util.Map;

import org.json.JSONObject;

public final class m_2 implements plugin.ChannelCall {
    public final String a;
    public final Object b;

    public m_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }

    /** The named argument when the arguments are a map or a JSON object, else null. */
    @SuppressWarnings("unchecked")
    @org.jetbrains.annotations.Nullable
    public <T> T a(String key) {
        if (b == null) {
            return null;
        }
        if (b instanceof Map) {
            return (T) ((Map<?, ?>) b).get(key);
        }
        if (b instanceof JSONObject) {
            return (T) ((JSONObject) b).opt(key);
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
