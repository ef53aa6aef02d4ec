/*
 * Confirms a purchase by showing a product's name with its member and non-member prices. Cancel
 * closes the dialog; the purchase button opens the order detail page with the product's id, title
 * and both prices in a Bundle. showDetail calls show() before setPurchaseItem so that onCreate has
 * bound the text views.
 */
package com.priraro.app.wares.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.priraro.app.R;
import com.priraro.app.SimplePage;
import com.priraro.app.UIHelper;
import com.priraro.app.wares.api.dto.ProductTileDetail;

import unnamed.ToastHelper;

public class PurchasePriceDialog extends Dialog implements View.OnClickListener {
    public Context mContext;
    public TextView tvCancel;
    public TextView tvPurchase;
    public TextView tvPurchaseName;
    public TextView tvVipPrice;
    public TextView tvUserPrice;
    /**
     * Set by setPurchaseItem; purchaseVip reads it and shows an error toast while it is null.
     */
    public ProductTileDetail detail;

    public PurchasePriceDialog(Context context) {
        this(context, 0);
    }

    /**
     * A themeResId of 0, as passed by the one-argument constructor, gives the default Dialog
     * theme.
     */
    public PurchasePriceDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private void initData() {

    }

    private void initView(View view) {
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvPurchase = view.findViewById(R.id.tv_purchase_now);
        tvPurchaseName = view.findViewById(R.id.tv_name);
        tvVipPrice = view.findViewById(R.id.tv_vip_price);
        tvUserPrice = view.findViewById(R.id.tv_user_price);

        tvCancel.setOnClickListener(this);
        tvPurchase.setOnClickListener(this);
    }

    private void purchaseItem() {
        dismiss();
    }

    /**
     * Handles the purchase button: it forwards the same four keys that PurchaseDetailDialog sends
     * to the order detail page, then closes.
     */
    private void purchaseVip() {

        if (detail == null) {
            ToastHelper.show("产品信息错误!");
            return;
        }
        Bundle bundle = new Bundle();
        // The id goes as text, so the order page must read it as a String.
        bundle.putString("orderId", String.valueOf(detail.getProductId()));
        bundle.putString("orderTitle",detail.getProductServiceName());
        bundle.putString("memberPrice",detail.getPriceWithSymble(detail.getVipUserPrice()));
        bundle.putString("noMemberPrice",detail.getPriceWithSymble(detail.getCommonUserPrice()));
        UIHelper.showSimpleBack(mContext, SimplePage.OREDER_DETAILED,bundle);
        dismiss();
    }

    public static void showDetail(Context context,ProductTileDetail detail) {
        // A context that is not an Activity shows nothing, since a dialog needs an Activity
        // window.
        if (context instanceof Activity) {
            PurchasePriceDialog purchaseDialog = new PurchasePriceDialog(context, R.style.AwakenDialog);
            purchaseDialog.setCanceledOnTouchOutside(false);
            purchaseDialog.show();
            // Called after show() because the text views are bound only in onCreate.
            purchaseDialog.setPurchaseItem(detail);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_purchase_price, null);
        setContentView(view);
        initView(view);
        initData();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel and purchase views get this listener; any other id falls through to
        // default.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_purchase_now:
                purchaseVip();
                break;
            default:
                break;
        }
    }

    /**
     * Needs a non-null detail and bound views; it displays both prices with no empty-price check,
     * unlike PurchaseDetailDialog.
     */
    public void setPurchaseItem(ProductTileDetail detail) {
        this.detail = detail;
        tvPurchaseName.setText(detail.getProductServiceName());
        tvVipPrice.setText(detail.getPriceWithSymble(detail.getVipUserPrice()));
        tvUserPrice.setText(detail.getPriceWithSymble(detail.getCommonUserPrice()));
    }
}
