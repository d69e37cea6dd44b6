/*
 * Builds intents that launch MainActivity and draws a title row. Every intent carries
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a non-activity
 * context such as the App that summaryScreen passes. routeIntent adds its route extra on top of
 * that same home intent. namedScreen wraps a DetailRowContent in a remembered row lambda.
 */
package app.screens

import android.content.Context
import android.content.Intent
import app.ui.tasks.DetailRowContent
import app.widget.HomeWidgetStyle
import com.ixbeza.uptodo.MainActivity
import runtime.RowLayout
import runtime.UiComposer
import runtime.rememberComposableLambda

/** Intents that open the app's screens, and the title row that leads to one. */
object ScreenRoutes {
    /** Opens MainActivity on its home screen. */
    @JvmStatic
    fun homeIntent(context: Context): Intent =
        Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /** Opens MainActivity on [route], handed to Flutter as its initial route. */
    @JvmStatic
    fun routeIntent(context: Context, route: String): Intent = homeIntent(context).putExtra("route", route)

    /** The title with the "more" arrow (DetailRowContent kind 3). */
    @JvmStatic
    fun namedScreen(changed: Int, style: HomeWidgetStyle, text: String, c: UiComposer) {
        RowLayout(null, 0, 1, rememberComposableLambda(-1820271354, DetailRowContent(style, text, 3), c), c, 3072, 3)
    }
}
