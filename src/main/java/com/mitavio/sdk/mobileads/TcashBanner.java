/*
 * Builds a banner without any network request from an instance key of the form "image#url". The
 * image is shown at 320 by 50 dp, and the view is handed over with onInsReady and reported as
 * shown. Tapping the image reports a click and opens the url in TcashActivity with flag "1", so
 * closing that page never ends an interstitial. The close icon empties the banner view, and
 * destroy marks the event destroyed and drops the view.
 */
package com.mitavio.sdk.mobileads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitavio.sdk.mediation.AdapterErrorBuilder;
import com.mitavio.sdk.mediation.CustomBannerEvent;
import com.mitavio.sdk.mobileads.tcash.R;
import com.mitavio.sdk.utils.AdLog;

import java.util.Map;

public class TcashBanner extends CustomBannerEvent {

    private ViewGroup mBannerView;

    @Override
    public int getMediation() {
        return 60;
    }

    @Override
    public void loadAd(final Activity activity, Map<String, String> config) throws Throwable {
        super.loadAd(activity, config);
        // With no activity, or one that is finishing, it returns without reporting ready or an
        // error.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!check(activity, config)) {
            return;
        }
        try {
            // A key without "#" is reported as a load error. Exceptions, such as a key ending in
            // "#", are logged and reported as a load error too.
            if(mInstancesKey.contains("#")) {
                String[] arr = mInstancesKey.split("#");
                String ivUrl = arr[0];
                String adUrl = arr[1];
                loadBannerAd(ivUrl, adUrl, activity,
                        TcashSingleTon.getInstance().dpToPx(activity,320),TcashSingleTon.getInstance().dpToPx(activity,50));
                AdLog.getSingleton().LogE(getClass().getName() + "banner 加载成功..." + adUrl);
            }else {
                onInsError(AdapterErrorBuilder.buildLoadError("Banner", "TcashBanner", "banner ad id error"));
            }
        } catch (Exception e) {
            AdLog.getSingleton().LogE(getClass().getName() + "banner 加载异常..." + e.getMessage());
            onInsError(AdapterErrorBuilder.buildLoadError("Banner", "TcashBanner", e.getMessage()));
        }
    }

    private void loadBannerAd(String ivUrl, final String adUrl, final Activity activity,int width, int height) {
        // Inflated with no parent, so the banner has no place in any layout until the mediation
        // layer adds it.
        mBannerView = (ViewGroup) View.inflate(activity, R.layout.tcash_banenr_view, null);
        ImageView iv_cash_banner = mBannerView.findViewById(R.id.iv_cash_banner);
        ImageView iv_cash_banner_close = mBannerView.findViewById(R.id.iv_cash_banner_close);
        iv_cash_banner_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBannerView != null) {
                    // Removes the children but keeps the empty container in place, and reports no
                    // close.
                    mBannerView.removeAllViews();
                }
            }
        });

        iv_cash_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    onInsClicked();
                    Intent intent = new Intent(activity, TcashActivity.class);
                    intent.putExtra("url", adUrl);
                    intent.putExtra("flag","1");
                    activity.startActivity(intent);
                }

            }
        });

        // Fills the fixed 320 by 50 dp box, cropping images with any other aspect ratio.
        iv_cash_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        iv_cash_banner.setLayoutParams(layoutParams);
        Glide.with(activity).load(ivUrl).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_cash_banner);
        // Ready and shown are reported right after Glide starts, before the image has arrived.
        onInsReady(mBannerView);
        onBannerShow();
    }

    @Override
    public void destroy(Activity activity) {
        isDestroyed = true;
        if(mBannerView != null) {
            mBannerView.removeAllViews();
            mBannerView = null;
        }
    }

}
