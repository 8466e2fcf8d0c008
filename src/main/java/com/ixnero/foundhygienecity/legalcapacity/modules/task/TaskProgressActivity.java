/*
 * Loads a task once, in initConfig, and splits it into three parts: dispatch, receipt and reply.
 * The media list in the response is read by position: entry 0 fills the dispatch grid and entry 1
 * fills the reply grid. The reply part is made visible and filled only when reply_time is
 * non-empty; otherwise it stays as the layout leaves it. A null response leaves the screen
 * unfilled, and an error only shows a failure tip.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.task;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.adapter.MediaSelectorAdapter;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;
import com.ixnero.foundhygienecity.legalcapacity.entity.RenWuDetailsEntity;

import java.util.ArrayList;
import java.util.List;

import api.legalcapacity.LegalCapacityApi;
import zenrevia.kotlin.base.annotation.LayoutRes;
import zenrevia.kotlin.base.ext.ObservableHelper;
import zenrevia.kotlin.base.http.LoadResult;
import zenrevia.kotlin.base.http.ResponseObserver;
import zenrevia.kotlin.base.widget.toolbar.KTitleBar;

/**
 * A task's progress (extra renwu_id), from lrenwuDetail: when and what was dispatched with its media,
 * when it was taken, and how it was handled with the reply's pictures.
 */
@LayoutRes(R.layout.activity_task_progress)
public final class TaskProgressActivity extends BaseActivity {
    /**
     * Two picture grids, one for the media sent with the task and one for the handling reply.
     */
    public final MediaSelectorAdapter dispatchAdapter = new MediaSelectorAdapter(MediaSelectorAdapter.SelectorStyle.IMAGE, 6, false);
    public final MediaSelectorAdapter replyAdapter = new MediaSelectorAdapter(MediaSelectorAdapter.SelectorStyle.IMAGE, 6, false);

    @Override
    public void configTitleBar(KTitleBar titleBar) {
        titleBar.setTitle("任务进度");
    }

    @Override
    public void initConfig(Bundle savedInstanceState) {
        RecyclerView rvDispatch = findViewById(R.id.rv_progress_dispatch);
        rvDispatch.setLayoutManager(new GridLayoutManager(this, 3));
        rvDispatch.setAdapter(dispatchAdapter);
        RecyclerView rvReply = findViewById(R.id.rv_progress_reply);
        rvReply.setLayoutManager(new GridLayoutManager(this, 3));
        rvReply.setAdapter(replyAdapter);
        String renwuId = getIntent().getStringExtra("renwu_id");
        // A missing extra is sent as an empty id.
        ObservableHelper.subscribe(ObservableHelper.bindLifecycle(LegalCapacityApi.Companion.getService().lrenwuDetail(renwuId == null ? "" : renwuId), this),
                new ResponseObserver<RenWuDetailsEntity>() {
                    @Override
                    public void onSuccess(RenWuDetailsEntity data) {
                        // A null response is skipped, so show always receives a non-null entity.
                        if (data != null) {
                            show(data);
                        }
                    }

                    @Override
                    public void onError(LoadResult e) {
                        ObservableHelper.showError(e.getErrorMessage());
                    }
                });
    }

    private void show(RenWuDetailsEntity data) {
        // The dispatch text is the time, a line break, then the task detail. The receipt line
        // shows the taking time only when get_status is "1"; any other value, including null,
        // shows 待接单.
        List<RenWuDetailsEntity.ListEntity> media = data.getList();
        ((TextView) findViewById(R.id.tv_progress_dispatch)).setText("派单时间：" + data.getCreate_time() + "\n" + data.getRw_detail());
        dispatchAdapter.setNewData(mediaItems(media, 0));
        ((TextView) findViewById(R.id.tv_progress_receipt)).setText("1".equals(data.getGet_status()) ? "接单时间：" + data.getGet_time() : "待接单");
        String replyTime = data.getReply_time();
        // A reply_time that is null or "" leaves the reply part untouched and the reply grid
        // empty. A null reply content is shown as an empty result.
        if (replyTime != null && !replyTime.isEmpty()) {
            ObservableHelper.visible(findViewById(R.id.ll_progress_reply));
            ((TextView) findViewById(R.id.tv_progress_reply)).setText("处理状态：" + statusText(data.getRw_status())
                    + "\n处理时间：" + replyTime + "\n处理结果：" + (data.getReply_content() == null ? "" : data.getReply_content()));
            replyAdapter.setNewData(mediaItems(media, 1));
        }
    }

    /** The pictures and videos of entry index of the task's media list (the task's own, then the reply's). */
    private static ArrayList<MediaSelectorAdapter.MediaSelectorItem> mediaItems(List<RenWuDetailsEntity.ListEntity> media, int index) {
        ArrayList<MediaSelectorAdapter.MediaSelectorItem> items = new ArrayList<>();
        // An index past the end gives an empty list. A media list with one entry, for example,
        // fills the dispatch grid and leaves the reply grid empty.
        if (media != null && media.size() > index) {
            RenWuDetailsEntity.ListEntity entry = media.get(index);
            // Pictures are added before videos. Each item carries an image or video MIME string,
            // the same form SellerDetailsActivity uses for its preview item.
            if (entry.getPic() != null) {
                for (String url : entry.getPic()) {
                    items.add(new MediaSelectorAdapter.MediaSelectorItem(url, "vnd.android.cursor.dir/image", null));
                }
            }
            if (entry.getVideo() != null) {
                for (String url : entry.getVideo()) {
                    items.add(new MediaSelectorAdapter.MediaSelectorItem(url, "vnd.android.cursor.dir/video", null));
                }
            }
        }
        return items;
    }

    private static String statusText(String rwStatus) {
        // The codes match what HandleTaskActivity submits ("1", "2", "-1"), plus "0". equals on
        // the literal handles null, which falls through to 未知状态, as does any other value.
        if ("0".equals(rwStatus)) {
            return "未处理";
        } else if ("1".equals(rwStatus)) {
            return "处理中";
        } else if ("2".equals(rwStatus)) {
            return "已整改";
        } else if ("-1".equals(rwStatus)) {
            return "已撤销";
        }
        return "未知状态";
    }
}
