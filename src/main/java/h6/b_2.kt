package h6

/** R8-merged static helpers: widget composables and datatransport logging. */
object b_2 {
    /** Glance Box. */
    @JvmStatic
    fun E(modifier: s0.m_2?, alignment: B0.c_2?, content: A.f_2, c: t.k_2, changed: Int, default: Int) =
        runtime.BoxLayout(modifier, alignment, content, c, changed, default)

    /** A font size of [n] sp. */
    @JvmStatic
    fun d0(n: Int): Long = runtime.getSp(n)

    /** The location line with its project icon. */
    @JvmStatic
    fun G(changed: Int, style: app.widget.HomeWidgetStyle, text: String, c: t.k_2) =
        runtime.RowLayout(null, 0, 1, A.g_2.d(-1069165870, app.ui.tasks.DetailRowContent(style, text, 1), c), c, 3072, 3)

    /** The widget header: the clickable title column with the action button, then a divider. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun H(
        style: app.widget.HomeWidgetStyle, title: String, amount: Double?, subtitle: String?,
        onClick: () -> Any?, onAction: () -> Any?, trailing: (Any?, Any?) -> Any?, c: t.k_2, changed: Int,
    ) = runtime.ColumnLayout(
        a.a_2.F(s0.k_2.a), 0,
        A.g_2.d(
            -1357424594,
            app.ui.tasks.TaskSectionContent(
                style, onClick as Function0<Unit>, onAction as Function0<Unit>,
                trailing as Function2<t.k_2, Int, Unit>, amount, subtitle, title
            ),
            c
        ),
        c, 3072, 0
    )

    /** A task's card in the widget list, with its status checkbox. */
    @JvmStatic
    fun I(
        style: app.widget.HomeWidgetStyle, item: app.item.TaskItemData, isLast: Boolean,
        onClick: () -> Any?, onStatus: (Any?) -> Any?, c: t.k_2, changed: Int,
    ) = runtime.ColumnLayout(
        a.a_2.F(s0.k_2.a), 0,
        A.g_2.d(-1764071938, reminders.ui.ReminderSectionLambda(onClick, style, item, onStatus, 2), c), c, 3072, 0
    )
    /** datatransport Logging: the log tag "TRuntime." + tag, cut to Android's 23 characters. */
    @JvmStatic
    fun e0(tag: String): String = ("TRuntime.$tag").take(23)

    /** datatransport Logging.e: the message and throwable at error level. */
    @JvmStatic
    fun W(tag: String, message: String, e: Throwable) {
        val logTag = e0(tag)
        if (android.util.Log.isLoggable(logTag, android.util.Log.ERROR)) {
            android.util.Log.e(logTag, message, e)
        }
    }

    /** datatransport Logging.d: the formatted message at debug level. */
    @JvmStatic
    fun T(tag: String, format: String, arg: Any?) {
        val logTag = e0(tag)
        if (android.util.Log.isLoggable(logTag, android.util.Log.DEBUG)) {
            android.util.Log.d(logTag, String.format(format, arg))
        }
    }
    /** androidx.sqlite throwSQLiteException: the error code and message in one SQLException. */
    @JvmStatic
    fun q0(errorCode: Int, message: String?): Nothing =
        throw android.database.SQLException("Error code: $errorCode, message: $message")

}
