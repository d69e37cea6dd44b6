package app.ui.tasks;

public abstract class TaskItemComposables {
    /**
     * Wraps the NONE instance, which draws nothing, under a fixed key.
     */
    public static final A.f_2 lambda = new A.f_2(361518676, false, ItemTypeContent.NONE);
}
