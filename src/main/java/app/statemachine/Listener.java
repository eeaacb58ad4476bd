/*
 * Declares abstract hooks for supplying events, receiving events and actions, and starting and
 * stopping; no behavior is defined here.
 */
package app.statemachine;

import actions.Action;
import callbacks.Events;
import event.Event;

public abstract class Listener {

    public abstract Events getEvents();

    public abstract void onEvent(Event event);

    public abstract void onAction(Action action);

    public abstract void start();

    public abstract void stop();
}
