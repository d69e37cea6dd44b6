// Stand-in for Room's SupportSQLiteDriver under the name R8 gave it: b holds the open helper.
package I2;

public class j_2 {
    public final Object b;

    public j_2(Object b) {
        this.b = b;
    }
}
