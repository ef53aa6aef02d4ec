/*
 * Binds OrderDetailedFragment's fourteen view fields to views in its layout and clears them again.
 * The constructor looks up each id in the source view and assigns the typed result to the matching
 * field. unbind drops the target and sets every one of those fields to null.
 */
package com.priraro.app.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;

public class OrderDetailedFragment_ViewBinding implements Unbinder {
    public OrderDetailedFragment target;

    /**
     * findRequiredViewAsType throws when an id is missing or its view has a different type; the
     * quoted field text names the field in that error message.
     */
    public OrderDetailedFragment_ViewBinding(OrderDetailedFragment target, View source) {
        this.target = target;

        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
        target.mTvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'mTvOrderTitle'", TextView.class);
        target.mLlProductPrice = Utils.findRequiredViewAsType(source, R.id.ll_product_price, "field 'mLlProductPrice'", LinearLayout.class);
        target.mTvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'mTvMemberPrice'", TextView.class);
        target.mTvNoMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_no_member_price, "field 'mTvNoMemberPrice'", TextView.class);
        target.mLlVipPrice = Utils.findRequiredViewAsType(source, R.id.ll_vip_price, "field 'mLlVipPrice'", LinearLayout.class);
        target.mTvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'mTvVipPrice'", TextView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
        target.mRgPayType = Utils.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'mRgPayType'", RadioGroup.class);
        target.mRbtnWeixin = Utils.findRequiredViewAsType(source, R.id.rbtn_weixin, "field 'mRbtnWeixin'", RadioButton.class);
        target.mRbtn_ali = Utils.findRequiredViewAsType(source, R.id.rbtn_ali, "field 'mRbtn_ali'", RadioButton.class);
        target.mRbtnPublic = Utils.findRequiredViewAsType(source, R.id.rbtn_public, "field 'mRbtnPublic'", RadioButton.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailedFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so this binding no longer holds the
        // fragment.
        this.target = null;

        // After this every bound field of the fragment is null, so any code that reads them must
        // run only while the fragment is bound.
        target.mTvOrderNum = null;
        target.mTvOrderTitle = null;
        target.mLlProductPrice = null;
        target.mTvMemberPrice = null;
        target.mTvNoMemberPrice = null;
        target.mLlVipPrice = null;
        target.mTvVipPrice = null;
        target.mTvTotal = null;
        target.mRgPayType = null;
        target.mRbtnWeixin = null;
        target.mRbtn_ali = null;
        target.mRbtnPublic = null;
        target.mTvPrice = null;
        target.mTvPay = null;
    }
}
