/*
 * Shows an order before payment and starts payment through one of two payment presenters. initView
 * registers a local receiver for pay success, failure and cancel broadcasts, fills in the order
 * number, title and prices from the fragment arguments, and creates both presenters. bindEvent
 * then wires up the pay button and the payment radio group. A pay click sends the order id and
 * goods type to the presenter that matches the checked radio button, and its result goes to the
 * WeChat or Alipay handler. Presenter errors are rebroadcast as a failure, and onDestroy
 * unregisters the receiver and detaches both presenters.
 */
package com.priraro.app.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.priraro.app.LvdaAplication;
import com.priraro.app.R;
import com.priraro.app.alipay.AlipayHandler;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.pay.api.ALiPayOrderContract;
import com.priraro.app.pay.api.WXPayOrderContract;
import com.priraro.app.pay.api.impl.ALiPayOrderPresenterImpl;
import com.priraro.app.pay.api.impl.WXPayOrderPresenterImpl;
import com.priraro.app.pay.bean.ALiPayOrder;
import com.priraro.app.pay.bean.WXPayOrder;
import com.priraro.app.user.bean.UserInfo;
import com.priraro.app.utils.storage.MmkvHelper;
import com.priraro.app.view.dialog.NormallDialog;
import com.priraro.app.view.dialog.PaySuccessDialog;
import com.priraro.app.wxapi.WxHandler;
import com.orhanobut.logger.Logger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.ToastHelper;

/**
 * 订单详情
 */
public class OrderDetailedFragment extends BaseMvpFragment implements WXPayOrderContract.View, ALiPayOrderContract.View, RadioGroup.OnCheckedChangeListener {

    /**
     * Goods type codes, read from the goodsType argument and passed to payOrder; any value other
     * than TYPE_PRODUCT is shown as member service.
     */
    public static final String TYPE_PRODUCT = "1";
    public static final String TYPE_MEMBER = "2";
    @BindView(R.id.tv_order_num)
    public TextView mTvOrderNum;
    @BindView(R.id.tv_order_title)
    public TextView mTvOrderTitle;
    @BindView(R.id.ll_product_price)
    public LinearLayout mLlProductPrice;
    @BindView(R.id.tv_member_price)
    public TextView mTvMemberPrice;
    @BindView(R.id.tv_no_member_price)
    public TextView mTvNoMemberPrice;
    @BindView(R.id.ll_vip_price)
    public LinearLayout mLlVipPrice;
    @BindView(R.id.tv_vip_price)
    public TextView mTvVipPrice;
    @BindView(R.id.tv_total)
    public TextView mTvTotal;
    @BindView(R.id.rg_pay_type)
    public RadioGroup mRgPayType;
    @BindView(R.id.rbtn_weixin)
    public RadioButton mRbtnWeixin;
    @BindView(R.id.rbtn_ali)
    public RadioButton mRbtn_ali;
    @BindView(R.id.rbtn_public)
    public RadioButton mRbtnPublic;
    @BindView(R.id.tv_price)
    public TextView mTvPrice;
    @BindView(R.id.tv_pay)
    public TextView mTvPay;

    /**
     * Both presenters are created in initView and detached in onDestroy; doPay calls them, so it
     * depends on initView having run.
     */
    public WXPayOrderContract.Presenter mPresenter;
    public ALiPayOrderContract.Presenter mALiPresenter;
    /**
     * Set from the orderId argument in either branch; it stays null when the fragment has no
     * arguments.
     */
    public String mOrderId;
    public String mGoodsType = TYPE_PRODUCT;         //商品类型：1-产品，2-会员服务

    @Override
    public int getLayoutID() {
        return R.layout.fragment_order_detailed;
    }

    @Override
    public void initData() {

    }

