// Stand-in for QBadgeView (q.rorbin.badgeview.QBadgeView): a red badge with the number drawn over the
// top-end corner of its target view, moved in by the gravity offset. It lives in the overlay of the
// target's parent (the target stays where it is) and follows the target's bounds. 0 hides the badge,
// a negative number shows a plain dot, numbers above 99 show "99+".
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private final float density;
    private View target;
    private float offsetX;
    private float offsetY;
    private int badgeNumber;

    private final OnLayoutChangeListener followTarget =
            (v, l, t, r, b, ol, ot, or, ob) -> layout(l, t, r, b);

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        offsetX = offsetY = 1 * density;
        setVisibility(GONE);
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (target != null) {
            target.removeOnLayoutChangeListener(followTarget);
            ((ViewGroup) target.getParent()).getOverlay().remove(this);
        }
        target = targetView;
        ViewGroup host = (ViewGroup) targetView.getParent();
        if (host == null) {
            throw new IllegalStateException("the badge target must be in a view group");
        }
        host.getOverlay().add(this);
        layout(targetView.getLeft(), targetView.getTop(), targetView.getRight(), targetView.getBottom());
        targetView.addOnLayoutChangeListener(followTarget);
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? density : 1f;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        setVisibility(badgeNumber == 0 ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    /** Hides the badge (shown again by a non-zero setBadgeNumber); the stand-in does not animate. */
    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeNumber == 0) {
            return;
        }
        String text = badgeNumber < 0 ? "" : badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float height = badgeNumber < 0 ? 8 * density : (fm.descent - fm.ascent) + 4 * density;
        float width = Math.max(height, textPaint.measureText(text) + 8 * density);
        float right = getWidth() - offsetX;
        float top = offsetY;
        badgeRect.set(right - width, top, right, top + height);
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, backgroundPaint);
        if (!text.isEmpty()) {
            canvas.drawText(text, badgeRect.centerX(), badgeRect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
