/*
 * Collects text segments, each with its own style list. texts and spans grow in step, so the
 * styles for segment i sit at spans index i, and index 0 always holds this builder's own content.
 */
package app.tip;

import android.graphics.drawable.Drawable;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import zenrevia.kotlin.base.util.TextViewHelper;

import java.util.ArrayList;
import java.util.List;

public final class SpanBuilder {

    public final List<List<CharacterStyle>> spans;
    public final CharSequence content;
    public final List<CharSequence> texts;

    public SpanBuilder(@NonNull CharSequence content) {
        this.content = content;
        spans = ViewUtils.listOf(
                new ArrayList<>()
        );
        texts = ViewUtils.listOf(
                this.content
        );
    }

    @NonNull
    public final SpanBuilder append(@NonNull SpanBuilder nextVal) {
        // Adds the other builder's inner style lists themselves, so styles appended to that
        // builder later still apply here.
        spans.addAll(nextVal.spans);
        texts.addAll(nextVal.texts);
        return this;
    }

    public final void appendColor(@ColorInt int color) {
        // Always styles the first segment, even after append.
        spans.get(0).add(new ForegroundColorSpan(color));
    }

    public final void appendSize(float size) {
        TextViewHelper.addScale(size, spans.get(0));
    }

    public final void appendImage(@NonNull Drawable drawable) {
        spans.get(0).add(new DrawableSpan(drawable));
    }

}
