/*
 * Handles three clicks on the task details screen, selected by which. 0 dials the seller's contact
 * phone, 1 opens a preview of the seller's logo and photos, and 2 starts external navigation to
 * the seller. Each branch reads sellerDetailsEntity from the TaskDetailsActivity passed as target
 * at click time. Before that entity loads, the phone is empty, the preview holds one item with a
 * null path, and navigation shows a toast. Any other which throws.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.task;

import android.view.View;

import com.ixnero.foundhygienecity.legalcapacity.adapter.MediaSelectorAdapter;
import com.ixnero.foundhygienecity.legalcapacity.entity.SellerDetailsEntity;
import com.ixnero.foundhygienecity.legalcapacity.utils.NavigationUtils;

import app.adapter.listener.ParcelableListPutter;

import app.tip.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import zenrevia.kotlin.base.ext.ObservableHelper;

public final class TaskDetailsClickListener implements View.OnClickListener {
    public final int which;
    public final Object target;

    @Override
    public final void onClick(View view) {
        String contactTel;
        Double latitudeValue = null;
        List<SellerDetailsEntity.Photos> photos = null;
        int i = this.which;
        // Starts true and flips only for a non-empty photo list, so a null entity, a null list and
        // an empty list all preview the logo alone.
        boolean photosEmpty = true;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    TaskDetailsActivity taskDetailsActivity = (TaskDetailsActivity) this.target;
                    SellerDetailsEntity sellerDetailsEntity = taskDetailsActivity.sellerDetailsEntity;
                    String longitudeText;
                    Double longitude;
                    // Each coordinate is a string in the entity and is converted separately. A
                    // missing entity or string leaves that coordinate null.
                    if (sellerDetailsEntity != null && (longitudeText = sellerDetailsEntity.getLongitude()) != null) {
                        longitude = ViewUtils.toDoubleOrNull(longitudeText);
                    } else {
                        longitude = null;
                    }
                    SellerDetailsEntity sellerDetailsEntity2 = ((TaskDetailsActivity) this.target).sellerDetailsEntity;
                    if (sellerDetailsEntity2 != null) {
                        String latitude = sellerDetailsEntity2.getLatitude();
                        if (latitude != null) {
                            latitudeValue = ViewUtils.toDoubleOrNull(latitude);
                        }
                    }
                    // If either value is null, a toast "商家位置不可用" appears and nothing starts.
                    if (longitude == null || latitudeValue == null) {
                        ObservableHelper.showToast("商家位置不可用");
                        return;
                    } else {
                        // Longitude is passed before latitude, with a null final argument.
                        NavigationUtils.INSTANCE.startNavigationToOutApp(taskDetailsActivity, longitude, latitudeValue, null);
                        return;
                    }
                } else {
                    throw null;
                }
            } else {
                ArrayList arrayList = new ArrayList();
                SellerDetailsEntity sellerDetailsEntity3 = ((TaskDetailsActivity) this.target).sellerDetailsEntity;
                // The logo is always the first item, even with no entity, in which case its path
                // is null. This keeps the preview in line with the "1/N" banner: two photos give
                // three items and "1/3".
                arrayList.add(new MediaSelectorAdapter.MediaSelectorItem(sellerDetailsEntity3 != null ? sellerDetailsEntity3.getSeller_logo_full() : null, "vnd.android.cursor.dir/image", null));
                SellerDetailsEntity sellerDetailsEntity4 = ((TaskDetailsActivity) this.target).sellerDetailsEntity;
                if (sellerDetailsEntity4 != null) {
                    photos = sellerDetailsEntity4.getPhotos();
                }
                if (photos != null && !photos.isEmpty()) {
                    photosEmpty = false;
                }
                if (!photosEmpty) {
                    SellerDetailsEntity sellerDetailsEntity5 = ((TaskDetailsActivity) this.target).sellerDetailsEntity;
                    if (sellerDetailsEntity5 != null) {
                        List<SellerDetailsEntity.Photos> photoList = sellerDetailsEntity5.getPhotos();
                        if (photoList != null) {
                            for (SellerDetailsEntity.Photos photo : photoList) {
                                // Each photo contributes its pic_url2_full, in list order, after
                                // the logo.
                                arrayList.add(new MediaSelectorAdapter.MediaSelectorItem(photo.getPic_url2_full(), "vnd.android.cursor.dir/image", null));
                            }
                        }
                    }
                }
                // The whole list goes to the preview screen through ParcelableListPutter, so the
                // preview keeps the same order: logo, then photos.
                ObservableHelper.startActivity((TaskDetailsActivity) this.target, MediaSelectorAdapter.MediaPreviewActivity.class, 0, new ParcelableListPutter(arrayList));
                return;
            }
        } else {
            TaskDetailsActivity taskDetailsActivity3 = (TaskDetailsActivity) this.target;
            SellerDetailsEntity sellerDetailsEntity6 = taskDetailsActivity3.sellerDetailsEntity;
            // With no entity or no number, the call intent is built from an empty string. The
            // second argument to callPhoneIntent is true.
            if (sellerDetailsEntity6 == null || (contactTel = sellerDetailsEntity6.getContact_tel()) == null) {
                contactTel = "";
            }
            taskDetailsActivity3.startActivity(ObservableHelper.callPhoneIntent(contactTel, true));
        }
    }

    /**
     * target is cast to TaskDetailsActivity on each click, so it must be that activity.
     */
    public TaskDetailsClickListener(int which, Object target) {
        this.which = which;
        this.target = target;
    }
}
