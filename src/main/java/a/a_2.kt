package a

import app.item.ProjectItemData
import app.widget.HomeWidgetStyle
import reminders.ui.ReminderRowLambda
import runtime.ColumnLayout
import runtime.FillMax
import runtime.padding

/** R8-merged static helpers: widget modifiers and the project card. */
object a_2 {
    /** fillMaxWidth. */
    @JvmStatic
    fun F(m: s0.m_2): s0.m_2 = m.b(B0.s_2(FillMax))

    /** Width and height [size] dp. */
    @JvmStatic
    fun m0(m: s0.m_2, size: Float): s0.m_2 = m.padding(size)

    /** A project's card in the widget list. */
    @JvmStatic
    fun d(style: HomeWidgetStyle, item: ProjectItemData, isLast: Boolean, onClick: () -> Any?, c: t.k_2, changed: Int) =
        ColumnLayout(F(s0.k_2.a), 0, A.g_2.d(-1431986110, ReminderRowLambda(onClick, style, item, 3), c), c, 3072, 0)
}
