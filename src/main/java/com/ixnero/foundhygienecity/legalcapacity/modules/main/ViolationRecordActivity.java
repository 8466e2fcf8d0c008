/*
 * Shows a paged list of task records for the seller whose id comes from the "seller_id" intent
 * extra, in a vertical list with dividers. The shared page field drives paging: pull-to-refresh
 * sets it to 1, the adapter's load-more footer increments it, and getData requests that page with
 * a size of 10. Page 1 results replace the adapter's data and later pages are appended. A page
 * shorter than 10 ends load-more, and a failed later page steps the counter back. View lookups go
 * through a per-activity id-to-view map.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;
import com.ixnero.foundhygienecity.legalcapacity.entity.RenWuEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import api.legalcapacity.LegalCapacityApi;

import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.http.LoadResult;
import zenrevia.kotlin.base.ext.ObservableHelper;
import zenrevia.kotlin.base.http.ResponseObserver;
import zenrevia.kotlin.base.view.decoration.DividerItemHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 违法记录
 */
@LayoutRes(2131427365)
public final class ViolationRecordActivity extends BaseActivity {

  /**
   * Maps view ids to views; created on the first findCachedViewById call.
   */
  public HashMap viewCache;
  /**
   * One-based number of the page last asked for; it stays 1 or more, since only a failed page
   * above 1 is stepped back.
   */
  public int page = 1;
  public final RenWuAdapter taskAdapter = new RenWuAdapter();

  @Override
  public void initConfig(Bundle savedInstanceState) {
    RecyclerView recycler_view = (RecyclerView) findCachedViewById(R.id.recycler_view);
    recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    RecyclerView recycler_view2 = (RecyclerView) findCachedViewById(R.id.recycler_view);
    recycler_view2.setAdapter(taskAdapter);
    // Runs when the footer scrolls into view: requests the page after the last one asked for.
    taskAdapter.setOnLoadMoreListener(() -> {
      page++;
      getData();
    }, (RecyclerView) findCachedViewById(R.id.recycler_view));
    ((SmartRefreshLayout) findCachedViewById(R.id.refresh_layout)).setOnRefreshListener((OnRefreshListener) this::onRefresh);
    getData();
    RecyclerView recycler_view3 = (RecyclerView) findCachedViewById(R.id.recycler_view);
    DividerItemHelper.Builder builder = new DividerItemHelper.Builder(this);
    builder.setSizeRes(2131099815);
    builder.setDrawableRes(2131165294);
    recycler_view3.addItemDecoration(new DividerItemHelper(builder));
  }

  /**
   * Setting page back to 1 makes onSuccess replace the list instead of appending to it.
   */
  private void onRefresh(RefreshLayout it) {
    page = 1;
    getData();
  }

  public final void getData() {
    // A missing extra is sent as an empty string rather than null.
    String sellerId = getIntent().getStringExtra("seller_id");
    // The callbacks use the page the request was sent with, so a refresh started meanwhile does not
    // make a later page replace the list.
    final int page = this.page;
    // The request is tied to the activity's lifecycle; the page size of 10 must match the size
    // checks in onSuccess.
    ObservableHelper.subscribe(ObservableHelper.bindLifecycle(LegalCapacityApi.Companion.getService().getTaskList(sellerId == null ? "" : sellerId, page, 10), this), new ResponseObserver() {

      // A failure ends the refresh. On a later page EMPTY ends loading, and any other failure steps
      // the page back so the footer's retry asks for it again.
      @Override
      public void onError(LoadResult e) {
        ((SmartRefreshLayout) findCachedViewById(R.id.refresh_layout)).finishRefresh(false);
        // A failed page 1 only stops the refresh indicator and leaves the shown list untouched.
        if (page > 1 && e.status == LoadResult.LoadStatus.EMPTY) {
          taskAdapter.loadMoreEnd();
        } else if (page > 1) {
          ViolationRecordActivity.this.page = page - 1;
          taskAdapter.loadMoreFail();
        }
      }

      @Override
      public void onSuccess(Object result) {
        List<RenWuEntity> list = (List<RenWuEntity>) result;
        // Example: page 1 returning 7 rows replaces the list and, as 7 < 10, ends load-more; 10
        // rows leave the footer able to load page 2.
        if (page == 1) {
          taskAdapter.setNewData(list);
          ((SmartRefreshLayout) findCachedViewById(R.id.refresh_layout)).finishRefresh();
          if (list.size() < 10) {
            taskAdapter.loadMoreEnd();
          }
        } else {
          taskAdapter.addData(list);
          if (list.size() < 10) {
            taskAdapter.loadMoreEnd();
          } else {
            // A full page re-arms the footer so scrolling to the end asks for the next page.
            taskAdapter.loadMoreComplete();
          }
        }
      }
    });
  }

  /**
   * Stores whatever findViewById returns, so a missing id is looked up again on each call.
   */
  public View findCachedViewById(int id) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  /**
   * Binds each record's detail text and a status label worked out from its status code.
   */
  public static final class RenWuAdapter extends BaseQuickAdapter<RenWuEntity, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, RenWuEntity item) {
      String status = "未知状态";
      String rw_status = item != null ? item.getRw_status() : null;
      if (rw_status != null) {
        // Switches on the hash first, then confirms with equals: "0", "1", "2" and "-1" hash to
        // 48, 49, 50 and 1444. Another string with the same hash, any other code, or a null status
        // keeps the unknown-status label.
        switch (rw_status.hashCode()) {
          case 48:
            if (rw_status.equals("0")) {
              status = "未处理";
              break;
            }
            status = "未知状态";
            break;
          case 49:
            if (rw_status.equals("1")) {
              status = "处理中";
              break;
            }
            status = "未知状态";
            break;
          case 50:
            if (rw_status.equals("2")) {
              status = "已整改";
              break;
            }
            status = "未知状态";
            break;
          case 1444:
            if (rw_status.equals("-1")) {
              status = "已撤销";
              break;
            }
            status = "未知状态";
            break;
          default:
            status = "未知状态";
            break;
        }
      }
      // A null item shows no detail text and the unknown-status label.
      helper.setText(R.id.tv_mission_content, item != null ? item.getRw_detail() : null).setText(R.id.tv_status, status);
    }

    public RenWuAdapter() {
      super(2131427434);
    }
  }
}
