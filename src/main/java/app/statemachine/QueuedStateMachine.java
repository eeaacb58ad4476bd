/*
 * Couples a state machine with a named dispatch queue so that actions can run later on that queue.
 * StateMachine checks isDead before each post and drops the work when the queue has stopped.
 */
package app.statemachine;

import log.Logger;
import states.Dispatcher;
import transitions.StateAction;

public final class QueuedStateMachine implements Dispatcher {
    public final StateMachine machine;
    public final com.evdedex.infra.utils.c_2 dispatchQueue;
    public final String name;

    public QueuedStateMachine(StateMachine stateMachine, String name) {
        this.name = name;
        machine = stateMachine;
        dispatchQueue = new com.evdedex.infra.utils.c_2(name);
    }

    /**
     * Reports whether the queue has stopped and logs a warning every time it is found dead.
     */
    public final boolean isDead() {
        if (dispatchQueue.isAlive()) {
            return false;
        }
        Logger.warn(name, "State Machine DispatchQueue is dead.");
        return true;
    }

    /**
     * As an inner class it needs an outer instance; run applies the action to the machine's state
     * at the moment it runs, not the state at posting time.
     */
    public final class PostedAction implements Runnable {
        public final StateAction action;

        public PostedAction(StateAction action) {
            this.action = action;
        }

        @Override
        public final void run() {
            Logger.debug(name, machine.state.toString() + " <-<- " + this.action.toString());
            this.action.accept(machine.state);
        }
    }
}
