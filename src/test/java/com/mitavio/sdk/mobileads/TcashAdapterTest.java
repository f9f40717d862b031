/*
 * Checks how TcashAdapter reports progress and which screen it starts, based on the form of the
 * instance key. A plain URL starts TcashActivity with that URL and flag 0. A path#URL key starts
 * TcashAdActivity with the image path and the landing URL split apart at the hash.
 */
package com.mitavio.sdk.mobileads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.mitavio.sdk.mediation.InterstitialAdCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TcashAdapterTest {
    private final List<Object> events = new ArrayList<>();
    private final TcashAdapter adapter = new TcashAdapter();
    private final Activity host = TestHost.host();

    @Test
    public void urlKeyAnswersInOrderAndOpensTheLandingPage() {
        // The init callback and show's own callback write to one list, so the order of all three
        // events is checked together.
        adapter.initInterstitialAd(host, null, TestHost.recorder(InterstitialAdCallback.class, events));
        Intent started = TestHost.show(host, adapter, "https://example.com/landing", events);
        assertEquals(Arrays.asList("InitSuccess", "LoadSuccess", "ShowSuccess"), events);
        assertEquals(TcashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/landing", started.getStringExtra("url"));
        assertEquals("0", started.getStringExtra("flag"));
    }

    @Test
    public void imageKeyOpensTheImageInterstitial() {
        Intent started = TestHost.show(host, adapter, "ad.png#https://example.com/landing", events);
        assertEquals(TcashAdActivity.class.getName(), started.getComponent().getClassName());
        // The split happens at the hash, and the file need not exist for the Intent to carry its
        // path.
        assertEquals("ad.png", started.getStringExtra("ivUrl"));
        assertEquals("https://example.com/landing", started.getStringExtra("adUrl"));
    }
}
