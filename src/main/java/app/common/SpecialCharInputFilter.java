/*
 * Limits what can be typed into a field. A non-empty insertion is kept only when it contains a
 * match of the given pattern and none of the characters in a fixed punctuation set. Otherwise a
 * toast with the configured message is shown and the insertion is dropped. Accepted insertions are
 * logged as a list of their characters.
 */
package app.common;

import android.text.InputFilter;
import android.text.Spanned;

import zenrevia.kotlin.base.ext.LogUtils;
import app.tip.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Pattern;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import zenrevia.kotlin.base.ext.ObservableHelper;

public final class SpecialCharInputFilter implements InputFilter {
    public final String pattern;
    public final String toastMessage;

    public SpecialCharInputFilter(String pattern, String message) {
        this.pattern = pattern;
        this.toastMessage = message;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String str = null;
        // An empty source, as in a deletion, returns null so the edit goes through unchanged.
        if (source.length() > 0) {
            String content = source.toString();
            String pattern = this.pattern;
            if (content == null) {
                Intrinsics.checkNotNullParameter(content, "content");
                throw null;
            } else if (pattern == null) {
                Intrinsics.checkNotNullParameter(pattern, "regex");
                throw null;
            } else if (Pattern.compile(pattern).matcher(content).find()) {
                String content2 = source.toString();
                if (content2 == null) {
                    Intrinsics.checkNotNullParameter(content2, "content");
                    throw null;
                } else if (!Pattern.compile("[`~!\u203c\u303d@#$%^&*()+=|{}':;',\\[\\].<>/?~@\u2460#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3001]").matcher(content2).find()) {
                    Object[] args = new Object[1];
                    Intrinsics.checkNotNullParameter(source, "charSequence");
                    int length = source.length();
                    // Characters of the accepted input, collected for logging
                    Collection chars;
                    // Zero, one and several characters are built separately, but each case gives a
                    // list of the source characters in order.
                    if (length != 0) {
                        if (length != 1) {
                            chars = new ArrayList<>(source.length());
                            for (int i = 0; i < source.length(); i++) {
                                chars.add(source.charAt(i));
                            }
                        } else {
                            chars = ViewUtils.listOf(Character.valueOf(source.charAt(0)));
                        }
                    } else {
                        chars = EmptyList.INSTANCE;
                    }
                    args[0] = chars;
                    LogUtils.log(args);
                    // Returning null tells the framework to keep the inserted text as typed.
                    return null;
                }
            }
            ObservableHelper.showToast(this.toastMessage);
            // An empty string replaces the whole insertion, so "a@" is dropped entirely because
            // '@' is in the set.
            return "";
        }
        return str;
    }
}
