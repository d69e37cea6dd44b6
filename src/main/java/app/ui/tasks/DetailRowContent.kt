/*
 * Draws one detail row whose look is chosen by kind. Kinds 0, 1 and 2, and any other value, draw a
 * 14-size icon followed by the title as 14sp text, both in the secondary text colour. Kind 3
 * instead draws a wrap-width box holding SnackbarContent, then an arrow icon in the accent colour.
 * DetailColumnContent builds this row with kind 3. Every colour comes from a HomeWidgetStyle hex
 * string passed through UiHelpers.color, and each ColorProvider gets that same colour as both of
 * its arguments.
 */
package app.ui.tasks
import androidx.compose.ui.unit.TextUnit
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.TintColorFilterParams
import androidx.glance.layout.WidthModifier
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import helpers.UiHelpers
import layout.RowArea
import runtime.*

import app.widget.HomeWidgetStyle
import com.ixbeza.uptodo.R
import runtime.UiComposer

/**
 * kind picks the branch: 0 calendar, 1 project, 2 clock, 3 box plus arrow, and any other value the
 * recurring_task icon. The same title string is used by every kind, either as the label text or
 * passed into SnackbarContent.
 */
internal class DetailRowContent(
    private val style: HomeWidgetStyle,
    private val title: String,
    private val kind: Int,
) : Function3<RowArea, UiComposer, Int, Unit> {

    /**
     * scope and i are not read; the output depends only on kind, style and title.
     */
    override fun invoke(scope: RowArea, composer: UiComposer, i: Int) {
        // There is no failure path for an unknown kind: negatives and values above 3 all fall into
        // the else branch.
        when (kind) {
            0 -> {
                // The icon has no content description (null) and is tinted with the secondary text
                // colour, so it matches the label drawn after it.
                Image(
                    ImageProvider(R.drawable.calendar),
                    null,
                    GlanceModifier.size(14f),
                    0,
                    ColorFilter(
                        TintColorFilterParams(
                            ColorProvider(
                                UiHelpers.color(style.textColorSecondaryHex),
                                UiHelpers.color(style.textColorSecondaryHex)
                            )
                        )
                    ),
                    composer,
                    32824
                )
                // The only non-zero padding value is the first one, 4, which spaces the text from
                // the icon. The text is 14sp, the same size as the icon.
                LabelText(
                    title,
                    GlanceModifier.withPadding(4f, 0f, 0f, 0f, 14),
                    TextStyle(
                        ColorProvider(
                            UiHelpers.color(style.textColorSecondaryHex),
                            UiHelpers.color(style.textColorSecondaryHex)
                        ),
                        TextUnit(getSp(14)),
                        null,
                        124
                    ),
                    0,
                    composer,
                    0,
                    8
                )
            }
            // Identical to kind 0 except for the project drawable.
            1 -> {
                // Icon for kind 1, built the same way as kind 0's icon.
                Image(
                    ImageProvider(R.drawable.project),
                    null,
                    GlanceModifier.size(14f),
                    0,
                    ColorFilter(
                        TintColorFilterParams(
                            ColorProvider(
                                UiHelpers.color(style.textColorSecondaryHex),
                                UiHelpers.color(style.textColorSecondaryHex)
                            )
                        )
                    ),
                    composer,
                    32824
                )
                // Same label as kind 0; a change to label styling has to be made in every branch.
                LabelText(
                    title,
                    GlanceModifier.withPadding(4f, 0f, 0f, 0f, 14),
                    TextStyle(
                        ColorProvider(
                            UiHelpers.color(style.textColorSecondaryHex),
                            UiHelpers.color(style.textColorSecondaryHex)
                        ),
                        TextUnit(getSp(14)),
                        null,
                        124
                    ),
                    0,
                    composer,
                    0,
                    8
                )
            }
            // Identical to kind 0 except for the clock drawable.
            2 -> {
                // Icon for kind 2, with the same size and tint as the other icon-and-label kinds.
                Image(
                    ImageProvider(R.drawable.clock),
                    null,
                    GlanceModifier.size(14f),
                    0,
                    ColorFilter(
                        TintColorFilterParams(
                            ColorProvider(
                                UiHelpers.color(style.textColorSecondaryHex),
                                UiHelpers.color(style.textColorSecondaryHex)
                            )
                        )
                    ),
                    composer,
                    32824
                )
                // Same label as in the other icon-and-label branches.
                LabelText(
                    title,
                    GlanceModifier.withPadding(4f, 0f, 0f, 0f, 14),
                    TextStyle(
                        ColorProvider(
                            UiHelpers.color(style.textColorSecondaryHex),
                            UiHelpers.color(style.textColorSecondaryHex)
                        ),
                        TextUnit(getSp(14)),
                        null,
                        124
                    ),
                    0,
                    composer,
                    0,
                    8
                )
            }
            // Kind 3 draws no label of its own. title goes to SnackbarContent inside a
            // wrap-content box, and the arrow is tinted with the accent colour rather than the
            // secondary text colour.
            3 -> {
                // The box takes only the width its content needs. Its content lambda is remembered
                // in this composer under a fixed key.
                BoxLayout(
                    WidthModifier(WrapContent),
                    null,
                    rememberComposableLambda(-1260743561, SnackbarContent(style, title), composer),
                    composer,
                    384,
                    2
                )
                // 24 + 2f gives a 26 dp square icon, and withPadding adds 2 above it. This is the only
                // icon here with a content description; the others pass null.
                Image(
                    ImageProvider(R.drawable.arrow_right),
                    "more",
                    WidthModifier(WrapContent).size(24 + 2f).withPadding(
                        0f,
                        2f,
                        0f,
                        0f,
                        13
                    ),
                    0,
                    ColorFilter(
                        TintColorFilterParams(
                            ColorProvider(
                                UiHelpers.color(style.colorAccentHex),
                                UiHelpers.color(style.colorAccentHex)
                            )
                        )
                    ),
                    composer,
                    32824
                )
            }
            else -> {
                // Fallback for every kind not matched above: the recurring_task icon, otherwise
                // drawn like kind 0.
                Image(
                    ImageProvider(R.drawable.recurring_task),
                    null,
                    GlanceModifier.size(14f),
                    0,
                    ColorFilter(
                        TintColorFilterParams(
                            ColorProvider(
                                UiHelpers.color(style.textColorSecondaryHex),
                                UiHelpers.color(style.textColorSecondaryHex)
                            )
                        )
                    ),
                    composer,
                    32824
                )
                // Same 14sp secondary-colour label as kinds 0 to 2.
                LabelText(
                    title,
                    GlanceModifier.withPadding(4f, 0f, 0f, 0f, 14),
                    TextStyle(
                        ColorProvider(
                            UiHelpers.color(style.textColorSecondaryHex),
                            UiHelpers.color(style.textColorSecondaryHex)
                        ),
                        TextUnit(getSp(14)),
                        null,
                        124
                    ),
                    0,
                    composer,
                    0,
                    8
                )
            }
        }
    }
}
