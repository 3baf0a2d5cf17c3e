/*
 * Drives MainActivity through Robolectric. Each test launches it with an optional base extra and
 * then inspects the shadowed WebView, view visibility, alert dialogs, menu items and started
 * intents. The tests read the package-visible fields webView, adView and baseUrl directly. WebView
 * callbacks and key presses are invoked by hand to simulate page events and navigation, so no
 * network is used.
 */
package com.talletec.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by launch so that a later step can drive the lifecycle of the same activity, as
     * destroyReleasesBanner does.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity launch(String base) {
        Intent intent = new Intent();
        // A null base adds no extra at all, so the activity falls back to its own baseUrl.
        if (base != null) intent.putExtra("base", base);
        // setup() takes the activity through create, start, resume and visible, so the first page
        // load has already been requested when launch returns.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    private static String loaded(MainActivity a) {
        // Only the last URL the shadow was asked to load is recorded; nothing is fetched.
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    private static boolean shown(MainActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void launchLoadsBaseUrlWithBannerAndJavaScript() {
        MainActivity a = launch(null);
        assertNotNull(a.getSupportActionBar());
        assertSame(a.adView, ((LinearLayout) a.findViewById(R.id.banner_container)).getChildAt(0));
        assertTrue(a.adView.adRequested);
        assertTrue(a.webView.getSettings().getJavaScriptEnabled());
        assertEquals(a.baseUrl, loaded(a));
    }

    @Test
    public void baseExtraIsTrimmedAndOnlyWebUrlsPass() {
        assertEquals("https://example.com/x", loaded(launch(" https://example.com/x ")));
        assertEquals("HTTP://EXAMPLE.COM", loaded(launch("HTTP://EXAMPLE.COM")));
        // A bare host and an ftp scheme are both rejected, so the default baseUrl is loaded
        // instead.
        MainActivity a = launch("example.com");
        assertEquals(a.baseUrl, loaded(a));
        a = launch("ftp://host/f");
        assertEquals(a.baseUrl, loaded(a));
    }

    @Test
    public void pageStartAndFinishToggleLoadingAndContent() {
        MainActivity a = launch(null);
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        client.onPageStarted(a.webView, a.baseUrl, null);
        assertEquals("Loading...", a.getTitle());
        assertTrue(shown(a, R.id.lod));
        assertFalse(shown(a, R.id.err) || shown(a, R.id.rel));
        client.onPageFinished(a.webView, a.baseUrl);
        assertEquals(a.webView.getTitle(), a.getTitle());
        assertFalse(shown(a, R.id.err) || shown(a, R.id.lod));
        assertTrue(shown(a, R.id.wv) && shown(a, R.id.rel));
        // A finish reported for a fresh WebView that loaded nothing leaves the activity title
        // null, so the title is expected to come from the view passed in.
        client.onPageFinished(new WebView(a), a.baseUrl);
        assertNull(a.getTitle());
    }

    @Test
    public void loadErrorShowsDialogWhoseReloadRestarts() {
        MainActivity a = launch(null);
        shadowOf(a.webView).getWebViewClient().onReceivedError(a.webView,
                (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (p, m, x) -> false), null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ShadowAlertDialog sd = shadowOf(dialog);
        assertEquals("Oops...", sd.getTitle());
        assertTrue(sd.getMessage().toString().contains("Reload"));
        // Not cancelable, so back or an outside tap cannot dismiss it.
        assertFalse(sd.isCancelable());
        assertFalse(shown(a, R.id.wv) || shown(a, R.id.rel));
        assertEquals("Reload", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Posted work must run before the finish and the restart intent can be observed.
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a.baseUrl, next.getStringExtra("base"));
        // As part of the reload, the WebView is expected to be cleared to about:blank.
        assertEquals("about:blank", loaded(a));
    }

    @Test
    public void menuRefreshesAndShowsAbout() {
        MainActivity a = launch(null);
        Menu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        // Exactly two items are expected: refresh reloads the WebView once, and about opens a
        // dialog whose message starts with the version text.
        assertEquals(2, menu.size());
        assertEquals("Refresh", menu.findItem(R.id.ref).getTitle());
        assertEquals("About", menu.findItem(R.id.abt).getTitle());
        a.onOptionsItemSelected(menu.findItem(R.id.ref));
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());
        a.onOptionsItemSelected(menu.findItem(R.id.abt));
        ShadowAlertDialog about = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
        assertEquals("About", about.getTitle());
        assertTrue(about.getMessage().toString().startsWith("Version : 1.5"));
    }

    @Test
    public void backGoesThroughHistoryThenFinishes() {
        MainActivity a = launch(null);
        // With two history entries, the first back press goes back one page; the second, with no
        // history left, finishes the activity.
        shadowOf(a.webView).pushEntryToHistory(a.baseUrl);
        shadowOf(a.webView).pushEntryToHistory("https://example.com/2");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(a.baseUrl, a.webView.getUrl());
        assertFalse(a.isFinishing());
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(a.isFinishing());
        // Keys other than back are not consumed, so onKeyDown returns false.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void destroyReleasesBanner() {
        MainActivity a = launch(null);
        // Destroying through the controller runs onDestroy, which is expected to destroy the
        // banner.
        controller.destroy();
        assertTrue(a.adView.destroyed);
    }
}
