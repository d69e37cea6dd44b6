/*
 * Holds one shared ComposableLambda around ItemTypeContent.RECURRING, which PaddedIconContent uses
 * as its box child.
 */
package app.ui.tasks;

import runtime.ComposableLambda;

public abstract class RecurringItemComposables {
    public static final ComposableLambda lambda = new ComposableLambda(1842802636, false, ItemTypeContent.RECURRING);
}
