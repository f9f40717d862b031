/*
 * Shows a full-screen image ad loaded from the "ivUrl" extra. A tap anywhere on the root reports a
 * click through TcashSingleTon and opens "adUrl" in TcashActivity with flag "1", leaving this
 * activity beneath it. The close button fades in over three seconds and can only be tapped once
 * the fade ends; closing it, or pressing any key, reports the ad closed and finishes the activity.
 */
package com.mitavio.sdk.mobileads;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mitavio.sdk.mobileads.tcash.R;

public class TcashAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        String ivUrl = getIntent().getStringExtra("ivUrl");
        final String adUrl = getIntent().getStringExtra("adUrl");
        RelativeLayout rootPopLy = findViewById(R.id.root_pop);
        ImageView ivContent = findViewById(R.id.iv_content);
        // No disk cache is used, so the image is fetched again rather than read back from disk.
        Glide.with(this).load(ivUrl).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivContent);
        rootPopLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TcashSingleTon.getInstance().onAdClick();
                Intent intent = new Intent(TcashAdActivity.this, TcashActivity.class);
                intent.putExtra("url",adUrl);
                // Flag "1" keeps the browser from ending the interstitial; only closing this
                // activity does that.
                intent.putExtra("flag","1");
                startActivity(intent);
            }
        });

        final ImageView closeIv = findViewById(R.id.iv_close);
        // Kept VISIBLE at alpha 0 so it holds its place and can fade in, but disabled until the
        // fade ends.
        closeIv.setAlpha(0f);
        closeIv.setVisibility(View.VISIBLE);
        closeIv.setEnabled(false); // 动画结束前不可点击
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TcashSingleTon.getInstance().onAdDestroy();
                finish();
            }
        });

        closeIv.animate()
                .alpha(1f)
                .setDuration(3000)
                .setListener(new Animator.AnimatorListener() {
                    public void onAnimationStart(Animator animation) {
                    }
                    public void onAnimationEnd(Animator animation) {
                        closeIv.setEnabled(true);//显示关闭时才能点击关闭
                    }
                    public void onAnimationCancel(Animator animation) {
                    }
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for any key, not only back, and reports the close before finishing.
        TcashSingleTon.getInstance().onAdDestroy();
        finish();
        return super.onKeyDown(keyCode, event);
    }
}
