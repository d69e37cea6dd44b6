/*
 * Renders a header row made of a short rounded bar followed by the title. The bar is a box of the
 * given width and height 8, filled with the disable colour at half alpha. PaddedIconContent is
 * drawn inside the box with filledWidth passed to it unchanged. The title label comes after the
 * bar in the same row.
 */
package app.ui.tasks
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.glance.BackgroundModifier
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.CornerRadiusModifier
import androidx.glance.layout.HeightModifier
import androidx.glance.layout.WidthModifier
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import helpers.UiHelpers
import layout.RowArea
import runtime.*

import app.widget.HomeWidgetStyle
import runtime.UiComposer

/**
 * Header line: a fixed-width box holding PaddedIconContent, followed by the title in weight 500
 * at 16sp in the secondary text colour.
 */
internal class HeaderRowContent(
    private val width: Float,
    private val style: HomeWidgetStyle,
    private val title: String,
    private val filledWidth: Float
) : Function3<RowArea, UiComposer, Int, Unit> {

    /**
     * scope and i are not read; the output depends only on the four constructor values.
     */
    override fun invoke(scope: RowArea, composer: UiComposer, i: Int) {
        // The corner radius of 40 is more than half the height of 8, so both ends of the bar are
        // fully rounded.
        BoxLayout(
            WidthModifier(Dp(width)).then(HeightModifier(Dp(8f)))
                .then(CornerRadiusModifier(Dp(40f))).then(
                    BackgroundModifier(
                        ColorProvider(
                            withAlpha(UiHelpers.color(style.disableColorHex), 0.5f),
                            withAlpha(UiHelpers.color(style.disableColorHex), 0.5f)
                        )
                    )
                ),
            null,
            rememberComposableLambda(-351700114, PaddedIconContent(filledWidth, style), composer),
            composer,
            384,
            2
        )
        // The only non-zero padding values are 4 first and 1.5 fourth.
        LabelText(
            title,
            GlanceModifier.withPadding(4f, 0f, 0f, 1.5f, 6),
            TextStyle(
                ColorProvider(
                    UiHelpers.color(style.textColorSecondaryHex),
                    UiHelpers.color(style.textColorSecondaryHex)
                ),
                TextUnit(getSp(16)),
                FontWeight(500),
                120
            ),
            0,
            composer,
            0,
            8
        )
    }
}
