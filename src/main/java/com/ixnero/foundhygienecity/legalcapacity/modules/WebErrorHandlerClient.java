/*
 * Web view client that keeps link clicks inside the same view, stops any load that hits a
 * certificate error, and wraps load error codes in a LoadResult.
 */
package com.ixnero.foundhygienecity.legalcapacity.modules;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import zenrevia.kotlin.base.http.LoadResult;

public final class WebErrorHandlerClient extends WebViewClient {
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        new LoadResult(errorCode);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Links open in this view.
        return false;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling the handler aborts the request instead of going on with an unverified
        // certificate.
        if (sslErrorHandler != null) {
            sslErrorHandler.cancel();
        }
    }
}
