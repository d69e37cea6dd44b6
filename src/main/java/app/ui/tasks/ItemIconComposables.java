/*
 * Holds two shared ComposableLambda instances created once, when the class loads: one wraps
 * ItemTypeContent.SUBTASK and the other ItemTypeContent.UNKNOWN.
 */
package app.ui.tasks;

import runtime.ComposableLambda;

public abstract class ItemIconComposables {
    public static final ComposableLambda checkedLambda = new ComposableLambda(-2007550229, false, ItemTypeContent.SUBTASK);
    public static final ComposableLambda uncheckedLambda = new ComposableLambda(1786407661, false, ItemTypeContent.UNKNOWN);
}
