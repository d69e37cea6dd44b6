package app.ui.tasks;

import content.ContentUi;
import helpers.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.ChangedFlags;
import runtime.UiComposer;
import shared.AppHelpers;
import app.screens.ScreenRoutes;
import widgets.WidgetUi;
import app.widget.HomeWidgetStyle;

/**
 * kind picks which composable receives style and name. 0 is the date line, 1 the location line, 2
 * the time line, 3 the named screen, 4 the interval line, and any other value the title text.
 */
public final class NamedActionContent implements Function2<Object, Object, Object> {
    public final int kind;
    public final HomeWidgetStyle style;
    public final String name;

    public NamedActionContent(String name, HomeWidgetStyle homeWidgetStyle, int changed, int kind) {
        this.kind = kind;
        this.name = name;
        this.style = homeWidgetStyle;
    }

    /**
     * This constructor takes its first two arguments in the opposite order. It stores the same
     * fields, so both constructors give identical behaviour.
     */
    public NamedActionContent(HomeWidgetStyle homeWidgetStyle, String name, int changed, int kind) {
        this.kind = kind;
        this.style = homeWidgetStyle;
        this.name = name;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        ((Number) changedArg).intValue();
        switch (this.kind) {
            case 0:
                // Every branch passes a fixed ChangedFlags.update(1) first. changedArg only has to be a
                // Number.
                WidgetUi.labelChips(ChangedFlags.update(1), style, name, composer);
                return Unit.INSTANCE;
            case 1:
                UiHelpers.locationLine(ChangedFlags.update(1), style, name, composer);
                return Unit.INSTANCE;
            case 2:
                AppHelpers.itemRowDetail(ChangedFlags.update(1), style, name, composer);
                return Unit.INSTANCE;
            case 3:
                ScreenRoutes.namedScreen(ChangedFlags.update(1), style, name, composer);
                return Unit.INSTANCE;
            case 4:
                UiHelpers.intervalLine(ChangedFlags.update(1), style, name, composer);
                return Unit.INSTANCE;
            default:
                ContentUi.titleText(ChangedFlags.update(1), style, name, composer);
                return Unit.INSTANCE;
        }
    }
}
