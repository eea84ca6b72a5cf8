/*
 * Base class for one unit of startup work. A subclass supplies execute(), and startTask() runs it
 * on the caller's thread and returns the same task so it can be emitted into a stream.
 */
package com.brirevan.originwidget.manager.launcher;

import android.app.Activity;
import android.content.Context;

public abstract class LauncherTask {

    private String taskName;

    protected Context context;

    public LauncherTask startTask(){
        execute();
        return this;
    }

    protected LauncherTask(Activity activity, String taskName) {
        this.taskName = taskName;
        // Only the Application context is kept; the Activity itself is not stored.
        this.context = activity.getApplication();
    }

    public abstract void execute();

    public String getTaskName() {
        return taskName;
    }

    @Override
    public String toString() {
        return "LauncherTask{"
                + "taskName='" + taskName + '\''
                + '}';
    }
}
