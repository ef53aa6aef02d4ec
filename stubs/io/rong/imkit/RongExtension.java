// Stand-in for RongCloud IMKit's io.rong.imkit.RongExtension: the input bar under a conversation
// (a text field and a send button, laid out by ConversationFragment).
package io.rong.imkit;

import android.content.Context;
import android.widget.LinearLayout;

public class RongExtension extends LinearLayout {
    public RongExtension(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
