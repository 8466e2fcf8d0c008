package app.adapter.listener;

import android.app.Activity;

/**
 * The create-task screen (FoundTaskActivity) as its CreateSuccessCallback holds it: the screen is
 * closed once the task is created.
 */
public final class CreateTaskHolder {
    public final Activity activity;

    public CreateTaskHolder(Activity activity) {
        this.activity = activity;
    }
}
