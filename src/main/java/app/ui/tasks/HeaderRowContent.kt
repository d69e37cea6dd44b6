package app.ui.tasks
import runtime.UiComposer
import helpers.UiHelpers
import runtime.*

import app.widget.HomeWidgetStyle

/**
 * Header line: a fixed-width box holding PaddedIconContent, followed by the title in weight 500
 * at 16sp in the secondary text colour.
 */
internal class HeaderRowContent(
    private val width: Float,
    private val style: HomeWidgetStyle,
    private val title: String,
    private val filledWidth: Float
) : Function3<WidgetRowScope, UiComposer, Int, Unit> {

    override fun invoke(scope: WidgetRowScope, composer: UiComposer, i: Int) {
        val composer2 = composer

        // width is taken as given in dp. Both colours of the background pair get alpha 0.5, so the
        // box is the disable colour at half strength.
        BoxLayout(
            SizeModifier(DpValue(width)).then(PaddingModifier(DpValue(8f)))
                .then(OffsetModifier(DpValue(40f))).then(
                    BackgroundGradient(
                        ColorPair(
                            withAlpha(UiHelpers.color(style.disableColorHex), 0.5f),
                            withAlpha(UiHelpers.color(style.disableColorHex), 0.5f)
                        )
                    )
                ),
            null,
            rememberContentLambda(-351700114, PaddedIconContent(filledWidth, style), composer2),
            composer2,
            384,
            2
        )
        LabelText(
            title,
            EmptyModifier.withPadding(4f, 0f, 0f, 1.5f, 6),
            TextStyleSpec(
                ColorPair(
                    UiHelpers.color(style.textColorSecondaryHex),
                    UiHelpers.color(style.textColorSecondaryHex)
                ),
                FontSize(getSp(16)),
                FontWeightValue(500),
                120
            ),
            0,
            composer2,
            0,
            8
        )
    }
}
