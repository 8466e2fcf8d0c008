package app.media.selector;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnero.foundhygienecity.legalcapacity.adapter.MediaSelectorAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The progress listener of one upload (MediaSelectorAdapter's ProgressRequestBody): each
 * percentage goes to its item, which it calls adapter, on the UI thread (UploadProgressRunnable).
 */
public final class UploadController implements Function3<Double, Long, Long, Unit> {
    public final MediaSelectorAdapter.MediaSelectorItem adapter;
    public final AppCompatActivity activity;

    public UploadController(MediaSelectorAdapter.MediaSelectorItem item, AppCompatActivity activity) {
        this.adapter = item;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Double percentage, Long written, Long total) {
        activity.runOnUiThread(new UploadProgressRunnable(this, percentage));
        return Unit.INSTANCE;
    }
}
