/*
 * Copies four views from the source view into the target fragment's fields by id, and each view
 * must exist with the expected type. unbind sets those fields to null and drops the target, and a
 * second unbind call throws IllegalStateException.
 */
package com.priraro.app.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  public SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // If the id is missing or the view has the wrong type, findRequiredViewAsType fails and names
    // the quoted field in its error.
    target.mViewSettingsModifyPassword = Utils.findRequiredViewAsType(source, R.id.view_settings_modify_password, "field 'mViewSettingsModifyPassword'", RelativeLayout.class);
    target.mViewSettingsClearCache = Utils.findRequiredViewAsType(source, R.id.view_settings_clear_cache, "field 'mViewSettingsClearCache'", RelativeLayout.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.mBtnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // target is set to null just below, so this check is what catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewSettingsModifyPassword = null;
    target.mViewSettingsClearCache = null;
    target.mTvCacheSize = null;
    target.mBtnLogout = null;
  }
}
