/*
 * Shows a web ad page in AgentWeb inside the ad_webView container and puts each page title in the
 * header. The "url" extra is the page, and the "flag" extra tells how it was opened: "0" when
 * TcashAdapter shows an interstitial directly, "1" when an image ad or a banner was tapped. The
 * close button, the back button once there is no history, and the back key all leave the page, and
 * only for flag "0" do they call TcashSingleTon.onAdDestroy, which closes the oldest shown
 * interstitial.
 */
package com.mitavio.sdk.mobileads;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.mitavio.sdk.mobileads.tcash.R;

public class TcashActivity extends AppCompatActivity {

    private TextView mAdTitle;
    private ImageView mIvClose;
    /**
     * Counts titles over the whole life of the activity; onNewIntent does not reset it, and the
     * close button is only ever made visible, never hidden again.
     */
    private int mLoadCount = 0;
    private LinearLayout mAdWebView;
    private String mUrl;
    private String mFlag;//是否为插屏广告 0为插屏广告，1为Banner广告
    private AgentWeb mAgentWeb;

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // Example: the third title raises the count to 3, which is above 2, so the close
            // button appears.
            ++mLoadCount;
            if (mLoadCount > 2) {
                //收到标题超过两次后，才显示关闭按钮
                mIvClose.setVisibility(View.VISIBLE);
            }
            if (mAdTitle != null) {
                mAdTitle.setText(title);
            }
        }
    };

    /**
     * Both overrides only call the AgentWeb defaults, so link handling follows the settings made
     * in loadWebView.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcash);
        mAdWebView = findViewById(R.id.ad_webView);
        mAdTitle = findViewById(R.id.tv_ad_title);
        mIvClose = findViewById(R.id.iv_ad_close);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For flag "1" the image ad or banner that opened this page stays open and ends
                // itself, so no close is reported here.
                if (mFlag.equals("0")) {
                    TcashSingleTon.getInstance().onAdDestroy();
                }
                finish();
            }
        });

        // The click listeners read mFlag only when tapped, which is after these extras have been
        // read.
        mUrl = getIntent().getStringExtra("url");
        mFlag = getIntent().getStringExtra("flag");
        ImageView iv_ad_back = findViewById(R.id.iv_ad_back);
        iv_ad_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back() returns false when the web view has no page to go back to; then the page
                // closes just as with the close button.
                if (!mAgentWeb.back()) {
                    if (mFlag.equals("0")) {
                        TcashSingleTon.getInstance().onAdDestroy();
                    }
                finish(); }
            }
        });
        loadWebView(mUrl);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused. The new extras replace the old ones, and the old web view is
        // released before loadWebView builds a fresh AgentWeb into the same container.
        mUrl = intent.getStringExtra("url");
        mFlag = intent.getStringExtra("flag");
        mAgentWeb.destroy();
        loadWebView(mUrl);
    }

    /**
     * Builds the web view to fill mAdWebView, with an error layout for
     * main-frame failures. Links may not hand off to other apps.
     */
    public void loadWebView(String url) {
        // Each call replaces mAgentWeb, which the back button, onKeyDown and onDestroy all use.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mAdWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .go(url);

    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            // Cleared after destroy so it is not released twice.
            mAgentWeb.destroy();
            mAgentWeb = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb consumes keys it handles, such as back with history. A back key it does not
        // consume closes the page, so it ends a flag "0" ad before the default handling runs.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && mFlag.equals("0")) {
                TcashSingleTon.getInstance().onAdDestroy();
            }
            return super.onKeyDown(keyCode, event);
        }
    }
}
