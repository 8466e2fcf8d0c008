package com.ixnero.foundhygienecity.legalcapacity.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kongzue.dialog.R;

import com.ixnero.foundhygienecity.legalcapacity.App;
import app.tip.ViewUtils;
import zenrevia.kotlin.base.util.ResourceExt;
import zenrevia.kotlin.base.util.DeviceUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class NavigationUtils {
    public static final String AUTONAVI_PACKAGENAME = "com.autonavi.minimap";
    public static final String BAIDUMAP_PACKAGENAME = "com.baidu.BaiduMap";
    public static final String TENCENTMAP_PACKAGENAME = "com.tencent.map";
    public static final NavigationUtils INSTANCE = new NavigationUtils();
    
    public final void startNavigationToOutApp(BaseActivity context, double longitude, double latetude, String destination) {
        boolean hasAutonavi = DeviceUtils.isAppInstalled(AUTONAVI_PACKAGENAME);
        boolean hasBaidu = DeviceUtils.isAppInstalled(BAIDUMAP_PACKAGENAME);
        boolean hasTencent = DeviceUtils.isAppInstalled(TENCENTMAP_PACKAGENAME);
        ArrayList<NavigationAppItem> list = new ArrayList<>();
        if (hasAutonavi) {
            list.add(new NavigationAppItem("\u9ad8\u5fb7\u5730\u56fe", AUTONAVI_PACKAGENAME, longitude, latetude, destination));
        }
        if (hasBaidu) {
            list.add(new NavigationAppItem("\u767e\u5ea6\u5730\u56fe", BAIDUMAP_PACKAGENAME, longitude, latetude, destination));
        }
        if (hasTencent) {
            list.add(new NavigationAppItem("\u817e\u8baf\u5730\u56fe", TENCENTMAP_PACKAGENAME, longitude, latetude, destination));
        }
        new NavigationSelectBottomDialog().setDatas(list).show(context.getSupportFragmentManager(), "NavigationDialog");
    }
    
    private NavigationUtils() {
        super();
    }
    
    public static final class NavigationSelectBottomDialog extends BottomSheetDialogFragment {
        public RecyclerView recyclerView;
        public HashMap viewCache;
        public final Adapter adapter = new Adapter();
        public ArrayList<NavigationAppItem> datas = new ArrayList<>();
        
        public final NavigationSelectBottomDialog setDatas(ArrayList<NavigationAppItem> datas) {
            this.datas = datas;
            // Kept in the arguments too, so the sheet that is recreated (rotation, process restart) lists the same apps.
            Bundle arguments = new Bundle();
            arguments.putSerializable("datas", datas);
            setArguments(arguments);
            return this;
        }
        
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ArrayList<NavigationAppItem> kept = getArguments() != null ? (ArrayList<NavigationAppItem>) getArguments().getSerializable("datas") : null;
            if (kept != null) {
                datas = kept;
            }
            Context context = getContext();
            final BottomSheetDialog dialog = new BottomSheetDialog(context == null ? App.instance.getAppContext() : context, 0);
            Context recyclerContext = getContext();
            recyclerView = new RecyclerView(recyclerContext == null ? App.instance.getAppContext() : recyclerContext);
            recyclerView.setBackgroundColor(ViewUtils.getColor(App.instance, 2131034170));
            recyclerView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Context managerContext = getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(managerContext == null ? App.instance.getAppContext() : managerContext));
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setAdapter(adapter);
            recyclerView.setPadding(0, DeviceUtils.dp2px(16.0F), 0, DeviceUtils.dp2px(24.0F));

            // Header: a centered line with the title drawn over it
            Context headerContext = getContext();
            FrameLayout header = new FrameLayout(headerContext == null ? App.instance.getAppContext() : headerContext);
            Context lineContext = header.getContext();
            View line = new View(lineContext == null ? App.instance.getAppContext() : lineContext);
            line.setBackgroundResource(2131034417);
            int lineWidth = DeviceUtils.dp2px(120.0F);
            int lineHeight = App.instance.getResources().getDimensionPixelOffset(2131099815);
            FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(lineWidth, lineHeight);
            lineParams.gravity = Gravity.CENTER;
            line.setLayoutParams(lineParams);
            header.addView(line);
            Context titleContext = header.getContext();
            TextView title = new TextView(titleContext == null ? App.instance.getAppContext() : titleContext);
            title.setText("\u9009\u62e9\u5bfc\u822aApp\u5230\u76ee\u7684\u5730");
            title.setPadding(DeviceUtils.dp2px(8.0F), DeviceUtils.dp2px(8.0F), DeviceUtils.dp2px(8.0F), DeviceUtils.dp2px(8.0F));
            title.setTextColor(ViewUtils.getColor(App.instance, 2131034417));
            title.setBackgroundResource(2131034170);
            FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.gravity = Gravity.CENTER;
            title.setLayoutParams(titleParams);
            header.addView(title);
            LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerParams.bottomMargin = DeviceUtils.dp2px(16.0F);
            header.setLayoutParams(headerParams);
            adapter.addHeaderView(header);

            if (datas.isEmpty()) {
                TextView emptyView = new TextView(getContext());
                emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                int padding = ResourceExt.viewDimenOffset(emptyView, 2131099833);
                emptyView.setPadding(padding, padding, padding, padding);
                emptyView.setGravity(Gravity.CENTER);
                emptyView.setText("\u68c0\u6d4b\u5230\u7cfb\u7edf\u4e2d\u6ca1\u6709\u652f\u6301\u7684\u5730\u56feApp\n\u8bf7\u5b89\u88c5\u4ee5\u4e0b\u4efb\u610f\u5730\u56feApp\n\u9ad8\u5fb7\u5730\u56fe\u3001\u767e\u5ea6\u5730\u56fe\u3001\u817e\u8baf\u5730\u56fe");
                emptyView.setTextColor(ResourceExt.viewColor(emptyView, 2131034418));
                adapter.addHeaderView(emptyView);
            } else {
                adapter.setNewData(datas);
            }
            View footer = new View(getContext());
            int footerHeight = ResourceExt.viewDimenOffset(footer, 2131099833);
            footer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight));
            adapter.addFooterView(footer);
            dialog.setContentView(recyclerView);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    dialog.dismiss();
                    NavigationAppItem item = datas.get(position);
                    switch (item.type) {
                        case AUTONAVI_PACKAGENAME: {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setPackage(AUTONAVI_PACKAGENAME);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            StringBuilder builder = new StringBuilder("amapuri://route/plan/");
                            Context itemContext = NavigationSelectBottomDialog.this.getContext();
                            if (itemContext == null) {
                                Intrinsics.throwNpe();
                            }
                            builder.append("?sourceApplication=" + ResourceExt.string(itemContext, R.string.app_name));
                            if (item.destination != null) {
                                builder.append("&dname=" + Uri.encode(item.destination));
                            }
                            intent.setData(Uri.parse(builder.append("&dlon=" + item.longitude)
                                    .append("&dlat=" + item.latetude).append("&dev=0").append("&t=0").toString()));
                            NavigationSelectBottomDialog.this.startActivity(intent);
                            break;
                        }
                        case BAIDUMAP_PACKAGENAME: {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse("baidumap://map/navi?coord_type=gcj02"
                                    + "&location=" + item.latetude + ',' + item.longitude
                                    + "&src=andr.exampleco.\u521b\u536b\u6267\u6cd5\u5b9d"));
                            NavigationSelectBottomDialog.this.startActivity(intent);
                            break;
                        }
                        case TENCENTMAP_PACKAGENAME: {
                            Intent intent = new Intent();
                            StringBuilder builder = new StringBuilder("qqmap://map/routeplan");
                            builder.append("?type=drive");
                            builder.append("&fromcoord=CurrentLocation");
                            if (item.destination != null) {
                                builder.append("&to=" + Uri.encode(item.destination));
                            }
                            intent.setData(Uri.parse(builder.append("&tocoord=" + item.latetude + ',' + item.longitude)
                                    .append("&referer=YOUR_TENCENT_MAP_KEY")
                                    .toString()));
                            NavigationSelectBottomDialog.this.startActivity(intent);
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
            return dialog;
        }
        
        @Override
        public void onDestroyView() {
            super.onDestroyView();
            clearViewCache();
        }
        
        public NavigationSelectBottomDialog() {
            super();
        }
        
        public void clearViewCache() {
            HashMap cache = this.viewCache;
            if (cache != null) {
                cache.clear();
            }
        }
        
        public static final class Adapter extends BaseQuickAdapter<NavigationAppItem, BaseViewHolder> {
            
            @Override
            public void convert(BaseViewHolder helper, NavigationAppItem item) {
                helper.setText(2131231520, item.name);
            }
            
            public Adapter() {
                super(2131427401);
            }
        }
    }
    
    public static final class NavigationAppItem implements java.io.Serializable {
        public final String name;
        public final String type;
        public final double longitude;
        public final double latetude;
        public final String destination;
        
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof NavigationAppItem) {
                    NavigationAppItem item = (NavigationAppItem) other;
                    if (Intrinsics.areEqual(name, item.name) && Intrinsics.areEqual(type, item.type)
                            && Double.compare(longitude, item.longitude) == 0
                            && Double.compare(latetude, item.latetude) == 0
                            && Intrinsics.areEqual(destination, item.destination)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
        
        @Override
        public int hashCode() {
            int result = (name != null ? name.hashCode() : 0) * 31;
            result = (((result + (type != null ? type.hashCode() : 0)) * 31 + Double.hashCode(longitude)) * 31
                    + Double.hashCode(latetude)) * 31;
            return result + (destination != null ? destination.hashCode() : 0);
        }
        
        @Override
        public String toString() {
            return new StringBuilder("NavigationAppItem(name=").append(name).append(", type=").append(type)
                    .append(", longitude=").append(longitude).append(", latetude=").append(latetude)
                    .append(", destination=").append(destination).append(")").toString();
        }
        
        public NavigationAppItem(String name, String type, double longitude, double latetude, String destination) {
            super();
            this.name = name;
            this.type = type;
            this.longitude = longitude;
            this.latetude = latetude;
            this.destination = destination;
        }
    }
}
