// Readable names for the Compose/Glance stand-in (the R8-named classes in A, s0, B0, G0, F0,
// u0, t0, n6...) and the Glance primitives Box, Row, Column and Text, which record nodes.
package runtime

import glancewidget.UiNode

typealias WidgetRowScope = layout.RowArea
typealias WidgetColumnScope = layout.ColumnArea
typealias ContentLambda = A.f_2
typealias ImageResource = s0.a_2
typealias IconColorFilter = s0.c_2
typealias ColorTint = s0.p_2
typealias ColorPair = A0.a_2
typealias TextStyleSpec = F0.g_2
typealias FontSize = F.c_2
typealias FontWeightValue = F0.b_2
typealias SizeModifier = B0.s_2
typealias PaddingModifier = B0.m_2
typealias OffsetModifier = u0.A_2
typealias BackgroundGradient = s0.b_2
typealias DpValue = G0.b_2
typealias ClickableModifier = t0.a_2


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
    val children: MutableList<Pair<Long, A.f_2>> = ArrayList()
}

/** The `items` entry of a lazy list: draws [content] for position [index]. */
class ItemAtIndex(private val content: A.f_2, private val index: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = content(scope!!, index, composer, changed)
}

object ClickInteraction {
    fun remember(f: Function0<*>, c: UiComposer) = m6.d.f(f, c)
}

val EmptyModifier: s0.m_2 = s0.k_2.a

fun rememberContentLambda(key: Int, block: Any, composer: UiComposer): A.f_2 = A.g_2.d(key, block, composer)

/** A font size in sp, as a packed TextUnit value. */
fun getSp(n: Int): Long = 0x100000000L or (n.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)

fun withAlpha(c: Long, a: Float): Long = D.a_2.a(c, a)

fun s0.m_2.then(o: s0.m_2): s0.m_2 = b(o)

/** Padding in dp; [mask] marks the arguments the caller left at their default 0. */
fun s0.m_2.withPadding(start: Float, top: Float, end: Float, bottom: Float, mask: Int = 0): s0.m_2 =
    b(B0.o_2(G0.b_2(start), G0.b_2(top), G0.b_2(end), G0.b_2(bottom)))

/** Width and height both [v] dp. */
fun s0.m_2.padding(v: Float): s0.m_2 = b(B0.s_2(G0.b_2(v))).b(B0.m_2(G0.b_2(v)))

fun BoxLayout(modifier: s0.m_2?, alignment: B0.c_2?, content: A.f_2, composer: UiComposer, changed: Int, default: Int) {
    composer.emit(UiNode("Box", modifier, listOfNotNull(alignment?.let { "align=$it" }))) { content.invoke(composer, 0) }
}

fun RowLayout(modifier: s0.m_2?, hAlign: Int, vAlign: Int, content: A.f_2, composer: UiComposer, changed: Int, default: Int) {
    composer.emit(UiNode("Row", modifier, emptyList())) { content(layout.LayoutScope, composer, 0) }
}

fun ColumnLayout(modifier: s0.m_2?, vAlign: Int, content: A.f_2, composer: UiComposer, changed: Int, default: Int) {
    composer.emit(UiNode("Column", modifier, emptyList())) { content(layout.LayoutScope, composer, 0) }
}

/** Text; bit 8 of [default] leaves maxLines at its default, unlimited. */
fun LabelText(text: String, modifier: s0.m_2?, style: F0.g_2?, maxLines: Int, composer: UiComposer, changed: Int, default: Int) {
    val lines = if ((default and 8) != 0) Int.MAX_VALUE else maxLines
    val attrs = listOfNotNull("\"$text\"", style?.toString(), if (lines != Int.MAX_VALUE) "maxLines=$lines" else null)
    composer.emit(UiNode("Text", modifier, attrs))
}

/** Glance Image under its readable name. */
val Icon = n6.a_2::b
