package app.ui.tasks

import com.ixbeza.uptodo.App
import com.ixbeza.uptodo.R
import app.widget.HomeWidgetStyle

/**
 * Card body that always starts with a header from title, amount and subtitle. It then shows one of
 * three bodies: an add control when hasItems is set but items is empty, the item list when items
 * has entries, or a fixed clickable block when hasItems is false.
 */
class TaskCardContent(
    val viewModel: HomeWidgetStyle,
    val title: String,
    val amount: Double?,
    val subtitle: String?,
    val onClick: r5.a_2,
    val onLongClick: r5.a_2,
    val onStateChange: r5.e_2,
    val hasItems: Boolean,
    val items: List<Any>,
    val onAdd: r5.a_2,
    val app: App,
    val onEdit: r5.c_2,
    val onRemove: r5.c_2,
    val onToggle: r5.c_2,
    val onMove: r5.c_2,
    val onSelect: r5.c_2
) : r5.f_2 {
    override fun d(columnScope: Any, composerArg: Any?, changedArg: Any?): Any {
        val colScope = composerArg as t.k_2
        (changedArg as Number).toInt()
        // The header is emitted before any branch, so it appears in all three layouts.
        h6.b_2.H(viewModel, title, amount, subtitle, onClick, onLongClick, onStateChange, colScope, 0)
        val alignment = B0.c_2.f
        if (hasItems) {
            colScope.K(790564171)
            // hasItems and items are checked separately, so hasItems true with an empty list shows
            // the add control rather than an empty list.
            if (items.isEmpty()) {
                colScope.K(790454710)
                val fillModifier = a.a_2.F(s0.k_2.a)
                val background = G0.g_2(D.a_2.f)
                val withBackground = fillModifier.b(s0.b_2(background))
                val paddingValues = S2.a_2.P(12)
                val block = withBackground.b(B0.o_2(paddingValues, paddingValues, paddingValues, paddingValues))
                colScope.K(1133884376)
                // The CallbackWrapper(2, onAdd) wrapper is rebuilt only when onAdd changes or nothing is
                // stored yet.
                val rememberNewValue = colScope.f(onAdd)
                val rememberedValue = colScope.B()
                var value = rememberedValue
                if (rememberNewValue || value === t.i_2.a) {
                    value = CallbackWrapper(2, onAdd)
                    colScope.T(value)
                }
                val addAction = value as r5.a_2
                colScope.m(false)
                h6.b_2.E(o.c_2.b(block, R.drawable.circle_ripple_effect, addAction, colScope), alignment, ItemIconComposables.checkedLambda, colScope, 384, 0)
                colScope.m(false)
            } else {
                colScope.K(790977153)
                val index = 0
                val localContext = NavigationAction(app, index)
                // The L(...) group closes on the line after the painter is read, so the context
                // and painter lookups both sit inside it.
                colScope.L(64479992)
                val context = m6.d.f(localContext, colScope)
                val painter_resource = t0.a_2(context, R.drawable.no_ripple_effect)
                val composer2 = colScope
                composer2.m(false)
                val composer3 = composer2
                o0.h.b(painter_resource, TaskListContent(items, viewModel, onEdit, onRemove, onToggle, onMove, onSelect), composer3, 0)
                composer3.m(false)
            }
            colScope.m(false)
        } else {
            colScope.K(796116240)
            val fillModifier = a.a_2.F(s0.k_2.a)
            val background = G0.g_2(D.a_2.f)
            val modifier3 = fillModifier.b(s0.b_2(background))
            val paddingValues2 = S2.a_2.P(12)
            val modifier4 = modifier3.b(B0.o_2(paddingValues2, paddingValues2, paddingValues2, paddingValues2))
            val index3 = 1
            val clickableModifier = o.c_2.b(modifier4, R.drawable.circle_ripple_effect, NavigationAction(app, index3), colScope)
            val intrinsicMeasurePolicy = A.g_2.d(489048601, TaskStatusIcon(viewModel, 0), colScope)
            h6.b_2.E(clickableModifier, alignment, intrinsicMeasurePolicy, colScope, 384, 0)
            colScope.m(false)
        }
        return d5.x_2.a
    }
}
