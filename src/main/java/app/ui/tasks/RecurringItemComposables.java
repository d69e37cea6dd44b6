package app.ui.tasks;

public abstract class RecurringItemComposables {
    /**
     * Wraps RECURRING, which draws nothing; PaddedIconContent uses it.
     */
    public static final A.f_2 lambda = new A.f_2(1842802636, false, ItemTypeContent.RECURRING);
}
