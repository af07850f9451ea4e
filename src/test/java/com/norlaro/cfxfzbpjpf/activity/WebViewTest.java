/*
 * Checks WebViewActivity's WebView: the page it loads, its settings, and which links it keeps from
 * loading.
 */
package com.norlaro.cfxfzbpjpf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    private static WebView open() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // The WebView is the first child of the content view.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void loadsItsPageWithItsSettings() {
        WebView webView = open();
        WebSettings settings = webView.getSettings();

        // It loads the site address with JavaScript and DOM storage turned on, file access turned
        // off, and no cache.
        assertEquals("https://m.game-portal.example/fjs/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertFalse(settings.getAllowFileAccess());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
    }

    @Test
    public void ccplayLinksAreNotLoaded() {
        WebView webView = open();
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // Returning true means the client handles the URL itself, so ccplay links are not loaded;
        // an ordinary https link returns false and loads in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, "ccplay://open?id=1"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://m.game-portal.example/fjs/2"));
    }
}
