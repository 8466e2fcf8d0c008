/*
 * Shows a seller's violation records on the seller details screen, or hides the whole violation
 * section when there is nothing to show. The section is a title, a "more" label, a "more" icon and
 * a list, all found through the activity's view cache. A failed request and a null or empty result
 * both hide those four views, and only a non-empty list reaches the adapter returned by
 * getRenWuAdapter.
 */
package app.adapter.listener;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.modules.task.SellerDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

import app.tip.ViewUtils;
import zenrevia.kotlin.base.http.ResponseObserver;
import zenrevia.kotlin.base.http.LoadResult;

import java.util.List;

public final class ViolationRecordCallback extends ResponseObserver {
    /**
     * The details screen that owns the violation views and the adapter that the records are handed
     * to.
     */
    public final SellerDetailsActivity activity;

    public ViolationRecordCallback(SellerDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(LoadResult e) {
        // The Kotlin parameter check throws for a null result, so the hiding below runs only with
        // a real error object.
        if (e == null) {
            Intrinsics.checkNotNullParameter(e, "e");
            throw null;
        } else {
            // Each view is asserted non-null before it is hidden, so a layout that lacks one of
            // these ids fails at its lookup.
            TextView tvViolationRecord = (TextView) activity.findCachedViewById(R.id.tv_violation_record);
            Intrinsics.checkNotNullExpressionValue(tvViolationRecord, "tv_violation_record");
            ViewUtils.hide(tvViolationRecord);

            TextView tvViolationRecordMore = (TextView) activity.findCachedViewById(R.id.tv_violation_record_more);
            Intrinsics.checkNotNullExpressionValue(tvViolationRecordMore, "tv_violation_record_more");
            ViewUtils.hide(tvViolationRecordMore);

            AppCompatImageView ivViolationRecordMore = (AppCompatImageView) activity.findCachedViewById(R.id.iv_violation_record_more);
            Intrinsics.checkNotNullExpressionValue(ivViolationRecordMore, "iv_violation_record_more");
            ViewUtils.hide(ivViolationRecordMore);

            RecyclerView recyclerView = (RecyclerView) activity.findCachedViewById(R.id.rv_violation_record);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_violation_record");
            ViewUtils.hide(recyclerView);
        }
    }

    @Override
    public void onSuccess(Object data) {
        List list = (List) data;
        // The condition is true for null or empty: an empty reply hides the section, and a list of
        // three records is passed on.
        if (list != null && !list.isEmpty() ? false : true) {
            TextView tvViolationRecord = (TextView) activity.findCachedViewById(R.id.tv_violation_record);
            Intrinsics.checkNotNullExpressionValue(tvViolationRecord, "tv_violation_record");
            ViewUtils.hide(tvViolationRecord);

            TextView tvViolationRecordMore = (TextView) activity.findCachedViewById(R.id.tv_violation_record_more);
            Intrinsics.checkNotNullExpressionValue(tvViolationRecordMore, "tv_violation_record_more");
            ViewUtils.hide(tvViolationRecordMore);

            AppCompatImageView ivViolationRecordMore = (AppCompatImageView) activity.findCachedViewById(R.id.iv_violation_record_more);
            Intrinsics.checkNotNullExpressionValue(ivViolationRecordMore, "iv_violation_record_more");
            ViewUtils.hide(ivViolationRecordMore);

            RecyclerView recyclerView = (RecyclerView) activity.findCachedViewById(R.id.rv_violation_record);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_violation_record");
            ViewUtils.hide(recyclerView);
        } else {
            // The raw List goes to the adapter as it is, and view visibility is left unchanged in
            // this branch.
            activity.getRenWuAdapter().setNewData(list);
        }
    }
}
