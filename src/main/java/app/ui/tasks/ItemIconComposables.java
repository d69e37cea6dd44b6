package app.ui.tasks;

public abstract class ItemIconComposables {
    /**
     * SUBTASK draws nothing; UNKNOWN below shows "Unknown item type".
     */
    public static final A.f_2 checkedLambda = new A.f_2(-2007550229, false, ItemTypeContent.SUBTASK);
    public static final A.f_2 uncheckedLambda = new A.f_2(1786407661, false, ItemTypeContent.UNKNOWN);
}
