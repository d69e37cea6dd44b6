package k6

/** R8-merged static helpers: widget composables and collection helpers. */
object g_2 {
    /** Glance Text. */
    @JvmStatic
    fun f(text: String, modifier: s0.m_2?, style: F0.g_2?, maxLines: Int, c: t.k_2, changed: Int, default: Int) =
        runtime.LabelText(text, modifier, style, maxLines, c, changed, default)

    /** A day's card in the widget list. */
    @JvmStatic
    fun b(style: app.widget.HomeWidgetStyle, day: app.item.DayItemData, onClick: () -> Any?, c: t.k_2, changed: Int) =
        runtime.ColumnLayout(
            a.a_2.F(s0.k_2.a), 0, A.g_2.d(-152368437, reminders.ui.ReminderRowLambda(onClick, style, day, 0), c), c, 3072, 0
        )

    /** The separator between the priority flag and the location: a short line in the disable colour. */
    @JvmStatic
    fun c(style: app.widget.HomeWidgetStyle, c: t.k_2, changed: Int) {
        val line = com.google.android.gms.internal.auth.n_2.c(style.disableColorHex)
        val modifier = s0.k_2.a.b(B0.o_2(G0.b_2(6f), G0.b_2(0f), G0.b_2(6f), G0.b_2(0f)))
            .b(B0.s_2(G0.b_2(1f))).b(B0.m_2(G0.b_2(12f))).b(s0.b_2(G0.g_2(line)))
        runtime.BoxLayout(modifier, null, app.ui.tasks.TaskItemComposables.lambda, c, 384, 2)
    }
    /** An immutable list holding just element (which may be null). */
    @JvmStatic
    fun u(element: Any?): List<Any?> = java.util.Collections.singletonList(element)

}
