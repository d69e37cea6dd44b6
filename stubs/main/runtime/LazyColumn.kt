// Stand-in for Glance's LazyColumn: records the list and composes each item the list builder added.
@file:JvmMultifileClass
@file:JvmName("RuntimeKt")

package runtime

import androidx.glance.GlanceModifier
import glancewidget.UiNode

fun LazyColumn(modifier: GlanceModifier, content: Function1<WidgetListScope, Unit>, composer: UiComposer, changed: Int) {
    val scope = WidgetListScope()
    content(scope)
    composer.emit(UiNode("LazyColumn", modifier, emptyList())) {
        // Item ids are dropped here, while Glance keeps each one as the item's stable id.
        for ((_, item) in scope.children) item(layout.LayoutScope, composer, 0)
    }
}
