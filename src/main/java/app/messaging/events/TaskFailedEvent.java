/*
 * Carries a failed task's String id, type, LpError and cause, with an optional auth failure
 * reason, and accept hands the event to ListenerChain.onTaskFailedEvent, which throws
 * ClassCastException for a State that is not a ListenerChain. Both constructors pass 2 and
 * "TaskFailedEvent" to the superclass.
 */
package app.messaging.events;

import animation.keyframes.BaseAnimatableValue;

import app.tasks.ListenerChain;

import auth.FailureReason;

import state.State;

import com.evdedex.infra.model.types.AuthFailureReason;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;

public final class TaskFailedEvent extends BaseAnimatableValue {

    public final String taskId;
    public final TaskType taskType;
    public final Exception cause;
    public final LpError lpError;
    /**
     * Not final: the four-argument constructor leaves it null, and only the five-argument one sets
     * it.
     */
    public FailureReason authFailureReason;

    public TaskFailedEvent(final String taskId, final TaskType taskType, final LpError lpError, final Exception cause) {
        super(2, "TaskFailedEvent");
        this.taskId = taskId;
        this.taskType = taskType;
        this.cause = cause;
        this.lpError = lpError;
    }

    public TaskFailedEvent(final String taskId, final TaskType taskType, final LpError lpError, final AuthFailureReason reason, final Exception cause) {
        super(2, "TaskFailedEvent");
        this.taskId = taskId;
        this.taskType = taskType;
        this.cause = cause;
        this.authFailureReason = reason;
        this.lpError = lpError;
    }

    @Override
    public final void accept(final State state) {
        ((ListenerChain)state).onTaskFailedEvent(this);
    }
}
