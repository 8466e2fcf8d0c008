/*
 * Shows a web page or inline HTML in a titled screen, optionally adding the stored login token to
 * the address. initConfig reads the address from the intent and sets up the web view with scripts,
 * storage, geolocation and a chrome client that handles titles, permissions and progress. onResume
 * then decides what to load, and refresh either loads the address the first time or asks an
 * already loaded page to refresh itself through its refreshH5 script. All view access goes through
 * findCachedViewById, which remembers each looked-up view by id.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.kongzue.dialog.v3.MessageDialog;

import zenrevia.kotlin.base.widget.toolbar.KTitleBar;

import com.ixnero.foundhygienecity.legalcapacity.R;
import com.ixnero.foundhygienecity.legalcapacity.base.BaseActivity;

import app.prefs.TokenSettingKey;
import app.tip.SettingStore;

import zenrevia.kotlin.base.annotation.LayoutRes;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@LayoutRes(2131427377)
public class WebViewActivity extends BaseActivity {
    /**
     * Maps view ids to views; created on the first lookup in findCachedViewById.
     */
    public HashMap viewCache;
    /** False in WebNoTokenActivity: the page is loaded as given, without the stored token. */
    public boolean withToken = true;
    /**
     * Set from the intent in initConfig; onResume may extend it with a token parameter, and
     * refresh loads it on first use.
     */
    public String url = "";

    @Override
    public void configTitleBar(KTitleBar titleBar) {
        if (titleBar == null) {
            // checkNotNullParameter throws for a null title bar, so the throw after it is never
            // reached.
            Intrinsics.checkNotNullParameter(titleBar, "titleBar");
            throw null;
        }
        // Starts with the intent's title; onReceivedTitle replaces it with any non-empty page
        // title.
        titleBar.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void initConfig(Bundle bundle) {
        // A missing "url" extra becomes the empty string, which makes onResume show the "data"
        // extra as HTML instead.
        String stringExtra = getIntent().getStringExtra("url");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.url = stringExtra;
        WebView webView = (WebView) findCachedViewById(R.id.view_web);
        Intrinsics.checkExpressionValueIsNotNull(webView, "view_web");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "view_web.settings");
        settings.setDomStorageEnabled(true);
        WebView databaseWebView = (WebView) findCachedViewById(R.id.view_web);
        Intrinsics.checkExpressionValueIsNotNull(databaseWebView, "view_web");
        WebSettings databaseSettings = databaseWebView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(databaseSettings, "view_web.settings");
        databaseSettings.setDatabaseEnabled(true);
        WebView imageWebView = (WebView) findCachedViewById(R.id.view_web);
        Intrinsics.checkExpressionValueIsNotNull(imageWebView, "view_web");
        WebSettings imageSettings = imageWebView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(imageSettings, "view_web.settings");
        // Images stay blocked while the page loads and are unblocked in onProgressChanged once
        // progress reaches 100.
        imageSettings.setBlockNetworkImage(true);
        WebView zoomWebView = (WebView) findCachedViewById(R.id.view_web);
        Intrinsics.checkExpressionValueIsNotNull(zoomWebView, "view_web");
        zoomWebView.getSettings().setSupportZoom(false);
        WebView cacheWebView = (WebView) findCachedViewById(R.id.view_web);
        Intrinsics.checkExpressionValueIsNotNull(cacheWebView, "view_web");
        cacheWebView.getSettings().setAppCacheEnabled(true);
        WebView secondDatabaseWebView = (WebView) findCachedViewById(R.id.view_web);
        Intrinsics.checkExpressionValueIsNotNull(secondDatabaseWebView, "view_web");
        WebSettings secondDatabaseSettings = secondDatabaseWebView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(secondDatabaseSettings, "view_web.settings");
        secondDatabaseSettings.setDatabaseEnabled(true);
        WebView geolocationWebView = (WebView) findCachedViewById(R.id.view_web);
        Intrinsics.checkExpressionValueIsNotNull(geolocationWebView, "view_web");
        // Pages asking for location reach onGeolocationPermissionsShowPrompt below, where the user
        // decides.
        geolocationWebView.getSettings().setGeolocationEnabled(true);
        WebView secondDomStorageWebView = (WebView) findCachedViewById(R.id.view_web);
        Intrinsics.checkExpressionValueIsNotNull(secondDomStorageWebView, "view_web");
        WebSettings secondDomStorageSettings = secondDomStorageWebView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(secondDomStorageSettings, "view_web.settings");
        secondDomStorageSettings.setDomStorageEnabled(true);
        WebView popupWebView = (WebView) findCachedViewById(R.id.view_web);
        Intrinsics.checkExpressionValueIsNotNull(popupWebView, "view_web");
        WebSettings popupSettings = popupWebView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(popupSettings, "view_web.settings");
        popupSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        WebView scriptWebView = (WebView) findCachedViewById(R.id.view_web);
        Intrinsics.checkExpressionValueIsNotNull(scriptWebView, "view_web");
        WebSettings scriptSettings = scriptWebView.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(scriptSettings, "view_web.settings");
        // Scripts must run for refresh, which calls the page's refreshH5 function.
        scriptSettings.setJavaScriptEnabled(true);
        WebView clientWebView = (WebView) findCachedViewById(R.id.view_web);
        Intrinsics.checkExpressionValueIsNotNull(clientWebView, "view_web");
        clientWebView.setWebViewClient(new WebErrorHandlerClient());
        WebView chromeClientWebView = (WebView) findCachedViewById(R.id.view_web);
        Intrinsics.checkExpressionValueIsNotNull(chromeClientWebView, "view_web");
        chromeClientWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // With no callback there is nothing to answer, so no dialog is shown.
                if (callback != null) {
                    // The page gets the location only when the user allows it, and only this once.
                    MessageDialog.build(WebViewActivity.this).setTitle("提示").setMessage(origin + " 请求获取您的位置")
                            .setOkButton("允许", (dialog, v) -> { callback.invoke(origin, true, false); return false; })
                            .setCancelButton("拒绝", (dialog, v) -> { callback.invoke(origin, false, false); return false; })
                            .show();
                }
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onPermissionRequest(PermissionRequest permissionRequest) {
                // Every other permission request, such as camera or microphone, is refused without
                // asking the user.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && permissionRequest != null) {
                    permissionRequest.deny();
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Only a finished load unblocks images and may fill in the title.
                if (newProgress == 100) {
                    WebView loadedWebView = (WebView) WebViewActivity.this.findCachedViewById(R.id.view_web);
                    Intrinsics.checkExpressionValueIsNotNull(loadedWebView, "view_web");
                    WebSettings settings = loadedWebView.getSettings();
                    Intrinsics.checkExpressionValueIsNotNull(settings, "view_web.settings");
                    settings.setBlockNetworkImage(false);
                    KTitleBar titleBar = WebViewActivity.this.getTitleBar();
                    AppCompatTextView titleTextView;
                    CharSequence text;
                    if (titleBar != null && (titleTextView = titleBar.getTitleTextView()) != null) {
                        text = titleTextView.getText();
                    } else {
                        text = null;
                    }
                    // String.valueOf turns a missing title view's null text into "null", so the
                    // page title is filled in only when the title view exists and shows an empty
                    // title.
                    if (String.valueOf(text).length() == 0) {
                        KTitleBar currentTitleBar = WebViewActivity.this.getTitleBar();
                        if (currentTitleBar != null) {
                            String title;
                            if (webView == null || (title = webView.getTitle()) == null) {
                                title = "";
                            }
                            currentTitleBar.setTitle(title);
                        }
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // Null or empty titles are ignored so they never blank a title already shown.
                if (!(title == null || title.length() == 0)) {
                    KTitleBar titleBar = WebViewActivity.this.getTitleBar();
                    if (titleBar != null) {
                        titleBar.setTitle(title);
                    }
                }
            }
        });
    }

    /**
     * The web view is detached from its parent before being destroyed, and super runs last so the
     * views are still reachable.
     */
    @Override
    public void onDestroy() {
        ((FrameLayout) findCachedViewById(R.id.refresh_layout)).removeView((WebView) findCachedViewById(R.id.view_web));
        ((WebView) findCachedViewById(R.id.view_web)).destroy();
        super.onDestroy();
    }

    /**
     * Pausing the web view stops its timers and media before the activity pauses.
     */
    @Override
    public void onPause() {
        ((WebView) findCachedViewById(R.id.view_web)).onPause();
        super.onPause();
    }

    /**
     * Runs on every resume, so each return to the screen either reloads the HTML, refreshes the
     * page, or loads the address with a token.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((WebView) findCachedViewById(R.id.view_web)).onResume();
        // With no address, the "data" extra is shown as UTF-8 HTML with no base URL, and this
        // happens again on each resume.
        if (this.url.length() == 0) {
            ((WebView) findCachedViewById(R.id.view_web)).loadDataWithBaseURL(null, getIntent().getStringExtra("data"), "text/html", "UTF-8", null);
        } else if (!withToken) {
            // Without a token the address is used exactly as given.
            refresh();
        } else if (!StringsKt.contains(this.url, "token=", false)) {
            // An address that already holds "token=" skips this branch, so the token is added only
            // once; after appending, later resumes reach refresh instead.
            CharSequence token = SettingStore.INSTANCE.get(TokenSettingKey.INSTANCE, null);
            if (!(token == null || token.length() == 0)) {
                // Append the stored token as a query parameter
                this.url = new StringBuilder(this.url)
                        .append(!StringsKt.contains(this.url, "?", false)
                                ? new StringBuilder("?token=").append(SettingStore.INSTANCE.get(TokenSettingKey.INSTANCE, null)).toString()
                                : new StringBuilder("&token=").append(SettingStore.INSTANCE.get(TokenSettingKey.INSTANCE, null)).toString())
                        .toString();
                ((WebView) findCachedViewById(R.id.view_web)).loadUrl(this.url);
            } else {
                refresh();
            }
        } else {
            refresh();
        }
    }

    // Asks the loaded page to refresh itself; while no page is loaded yet it loads the address
    public final void refresh() {
        // getUrl is null until a first load has begun, so the first call on a fresh view loads the
        // address and later calls keep the page in place.
        if (((WebView) findCachedViewById(R.id.view_web)).getUrl() == null) {
            ((WebView) findCachedViewById(R.id.view_web)).loadUrl(this.url);
            return;
        }
        // Runs refreshH5 in the loaded page; its result goes to the shared callback, which ignores
        // it.
        int sdkInt = Build.VERSION.SDK_INT;
        ((WebView) findCachedViewById(R.id.view_web)).evaluateJavascript("javascript:refreshH5()", RefreshValueCallback.instance);
    }

    /**
     * Looks up each id with findViewById once and then serves it from the map; an id with no view
     * is stored as null, so it is looked up again on every call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }
}
