/*
 * Builds the widget's root screen and the pigeon channel error. taskScreen turns the caller's
 * untyped item handlers into (Any?) -> Any? lambdas and builds a full-size background modifier
 * from the style. It packs everything into one TaskDetailContent and hands that to a BoxLayout
 * through a remembered composable lambda. connectionError only builds the error and has no side
 * effects.
 */
package app.channels

import androidx.glance.BackgroundModifier
import androidx.glance.GlanceModifier
import androidx.glance.layout.HeightModifier
import androidx.glance.layout.WidthModifier
import androidx.glance.unit.FixedColorProvider
import helpers.UiHelpers
import io.flutter.plugins.webviewflutter.FlutterError
import runtime.UiComposer
import runtime.rememberComposableLambda

/** Static helpers: the widget screen and channel error texts. */
object ItemChannelNames {
    /**
     * The whole widget: a box in the style's background at its transparency, holding the header
     * and one of three bodies (add box, item list, lock box). The five item handlers go to the
     * list in the order its type branches need: task, project, folder, recurring task, goal.
     * [actions] reaches no content.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun taskScreen(
        application: com.ixbeza.uptodo.App, visible: Boolean, style: app.widget.HomeWidgetStyle, title: String,
        amount: Double?, note: String?, items: List<*>, onAdd: () -> Any?,
        onEdit: Function1<*, *>, onDelete: Function1<*, *>, onToggle: Function1<*, *>, onShare: Function1<*, *>,
        onBack: Function1<*, *>, headerAction: () -> Any?, footerAction: () -> Any?, content: (Any?, Any?) -> Any?,
        actions: Function1<*, *>?, c: UiComposer, changed: Int, changed1: Int, default: Int,
    ) {
        // The cast is unchecked, so a handler whose parameter type does not match the item it
        // later receives throws ClassCastException only when clicked, not here.
        fun handler(f: Function1<*, *>): (Any?) -> Any? = { (f as Function1<Any?, Any?>)(it) }
        // The style's transparency becomes the alpha of its background colour, after the hex goes
        // through UiHelpers.color into Compose's packed form.
        val background = runtime.withAlpha(
            UiHelpers.color(style.backgroundColorHex), style.transparency.toFloat()
        )
        val modifier = GlanceModifier.then(WidthModifier(runtime.FillMax)).then(HeightModifier(runtime.FillMax)).then(BackgroundModifier(FixedColorProvider(background)))
        // By position, onEdit, onDelete, onShare, onBack and onToggle fill the task, project,
        // folder, recurring task and goal slots, so callers must order handlers by item type,
        // whatever their names say.
        val detail = app.ui.tasks.TaskDetailContent(
            style, title, amount, note, headerAction, onAdd, content, visible, items, footerAction, application,
            handler(onEdit), handler(onDelete), handler(onShare), handler(onBack), handler(onToggle)
        )
        runtime.BoxLayout(modifier, null, rememberComposableLambda(-1609343470, detail, c), c, 384, 2)
    }
    /** The pigeon error for a channel that Dart did not answer. */
    @JvmStatic
    fun connectionError(channelName: String): FlutterError =
        FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")
}
