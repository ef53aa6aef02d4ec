/*
 * Extends RongIM's ConversationFragment to make its root transparent and to hide the input
 * extension bar when the URI given by ConversationActivity carries itemStatus=1.
 */
package com.priraro.app.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import com.priraro.app.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;

public class ConversationFragmentEx extends ConversationFragment {
    public View rootView;
    public RongExtension rongExtension;
    public ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        rootView.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        rongExtension = rootView.findViewById(R.id.rc_extension);

        // The check runs on every layout pass of the extension, so while itemStatus is 1 a later
        // change to its visibility is undone on the next pass.
        rongExtension.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                inputAreaStatus();
            }
        });

        listView = findViewById(findViewById(rootView, R.id.rc_layout_msg_list), R.id.rc_list);

        return rootView;
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        super.onSendToggleClick(v, text);
    }

    private void inputAreaStatus() {
        try {
            // A missing itemStatus gives null, and parseInt then throws NumberFormatException,
            // which the catch swallows and the bar stays visible; values such as -1 or 0 also
            // leave it visible.
            int itemStatus = Integer.parseInt(getUri().getQueryParameter("itemStatus"));
            //状态为 1 时隐藏输入区域
            if (itemStatus == 1) {
                rongExtension.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
