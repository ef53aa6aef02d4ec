/*
 * Looks up the four option views in the inflated layout, stores them on the fragment, and clears
 * them again on unbind.
 */
package com.priraro.app.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;

public class ChatOptionFragment_ViewBinding implements Unbinder {
  public ChatOptionFragment target;

  public ChatOptionFragment_ViewBinding(ChatOptionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the stated
    // class, so the layout must contain all four.
    target.ivChatNow = Utils.findRequiredViewAsType(source, R.id.ivChatNow, "field 'ivChatNow'", ImageView.class);
    target.tvChatNow = Utils.findRequiredViewAsType(source, R.id.tvChatNow, "field 'tvChatNow'", TextView.class);
    target.ivScanService = Utils.findRequiredViewAsType(source, R.id.ivScanService, "field 'ivScanService'", ImageView.class);
    target.tvScanService = Utils.findRequiredViewAsType(source, R.id.tvScanService, "field 'tvScanService'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatOptionFragment target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChatNow = null;
    target.tvChatNow = null;
    target.ivScanService = null;
    target.tvScanService = null;
  }
}
