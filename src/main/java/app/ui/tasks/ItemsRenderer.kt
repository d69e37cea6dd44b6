package app.ui.tasks

import S4.P_2
import app.item.FolderItemData as EventEntry
import app.item.GoalItemData as GoalEntry
import app.item.RecurringTaskItemData as HabitEntry
import app.item.ProjectItemData as NoteEntry
import app.item.DayItemData as SubTask
import app.item.TaskItemData as TaskEntry
import app.widget.HomeWidgetStyle

/**
 * Renders the entry at a given position by its runtime type. Each branch passes the shared
 * viewModel and the entry to its own row call, and any other type gets one fixed fallback call.
 */
class ItemsRenderer(
    val items: List<Any>,
    val viewModel: HomeWidgetStyle,
    val onItemClick: r5.c_2,
    val onItemEdit: r5.c_2,
    val onItemDelete: r5.c_2,
    val onItemMove: r5.c_2,
    val onItemSelect: r5.c_2
) : r5.g_2 {
    /**
     * indexArg must be a Number that is a valid index into items, and composerArg must be a t.k_2.
     * A wrong type throws ClassCastException and a bad index throws IndexOutOfBoundsException.
     */
    override fun f(itemScope: Any, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val orientation = (indexArg as Number).toInt()
        val verticalAlignment = composerArg as t.k_2
        (changedArg as Number).toInt()
        // The branches are tested top to bottom, so an object matching two listed types always
        // takes the earlier branch.
        when (val item = items[orientation]) {
            is TaskEntry -> {
                verticalAlignment.K(193085602)
                // This is true only for the final entry: with 5 items, only index 4 gives true.
                // The flag is passed straight into the row call.
                val composer = items.size - 1 == orientation
                verticalAlignment.K(283329361)
                val cc = onItemClick
                // Using `or` instead of `||` means both f calls always run, even when the first
                // returns true. The stored callback is rebuilt when either check reports a change.
                val arrangement = verticalAlignment.f(cc) or verticalAlignment.f(item)
                var rememberedValue = verticalAlignment.B()
                // A new value is built only when a check reports a change or B() returns the
                // t.i_2.a marker. Otherwise the instance from an earlier pass is reused unchanged.
                if (arrangement || rememberedValue === t.i_2.a) {
                    // The number tags the entry kind. For Q5.g_2 the tags are 1 task, 2 note, 3
                    // event, 4 habit and 5 goal. For P_2 they are 1 task, 2 habit and 3 goal.
                    rememberedValue = Q5.g_2(cc, 1, item)
                    verticalAlignment.T(rememberedValue)
                }
                val itemId = rememberedValue as r5.a_2
                // Every K(...) is closed by one m(false). This branch opens two and closes the
                // inner one here and the outer one after the row call.
                verticalAlignment.m(false)
                verticalAlignment.K(283333455)
                val type = onItemClick
                val arrangement2 = verticalAlignment.f(type) or verticalAlignment.f(item)
                var rememberedValue2 = verticalAlignment.B()
                if (arrangement2 || rememberedValue2 === t.i_2.a) {
                    rememberedValue2 = P_2(type, 1, item)
                    verticalAlignment.T(rememberedValue2)
                }
                val itemCallback = rememberedValue2 as r5.c_2
                verticalAlignment.m(false)
                TaskEntry.Companion
                h6.b_2.I(viewModel, item, composer, itemId, itemCallback, verticalAlignment, 64)
                verticalAlignment.m(false)
            }
            is SubTask -> {
                verticalAlignment.K(194079059)
                verticalAlignment.K(283359984)
                // No handler takes part here. The P5.o_2 value depends only on the item, so
                // f(null) is checked alongside f(item).
                val type2 = verticalAlignment.f(null) or verticalAlignment.f(item)
                var rememberedValue3 = verticalAlignment.B()
                if (type2 || rememberedValue3 === t.i_2.a) {
                    rememberedValue3 = P5.o_2(item)
                    verticalAlignment.T(rememberedValue3)
                }
                val subTaskClick = rememberedValue3 as r5.a_2
                verticalAlignment.m(false)
                k6.g_2.b(viewModel, item, subTaskClick, verticalAlignment, 0)
                verticalAlignment.m(false)
            }
            is NoteEntry -> {
                verticalAlignment.K(194385990)
                val composer2 = items.size - 1 == orientation
                verticalAlignment.K(283372148)
                val cc2 = onItemEdit
                val arrangement3 = verticalAlignment.f(cc2) or verticalAlignment.f(item)
                var rememberedValue4 = verticalAlignment.B()
                if (arrangement3 || rememberedValue4 === t.i_2.a) {
                    rememberedValue4 = Q5.g_2(cc2, 2, item)
                    verticalAlignment.T(rememberedValue4)
                }
                val noteClick = rememberedValue4 as r5.a_2
                verticalAlignment.m(false)
                NoteEntry.Companion
                a.a_2.d(viewModel, item, composer2, noteClick, verticalAlignment, 64)
                verticalAlignment.m(false)
            }
            is EventEntry -> {
                verticalAlignment.K(194765833)
                val composer3 = items.size - 1 == orientation
                verticalAlignment.K(283384339)
                val cc3 = onItemDelete
                val type3 = verticalAlignment.f(cc3) or verticalAlignment.f(item)
                var rememberedValue5 = verticalAlignment.B()
                if (type3 || rememberedValue5 === t.i_2.a) {
                    rememberedValue5 = Q5.g_2(cc3, 3, item)
                    verticalAlignment.T(rememberedValue5)
                }
                val eventClick = rememberedValue5 as r5.a_2
                verticalAlignment.m(false)
                EventEntry.Companion
                S2.a_2.c(viewModel, item, composer3, eventClick, verticalAlignment, 64)
                verticalAlignment.m(false)
            }
            is HabitEntry -> {
                verticalAlignment.K(195170910)
                val composer4 = items.size - 1 == orientation
                verticalAlignment.K(283397178)
                val cc4 = onItemMove
                val type4 = verticalAlignment.f(cc4) or verticalAlignment.f(item)
                var rememberedValue6 = verticalAlignment.B()
                if (type4 || rememberedValue6 === t.i_2.a) {
                    rememberedValue6 = Q5.g_2(cc4, 4, item)
                    verticalAlignment.T(rememberedValue6)
                }
                val habitClick = rememberedValue6 as r5.a_2
                verticalAlignment.m(false)
                verticalAlignment.K(283401560)
                // Habit and goal rows remember a second callback built from the same handler. It
                // is rebuilt on its own check, independently of the click value above.
                val cc5 = verticalAlignment.f(cc4)
                val member = verticalAlignment.f(item) or cc5
                var rememberedValue7 = verticalAlignment.B()
                if (member || rememberedValue7 === t.i_2.a) {
                    rememberedValue7 = P_2(cc4, 2, item)
                    verticalAlignment.T(rememberedValue7)
                }
                val habitCallback = rememberedValue7 as r5.c_2
                verticalAlignment.m(false)
                HabitEntry.Companion
                com.google.android.gms.internal.auth.n_2.h(viewModel, item, composer4, habitClick, habitCallback, verticalAlignment, 64)
                verticalAlignment.m(false)
            }
            is GoalEntry -> {
                verticalAlignment.K(196222306)
                val composer5 = items.size - 1 == orientation
                verticalAlignment.K(283430545)
                val cc6 = onItemSelect
                val type5 = verticalAlignment.f(cc6) or verticalAlignment.f(item)
                var rememberedValue8 = verticalAlignment.B()
                if (type5 || rememberedValue8 === t.i_2.a) {
                    rememberedValue8 = Q5.g_2(cc6, 5, item)
                    verticalAlignment.T(rememberedValue8)
                }
                val goalClick = rememberedValue8 as r5.a_2
                verticalAlignment.m(false)
                verticalAlignment.K(283434639)
                val cc7 = verticalAlignment.f(cc6)
                val isRtlResult = verticalAlignment.f(item) or cc7
                var rememberedValue9 = verticalAlignment.B()
                if (isRtlResult || rememberedValue9 === t.i_2.a) {
                    rememberedValue9 = P_2(cc6, 3, item)
                    verticalAlignment.T(rememberedValue9)
                }
                val goalCallback = rememberedValue9 as r5.c_2
                verticalAlignment.m(false)
                GoalEntry.Companion
                U2.f_2.c(viewModel, item, composer5, goalClick, goalCallback, verticalAlignment, 64)
                verticalAlignment.m(false)
            }
            else -> {
                // Any entry of another type gets this fixed h6.b_2.E call, and no handler is
                // attached.
                verticalAlignment.K(283456001)
                h6.b_2.E(null, null, ItemIconComposables.uncheckedLambda, verticalAlignment, 384, 3)
                verticalAlignment.m(false)
            }
        }
        return d5.x_2.a
    }
}
