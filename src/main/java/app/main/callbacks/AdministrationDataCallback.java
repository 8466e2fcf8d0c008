/*
 * Fills the administration screen when its content request returns: image-type content shows the
 * image list and hides the text view, anything else shows the text and hides the list.
 */
package app.main.callbacks;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.adapter.MediaSelectorAdapter;
import com.ixnero.foundhygienecity.legalcapacity.entity.SellerZhiDuEntity;
import com.ixnero.foundhygienecity.legalcapacity.modules.main.AdministrationActivity;

import zenrevia.kotlin.base.http.ResponseObserver;
import zenrevia.kotlin.base.http.LoadResult;
import app.tip.ViewUtils;

import java.util.ArrayList;

public final class AdministrationDataCallback extends ResponseObserver<SellerZhiDuEntity> {
    public final AdministrationActivity activity;
    
    @Override
    public void onError(@org.jetbrains.annotations.NotNull()
    LoadResult e) {
        // Failures are not shown on this screen
    }
    
    @Override
    public void onSuccess(@org.jetbrains.annotations.Nullable()
    SellerZhiDuEntity value) {
        // File type "2" means the content is a list of images instead of text
        if ("2".equals(value != null ? value.getFile_type() : null)) {
            // Views come from the activity's cached lookup; after each response only one of the
            // text view and the list is visible.
            TextView contextView = (TextView) activity.findCachedViewById(R.id.tv_context);
            ViewUtils.hide(contextView);
            RecyclerView listView = (RecyclerView) activity.findCachedViewById(R.id.rv_administration);
            ViewUtils.show(listView);
            ArrayList<MediaSelectorAdapter.MediaSelectorItem> items = new ArrayList<>();
            Iterable<String> fileUrls = value.getFile_urls();
            // With no URLs the list stays empty, and setNewData still replaces the adapter's old
            // items with it.
            if (fileUrls != null) {
                for (String url : fileUrls) {
                    // Each URL becomes an item with an image directory MIME type and a null third
                    // argument.
                    items.add(new MediaSelectorAdapter.MediaSelectorItem(url, "vnd.android.cursor.dir/image",
                            null));
                }
            }
            activity.adapter.setNewData(items);
        } else {
            // A null response also lands here, because "2".equals(null) is false; the text is then
            // set to null and the text view shown.
            TextView contextView = (TextView) activity.findCachedViewById(R.id.tv_context);
            contextView.setText(value != null ? value.getF_content() : null);
            TextView shownContextView = (TextView) activity.findCachedViewById(R.id.tv_context);
            ViewUtils.show(shownContextView);
            RecyclerView listView = (RecyclerView) activity.findCachedViewById(R.id.rv_administration);
            ViewUtils.hide(listView);
        }
    }
    
    public AdministrationDataCallback(@org.jetbrains.annotations.NotNull()
    AdministrationActivity activity) {
        super();
        this.activity = activity;
    }
}
