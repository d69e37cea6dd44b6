// Stand-in for Glance's LazyColumn (R8 name o0.h.b): records the list and composes each item the
// list builder added.
package o0

import androidx.glance.GlanceModifier
import runtime.UiComposer
import glancewidget.UiNode
import runtime.WidgetListScope

object h {
    @JvmStatic
    fun b(modifier: GlanceModifier, content: Function1<WidgetListScope, Unit>, composer: UiComposer, changed: Int) {
        val scope = WidgetListScope()
        content(scope)
        composer.emit(UiNode("LazyColumn", modifier, emptyList())) {
            for ((_, item) in scope.children) item(layout.LayoutScope, composer, 0)
        }
    }
}
