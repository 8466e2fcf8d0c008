package app.main.callbacks;

import android.view.View;

import com.ixnero.foundhygienecity.legalcapacity.modules.main.UserInfoActivity;
import com.luck.picture.lib.config.PictureMimeType;

import zenrevia.kotlin.base.util.PictureSelectorHelper;

/**
 * The portrait tap of UserInfoActivity: opens the picture selector for one image, whose pick goes
 * to AvatarPickCallback.
 */
public final class PortraitClickListener implements View.OnClickListener {
    public final UserInfoActivity activity;

    public PortraitClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AvatarPickCallback callback = new AvatarPickCallback(this);
        PictureSelectorHelper.open(activity, PictureMimeType.ofImage(), 1, callback::invoke);
    }
}