    /**
     * Reacts to the three payment result actions: success opens a dialog, while failure and cancel
     * show toasts. The receiver is registered in initView and removed in onDestroy.
     */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("INTENT_ACTION_PAY_SUCCESS")) {
                PaySuccessDialog dialog = new PaySuccessDialog(getActivity());
                dialog.setOnListener(new NormallDialog.OnListener() {
                    @Override
                    public void onLeftClick(View v) {
                        // The left button just closes the hosting activity.
                        getActivity().finish();
                    }

                    @Override
                    public void onRightClick(View v) {
                        // The right button opens the MINE_ORDER page, then closes this activity.
                        TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_ORDER"));
                        getActivity().finish();
                    }
                });
                dialog.show();
            } else if (action.equals("INTENT_ACTION_PAY_FAILURE")) {
                ToastHelper.show("支付失败");
            } else if (action.equals("INTENT_ACTION_PAY_CANCEL")) {
                ToastHelper.show("支付取消");
            }
        }
    };

    @Override
    public void initView(View view) {
        super.initView(view);
        IntentFilter intentFilter = new IntentFilter("INTENT_ACTION_PAY_SUCCESS");
        intentFilter.addAction("INTENT_ACTION_PAY_CANCEL");
        intentFilter.addAction("INTENT_ACTION_PAY_FAILURE");
        // Registered through the local broadcast manager, so only broadcasts sent inside this
        // app's process reach the receiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, intentFilter);
        Bundle bundle = getArguments();
        Logger.d("OrderDetailedFragment：" + bundle);
        if (bundle != null) {
            // A missing goodsType defaults to TYPE_PRODUCT; "2", or any other string, takes the
            // member-service branch below.
            mGoodsType = bundle.getString("goodsType", TYPE_PRODUCT);
            if (TYPE_PRODUCT.equals(mGoodsType)) {
                mLlProductPrice.setVisibility(View.VISIBLE);
                mLlVipPrice.setVisibility(View.GONE);
                mOrderId = bundle.getString("orderId", "");
                mTvOrderNum.setText(bundle.getString("orderNum", ""));
                mTvOrderTitle.setText(bundle.getString("orderTitle", ""));
                mTvMemberPrice.setText(bundle.getString("memberPrice", ""));
                mTvNoMemberPrice.setText(bundle.getString("noMemberPrice", ""));

                Logger.d("memberPrice-----> "+bundle.getString("memberPrice", ""));
                Logger.d("noMemberPrice-----> "+bundle.getString("noMemberPrice", ""));

                // The payable price depends on the stored login user: memberType 2 or more shows
                // memberPrice, and memberType 1 or 0 shows noMemberPrice. With no stored user,
                // mTvPrice is left as the layout set it.
                UserInfo userInfo = MmkvHelper.getInstance().getMmkv().decodeParcelable("KEY_LOGIN_USER_INFO", UserInfo.class);
                if (userInfo != null) {
                    Logger.d("userInfo != null-----> ");
                    if (userInfo.getMemberType() > 1) {
                        Logger.d("userInfo != null---memberPrice--> ");
                        mTvPrice.setText(bundle.getString("memberPrice", ""));
                    } else {
                        Logger.d("userInfo != null---noMemberPrice--> ");
                        mTvPrice.setText(bundle.getString("noMemberPrice", ""));
                    }
                }


            } else {
                // Member service hides the product price row and shows the single service price
                // both in its own row and as the payable price.
                mLlProductPrice.setVisibility(View.GONE);
                mLlVipPrice.setVisibility(View.VISIBLE);
                mOrderId = bundle.getString("orderId", "");
                mTvOrderNum.setText(bundle.getString("orderNum", ""));
                mTvOrderTitle.setText(bundle.getString("orderTitle", ""));
                mTvVipPrice.setText(bundle.getString("vipServicePrice", ""));
                mTvPrice.setText(bundle.getString("vipServicePrice", ""));
            }
        }
        // Each presenter gets this fragment as its view, both at construction and through
        // attachView.
        mPresenter = new WXPayOrderPresenterImpl(this);
        mPresenter.attachView(this);
        mALiPresenter = new ALiPayOrderPresenterImpl(this);
        mALiPresenter.attachView(this);
    }

    @Override
    public void bindEvent() {
        setViewClick(mTvPay);
        mRgPayType.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Re-checks the id the group has just checked; doPay reads the choice later from the group
        // itself.
        radioGroup.check(checkedId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the receiver no longer runs after this
        // fragment is destroyed.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mALiPresenter != null) {
            mALiPresenter.detachView();
        }
    }

    @Override
    public void processClick(View v) {
        if (v.getId() == R.id.tv_pay) {
            doPay();
        }
    }

    private void doPay() {
        // Only the Alipay and WeChat buttons start a payment; rbtn_public, or no selection (-1),
        // falls through and nothing happens.
        int payType = mRgPayType.getCheckedRadioButtonId();
        switch (payType) {
            case R.id.rbtn_ali:
                mALiPresenter.payOrder(mOrderId, mGoodsType);
                break;
            case R.id.rbtn_weixin:
                mPresenter.payOrder(mOrderId, mGoodsType);
                break;
        }
    }

    @Override
    public void showError(ErrorMsg ex) {
        super.showError(ex);
        // Any presenter error becomes a failure broadcast, so the receiver above shows the same
        // toast as a failed payment.
        Intent intent = new Intent("INTENT_ACTION_PAY_FAILURE");
        intent.setPackage("com.priraro.app");
        LocalBroadcastManager.getInstance(LvdaAplication.context()).sendBroadcast(intent);
    }

    @Override
    public void showResult(WXPayOrder result) {
        // Hands the WeChat order to WxHandler together with the hosting activity.
        WxHandler.getInstance().initWX(getActivity(), result);
    }

    @Override
    public void showResult(ALiPayOrder result) {
        try {
            String payInfo = result.getOrderInfo();
            AlipayHandler.getInstance().pay(payInfo);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
