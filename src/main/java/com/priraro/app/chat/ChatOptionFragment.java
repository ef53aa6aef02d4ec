/*
 * Shows two options, each drawn as an image plus a label, and answers a tap on either view of a
 * pair with a short toast naming that option. The four view fields are filled by the binding
 * class; bindEvent hands them to setViewClick, and processClick picks the toast by view id.
 */
package com.priraro.app.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priraro.app.R;
import com.priraro.app.base.BaseFragment;

import unnamed.ToastHelper;

/**
 * 聊天选项
 */
public class ChatOptionFragment extends BaseFragment {
    public ImageView ivChatNow;
    public TextView tvChatNow;
    public ImageView ivScanService;
    public TextView tvScanService;

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {
        setViewClick(ivChatNow);
        setViewClick(tvChatNow);
        setViewClick(ivScanService);
        setViewClick(tvScanService);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.ivChatNow:
            case R.id.tvChatNow://立即咨询
                ToastHelper.show("立即咨询");
                break;
            case R.id.ivScanService:
            case R.id.tvScanService://了解产品
                ToastHelper.show("了解产品");
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_chat_option;
    }
}
