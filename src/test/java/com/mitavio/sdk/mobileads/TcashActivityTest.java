package com.mitavio.sdk.mobileads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.mitavio.sdk.mobileads.tcash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TcashActivityTest {

    @Test
    public void showsTheUrlInAWebViewInsideTheContainer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TcashActivity.class)
                .putExtra("url", "https://example.com/landing").putExtra("flag", "0");
        TcashActivity activity = Robolectric.buildActivity(TcashActivity.class, intent).setup().get();
        LinearLayout container = activity.findViewById(R.id.ad_webView);
        WebView webView = (WebView) container.getChildAt(0);
        assertEquals("https://example.com/landing", shadowOf(webView).getLastLoadedUrl());
    }
}
