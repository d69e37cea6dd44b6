/*
 * Click action that starts an activity from the application object. Kind 1 starts the intent from
 * ScreenRoutes.routeIntent for the "/ProVersionScreenRouteName" route. Every other kind starts the
 * intent from ScreenRoutes.homeIntent. Each call returns Unit.INSTANCE.
 */
package app.ui.tasks;

import android.content.Context;

import app.screens.ScreenRoutes;
import com.ixbeza.uptodo.App;
import com.ixbeza.uptodo.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0<Object> {
    public final int kind;
    public final App app;

    public NavigationAction(App app, int kind) {
        this.kind = kind;
        this.app = app;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // App is used as the Context, so startActivity is called on the application object rather
        // than on an Activity.
        Context context = this.app;
        // Kinds 3 and -1 fall to default and, like 0 and 2, open the home intent.
        switch (kind) {
            case 0: {
                int mode = MainActivity.mode;
                context.startActivity(ScreenRoutes.homeIntent(context));
                return unit;
            }
            case 1: {
                int mode = MainActivity.mode;
                context.startActivity(ScreenRoutes.routeIntent(context, "/ProVersionScreenRouteName"));
                return unit;
            }
            case 2: {
                int mode = MainActivity.mode;
                context.startActivity(ScreenRoutes.homeIntent(context));
                return unit;
            }
            default: {
                int mode = MainActivity.mode;
                context.startActivity(ScreenRoutes.homeIntent(context));
                return unit;
            }
        }
    }
}
