/*
 * Declares a single abstract hook that subclasses implement to handle an incoming action.
 */
package app.statemachine;

import actions.Action;

public abstract class ActionHandler {

    public abstract void handle(Action action);
}
