/*
 * Prints, rather than checks, what the plug-in sends back when driven the way a host would drive
 * it. It first starts ALMaxSingleTon. It then loads and shows two interstitials through
 * TcashAdapter and opens the screen that each one starts. Last, it loads a TcashBanner into the
 * host's content view. Every callback is a logging proxy from printing(), and android.util.Log
 * output goes to the console as well. The order matters: the looper is idled after init so that
 * its callback prints before the ads run, and a started screen only exists once Robolectric builds
 * it from the recorded Intent.
 */
package com.mitavio.sdk.mobileads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mitavio.sdk.mediation.CustomBannerEvent;
import com.mitavio.sdk.mediation.InterstitialAdCallback;
import com.mitavio.sdk.mobileads.tcash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;

/**
 * The start: plays the mediation SDK that loads this plug-in, under Robolectric, and prints every event
 * that comes back. Not a test (surefire's patterns leave it out); run it with mvn test -Dtest=ExampleHost
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    private static void print(String line) {
        System.out.println("[host] " + line);
    }

    /**
     * Wraps an interface in a proxy that prints each call as Type.method[args] and then hands it
     * on to then, or returns null when then is null.
     */
    private static <T> T printing(Class<T> type, InvocationHandler then) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // args is null for methods without parameters, so those calls print with no brackets.
            print(type.getSimpleName() + "." + method.getName() + (args == null ? "" : Arrays.toString(args)));
            return then == null ? null : then.invoke(proxy, method, args);
        }));
    }

    @Test
    public void run() throws Throwable {
        // Sends android.util.Log output to the console, so it appears next to the [host] lines.
        ShadowLog.stream = System.out;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        ALMaxSingleTon.getInstance().init(host, "example-app-key", printing(ALMaxSingleTon.InitCallback.class, null));
        // initializeSdk answers by posting to the main looper, and idling runs that post so the
        // init result prints here, before any ad.
        shadowOf(Looper.getMainLooper()).idle();

        // Writes a real 64x10 PNG to disk for the image keys, which take the form path#landing
        // URL.
        File image = File.createTempFile("creative", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(64, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String landing = "https://example.com/landing";
        TcashAdapter adapter = new TcashAdapter();
        InterstitialAdCallback callback = printing(InterstitialAdCallback.class, null);
        // First a plain URL key, then an image key of the form path#URL. TcashAdapterTest expects
        // the first to start TcashActivity and the second TcashAdActivity.
        for (String key : new String[]{landing, image.getPath() + "#" + landing}) {
            adapter.initInterstitialAd(host, null, callback);
            adapter.loadInterstitialAd(host, key, null, callback);
            adapter.showInterstitialAd(host, key, callback);
            // Robolectric records startActivity without creating the screen, so the next lines
            // build it from the Intent's component and extras to run its setup.
            Intent started = shadowOf(host).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            print("opened " + screen.getClass().getSimpleName() + " " + started.getExtras());
        }

        TcashBanner banner = new TcashBanner();
        // Besides printing, onReady adds the banner's view to the host's content, so the view is
        // laid out as it would be in an app.
        banner.setListener(printing(CustomBannerEvent.Listener.class, (proxy, method, args) -> {
            if (method.getName().equals("onReady")) {
                ((ViewGroup) host.findViewById(android.R.id.content)).addView((View) args[0]);
            }
            return null;
        }));
        banner.loadAd(host, Collections.singletonMap(CustomBannerEvent.INSTANCE_KEY, image.getPath() + "#" + landing));
        // Reads the size the banner gave its image view. TcashBannerTest expects 640x100 px at
        // xhdpi.
        ViewGroup.LayoutParams size = host.findViewById(R.id.iv_cash_banner).getLayoutParams();
        print("banner image " + size.width + "x" + size.height + " px");
    }
}
