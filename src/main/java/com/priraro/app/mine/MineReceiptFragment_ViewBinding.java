/*
 * Binds the make button and the total text of the receipt list page after the parent binding has
 * bound its own views. unbind sets these two fields to null and then calls the parent's unbind.
 */
package com.priraro.app.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.priraro.app.R;
import com.priraro.app.common.SmartPageShelveItemsHeaderFragment_ViewBinding;

public class MineReceiptFragment_ViewBinding extends SmartPageShelveItemsHeaderFragment_ViewBinding {
  public MineReceiptFragment target;

  public MineReceiptFragment_ViewBinding(MineReceiptFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTvMake = Utils.findRequiredViewAsType(source, R.id.tv_make, "field 'mTvMake'", TextView.class);
    target.mReceiptCount = Utils.findRequiredViewAsType(source, R.id.tv_receipt_count, "field 'mReceiptCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MineReceiptFragment target = this.target;
    // A second unbind throws here, before the parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMake = null;
    target.mReceiptCount = null;

    super.unbind();
  }
}
