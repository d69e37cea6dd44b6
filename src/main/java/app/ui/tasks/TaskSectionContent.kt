/*
 * Builds one task section by using this class twice. Callers create an instance with the
 * style-first constructor (mode 1). That instance lays out a full-width row, then a divider in the
 * disable colour. The row's content is a new instance in mode 0, built from the same fields. The
 * mode 0 instance draws the clickable part: a padded wrap-width column holding
 * DetailColumnContent, whose click action comes from a remembered wrapper around onClick, followed
 * by the action button wired to onAction.
 */
package app.ui.tasks
import androidx.glance.action.ActionModifier
import androidx.glance.layout.WidthModifier
import helpers.UiHelpers
import layout.ColumnArea
import layout.RowArea
import runtime.*

import app.widget.HomeWidgetStyle
import decor.DecorUi
import runtime.UiComposer

internal class TaskSectionContent : Function3<Any?, UiComposer, Int, Unit> {

    // 1: full-width row holding this content in mode 0, followed by a divider; 0: the clickable task row.
    private val mode: Int

    private val style: HomeWidgetStyle
    /**
     * In mode 0, onClick becomes the column's click action.
     */
    private val onClick: Function0<Unit>
    /**
     * onAction is only handed to the action button and never to the column's click action.
     */
    private val onAction: Function0<Unit>
    /**
     * trailingContent, progress, label and title are not read here; they are passed on to
     * DetailColumnContent.
     */
    private val trailingContent: Function2<UiComposer, Int, Unit>?
    private val progress: Double?
    private val label: String?
    private val title: String


    /**
     * Taking style first selects mode 1. The constructors differ only in the order of their first
     * two parameters.
     */
    constructor(
        style: HomeWidgetStyle,
        onClick: Function0<Unit>,
        onAction: Function0<Unit>,
        trailingContent: Function2<UiComposer, Int, Unit>?,
        progress: Double?,
        label: String?,
        title: String,
    ) {
        mode = 1
        this.style = style
        this.onClick = onClick
        this.onAction = onAction
        this.trailingContent = trailingContent
        this.progress = progress
        this.label = label
        this.title = title
    }

    constructor(
        onClick: Function0<Unit>,
        style: HomeWidgetStyle,
        onAction: Function0<Unit>,
        trailingContent: Function2<UiComposer, Int, Unit>?,
        progress: Double?,
        label: String?,
        title: String,
    ) {
        mode = 0
        this.onClick = onClick
        this.style = style
        this.onAction = onAction
        this.trailingContent = trailingContent
        this.progress = progress
        this.label = label
        this.title = title
    }

    /**
     * p1 must be a ColumnArea in mode 1 and a RowArea in mode 0; the wrong scope
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: UiComposer, p3: Int) {
        // mode is only ever 0 or 1, as set by the two constructors, so this branch is the mode 1
        // layout.
        if (mode != 0) {
            val scope = p1 as ColumnArea
            val composer = p2

            // Passing onClick first selects the mode 0 constructor. That makes the row content the
            // clickable part, not another mode 1 section, which keeps the nesting to one level.
            RowLayout(
                WidthModifier(FillMax),
                0,
                1,
                rememberComposableLambda(
                    1171967167,
                    TaskSectionContent(
                        onClick,
                        style,
                        onAction,
                        trailingContent,
                        progress,
                        label,
                        title
                    ),
                    composer
                ),
                composer,
                3072,
                2
            )
            // The divider follows every section. The early return keeps mode 1 from also drawing
            // the mode 0 content.
            DecorUi.divider(UiHelpers.color(style.disableColorHex), 0f, composer, 48, 0)
            return
        }
        val scope = p1 as RowArea
        val composer = p2

        // The first padding value is 16 and the other three are 8.
        val baseModifier = WidthModifier(WrapContent).withPadding(16f, 8f, 8f, 8f)
        composer.startGroup(-828616252)
        // A new CallbackWrapper is created only when composer.changed reports a different onClick,
        // or when nothing has been remembered yet (UiComposer.Empty). Otherwise the wrapper stored
        // earlier is reused, so the click action stays the same object across recompositions.
        val changed = composer.changed(onClick)
        var rememberedValue = composer.rememberedValue()
        if (changed || rememberedValue === UiComposer.Empty) {
            val callback = CallbackWrapper(1, onClick)
            composer.updateRememberedValue(callback)
            rememberedValue = callback
        }
        @Suppress("UNCHECKED_CAST")
        val clickAction = rememberedValue as Function0<Unit>
        composer.endGroup(false)
        // The action modifier is built inside its own inline group, which is closed before the
        // column is laid out.
        composer.startInlineGroup(-752811653)
        val paddingModifier =
            baseModifier.then(ActionModifier(action(clickAction, composer), 0))
        composer.endGroup(false)
        // DetailColumnContent draws trailingContent below the title row rather than at the end
        // of the row.
        ColumnLayout(
            paddingModifier,
            1,
            rememberComposableLambda(
                -701426507,
                DetailColumnContent(trailingContent, progress, label, style, title),
                composer
            ),
            composer,
            3072,
            4
        )
        // The action button comes after the column in the same row, so it takes its own click
        // separate from the row's click action.
        UiHelpers.actionButton(style, onAction, composer, 0)
    }
}
