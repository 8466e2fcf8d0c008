/*
 * Shows or hides the violation-monitor section of the seller details screen based on a list
 * response. A failure, a null list or an empty list hides both the RecyclerView and its heading. A
 * non-empty list is handed to the activity's video adapter.
 */
package app.adapter.listener;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.modules.task.SellerDetailsActivity;

import app.tip.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import zenrevia.kotlin.base.http.LoadResult;
import zenrevia.kotlin.base.http.ResponseObserver;

import java.util.List;

public final class ViolationMonitorSubscriber extends ResponseObserver<List> {
    public final SellerDetailsActivity activity;

    @Override
    public void onError(LoadResult loadResult) {
        // Only a null argument throws. Every non-null failure hides both views the same way,
        // whatever its status.
        if (loadResult == null) {
            Intrinsics.checkNotNullParameter(loadResult, "e");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) this.activity.findCachedViewById(R.id.rv_violation_monitor);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_violation_monitor");
        ViewUtils.hide(recyclerView);
        TextView textView = (TextView) this.activity.findCachedViewById(R.id.tv_violation_monitor);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_violation_monitor");
        ViewUtils.hide(textView);
    }

    @Override
    public void onSuccess(List list) {
        // Null and empty are treated alike, so the adapter never receives an empty or null list
        // from this method.
        boolean isEmpty = false;
        if (list == null || list.isEmpty()) {
            isEmpty = true;
        }
        if (isEmpty) {
            RecyclerView recyclerView = (RecyclerView) this.activity.findCachedViewById(R.id.rv_violation_monitor);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_violation_monitor");
            ViewUtils.hide(recyclerView);
            TextView textView = (TextView) this.activity.findCachedViewById(R.id.tv_violation_monitor);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_violation_monitor");
            ViewUtils.hide(textView);
            return;
        }
        // The list is passed on untyped, so its elements must be of the kind the video adapter
        // expects.
        this.activity.getSellerDetailsVideoAdapter().setNewData(list);
    }

    /**
     * Binds the observer to one activity, which supplies both the views and the adapter used
     * above.
     */
    public ViolationMonitorSubscriber(SellerDetailsActivity sellerDetailsActivity) {
        super();
        this.activity = sellerDetailsActivity;
    }
}
