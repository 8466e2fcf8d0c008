/*
 * Applies a choice from the task filter list on TaskTypeActivity: the position sets the status and
 * option filters, the selection and shown label are updated, the search text is cleared and the
 * task list reloads from page one.
 */
package app.main.callbacks;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.TaskTypeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TaskFilterSelectAction extends Lambda<Unit> implements Function2<java.lang.String, java.lang.Integer, Unit> {
    public final FilterClickListener host;
    
    @Override
    public Unit invoke(java.lang.String text, java.lang.Integer position) {
        int index = position.intValue();
        TaskTypeActivity activity = host.activity;
        // Positions map to (status, option): 0 → (0, 0), 1 → (1, 0), 2 → (-1, 0), 3 → (0, 1); any
        // other position keeps the previous filters but is still stored as selected and reloaded.
        switch (index) {
            case 0:
                activity.filterStatus = 0;
                activity.filterOption = 0;
                break;
            case 1:
                activity.filterStatus = 1;
                activity.filterOption = 0;
                break;
            case 2:
                activity.filterStatus = -1;
                activity.filterOption = 0;
                break;
            case 3:
                activity.filterStatus = 0;
                activity.filterOption = 1;
                break;
            default:
                break;
        }
        activity.filterData.setSelectedIndex(index);
        // The search filter is dropped together with the search box text below, so a filter choice
        // always starts without a search term.
        activity.search = null;
        TextView filterView = (TextView) activity.findCachedViewById(R.id.tv_filter);
        filterView.setText(text);
        EditText searchEdit = (AppCompatEditText) activity.findCachedViewById(R.id.edit_search);
        searchEdit.setText(null);
        // Reload from the first page with the new filter
        activity.page = 1;
        // The adapter's existing items are removed before getData is called with the activity's
        // stored location.
        activity.taskAdapter.getData().clear();
        activity.getData(activity.longitude, activity.latitude);
        return Unit.INSTANCE;
    }
    
    public TaskFilterSelectAction(@org.jetbrains.annotations.NotNull()
    FilterClickListener host) {
        super(2);
        this.host = host;
    }
}
