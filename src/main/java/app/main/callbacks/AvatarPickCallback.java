/*
 * Handles the media picker's result for the user info portrait: when at least one item was picked,
 * the first is handed to UserInfoActivity.onPortraitPicked with the host's activity.
 */
package app.main.callbacks;

import com.ixnero.foundhygienecity.legalcapacity.modules.main.UserInfoActivity;
import com.luck.picture.lib.entity.LocalMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class AvatarPickCallback extends Lambda<Unit> implements Function1<List<LocalMedia>, Unit> {
    public final PortraitClickListener host;
    
    @Override
    public Unit invoke(List<LocalMedia> it) {
        // An empty list does nothing; items after the first are ignored.
        if (!it.isEmpty()) {
            UserInfoActivity.onPortraitPicked(host.activity, it.get(0));
        }
        return Unit.INSTANCE;
    }
    
    public AvatarPickCallback(@org.jetbrains.annotations.NotNull()
    PortraitClickListener host) {
        super(1);
        this.host = host;
    }
}
