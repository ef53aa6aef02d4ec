/*
 * Finds each view of the mine screen by its resource id inside the given root view and stores it
 * in the matching MineFragment field; unbind later sets those fields back to null. The constructor
 * does every lookup at once, so the root view must already contain every listed id. After unbind
 * has run once, a second call throws.
 */
package com.priraro.app.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;
import com.priraro.app.view.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder
{
    /**
     * Kept so that unbind can reach the fragment's fields; unbind sets it to null, and that null
     * is what marks the bindings as cleared.
     */
    public MineFragment target;

    public MineFragment_ViewBinding(MineFragment target, View source)
    {
        this.target = target;

        // Each required lookup throws, naming the field from the quoted description, if the id is
        // missing from source or the view is not of the given class. So a layout change that drops
        // or retypes one of these views fails here at bind time instead of later in the fragment.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvSettings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'mIvSettings'", ImageView.class);
        target.mIvUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'mIvUserPhoto'", RoundImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvChangeMember = Utils.findRequiredViewAsType(source, R.id.tv_change_member, "field 'mTvChangeMember'", TextView.class);
        target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
        target.mIvEditCompany = Utils.findRequiredViewAsType(source, R.id.iv_edit_company, "field 'mIvEditCompany'", ImageView.class);
        target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
        target.mTvIdentify = Utils.findRequiredViewAsType(source, R.id.tv_identify, "field 'mTvIdentify'", TextView.class);
        // These menu rows are bound as plain View with no class check, so any view type in the
        // layout is accepted for them.
        target.mViewMineMember = Utils.findRequiredView(source, R.id.view_mine_member, "field 'mViewMineMember'");
        target.mViewMineFollow = Utils.findRequiredView(source, R.id.view_mine_follow, "field 'mViewMineFollow'");
        target.mViewMineFavorite = Utils.findRequiredView(source, R.id.view_mine_favorite, "field 'mViewMineFavorite'");
        target.mViewMineOrder = Utils.findRequiredView(source, R.id.view_mine_order, "field 'mViewMineOrder'");
        target.mViewMineMessage = Utils.findRequiredView(source, R.id.view_mine_message, "field 'mViewMineMessage'");
        target.mViewMineReceipt = Utils.findRequiredView(source, R.id.view_mine_receipt, "field 'mViewMineReceipt'");
        target.mViewMineServicePhone = Utils.findRequiredView(source, R.id.view_mine_service_phone, "field 'mViewMineServicePhone'");
        target.mViewMineFeedback = Utils.findRequiredView(source, R.id.view_mine_feedback, "field 'mViewMineFeedback'");
    }

    @Override
    public void unbind()
    {
        // The target is copied to a local and the field is nulled before anything is cleared, so a
        // repeated call sees null and throws IllegalStateException instead of quietly clearing an
        // object a second time.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view reference stops the fragment from holding on to views of a destroyed
        // layout; any fragment code that touches these fields after unbind gets a
        // NullPointerException.
        target.refreshLayout = null;
        target.mTvTitle = null;
        target.mIvSettings = null;
        target.mIvUserPhoto = null;
        target.mTvUserName = null;
        target.mTvChangeMember = null;
        target.llCompany = null;
        target.mTvCompany = null;
        target.mIvEditCompany = null;
        target.llAuth = null;
        target.mTvIdentify = null;
        target.mViewMineMember = null;
        target.mViewMineFollow = null;
        target.mViewMineFavorite = null;
        target.mViewMineOrder = null;
        target.mViewMineMessage = null;
        target.mViewMineReceipt = null;
        target.mViewMineServicePhone = null;
        target.mViewMineFeedback = null;
    }
}
