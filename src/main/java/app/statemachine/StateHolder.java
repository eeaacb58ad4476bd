/*
 * Declares abstract hooks for supplying an init listener and for entering a state.
 */
package app.statemachine;

import callbacks.LivePersonInitListener;

public abstract class StateHolder {

    public abstract LivePersonInitListener getListener();

    public abstract void enter();
}
