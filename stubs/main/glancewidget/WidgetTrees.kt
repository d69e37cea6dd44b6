// Stand-in for the widget host's view of Glance output: the last node tree per appWidgetId, to
// print it and to press its N-th clickable node.
package glancewidget

import java.util.concurrent.ConcurrentHashMap

object WidgetTrees {
    @JvmField
    val trees = ConcurrentHashMap<Int, UiNode>()

    /** The printed tree of the widget, or null when it has not been composed. */
    @JvmStatic
    fun show(appWidgetId: Int): String? = trees[appWidgetId]?.render()

    /** Runs the action of the widget's [n]-th clickable node (0-based); false when there is none. */
    @JvmStatic
    fun click(appWidgetId: Int, n: Int): Boolean {
        val action = trees[appWidgetId]?.clickables()?.getOrNull(n)?.action ?: return false
        action()
        return true
    }
}
