// Replacement for AgentWeb (no registry serves it): a small working page over android.webkit.WebView,
// with only the members that TcashActivity calls. Each builder step returns this same object.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class AgentWeb {
    public enum SecurityType {
        STRICT_CHECK
    }

    private final Activity mActivity;
    private ViewGroup mParent;
    private ViewGroup.LayoutParams mLayoutParams;
    private WebChromeClient mWebChromeClient;
    private WebViewClient mWebViewClient;
    private int mErrorLayout;
    private boolean mInterceptUnknownUrl;
    private WebView mWebView;
    private View mErrorView;

    private AgentWeb(Activity activity) {
        mActivity = activity;
    }

    public static AgentWeb with(Activity activity) {
        return new AgentWeb(activity);
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        mParent = parent;
        mLayoutParams = layoutParams;
        return this;
    }

    /** No progress indicator here. */
    public AgentWeb useDefaultIndicator() {
        return this;
    }

    public AgentWeb setWebChromeClient(WebChromeClient client) {
        mWebChromeClient = client;
        return this;
    }

    public AgentWeb setWebViewClient(WebViewClient client) {
        mWebViewClient = client;
        return this;
    }

    /** Shows this layout in place of the page when the main frame fails to load. */
    public AgentWeb setMainFrameErrorView(int layoutRes, int clickViewId) {
        // clickViewId is ignored here, so tapping the error layout does not reload the page,
        // unlike AgentWeb, where a click on that view reloads it.
        mErrorLayout = layoutRes;
        return this;
    }

    public AgentWeb setSecurityType(SecurityType type) {
        return this;
    }

    /** A plain WebView hands no link to another app, which is what DISALLOW asks. */
    public AgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
        return this;
    }

    /** Links of schemes other than http and https are not followed. */
    public AgentWeb interceptUnkownUrl() {
        mInterceptUnknownUrl = true;
        return this;
    }

    public AgentWeb createAgentWeb() {
        return this;
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        mWebView = new WebView(mActivity);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String scheme = request.getUrl().getScheme();
                if (mInterceptUnknownUrl && !"http".equals(scheme) && !"https".equals(scheme)) {
                    return true;
                }
                return mWebViewClient.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mWebViewClient.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame() && mErrorView == null) {
                    mWebView.setVisibility(View.GONE);
                    mErrorView = View.inflate(mActivity, mErrorLayout, null);
                    mParent.addView(mErrorView, mLayoutParams);
                }
            }
        });
        mParent.addView(mWebView, mLayoutParams);
        mWebView.loadUrl(url);
        return this;
    }

    /** Steps back in the page history; false when there is none. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /** Takes the back key as back() does and leaves other keys. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public void destroy() {
        mParent.removeView(mWebView);
        mParent.removeView(mErrorView);
        mWebView.destroy();
    }
}
