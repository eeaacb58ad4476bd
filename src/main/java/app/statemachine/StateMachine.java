/*
 * Holds the current state and applies actions to it, either immediately or through the dispatcher,
 * which the post methods require to be a QueuedStateMachine. setState calls exit on the old state
 * before enter on the new one, so a state must be assigned before the first change.
 */
package app.statemachine;

import log.Logger;
import states.Dispatcher;
import states.State;
import transitions.StateAction;

public abstract class StateMachine {

    public final String name;
    public State state;
    public Dispatcher dispatcher;

    public StateMachine(String name) {
        this.name = name;
    }

    public final void runAction(StateAction action) {
        // Acts on whichever state is current; a null state throws NullPointerException in this log
        // line.
        Logger.debug(name, state.toString() + " <-<- " + action.toString());
        action.accept(state);
    }

    public final void postRunnable(Runnable runnable) {
        // A dispatcher of any other type throws ClassCastException, and a dead queue silently
        // drops the runnable.
        QueuedStateMachine queued = (QueuedStateMachine) dispatcher;
        if (!queued.isDead()) {
            queued.dispatchQueue.f(runnable);
        }
    }

    public final void setState(State state) {
        // The old state's exit runs before the swap, and the new state's enter runs after it.
        this.state.exit();
        Logger.debug(name, this.state + " -> " + state);
        this.state = state;
        this.state.enter();
    }

    public final void transition(State state, StateAction action) {
        // The action is applied to the new state because setState runs first.
        setState(state);
        runAction(action);
    }

    // Returns null when the dispatch queue is no longer alive.
    public final QueuedStateMachine.PostedAction postDelayed(StateAction action, long delay) {
        // Liveness is checked before the posted object is built, so no object is created for a
        // dead queue.
        QueuedStateMachine queued = (QueuedStateMachine) dispatcher;
        QueuedStateMachine.PostedAction posted;
        if (queued.isDead()) {
            posted = null;
        } else {
            posted = queued.new PostedAction(action);
            queued.dispatchQueue.d(posted, delay);
        }
        return posted;
    }

    public final void post(StateAction action) {
        QueuedStateMachine queued = (QueuedStateMachine) dispatcher;
        // Posts without delay and, unlike postDelayed, returns nothing.
        if (!queued.isDead()) {
            queued.dispatchQueue.c(queued.new PostedAction(action));
        }
    }
}
