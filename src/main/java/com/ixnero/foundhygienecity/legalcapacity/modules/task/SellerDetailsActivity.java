/*
 * Each section of the seller page is filled by its own callback class, which is constructed with
 * this activity and reaches its views through findCachedViewById and the public adapter getters.
 * All four requests are issued in onResume, each bound to the lifecycle, so the page is fetched
 * again every time the user comes back from a screen opened here. The seller id and the intent
 * coordinates are passed on unchanged to the screens started from here. Navigation, by contrast,
 * uses the coordinates inside the fetched details, so it can only work once sellerDetailsEntity is
 * set.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.task;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.adapter.MediaSelectorAdapter;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;
import com.ixnero.foundhygienecity.legalcapacity.entity.SellerDetailsEntity;
import com.ixnero.foundhygienecity.legalcapacity.entity.SellerVideoEntity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.AdministrationActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.StaffManagerActivity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.ViolationRecordActivity;
import com.ixnero.foundhygienecity.legalcapacity.utils.NavigationUtils;

import java.util.ArrayList;

import api.legalcapacity.LegalCapacityApi;
import app.adapter.listener.ExtraDataPutter;
import app.adapter.listener.SellerDetailsSubscriber;
import app.adapter.listener.StaffInfoCallback;
import app.adapter.listener.ViolationMonitorSubscriber;
import app.adapter.listener.ViolationRecordCallback;
import app.tip.ViewUtils;
import kotlin.Unit;
import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.ext.ObservableHelper;
import zenrevia.kotlin.base.http.ResponseObserver;
import zenrevia.kotlin.base.view.decoration.DividerItemHelper;
import zenrevia.kotlin.base.widget.toolbar.KTitleBar;

/**
 * A seller (extras seller_id, longitude, latitude): its details, cameras, staff and violation records,
 * reloaded on every resume, and the ways on: create a task for it, all staff, all records, the rules and
 * the emergency plans, navigation in a map app and a phone call to its contact.
 */
@LayoutRes(R.layout.activity_seller_details)
public final class SellerDetailsActivity extends BaseActivity {
    /** Set by SellerDetailsSubscriber; null until the details arrive. */
    public SellerDetailsEntity sellerDetailsEntity;
    /**
     * The staff and record rows reuse the adapters defined in TaskDetailsActivity.
     */
    public final TaskDetailsActivity.SellerYuanGongAdapter sellerYuanGongAdapter = new TaskDetailsActivity.SellerYuanGongAdapter();
    public final TaskDetailsActivity.RenWuAdapter renWuAdapter = new TaskDetailsActivity.RenWuAdapter();
    public final SellerVideoAdapter sellerDetailsVideoAdapter = new SellerVideoAdapter();
    /**
     * Three separate picture grids, each bound in initConfig to its own three-column list.
     */
    public final MediaSelectorAdapter licenseImageAdapter = new MediaSelectorAdapter(MediaSelectorAdapter.SelectorStyle.IMAGE, 6, false);
    public final MediaSelectorAdapter wsImageAdapter = new MediaSelectorAdapter(MediaSelectorAdapter.SelectorStyle.IMAGE, 6, false);
    public final MediaSelectorAdapter cyImageAdapter = new MediaSelectorAdapter(MediaSelectorAdapter.SelectorStyle.IMAGE, 6, false);

    @Override
    public void configTitleBar(KTitleBar titleBar) {
        titleBar.setTitle("商家详情");
    }

