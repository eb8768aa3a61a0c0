/*
 * Fragment base that inflates a layout and builds a typed view holder from it. It also gives
 * subclasses helpers: a scroll-to-top button that can re-expand an app bar, a synthetic back key
 * press, a short toast and a plain-text clipboard copy. create is the only place here that sets
 * mViewHolder, so it must run before the holder is used, with a holder class whose annotated
 * fields match the layout.
 */
package com.brarevio.sdk.view;

import android.app.Instrumentation;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.sdk.debug.BNDebug;
import com.google.android.material.appbar.AppBarLayout;

public class BNView<VH extends BNViewHolder> extends Fragment {
    
    /**
     * Set by create; still null if BNViewHolder.create could not instantiate the holder class.
     */
    protected VH mViewHolder;
    
    public View create(LayoutInflater inflater,
                       ViewGroup container,
                       Bundle savedInstanceState,
                       int layoutId,
                       Class<VH> holderClass) {
        // Inflated without a parent, so the root view gets no layout params from container;
        // container and savedInstanceState are not read here.
        View view = inflater.inflate(layoutId, null, false);
        mViewHolder = BNViewHolder.create(holderClass, view);
        BNDebug.triggerException(mViewHolder != null);
        return view;
    }
    
    protected void addSupportToScrollTop(View btn, RecyclerView view, AppBarLayout appBar) {
        // The scroll listener is added on each tap that scrolls and removes itself at the first idle
        // state. This expands the app bar only after the list has settled.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appBar != null && view.computeVerticalScrollOffset() > 0) {
                    view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                appBar.setExpanded(true, true);
                                recyclerView.removeOnScrollListener(this);
                            }
                        }
                    });
                }
                // The offset is read again after the listener is added. When scrolled, the smooth
                // scroll ends in an idle state that fires the listener. At the top no scroll
                // happens, so the bar is expanded directly. With a null appBar the button only
                // scrolls.
                int offset = view.computeVerticalScrollOffset();
                if (offset > 0) {
                    view.smoothScrollToPosition(0);
                } else if (appBar != null){
                    appBar.setExpanded(true, true);
                }
            }
        });
    }
    
    public void onBack() {
        // Runs on a new thread because Instrumentation's synchronous key methods throw when called
        // on the main thread; any failure is only logged.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch(Exception e) {
                    Log.e("Exception when onBack", e.toString());
                }
            }
        };
        thread.start();
    }
    
    protected void showToast(String content) {
        Toast toast = Toast.makeText(getContext(), content, Toast.LENGTH_SHORT);
        toast.show();
    }
    
    protected void copyContentToClipboard(String content) {
        ClipboardManager clipboard = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", content);
        clipboard.setPrimaryClip(clip);
    }
}
