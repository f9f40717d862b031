/*
 * Loads TcashBanner through CustomBannerEvent's config map and checks what its Listener receives,
 * recorded as a flat list of method names, each followed by its arguments. A path#URL key gives
 * onReady with the view, then onShow, and a click on the image opens TcashActivity with flag 1. A
 * key without a hash gives only onError. Close and destroy must both leave the banner's view
 * empty.
 */
package com.mitavio.sdk.mobileads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.mitavio.sdk.mediation.CustomBannerEvent;
import com.mitavio.sdk.mobileads.tcash.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TcashBannerTest {
    private static final String URL = "https://example.com/landing";
    private final List<Object> events = new ArrayList<>();
    private final TcashBanner banner = new TcashBanner();
    private final Activity host = TestHost.host();

    @Before
    public void setUp() {
        // Set before any load, because CustomBannerEvent sends nothing when no listener is set.
        banner.setListener(TestHost.recorder(CustomBannerEvent.Listener.class, events));
    }

    /** Loads the banner and returns its view, which the host got with onReady. */
    private ViewGroup load(String key) throws Throwable {
        banner.loadAd(host, Collections.singletonMap(CustomBannerEvent.INSTANCE_KEY, key));
        // onReady is recorded as its name followed by its view argument, so index 1 holds the
        // view.
        return (ViewGroup) events.get(1);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void imageKeyGivesAShownBannerThatOpensTheLandingPage() throws Throwable {
        ViewGroup view = load("ad.png#" + URL);
        assertEquals(Arrays.asList("onReady", view, "onShow"), events);
        ViewGroup.LayoutParams size = view.findViewById(R.id.iv_cash_banner).getLayoutParams();
        assertEquals(640, size.width);
        assertEquals(100, size.height);
        view.findViewById(R.id.iv_cash_banner).performClick();
        // Index 3 comes after onReady, the view and onShow.
        assertEquals("onClicked", events.get(3));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(TcashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(URL, started.getStringExtra("url"));
        assertEquals("1", started.getStringExtra("flag"));
    }

    @Test
    public void keyWithoutHashReportsALoadErrorAndNoBanner() throws Throwable {
        banner.loadAd(host, Collections.singletonMap(CustomBannerEvent.INSTANCE_KEY, URL));
        // AdapterErrorBuilder.buildLoadError joins the ad type, the adapter name and the error as
        // "type adapter: error".
        assertEquals(Arrays.asList("onError", "Banner TcashBanner: banner ad id error"), events);
    }

    @Test
    public void closeAndDestroyEmptyTheBanner() throws Throwable {
        ViewGroup view = load("ad.png#" + URL);
        view.findViewById(R.id.iv_cash_banner_close).performClick();
        assertEquals(0, view.getChildCount());
        // Clearing the list makes index 1 the view of the next load again.
        events.clear();
        view = load("ad.png#" + URL);
        banner.destroy(host);
        assertEquals(0, view.getChildCount());
    }
}