    @Override
    public void initConfig(Bundle savedInstanceState) {
        // The three row lists get a linear layout with dividers; the three picture grids get three
        // columns without dividers.
        bindList(R.id.rv_staff_information, sellerYuanGongAdapter, new LinearLayoutManager(this), true);
        bindList(R.id.rv_violation_record, renWuAdapter, new LinearLayoutManager(this), true);
        bindList(R.id.rv_violation_monitor, sellerDetailsVideoAdapter, new LinearLayoutManager(this), true);
        bindList(R.id.rv_seller_license, licenseImageAdapter, new GridLayoutManager(this, 3), false);
        bindList(R.id.rv_seller_ws, wsImageAdapter, new GridLayoutManager(this, 3), false);
        bindList(R.id.rv_seller_cy, cyImageAdapter, new GridLayoutManager(this, 3), false);

        // A camera opens its video in the media preview.
        sellerDetailsVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The preview receives a one-item list: the tapped camera's full video URL with a
            // video MIME type. position indexes the adapter's current data.
            ArrayList<MediaSelectorAdapter.MediaSelectorItem> list = new ArrayList<>();
            list.add(new MediaSelectorAdapter.MediaSelectorItem(sellerDetailsVideoAdapter.getData().get(position).getVideo_url_full(), "vnd.android.cursor.dir/video", null));
            ObservableHelper.startActivity(this, MediaSelectorAdapter.MediaPreviewActivity.class, 0, new ExtraDataPutter(list));
        });
        findCachedViewById(R.id.tv_found_task).setOnClickListener(v ->
                ObservableHelper.startActivity(this, FoundTaskActivity.class, 0, intent -> {
                    intent.putExtra("seller_id", sellerId());
                    intent.putExtra("longitude", getIntent().getDoubleExtra("longitude", 0.0));
                    intent.putExtra("latitude", getIntent().getDoubleExtra("latitude", 0.0));
                    // The block is a Kotlin (Intent) -> Unit lambda, so the Java side must return
                    // Unit.INSTANCE.
                    return Unit.INSTANCE;
                }));
        findCachedViewById(R.id.tv_staff_information_more).setOnClickListener(v -> startWithSeller(StaffManagerActivity.class, null));
        findCachedViewById(R.id.tv_violation_record_more).setOnClickListener(v -> startWithSeller(ViolationRecordActivity.class, null));
        // AdministrationActivity opens for both this row and the next; only file_cat differs, "1"
        // here and "2" there.
        findCachedViewById(R.id.ll_seller_people_guanli).setOnClickListener(v -> startWithSeller(AdministrationActivity.class, "1"));
        findCachedViewById(R.id.ll_seller_people_yingji).setOnClickListener(v -> startWithSeller(AdministrationActivity.class, "2"));
        findCachedViewById(R.id.ll_seller_details_address).setOnClickListener(v -> {
            // Both values come from the fetched details' strings. They are null before the details
            // arrive or when a value does not parse, and in either case a toast replaces
            // navigation.
            Double longitude = sellerDetailsEntity == null ? null : ViewUtils.toDoubleOrNull(sellerDetailsEntity.getLongitude());
            Double latitude = sellerDetailsEntity == null ? null : ViewUtils.toDoubleOrNull(sellerDetailsEntity.getLatitude());
            if (longitude == null || latitude == null) {
                ObservableHelper.showToast("商家位置不可用");
            } else {
                NavigationUtils.INSTANCE.startNavigationToOutApp(this, longitude, latitude, null);
            }
        });
        findCachedViewById(R.id.tv_seller_people_phone).setOnClickListener(v -> {
            String tel = sellerDetailsEntity == null ? null : sellerDetailsEntity.getContact_tel();
            // With no details or no number, the intent carries "tel:" with an empty number.
            // isDirect true builds an ACTION_CALL intent rather than opening the dialler.
            startActivity(ObservableHelper.callPhoneIntent(tel == null ? "" : tel, true));
        });
    }

    @Override
    protected void onResume() {
        // Refetching here rather than in initConfig keeps the sections current after returning
        // from a screen such as task creation.
        super.onResume();
        LegalCapacityApi api = LegalCapacityApi.Companion.getService();
        String sellerId = sellerId();
        // This call takes latitude before longitude, the reverse of the order used for the
        // task-creation extras.
        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(api.getSellerDetail(getIntent().getDoubleExtra("latitude", 0.0),
                getIntent().getDoubleExtra("longitude", 0.0), sellerId), this), new SellerDetailsSubscriber(this));
        // The cast fits ViolationMonitorSubscriber to subscribe's ResponseObserver parameter.
        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(api.getSellerVideo(sellerId), this), (ResponseObserver) new ViolationMonitorSubscriber(this));
        // The four requests are independent; each callback fills its section when its own response
        // arrives, in no fixed order.
        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(api.getSellerYuanGong(sellerId, 1, 2), this), new StaffInfoCallback(this));
        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(api.getTaskList(sellerId, 1, 3), this), new ViolationRecordCallback(this));
    }

    private String sellerId() {
        // A missing extra becomes "", and every request and started screen uses that value.
        String sellerId = getIntent().getStringExtra("seller_id");
        return sellerId == null ? "" : sellerId;
    }

    /** Opens cls with this seller's id, and file_cat when given. */
    private void startWithSeller(Class<?> cls, String fileCat) {
        // Every target gets seller_id. file_cat is added only when it is non-null, so the staff
        // and record screens get seller_id alone.
        ObservableHelper.startActivity(this, cls, 0, intent -> {
            intent.putExtra("seller_id", sellerId());
            if (fileCat != null) {
                intent.putExtra("file_cat", fileCat);
            }
            return Unit.INSTANCE;
        });
    }

    private void bindList(int id, RecyclerView.Adapter<?> adapter, LinearLayoutManager manager, boolean divided) {
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(id);
        recyclerView.setLayoutManager(manager);
        // Nested scrolling is turned off on the list.
        recyclerView.setNestedScrollingEnabled(false);
        // Only the lists flagged as divided get the divider decoration, built from the size and
        // drawable resources given.
        if (divided) {
            recyclerView.addItemDecoration(new DividerItemHelper(new DividerItemHelper.Builder(this).setSizeRes(2131099815).setDrawableRes(2131165294)));
        }
        recyclerView.setAdapter(adapter);
    }

    /** The view with this id (the name the section callbacks call). */
    public View findCachedViewById(int id) {
        return findViewById(id);
    }

    /**
     * These getters expose the adapters to code that holds the activity.
     */
    public TaskDetailsActivity.SellerYuanGongAdapter getSellerYuanGongAdapter() {
        return sellerYuanGongAdapter;
    }

    public TaskDetailsActivity.RenWuAdapter getRenWuAdapter() {
        return renWuAdapter;
    }

    public SellerVideoAdapter getSellerDetailsVideoAdapter() {
        return sellerDetailsVideoAdapter;
    }

    public MediaSelectorAdapter getLicenseImageAdapter() {
        return licenseImageAdapter;
    }

    public MediaSelectorAdapter getWsImageAdapter() {
        return wsImageAdapter;
    }

    public MediaSelectorAdapter getCyImageAdapter() {
        return cyImageAdapter;
    }

    /** One row per monitoring camera: its name. */
    public static final class SellerVideoAdapter extends BaseQuickAdapter<SellerVideoEntity, BaseViewHolder> {
        public SellerVideoAdapter() {
            // Rows use the item_seller_video layout.
            super(R.layout.item_seller_video);
        }

        @Override
        public void convert(BaseViewHolder helper, SellerVideoEntity item) {
            // A row shows only the camera name; the video URL is read from the same item when the
            // row is tapped.
            helper.setText(R.id.tv_video_name, item.getCam_name());
        }
    }
}
