/*
 * Shows a product's image, title, prices, introduction and detail text, with buttons to close,
 * open chat, or go to the order detail page. showDetail builds the dialog, calls show(), and then
 * calls setProductTileDetail; show() runs onCreate first, which inflates the layout and binds the
 * views, so they exist before they are filled. The chat button posts an IMEvent on the default
 * EventBus. The purchase button packs the product id, title and both prices into a Bundle for the
 * order page.
 */
package com.priraro.app.wares.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priraro.app.R;
import com.priraro.app.SimplePage;
import com.priraro.app.UIHelper;
import com.priraro.app.base.loader.ILoader;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.im.event.IMEvent;
import com.priraro.app.utils.StringTools;
import com.priraro.app.wares.api.dto.ProductTileDetail;

import io.rong.eventbus.EventBus;

import unnamed.DensityUtils;
import unnamed.ToastHelper;

public class PurchaseDetailDialog extends Dialog implements View.OnClickListener {
    /**
     * Used to inflate the layout and as the context for navigation to the order page.
     */
    public Context mContext;
    public ImageView ivClose;
    public TextView tvPurchaseNow;
    /**
     * Set by setProductTileDetail and read by purchaseNow; null until then.
     */
    public ProductTileDetail detail;
    public ImageView ivPic;
    public TextView tvTitle;
    public TextView tvVipPrice;
    public TextView tvNormalPrice;
    public TextView tvNormalSummery;
    public TextView tvDesc;
    public RelativeLayout rlContent;
    public ImageView ivPurchaseChat;

    public PurchaseDetailDialog(Context context) {
        this(context, 0);
    }

    /**
     * The one-argument constructor passes 0, which lets Dialog use its default theme.
     */
    public PurchaseDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private void initData() {

    }

    /**
     * Must run after setContentView; the three listeners set here all route through onClick.
     */
    private void initView(View view) {
        ivClose = view.findViewById(R.id.iv_close);
        tvPurchaseNow = view.findViewById(R.id.tv_purchase_now);
        ivPic = view.findViewById(R.id.iv_pic);
        tvTitle = view.findViewById(R.id.tv_title);
        tvVipPrice = view.findViewById(R.id.tv_vip_price);
        tvNormalPrice = view.findViewById(R.id.tv_normal_price);
        tvNormalSummery = view.findViewById(R.id.tv_normal_summery);
        tvDesc = view.findViewById(R.id.tv_desc);
        ivPurchaseChat = view.findViewById(R.id.iv_purchase_chat);
        rlContent = view.findViewById(R.id.rlContent);

        ivClose.setOnClickListener(this);
        ivPurchaseChat.setOnClickListener(this);
        tvPurchaseNow.setOnClickListener(this);

    }
    private void chatNow() {
        // The IMEvent reaches whatever is subscribed on the default bus, and the dialog closes
        // right after posting it.
        EventBus.getDefault().post(new IMEvent(true));
        dismiss();
    }


    private void purchaseNow() {
        // Covers a purchase tap made before setProductTileDetail has supplied a product.
        if (detail == null) {
            ToastHelper.show("产品信息错误!");
            return;
        }

        Bundle bundle = new Bundle();
        // The id is sent as text, and both prices are sent as the strings getPriceWithSymble
        // returns, so the order page gets display strings rather than numbers.
        bundle.putString("orderId", String.valueOf(detail.getProductId()));
        bundle.putString("orderTitle",detail.getProductServiceName());
        bundle.putString("memberPrice",detail.getPriceWithSymble(detail.getVipUserPrice()));
        bundle.putString("noMemberPrice",detail.getPriceWithSymble(detail.getCommonUserPrice()));
        UIHelper.showSimpleBack(mContext, SimplePage.OREDER_DETAILED,bundle);
        dismiss();
    }

    public static void showDetail(Context context, String title) {
        if (context instanceof Activity) {
            PurchaseDetailDialog purchaseDialog = new PurchaseDetailDialog(context, R.style.AwakenDialog);
            purchaseDialog.setCanceledOnTouchOutside(false);
            purchaseDialog.show();

        }
    }

    public void setProductTileDetail(ProductTileDetail detail) {
        this.detail = detail;
        // Must be called after show() so that onCreate has bound the views; a null detail throws
        // here.
        LoaderManager.getLoader().loadNet(ivPic,detail.getImageUrl(), ILoader.Options.defaultOptions());
        tvTitle.setText(detail.getProductServiceName());
        // An empty common price hides both price texts and the purchase button and sets the
        // content to 436dp. Otherwise the prices are shown and the content is 492dp, a 56dp
        // difference.
        if (StringTools.isEmpty(detail.getCommonUserPrice())) {
            tvVipPrice.setVisibility(View.INVISIBLE);
            tvNormalPrice.setVisibility(View.INVISIBLE);
            tvPurchaseNow.setVisibility(View.GONE);
            rlContent.getLayoutParams().height = DensityUtils.dp2px(436.0F);
        } else {
            tvVipPrice.setText(detail.getPriceWithSymble(detail.getVipUserPrice()));
            tvNormalPrice.setText(detail.getPriceWithSymble(detail.getCommonUserPrice()));
            tvPurchaseNow.setVisibility(View.VISIBLE);
            rlContent.getLayoutParams().height = DensityUtils.dp2px(492.0F);

        }
        tvDesc.setText(detail.getProductIntroduce());
        tvNormalSummery.setText(detail.getProductDetail());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null parent, the inflated root gets no layout params from a container, and the
        // dialog window sizes the content.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_purchase_detail, null);
        setContentView(view);
        initView(view);
        initData();
    }

    public static void showDetail(Context context, ProductTileDetail item) {
        // A context that is not an Activity shows nothing, because a dialog needs an Activity
        // window.
        if (context instanceof Activity) {
            PurchaseDetailDialog purchaseDialog = new PurchaseDetailDialog(context, R.style.AwakenDialog);
            purchaseDialog.setCanceledOnTouchOutside(false);
            purchaseDialog.show();
            // Filled after show() because the views exist only once onCreate has run.
            purchaseDialog.setProductTileDetail(item);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the three views given this listener reach here; any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_purchase_chat:
                chatNow();
                break;
            case R.id.tv_purchase_now:
                purchaseNow();
                break;
        }
    }
}
