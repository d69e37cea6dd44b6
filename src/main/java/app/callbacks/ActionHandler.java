package app.callbacks;

import com.google.firebase.components.ComponentContainer;

/**
 * Single callback that turns a ComponentContainer input into a result object.
 */
public interface ActionHandler {
    Object handle(ComponentContainer input);
}
