/*
 * Checks how TcashSingleTon routes clicks and closes from the landing screen back to the adapters
 * that showed ads. A click reaches the oldest load, and a close reports to that load and then
 * drops it, so the next close reaches the next load. It also checks that dpToPx rounds to the
 * nearest pixel. TestHost.host() empties the shared adapter list first, because the singleton
 * outlives each test.
 */
package com.mitavio.sdk.mobileads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TcashSingleTonTest {
    private static final String URL = "https://example.com/landing";
    private final List<Object> first = new ArrayList<>();
    private final List<Object> second = new ArrayList<>();
    private final TcashSingleTon routing = TcashSingleTon.getInstance();
    private final Activity host = TestHost.host();

    @Test
    public void clickAndCloseReachTheAdapterLoadedFirstAndCloseConsumesThatLoadOnly() {
        TestHost.show(host, new TcashAdapter(), URL, first);
        TestHost.show(host, new TcashAdapter(), URL, second);
        routing.onAdClick();
        // The close goes only to the first load, and second is still waiting for one.
        routing.onAdDestroy();
        assertEquals(Arrays.asList("LoadSuccess", "ShowSuccess", "Click", "Closed"), first);
        assertEquals(Arrays.asList("LoadSuccess", "ShowSuccess"), second);
        // With the first load gone, the next close goes to second.
        routing.onAdDestroy();
        assertEquals(Arrays.asList("LoadSuccess", "ShowSuccess", "Closed"), second);
    }

    @Test
    public void clickReachesTheOldestShownAd() {
        TcashAdapter adapter = new TcashAdapter();
        TestHost.show(host, adapter, URL, first);
        // One adapter shown twice still keeps two loads, and the click reaches only the first
        // callback.
        TestHost.show(host, adapter, URL, second);
        routing.onAdClick();
        assertEquals(Arrays.asList("LoadSuccess", "ShowSuccess", "Click"), first);
        assertEquals(Arrays.asList("LoadSuccess", "ShowSuccess"), second);
    }

    @Test
    @Config(qualifiers = "tvdpi")
    public void dpToPxRoundsToTheNearestPixel() {
        // 50 dp at density 1.33125 is 66.56 px.
        assertEquals(67, routing.dpToPx(RuntimeEnvironment.getApplication(), 50));
    }
}
