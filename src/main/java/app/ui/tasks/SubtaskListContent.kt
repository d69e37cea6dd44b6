package app.ui.tasks
import androidx.compose.ui.unit.TextUnit
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import helpers.UiHelpers
import layout.RowArea
import runtime.*

import app.item.SubtaskSource
import runtime.UiComposer

/**
 * Draws one 16sp label per tag, in the order of tags, each coloured by that tag's own
 * colorHex. An empty tag list draws nothing.
 */
internal class SubtaskListContent(
    private val subtaskSource: SubtaskSource
) : Function3<RowArea, UiComposer, Int, Unit> {

    override fun invoke(scope: RowArea, composer: UiComposer, i: Int) {
        // tags is read on every invoke rather than cached here.
        for (tag in subtaskSource.tags) {
            LabelText(
                tag.name,
                null,
                TextStyle(
                    ColorProvider(
                        UiHelpers.color(tag.colorHex),
                        UiHelpers.color(tag.colorHex)
                    ),
                    TextUnit(getSp(16)),
                    null,
                    124
                ),
                1,
                composer,
                3072,
                2
            )
        }
    }
}
