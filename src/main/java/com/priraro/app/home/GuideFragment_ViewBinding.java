/*
 * Binds GuideFragment's banner and start button from the inflated guide layout, and nulls them on
 * unbind. A lookup throws when an id is missing or the view has another type, and a second unbind
 * throws IllegalStateException.
 */
package com.priraro.app.home;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.priraro.app.R;

public class GuideFragment_ViewBinding implements Unbinder {
  public GuideFragment target;

  @UiThread
  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    target.cbGuid = Utils.findRequiredViewAsType(source, R.id.cb_guid, "field 'cbGuid'", ConvenientBanner.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above catches a repeated call.
    this.target = null;

    target.cbGuid = null;
    target.btnStart = null;
  }
}
