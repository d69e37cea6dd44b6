// Stand-in for Room's SupportSQLiteDriver: openHelper holds the open helper.
package androidx.room.driver;

public class SupportSQLiteDriver {
    public final Object openHelper;

    public SupportSQLiteDriver(Object openHelper) {
        this.openHelper = openHelper;
    }
}
