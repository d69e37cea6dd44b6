/*
 * Fills a widget list scope with one child per entry in items. A single ComposableLambda wrapping
 * ItemsRenderer is built on each invoke, holding the list, the style and the five click callbacks.
 * Each child wraps that shared lambda in ItemAtIndex together with its index.
 */
package app.ui.tasks
import runtime.*

import app.widget.HomeWidgetStyle

internal class TaskListContent(
    private val items: List<Any>,
    private val style: HomeWidgetStyle,
    private val onTaskClick: (Any?) -> Any?,
    private val onProjectClick: (Any?) -> Any?,
    private val onFolderClick: (Any?) -> Any?,
    private val onRecurringTaskClick: (Any?) -> Any?,
    private val onGoalClick: (Any?) -> Any?,
) : Function1<WidgetListScope, Unit> {

    override fun invoke(scope: WidgetListScope) {
        val size = items.size
        val itemContent = ComposableLambda(
            -816469554,
            true,
            ItemsRenderer(
                items,
                style,
                onTaskClick,
                onProjectClick,
                onFolderClick,
                onRecurringTaskClick,
                onGoalClick
            )
        )
        for (i in 0 until size) {
            val content = ComposableLambda(19676320, true, ItemAtIndex(itemContent, i))
            // Every child is added with the same first value, Long.MIN_VALUE. An empty list adds
            // no children.
            scope.children.add(Pair(Long.MIN_VALUE, content))
        }
    }
}
