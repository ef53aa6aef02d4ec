/*
 * Shows a product's name and common price, with choices to close, become a VIP, or buy the item.
 * Unlike the other purchase dialogs, it keeps no reference to the product: the VIP choice only
 * shows a toast, and buying opens the order detail page with no Bundle. showDetail shows the
 * dialog first, so onCreate binds the views before setPurchaseDetail fills them.
 */
package com.priraro.app.wares.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priraro.app.R;
import com.priraro.app.SimplePage;
import com.priraro.app.UIHelper;
import com.priraro.app.wares.api.dto.ProductTileDetail;

import unnamed.ToastHelper;

public class PurchaseSimpleDialog extends Dialog implements View.OnClickListener {
    public Context mContext;
    public ImageView ivClose;
    public TextView tvPurchaseName;
    public TextView tvPurchasePrice;
    public TextView tvPurchaseVip;
    public TextView tvPurchaseItem;
    public ImageView ivPurchaseCart;

    public PurchaseSimpleDialog(Context context) {
        this(context, 0);
    }

    /**
     * The one-argument constructor passes 0, which gives the default Dialog theme.
     */
    public PurchaseSimpleDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private void initData() {

    }

    /**
     * Must follow setContentView; only close, VIP and buy get click listeners.
     */
    private void initView(View view) {
        ivClose = view.findViewById(R.id.iv_close);
        ivPurchaseCart = view.findViewById(R.id.iv_purchase_cart);
        tvPurchaseName = view.findViewById(R.id.tv_purchase_name);
        tvPurchasePrice = view.findViewById(R.id.tv_purchase_price);
        tvPurchaseVip = view.findViewById(R.id.tv_purchase_vip);
        tvPurchaseItem = view.findViewById(R.id.tv_purchase_item);

        ivClose.setOnClickListener(this);
        tvPurchaseVip.setOnClickListener(this);
        tvPurchaseItem.setOnClickListener(this);
    }

    private void purchaseItem() {
        // Uses the overload without a Bundle, because this dialog stores no product it could pass.
        UIHelper.showSimpleBack(mContext, SimplePage.OREDER_DETAILED);
        dismiss();
    }

    private void purchaseVip() {
        // Shows a fixed toast and closes; the VIP choice leads to no navigation.
        ToastHelper.show("我要去开个会员VIP");
        dismiss();
    }

    public static void showDetail(Context context, ProductTileDetail detail) {
        if (context instanceof Activity) {
            // A context that is not an Activity shows nothing, since a dialog needs an Activity
            // window.
            PurchaseSimpleDialog purchaseDialog = new PurchaseSimpleDialog(context, R.style.AwakenDialog);
            purchaseDialog.setCanceledOnTouchOutside(false);
            purchaseDialog.show();
            // Must come after show() so that onCreate has bound the text views.
            purchaseDialog.setPurchaseDetail(detail);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_purchase_simple, null);
        setContentView(view);
        initView(view);
        initData();
    }

    @Override
    public void onClick(View v) {
        // Only the three views given this listener reach here; any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_purchase_vip:
                purchaseVip();
                break;
            case R.id.tv_purchase_item:
                purchaseItem();
                break;
            default:
                break;
        }
    }

    /**
     * Needs bound views and a non-null detail; only the common price is displayed here, and the
     * detail is not kept after this call.
     */
    public void setPurchaseDetail(ProductTileDetail detail) {
        tvPurchaseName.setText(detail.getProductServiceName());
        tvPurchasePrice.setText(detail.getPriceWithSymble(detail.getCommonUserPrice()));
    }
}
