package app.tip;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * A SpanBuilder segment drawn as the drawable (sized by its bounds, which the caller sets) in place of
 * the segment's text, aligned to the text baseline.
 */
public final class DrawableSpan extends ImageSpan {

    public DrawableSpan(@NonNull Drawable drawable) {
        super(drawable, ALIGN_BASELINE);
    }
}
