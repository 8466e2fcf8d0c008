/*
 * Drops the result of a page script call; one shared instance serves every refresh in
 * WebViewActivity.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules;

import android.webkit.ValueCallback;

public final class RefreshValueCallback<T> implements ValueCallback<String> {
    public static final RefreshValueCallback instance = new RefreshValueCallback();

    @Override
    public void onReceiveValue(String value) {
    }
}
