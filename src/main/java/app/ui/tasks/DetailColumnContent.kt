package app.ui.tasks
import helpers.UiHelpers
import layout.ColumnArea
import runtime.*

import app.widget.HomeWidgetStyle
import runtime.UiComposer

internal class DetailColumnContent(
    val leadingIcon: Function2<UiComposer, Int, Unit>?,
    val progress: Double?,
    val label: String?,
    val item: HomeWidgetStyle,
    val description: String
) : Function3<ColumnArea, UiComposer, Int, Unit> {

    /**
     * Order is fixed: the title row (DetailRowContent kind 3 with description as its title), then
     * the optional icon, then the progress part.
     */
    override fun invoke(scope: ColumnArea, composer: UiComposer, i: Int) {
        val description = description
        val item = item
        val composer2 = composer

        RowLayout(
            null,
            0,
            1,
            rememberComposableLambda(1465893401, DetailRowContent(item, description, 3), composer2),
            composer2,
            3072,
            3
        )
        // The group is opened and closed even when leadingIcon is null, so the group structure is
        // the same with or without the icon.
        composer2.startGroup(2143251711)
        leadingIcon?.invoke(composer2, 0)
        composer2.endGroup(false)
        // Progress is drawn only when both progress and label are non-null; if either is null it
        // is skipped.
        if (progress != null && label != null) {
            UiHelpers.progressBar(0f, item, null, progress, label, composer2, 0)
        }
    }
}
