/*
 * Shows one seller's documents as a three-column image grid. The "file_cat" intent extra picks the
 * heading: "1" gives "管理制度", and any other value, including a missing one, gives "应急预案".
 * initConfig sets the heading, attaches the shared adapter, then requests the first page and hands
 * the response to AdministrationDataCallback, which is built around this activity.
 * findCachedViewById keeps found views in viewCache so later lookups skip findViewById.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.legalcapacity.LegalCapacityApi;

import app.main.callbacks.AdministrationDataCallback;

import zenrevia.kotlin.base.widget.toolbar.KTitleBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.adapter.MediaSelectorAdapter;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;

import zenrevia.kotlin.base.annotation.LayoutRes;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import zenrevia.kotlin.base.ext.ObservableHelper;

import java.util.HashMap;

@LayoutRes(2131427356)
public final class AdministrationActivity extends BaseActivity {

    /**
     * Page number sent with the request, starting at 1; initConfig pairs it with a page size of
     * 10.
     */
    public int page = 1;

    public final MediaSelectorAdapter adapter = new MediaSelectorAdapter(MediaSelectorAdapter.SelectorStyle.IMAGE, 6, false);

    @Override
    public void initConfig(Bundle bundle) {
        /**
         * 头部信息
         */
        if (Intrinsics.areEqual(getIntent().getStringExtra("file_cat"), "1")) {
            TextView tv_title = (TextView) findCachedViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(tv_title, "tv_title");
            tv_title.setText("管理制度");
            KTitleBar titleBar = getTitleBar();
            // getTitleBar can return null, so the bar title is set only when a bar exists; the
            // in-layout title is always set.
            if (titleBar != null) {
                titleBar.setTitle("管理制度");
            }
        } else {
            TextView tv_title = (TextView) findCachedViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(tv_title, "tv_title");
            tv_title.setText("应急预案");
            KTitleBar titleBar = getTitleBar();
            if (titleBar != null) {
                titleBar.setTitle("应急预案");
            }
        }
        RecyclerView rv_administration = (RecyclerView) findCachedViewById(R.id.rv_administration);
        Intrinsics.checkExpressionValueIsNotNull(rv_administration, "rv_administration");
        // Each row of the grid holds three items.
        rv_administration.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerView rv_administration1 = (RecyclerView) findCachedViewById(R.id.rv_administration);
        Intrinsics.checkExpressionValueIsNotNull(rv_administration1, "rv_administration");
        // After the adapter is attached, the request goes out, with a missing seller_id or
        // file_cat sent as an empty string, and bindLifecycle ties it to this activity.
        rv_administration1.setAdapter(adapter);
        /**
         * 获取初始数据
         */

        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(LegalCapacityApi.Companion.getService().getSellerZhiDu(getIntent().getStringExtra("seller_id") == null ? "" : getIntent().getStringExtra("seller_id"), getIntent().getStringExtra("file_cat") == null ? "" : getIntent().getStringExtra("file_cat"), page, 10), this), new AdministrationDataCallback(this));

    }

    /**
     * Row adapter for image URL strings. convert turns a null item into an empty string, then
     * collapses every "//" to "/" before loading it into the row's image view, so "a//b//c.png"
     * becomes "a/b/c.png".
     */
    public static final class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ImageAdapter() {
            super(2131427422);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            View view = helper.getView(com.kongzue.dialog.R.id.image);
            Intrinsics.checkExpressionValueIsNotNull(view, "helper.getView(R.id.image)");
            ObservableHelper.loadImage((ImageView) view, StringsKt.replace(item == null ? "" : item, "//", "/", false));
        }

    }

    /**
     * Checks the lazily created map first. On a miss it calls findViewById and stores the result;
     * a stored null reads back as a miss, so an id with no view is looked up again each time.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public HashMap viewCache;

}
