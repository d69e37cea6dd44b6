// Stand-in for com.google.android.gms.common.Feature under the name R8 gave it.
package I2;

public class d {
    public final String name;
    public final long version;

    public d(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
