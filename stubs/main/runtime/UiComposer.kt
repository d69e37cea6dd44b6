// Stand-in for Compose's Composer: balanced groups, positional remembered slots
// and the Glance node tree that the primitives record while a widget composes.
package runtime

import android.content.Context
import glancewidget.UiNode

open class UiComposer(val context: Context? = null, rootName: String = "Root") {
    val root = UiNode(rootName, null, emptyList())
    private var current = root
    private val groups = ArrayList<Int>()
    private val slots = ArrayList<Any?>()
    private var slot = 0

    /**
     * Keys are only stacked here, while Compose's composer also matches them against its slot
     * table to reuse or replace a group's slots.
     */
    fun startGroup(key: Int) {
        groups.add(key)
    }

    fun startInlineGroup(key: Int) {
        groups.add(key)
    }

    fun endGroup(b: Boolean) {
        groups.removeAt(groups.size - 1)
    }

    private fun nextSlot(): Any? {
        if (slot == slots.size) slots.add(Empty)
        return slots[slot++]
    }

    /** Stores [v] in the next slot and tells whether it differs from what the slot held. */
    fun changed(v: Any?): Boolean {
        val old = nextSlot()
        slots[slot - 1] = v
        return old != v
    }

    fun rememberedValue(): Any? = nextSlot()

    fun updateRememberedValue(v: Any?) {
        slots[slot - 1] = v
    }

    /** Every update composes afresh, so nothing is ever skipped. */
    fun skipping(): Boolean = false

    /** Skipping never happens (see [skipping]), so there is no group to skip over. */
    fun skipToGroupEnd() {}

    /** Records [node] under the node being built and composes [content] as its children. */
    fun emit(node: UiNode, content: (() -> Unit)? = null) {
        current.children.add(node)
        if (content != null) {
            val parent = current
            current = node
            content()
            current = parent
        }
    }

    companion object {
        /** The marker of a slot that holds nothing yet. */
        @JvmField
        val Empty: Any = object {
            override fun toString() = "Empty"
        }
    }
}
