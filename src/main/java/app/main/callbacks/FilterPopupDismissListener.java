/*
 * When the filter popup closes, the filter icon on the host's activity is animated to a rotation
 * of 360 degrees.
 */
package app.main.callbacks;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixnero.foundhygienecity.legalcapacity.R;

import razerdp.basepopup.BasePopupWindow;

public final class FilterPopupDismissListener extends BasePopupWindow.OnDismissListener {
    public final FilterClickListener host;
    
    /**
     * rotation sets an absolute target angle, not an added turn.
     */
    @Override
    public void onDismiss() {
        ((AppCompatImageView) host.activity.findCachedViewById(R.id.iv_filter)).animate().rotation(360.0F).start();
    }
    
    public FilterPopupDismissListener(@org.jetbrains.annotations.NotNull()
    FilterClickListener host) {
        super();
        this.host = host;
    }
}
