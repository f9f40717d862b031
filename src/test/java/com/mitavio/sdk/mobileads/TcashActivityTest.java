/*
 * Drives TcashActivity, the landing-page screen. Each test first shows a URL ad through
 * TcashAdapter, so that a close has an ad to report Closed to, and then builds the screen from the
 * Intent with a chosen flag. The page is the WebView that AgentWeb.go() adds as the first child of
 * ad_webView. Page titles are fed in through the WebView's chrome client. The tests pin down the
 * title bar, when the close button appears, which flag reports Closed, back handling through page
 * history, and reuse of the screen on a new Intent.
 */
package com.mitavio.sdk.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitavio.sdk.mobileads.tcash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TcashActivityTest {
    private static final String URL = "https://example.com/landing";
    private final List<Object> events = new ArrayList<>();
    private final Activity host = TestHost.host();

    /** Opens the landing page of a shown URL ad, with the given flag. */
    private ActivityController<TcashActivity> open(String flag) {
        // show() records LoadSuccess and ShowSuccess, so clearing leaves events holding only what
        // the screen itself reports. putExtra replaces the flag that the adapter set.
        Intent intent = TestHost.show(host, new TcashAdapter(), URL, events).putExtra("flag", flag);
        events.clear();
        return Robolectric.buildActivity(TcashActivity.class, intent).setup();
    }

    private static WebView webView(Activity activity) {
        // AgentWeb.go() adds its WebView to this container, so it is child 0 as long as no error
        // view has been added.
        return (WebView) ((LinearLayout) activity.findViewById(R.id.ad_webView)).getChildAt(0);
    }

    private static void title(WebView webView, String title) {
        // The shadow keeps the chrome client that was set on the view, so calling it acts out a
        // page that has announced its title.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, title);
    }

    @Test
    public void showsTheUrlWithItsTitleAndCloseReportsTheAdClosed() {
        // Flag 0 is the value TcashAdapter itself sends, and with it a close reports Closed.
        ActivityController<TcashActivity> controller = open("0");
        TcashActivity activity = controller.get();
        assertEquals(URL, shadowOf(webView(activity)).getLastLoadedUrl());
        title(webView(activity), "Landing");
        assertEquals("Landing", ((TextView) activity.findViewById(R.id.tv_ad_title)).getText().toString());
        activity.findViewById(R.id.iv_ad_close).performClick();
        assertEquals(Arrays.asList("Closed"), events);
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.ad_webView)).getChildCount());
    }

    @Test
    public void closeButtonShowsFromTheThirdTitleAndOnFlagOneReportsNothing() {
        TcashActivity activity = open("1").get();
        View close = activity.findViewById(R.id.iv_ad_close);
        // The button counts titles received: it stays GONE through the first two, and the third
        // makes it VISIBLE.
        title(webView(activity), "1");
        title(webView(activity), "2");
        assertEquals(View.GONE, close.getVisibility());
        title(webView(activity), "3");
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList(), events);
    }

    @Test
    public void backStepsThroughThePageHistoryThenClosesTheAd() {
        TcashActivity activity = open("0").get();
        ShadowWebView page = shadowOf(webView(activity));
        // The first back press steps from /next to the landing URL. With one entry left, canGoBack
        // is false, so the second press closes the ad instead.
        page.pushEntryToHistory(URL);
        page.pushEntryToHistory(URL + "/next");
        activity.findViewById(R.id.iv_ad_back).performClick();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_ad_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("Closed"), events);
    }

    @Test
    public void backKeyTheWebViewDoesNotTakeClosesTheAdAndOtherKeysDoNot() {
        TcashActivity activity = open("0").get();
        // AgentWeb.handleKeyEvent takes only the back key, and the test expects any other key to
        // report nothing.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(Arrays.asList(), events);
        // With no page history, the WebView cannot take the back key, so it closes the ad.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Arrays.asList("Closed"), events);
    }

    @Test
    public void newIntentShowsTheNewUrlInTheSameScreen() {
        ActivityController<TcashActivity> controller = open("0");
        // Delivers a second Intent to the running screen. The screen must keep one WebView in its
        // container and load the new URL into it, not stack a second page.
        controller.newIntent(new Intent(host, TcashActivity.class).putExtra("url", URL + "/2").putExtra("flag", "0"));
        LinearLayout container = controller.get().findViewById(R.id.ad_webView);
        assertEquals(1, container.getChildCount());
        assertEquals(URL + "/2", shadowOf(webView(controller.get())).getLastLoadedUrl());
    }
}
