package app.main.callbacks;

import com.ixnero.foundhygienecity.legalcapacity.modules.main.TaskTypeActivity;

/**
 * What TaskTypeActivity's filter button hands to the popup's TaskFilterSelectAction and
 * FilterPopupDismissListener: the screen they act on.
 */
public final class FilterClickListener {
    public final TaskTypeActivity activity;

    public FilterClickListener(TaskTypeActivity activity) {
        this.activity = activity;
    }
}
