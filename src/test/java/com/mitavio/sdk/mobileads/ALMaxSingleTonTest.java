/*
 * Checks ALMaxSingleTon.init against AppLovinSdk.initializeSdk, which answers only when the main
 * looper runs. Every caller that arrives while that start is pending is answered once it
 * completes, and a caller after that is answered at once. An empty key or a null context fails
 * immediately. Callbacks are recorded into lists through TestHost.recorder.
 */
package com.mitavio.sdk.mobileads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ALMaxSingleTonTest {
    private final List<Object> first = new ArrayList<>();
    private final List<Object> second = new ArrayList<>();
    /**
     * A new object for each test rather than the shared getInstance() one that ExampleHost uses.
     */
    private final ALMaxSingleTon appLovin = new ALMaxSingleTon();

    private ALMaxSingleTon.InitCallback recorder(List<Object> events) {
        return TestHost.recorder(ALMaxSingleTon.InitCallback.class, events);
    }

    @Test
    public void oneStartServesCallersWhilePendingAndAnswersAtOnceAfter() {
        Activity host = TestHost.host();
        appLovin.init(host, "key", recorder(first));
        appLovin.init(host, "key", recorder(second));
        // Nothing has arrived yet, because initializeSdk only posts its answer to the main looper,
        // and idle() below runs it.
        assertEquals(Arrays.asList(), first);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("onSuccess"), first);
        assertEquals(Arrays.asList("onSuccess"), second);
        List<Object> later = new ArrayList<>();
        appLovin.init(host, "key", recorder(later));
        // The start is done now, so a third caller is answered inside init itself, with no looper
        // step, and the first list gets no second onSuccess.
        assertEquals(Arrays.asList("onSuccess"), later);
        assertEquals(Arrays.asList("onSuccess"), first);
    }

    @Test
    public void emptyKeyOrNoContextFails() {
        appLovin.init(TestHost.host(), "", recorder(first));
        appLovin.init(null, "key", recorder(first));
        // The null context reports the same empty-key message as the empty key.
        assertEquals(Arrays.asList("onFailed", "Init Failed: AppKey is empty", "onFailed", "Init Failed: AppKey is empty"), first);
    }
}
