package app.callbacks;

/**
 * Single callback that turns a Z5.c_2 input into a result object.
 */
public interface ActionHandler {
    Object handle(Z5.c_2 input);
}
