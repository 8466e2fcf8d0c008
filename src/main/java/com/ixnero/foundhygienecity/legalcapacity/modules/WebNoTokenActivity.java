package com.ixnero.foundhygienecity.legalcapacity.modules;

import zenrevia.kotlin.base.annotation.LayoutRes;

/**
 * The web page of the "title" and "url" extras, shown as WebViewActivity shows it but without the
 * stored token (the agreement pages, reachable before login).
 */
@LayoutRes(2131427377)
public final class WebNoTokenActivity extends WebViewActivity {
    public WebNoTokenActivity() {
        withToken = false;
    }
}
