/*
 * Pairs a timed-out NamedTask with its TaskType in final fields set by the single constructor;
 * accept casts the State to ListenerChain and calls onTaskTimeOutEvent.
 */
package app.messaging.events;

import animation.keyframes.BaseAnimatableValue;

import app.tasks.ListenerChain;

import state.State;

import com.evdedex.messaging.TaskType;

import tasks2.NamedTask;

public final class TaskTimeOutEvent extends BaseAnimatableValue {

    public TaskTimeOutEvent(NamedTask task, TaskType taskType) {
        super(2, "TaskTimeOutEvent");
        this.task = task;
        this.taskType = taskType;
    }

    @Override
    public final void accept(State state) {
        ((ListenerChain)state).onTaskTimeOutEvent(this);
    }

    public final NamedTask task;
    public final TaskType taskType;
}
