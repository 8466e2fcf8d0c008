/*
 * Receives the staff list for the seller details screen and either fills the staff adapter or
 * hides the whole staff section. The section is four views found through the activity's view
 * cache: a title, a "more" icon, a "more" label and the list. A failed request and a null or empty
 * result both hide all four views, so the section only stays visible when there is at least one
 * entry.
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

public final class StaffInfoCallback extends ResponseObserver {
    /**
     * The details screen whose cached views and staff adapter this callback updates.
     */
    public final SellerDetailsActivity activity;

    public StaffInfoCallback(SellerDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(LoadResult e) {
        // For a null result the Kotlin non-null parameter check throws, so no view is hidden.
        if(e==null){
            Intrinsics.checkNotNullParameter(e, "e");
            throw null;
        }
            // Each lookup is asserted non-null, so a layout that lacks one of these ids fails at
            // its lookup rather than inside ViewUtils.hide.
            TextView tvStaffInformation = (TextView) activity.findCachedViewById(R.id.tv_staff_information);
            Intrinsics.checkNotNullExpressionValue(tvStaffInformation, "tv_staff_information");
            ViewUtils.hide(tvStaffInformation);

            AppCompatImageView ivStaffInformationMore = (AppCompatImageView) activity.findCachedViewById(R.id.iv_staff_information_more);
            Intrinsics.checkNotNullExpressionValue(ivStaffInformationMore, "iv_staff_information_more");
            ViewUtils.hide(ivStaffInformationMore);

            TextView tvStaffInformationMore = (TextView) activity.findCachedViewById(R.id.tv_staff_information_more);
            Intrinsics.checkNotNullExpressionValue(tvStaffInformationMore, "tv_staff_information_more");
            ViewUtils.hide(tvStaffInformationMore);

            RecyclerView rvStaffInformation = (RecyclerView) activity.findCachedViewById(R.id.rv_staff_information);
            Intrinsics.checkNotNullExpressionValue(rvStaffInformation, "rv_staff_information");
            ViewUtils.hide(rvStaffInformation);
    }

    @Override
    public void onSuccess(Object data) {
        // The raw response is cast to a List without checking its element types.
        List list = (List) data;
        // True when the list is null or empty: an empty reply hides the section, while a list of
        // two staff goes to the adapter.
        if (list != null && !list.isEmpty() ? false : true) {
            TextView tvStaffInformation = (TextView) activity.findCachedViewById(R.id.tv_staff_information);
            Intrinsics.checkNotNullExpressionValue(tvStaffInformation, "tv_staff_information");
            ViewUtils.hide(tvStaffInformation);

            AppCompatImageView ivStaffInformationMore = (AppCompatImageView) activity.findCachedViewById(R.id.iv_staff_information_more);
            Intrinsics.checkNotNullExpressionValue(ivStaffInformationMore, "iv_staff_information_more");
            ViewUtils.hide(ivStaffInformationMore);

            TextView tvStaffInformationMore = (TextView) activity.findCachedViewById(R.id.tv_staff_information_more);
            Intrinsics.checkNotNullExpressionValue(tvStaffInformationMore, "tv_staff_information_more");
            ViewUtils.hide(tvStaffInformationMore);

            RecyclerView rvStaffInformation = (RecyclerView) activity.findCachedViewById(R.id.rv_staff_information);
            Intrinsics.checkNotNullExpressionValue(rvStaffInformation, "rv_staff_information");
            ViewUtils.hide(rvStaffInformation);

        } else {
            // Reached only for a non-empty list, and this branch leaves view visibility unchanged.
            activity.getSellerYuanGongAdapter().setNewData(list);
        }
    }
}
