/*
 * Clears a Compose loading flag each time the WebView finishes a page, so UI that reads that state
 * can react to the end of loading.
 */
package com.lorsano.app.ui.app.disclosure_screen;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.MutableState;

public final class DisclosureWebViewClient extends WebViewClient {

    public final MutableState<Boolean> loading;

    public DisclosureWebViewClient(MutableState<Boolean> loading) {
        this.loading = loading;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Only ever writes false; nothing in this class sets the flag back to true when another
        // page starts.
        this.loading.setValue(Boolean.FALSE);
    }
}
