package com.google.android.gms.internal.auth

/** R8-merged static helpers: widget composables, colours and precondition checks. */
object n_2 {
    /** Compose Color(argb): the colour value of an ARGB hex, ARGB in the upper 32 bits. */
    @JvmStatic
    fun c(hex: Long): Long = (hex and 0xFFFFFFFFL) shl 32

    /** Color.toArgb, the inverse of [c]. */
    @JvmStatic
    fun J(color: Long): Long = color ushr 32

    /** An item's description: secondary text colour at 14sp, [topPadding] dp below the line above. */
    @JvmStatic
    fun e(text: String, style: app.widget.HomeWidgetStyle, topPadding: Int, c: t.k_2, changed: Int) {
        val color = A0.a_2(n_2.c(style.textColorSecondaryHex), n_2.c(style.textColorSecondaryHex))
        runtime.LabelText(
            text, s0.k_2.a.b(B0.o_2(G0.b_2(0f), G0.b_2(topPadding.toFloat()), G0.b_2(0f), G0.b_2(0f))),
            F0.g_2(color, F.c_2(runtime.getSp(14)), null, 124), 0, c, 0, 8
        )
    }

    /**
     * A progress bar with its label. The track is [size] dp wide (100 when 0) and [value] (0..1)
     * of it is filled.
     */
    @JvmStatic
    fun f(size: Float, style: app.widget.HomeWidgetStyle, modifier: s0.m_2?, value: Double, label: String, c: t.k_2, changed: Int) {
        val track = if (size > 0f) size else 100f
        val bar = app.ui.tasks.HeaderRowContent(track, style, label, track * value.toFloat().coerceIn(0f, 1f))
        runtime.RowLayout(modifier, 0, 1, A.g_2.d(1316387066, bar, c), c, 3072, 0)
    }

    /** The repeat interval line with its recurring icon. */
    @JvmStatic
    fun g(changed: Int, style: app.widget.HomeWidgetStyle, text: String, c: t.k_2) =
        runtime.RowLayout(null, 0, 1, A.g_2.d(-620722853, app.ui.tasks.DetailRowContent(style, text, 4), c), c, 3072, 3)

    /** The header's action button: the project icon in the accent colour. */
    @JvmStatic
    fun a(style: app.widget.HomeWidgetStyle, onAction: () -> Any?, c: t.k_2, changed: Int) {
        val modifier = s0.k_2.a.b(B0.o_2(G0.b_2(8f), G0.b_2(8f), G0.b_2(16f), G0.b_2(8f)))
        val icon = app.ui.tasks.StateIconContent(com.ixbeza.uptodo.R.drawable.project, n_2.c(style.colorAccentHex))
        runtime.BoxLayout(
            o.c_2.b(modifier, com.ixbeza.uptodo.R.drawable.circle_ripple_effect, app.ui.tasks.CallbackWrapper(0, onAction), c),
            B0.c_2.f, A.g_2.d(-2099519000, icon, c), c, 384, 0
        )
    }

    /** A recurring task's card in the widget list, with its status checkbox. */
    @JvmStatic
    fun h(
        style: app.widget.HomeWidgetStyle, item: app.item.RecurringTaskItemData, isLast: Boolean,
        onClick: () -> Any?, onStatus: (Any?) -> Any?, c: t.k_2, changed: Int,
    ) = runtime.ColumnLayout(
        s0.k_2.a.b(B0.s_2(runtime.FillMax)), 0,
        A.g_2.d(-1215993626, reminders.ui.ReminderSectionLambda(onClick, style, item, onStatus, 1), c), c, 3072, 0
    )

    /** SafeParcelWriter.beginObjectHeader: id with the 0xFFFF mark, a length slot; returns the body start. */
    @JvmStatic
    fun U(parcel: android.os.Parcel, id: Int): Int {
        parcel.writeInt(id or 0xFFFF0000.toInt())
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    /** SafeParcelWriter.finishObjectHeader: writes the body length into the slot before start. */
    @JvmStatic
    fun V(parcel: android.os.Parcel, start: Int) {
        val end = parcel.dataPosition()
        parcel.setDataPosition(start - 4)
        parcel.writeInt(end - start)
        parcel.setDataPosition(end)
    }

    /** Preconditions.checkArgument: throws IllegalArgumentException when expression is false. */
    @JvmStatic
    fun p(expression: Boolean) = require(expression)

}
