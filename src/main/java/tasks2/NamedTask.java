/*
 * Adds a task name and a TaskCallback listener to BrandTask for outcome reporting.
 */
package tasks2;

import java.util.concurrent.ConcurrentHashMap;

public abstract class NamedTask extends BrandTask {

    public abstract String taskName();

    public static final ConcurrentHashMap<String, Boolean> runningTasks = new ConcurrentHashMap<>();

    public TaskCallback listener;
}
