/*
 * Refreshes one of FoundTaskActivity's two media counters when the matching adapter's selection
 * changes, writing the selected count over 3 for images or over 1 for the video.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules.task;

import android.widget.TextView;

import com.ixnero.foundhygienecity.legalcapacity.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaCountUpdater extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        // The activity is held as Object and cast on every call, so it must be a
        // FoundTaskActivity; its adapters and findCachedViewById are reached through that cast.
        switch (this.index) {
            case 0: {
                TextView tv_found_task_picture_num = (TextView) ((FoundTaskActivity) this.activity).findCachedViewById(R.id.tv_found_task_picture_num);
                tv_found_task_picture_num.setText(String.valueOf(((FoundTaskActivity) this.activity).imageAdapter.getSelectorData().size()) + "/3");
                return Unit.INSTANCE;
            }
            case 1: {
                TextView tv_found_task_video_num = (TextView) ((FoundTaskActivity) this.activity).findCachedViewById(R.id.tv_found_task_video_num);
                tv_found_task_video_num.setText(String.valueOf(((FoundTaskActivity) this.activity).videoAdapter.getSelectorData().size()) + "/1");
                return Unit.INSTANCE;
            }
        }
        throw null;
    }

    /**
     * The index picks the counter and must be 0 or 1 for invoke to return.
     */
    public MediaCountUpdater(int integer, Object activity) {
        super(0);
        this.index = integer;
        this.activity = activity;
    }

    /** 0 updates the picture counter, 1 the video counter. */
    public final int index;
    public final Object activity;
}
