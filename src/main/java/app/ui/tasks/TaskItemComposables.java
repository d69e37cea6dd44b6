/*
 * Holds one shared ComposableLambda around ItemTypeContent.NONE, which ColoredIconContent uses as
 * its box child.
 */
package app.ui.tasks;

import runtime.ComposableLambda;

public abstract class TaskItemComposables {
    public static final ComposableLambda lambda = new ComposableLambda(361518676, false, ItemTypeContent.NONE);
}
