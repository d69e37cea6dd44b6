package U2

import app.item.GoalItemData
import app.widget.HomeWidgetStyle
import reminders.ui.ReminderSectionLambda
import runtime.ColumnLayout

/** R8-merged static helpers: the goal card. */
object f_2 {
    /** A goal's card in the widget list, with its status checkbox. */
    @JvmStatic
    fun c(style: HomeWidgetStyle, item: GoalItemData, isLast: Boolean, onClick: () -> Any?, onStatus: (Any?) -> Any?, c: t.k_2, changed: Int) =
        ColumnLayout(a.a_2.F(s0.k_2.a), 0, A.g_2.d(1702359613, ReminderSectionLambda(onClick, style, item, onStatus, 0), c), c, 3072, 0)
}
