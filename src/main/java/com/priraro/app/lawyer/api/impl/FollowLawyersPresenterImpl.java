/*
 * Loads one page of the lawyers the user follows and hands the result to the bound view.
 * getFollowLawyers sends a GET with pageIndex and pageSize, and the reply is routed to onSucess or
 * showError. Both check mView again, because the view may be detached by the time the reply
 * arrives, and both hide the wait dialog before updating the view.
 */
package com.priraro.app.lawyer.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.lawyer.api.FollowLawyersContract;
import com.priraro.app.lawyer.api.dto.FollowLawyersDTO;
import com.priraro.app.user.api.ApiInfo;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

public class FollowLawyersPresenterImpl extends BasePresenterImpl<FollowLawyersContract.View> implements FollowLawyersContract.Presenter {
  public LifecycleOwner owner;

  public FollowLawyersPresenterImpl(LifecycleOwner owner) {
    this.owner = owner;
  }

  private void onSucess(FollowLawyersDTO dto) {
    if (mView != null) {
      mView.hideWaitDailog();
      mView.showFollowLawyers(dto);
    }
  }

  private void showError(int errorCode, String errorMsg) {
    if (mView != null) {
      mView.hideWaitDailog();
      ErrorMsg msg = new ErrorMsg();
      msg.setErrorCode(errorCode + "");
      msg.setErrorMessage(errorMsg);
      mView.showError(msg);
    }
  }


  @Override
  public void getFollowLawyers(int pageIndex, int pageSize) {
    if (mView == null) return;

    RxHttp builder = RxHttp.get(ApiInfo.ULR_MINE_FOLLOW_LIST);
    builder.add("pageIndex", pageIndex);
    builder.add("pageSize", pageSize);

    // RxLife.asOnMain delivers both callbacks on the main thread and drops them once the owner's
    // lifecycle ends.
    builder.asResponse(FollowLawyersDTO.class)
        .as(RxLife.asOnMain(owner)).subscribe(rep -> {
      onSucess(rep);
    }, e -> {
      showError(10001, e.getMessage());
    });
  }
}
