// Pieces of the Compose/Glance stand-in: dimensions, modifier helpers and the Glance primitives
// Box, Row, Column and Text, which record nodes.
@file:JvmMultifileClass
@file:JvmName("RuntimeKt")

package runtime

import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.HeightModifier
import androidx.glance.layout.PaddingModifier
import androidx.glance.layout.WidthModifier
import androidx.glance.text.TextStyle
import glancewidget.UiNode

/** Dimension.Fill. */
object FillMax {
    override fun toString() = "fill"
}

/** Dimension.Wrap. */
object WrapContent {
    override fun toString() = "wrap"
}

/** What a LazyColumn's list builder adds: (item id, item content). */
class WidgetListScope {
    val children: MutableList<Pair<Long, ComposableLambda>> = ArrayList()
}

/** The `items` entry of a lazy list: draws [content] for position [index]. */
class ItemAtIndex(private val content: ComposableLambda, private val index: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = content(scope!!, index, composer, changed)
}

/** A font size in sp, as a packed TextUnit value. */
fun getSp(n: Int): Long = 0x100000000L or (n.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)

/** Padding in dp; [mask] marks the arguments the caller left at their default 0. */
fun GlanceModifier.withPadding(start: Float, top: Float, end: Float, bottom: Float, mask: Int = 0): GlanceModifier =
    then(PaddingModifier(Dp(start), Dp(top), Dp(end), Dp(bottom)))

/** Width and height both [v] dp. */
fun GlanceModifier.size(v: Float): GlanceModifier = then(WidthModifier(Dp(v))).then(HeightModifier(Dp(v)))

fun BoxLayout(modifier: GlanceModifier?, alignment: Alignment?, content: ComposableLambda, composer: UiComposer, changed: Int, default: Int) {
    composer.emit(UiNode("Box", modifier, listOfNotNull(alignment?.let { "align=$it" }))) { content.invoke(composer, 0) }
}

fun RowLayout(modifier: GlanceModifier?, hAlign: Int, vAlign: Int, content: ComposableLambda, composer: UiComposer, changed: Int, default: Int) {
    // hAlign and vAlign are not recorded, while Glance's Row lays out its children by them.
    composer.emit(UiNode("Row", modifier, emptyList())) { content(layout.LayoutScope, composer, 0) }
}

fun ColumnLayout(modifier: GlanceModifier?, vAlign: Int, content: ComposableLambda, composer: UiComposer, changed: Int, default: Int) {
    // vAlign is not recorded, while Glance's Column uses its alignment to place its children.
    composer.emit(UiNode("Column", modifier, emptyList())) { content(layout.LayoutScope, composer, 0) }
}

/** Text; bit 8 of [default] leaves maxLines at its default, unlimited. */
fun LabelText(text: String, modifier: GlanceModifier?, style: TextStyle?, maxLines: Int, composer: UiComposer, changed: Int, default: Int) {
    val lines = if ((default and 8) != 0) Int.MAX_VALUE else maxLines
    val attrs = listOfNotNull("\"$text\"", style?.toString(), if (lines != Int.MAX_VALUE) "maxLines=$lines" else null)
    composer.emit(UiNode("Text", modifier, attrs))
}
