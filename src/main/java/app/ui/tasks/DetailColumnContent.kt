package app.ui.tasks
import helpers.UiHelpers
import layout.ColumnArea
import runtime.*

import app.widget.HomeWidgetStyle
import runtime.UiComposer

internal class DetailColumnContent(
    val trailingContent: Function2<UiComposer, Int, Unit>?,
    val progress: Double?,
    val label: String?,
    val style: HomeWidgetStyle,
    val title: String
) : Function3<ColumnArea, UiComposer, Int, Unit> {

    /**
     * Order is fixed: the title row (DetailRowContent kind 3 with the title), then
     * the optional trailing content, then the progress part.
     */
    override fun invoke(scope: ColumnArea, composer: UiComposer, i: Int) {
        RowLayout(
            null,
            0,
            1,
            rememberComposableLambda(1465893401, DetailRowContent(style, title, 3), composer),
            composer,
            3072,
            3
        )
        // The group is opened and closed even when trailingContent is null, so the group structure
        // is the same with or without it.
        composer.startGroup(2143251711)
        trailingContent?.invoke(composer, 0)
        composer.endGroup(false)
        // Progress is drawn only when both progress and label are non-null; if either is null it
        // is skipped.
        if (progress != null && label != null) {
            UiHelpers.progressBar(0f, style, null, progress, label, composer, 0)
        }
    }
}
