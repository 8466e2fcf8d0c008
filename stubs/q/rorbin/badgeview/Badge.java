// Stand-in for QBadgeView (q.rorbin.badgeview.Badge): the badge calls the app chains.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View targetView);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeNumber(int badgeNumber);

    void hide(boolean animate);
}
