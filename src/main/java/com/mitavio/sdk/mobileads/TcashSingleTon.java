/*
 * Shared queue that links the Tcash activities to adapters: each load appends an adapter, a click
 * goes to the first, and a close is sent to the first and then removes it. Also turns dp into
 * pixels for the banner.
 */
package com.mitavio.sdk.mobileads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TcashSingleTon {
    private List<TcashAdapter> mTcashAdapterList = new ArrayList<>();

    TcashSingleTon() {

    }

    public static TcashSingleTon getInstance(){
        return TcashHolder.INSTANCE;
    }

    public void addTcashAdapter(TcashAdapter adapter){
        mTcashAdapterList.add(adapter);
    }

    public void onAdClick(){
        if(mTcashAdapterList != null && mTcashAdapterList.size() > 0){
            TcashAdapter adapter = mTcashAdapterList.get(0);
            if(adapter != null){
                adapter.onClick();
            }
        }
    }

    public void onAdDestroy(){
        if(mTcashAdapterList != null && mTcashAdapterList.size() > 0){
            TcashAdapter adapter = mTcashAdapterList.get(0);
            if(adapter != null){
                adapter.onClose();
                mTcashAdapterList.remove(adapter);
            }
        }
    }


    private static class TcashHolder{
        /**
         * Created when the holder class loads on the first getInstance call.
         */
        private static TcashSingleTon INSTANCE = new TcashSingleTon();
    }

    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel; at density 2.625, 50 dp gives
        // 131.25 + 0.5 = 131.75, so 131.
        return (int) (dp * density + 0.5f);
    }

}
