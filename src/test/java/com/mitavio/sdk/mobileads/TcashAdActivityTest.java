/*
 * Drives TcashAdActivity, the image interstitial that TcashAdapter starts for a path#URL key. The
 * first test writes a real PNG and advances the main looper in 10 ms steps. It checks that the
 * close button is still disabled at 2.9 s but enabled by 3.1 s, and that the image reaches the
 * ImageView. The second test checks that a tap reports Click and opens TcashActivity with flag 1,
 * and that the back key then reports Closed.
 */
package com.mitavio.sdk.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.mitavio.sdk.mobileads.tcash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TcashAdActivityTest {
    private static final String URL = "https://example.com/landing";
    private final List<Object> events = new ArrayList<>();
    private final Activity host = TestHost.host();

    private TcashAdActivity open(String image) {
        // The key is the image path, a hash, then the landing URL. events is cleared after show,
        // so only the screen's own reports remain.
        Intent intent = TestHost.show(host, new TcashAdapter(), image + "#" + URL, events);
        events.clear();
        return Robolectric.buildActivity(TcashAdActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheImageAndClosesOnlyAfterTheFade() throws Exception {
        File image = File.createTempFile("creative", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Pausing ties Choreographer frames to the looper's clock, so the fade animation advances
        // only as idleFor moves that clock.
        ShadowChoreographer.setPaused(true);
        TcashAdActivity activity = open(image.getPath());
        View close = activity.findViewById(R.id.iv_close);
        // 290 steps of 10 ms bring the clock to 2.9 s, letting the fade's frames run one after
        // another.
        for (int ms = 0; ms < 2900; ms += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertFalse(close.isEnabled());
        // 3.1 s in all: the fade has ended and the button is enabled, so the moment it becomes
        // enabled lies between these two checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(close.isEnabled());
        ImageView content = activity.findViewById(R.id.iv_content);
        // The drawable arrives only after real time passes, so the test waits up to 200 rounds of
        // 10 ms, idling the looper each round to deliver the result.
        for (int i = 0; i < 200 && content.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(content.getDrawable());
        close.performClick();
        assertEquals(Arrays.asList("Closed"), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapReportsAClickAndOpensTheLandingPageWithFlagOneAndAKeyClosesTheAd() {
        // The image path need not exist here, because only taps and keys are checked.
        TcashAdActivity activity = open("ad.png");
        // A tap on the root reports Click and opens the landing page, while the ad screen stays
        // open beneath it.
        activity.findViewById(R.id.root_pop).performClick();
        assertEquals(Arrays.asList("Click"), events);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TcashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(URL, started.getStringExtra("url"));
        assertEquals("1", started.getStringExtra("flag"));
        assertFalse(activity.isFinishing());
        // The ad screen is still open under the landing page, so the back key still closes it and
        // adds Closed after Click.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Arrays.asList("Click", "Closed"), events);
        assertTrue(activity.isFinishing());
    }
}
