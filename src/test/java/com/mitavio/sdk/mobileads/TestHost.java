/*
 * Helpers that stand in for the mediation host. recorder() turns any callback interface into a
 * proxy that writes events to a list. host() gives a fresh Activity after emptying
 * TcashSingleTon's adapter list. show() runs a load then a show and returns the Intent of the
 * screen that was started. Call host() before showing anything, as the test classes do in their
 * field initializers; otherwise adapters from an earlier test still receive clicks and closes.
 */
package com.mitavio.sdk.mobileads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mitavio.sdk.mediation.InterstitialAdCallback;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

/** What the tests share: they play the mediation SDK as ExampleHost does, and record what comes back. */
final class TestHost {

    /**
     * A callback or listener that adds each event's name (less "onInterstitialAd"), then its arguments.
     * It equals only itself, as TcashAdapter's queue needs.
     */
    static <T> T recorder(Class<T> type, List<Object> events) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // equals is answered here rather than recorded, because a null return from a boolean
            // method would throw, and identity lets a list remove exactly this callback.
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            }
            // For example, onInterstitialAdLoadSuccess is recorded as LoadSuccess, while names
            // without that prefix, such as onReady, stay whole.
            events.add(method.getName().replace("onInterstitialAd", ""));
            // args is null for methods without parameters.
            if (args != null) {
                events.addAll(Arrays.asList(args));
            }
            return null;
        }));
    }

    /**
     * A plain host screen. TcashSingleTon lives as long as Robolectric's sandbox, so this first drops
     * what earlier tests registered there.
     */
    static Activity host() {
        try {
            // The name must match TcashSingleTon's field exactly; otherwise every test fails here
            // with an AssertionError.
            Field adapters = TcashSingleTon.class.getDeclaredField("mTcashAdapterList");
            adapters.setAccessible(true);
            ((List<?>) adapters.get(TcashSingleTon.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Loads and shows key on the adapter and returns the screen that it started. */
    static Intent show(Activity host, TcashAdapter adapter, String key, List<Object> events) {
        InterstitialAdCallback callback = recorder(InterstitialAdCallback.class, events);
        adapter.loadInterstitialAd(host, key, null, callback);
        adapter.showInterstitialAd(host, key, callback);
        // Robolectric records started Intents instead of opening screens; this call takes and
        // removes the one the show started, and gives null if none was started.
        return shadowOf(host).getNextStartedActivity();
    }
}
