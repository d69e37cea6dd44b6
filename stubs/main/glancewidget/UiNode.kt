// Stand-in for the element tree Glance builds before it makes RemoteViews: one node per Box, Row,
// Column, LazyColumn, Text or Image, printed with indentation; clickable nodes are numbered.
package glancewidget

import androidx.glance.GlanceModifier
import androidx.glance.action.ActionModifier

class UiNode(val kind: String, val modifier: GlanceModifier?, val attrs: List<String>) {
    val children = ArrayList<UiNode>()

    /** The click action of this node's modifier, if it has one. */
    val action: Function0<*>?
        get() = modifier?.elements()?.filterIsInstance<ActionModifier>()?.lastOrNull()?.action

    /** Clickable nodes in the order they are printed (depth first). */
    fun clickables(): List<UiNode> =
        (if (action != null) listOf(this) else emptyList()) + children.flatMap { it.clickables() }

    fun render(): String = StringBuilder().also { render(it, 0, intArrayOf(0)) }.toString()

    private fun render(out: StringBuilder, depth: Int, clicks: IntArray) {
        out.append("  ".repeat(depth)).append(kind)
        attrs.forEach { out.append(' ').append(it) }
        modifier?.elements()?.forEach { if (it !is ActionModifier) out.append(' ').append(it) }
        if (action != null) out.append(" [click ").append(clicks[0]++).append(']')
        out.append('\n')
        children.forEach { it.render(out, depth + 1, clicks) }
    }

    override fun toString() = render()
}
