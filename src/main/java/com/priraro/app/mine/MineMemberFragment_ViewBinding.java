/*
 * Connects MineMemberFragment's view fields to the views of its layout in the ButterKnife style.
 * The constructor looks up each id in the source view and assigns the typed view to the matching
 * field of target. unbind later sets those fields and target back to null, and a second unbind
 * throws because target is already cleared.
 */
package com.priraro.app.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;
import com.priraro.app.view.TitleBar;

public class MineMemberFragment_ViewBinding implements Unbinder {
  public MineMemberFragment target;

  public MineMemberFragment_ViewBinding(MineMemberFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the exception raised when the id is missing or the
    // view has a different type.
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTbTitle'", TitleBar.class);
    target.mLlMemberBg = Utils.findRequiredViewAsType(source, R.id.ll_member_bg, "field 'mLlMemberBg'", LinearLayout.class);
    target.mIvMineMemberFlag = Utils.findRequiredViewAsType(source, R.id.iv_mine_member_flag, "field 'mIvMineMemberFlag'", ImageView.class);
    target.mTvMemberClosingTime = Utils.findRequiredViewAsType(source, R.id.tv_member_closing_time, "field 'mTvMemberClosingTime'", TextView.class);
    target.mTvMemberRenew = Utils.findRequiredViewAsType(source, R.id.tv_member_renew, "field 'mTvMemberRenew'", TextView.class);
    // This is a plain lookup with no type cast, since mViewLine is declared as a View.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mLlMemberServices = Utils.findRequiredViewAsType(source, R.id.ll_member_services, "field 'mLlMemberServices'", LinearLayout.class);
    target.mVpMemberRenew = Utils.findRequiredViewAsType(source, R.id.vp_member_renew, "field 'mVpMemberRenew'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineMemberFragment target = this.target;
    // The first unbind has already nulled target, so this check is what stops a second one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbTitle = null;
    target.mLlMemberBg = null;
    target.mIvMineMemberFlag = null;
    target.mTvMemberClosingTime = null;
    target.mTvMemberRenew = null;
    target.mViewLine = null;
    target.mLlMemberServices = null;
    target.mVpMemberRenew = null;
  }
}
