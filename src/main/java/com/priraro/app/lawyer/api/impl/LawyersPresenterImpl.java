/*
 * Requests one page of the lawyer list and shows it on the bound view. getLawyers shows the wait
 * dialog and sends a GET with pageIndex and pageSize as given. The parsed LawyersDTO goes to
 * onSucess and a failure goes to showError, and both recheck mView because the view can detach
 * before the reply arrives.
 */
package com.priraro.app.lawyer.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.lawyer.api.LawyersContract;
import com.priraro.app.lawyer.api.dto.LawyersDTO;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

public class LawyersPresenterImpl extends BasePresenterImpl<LawyersContract.View> implements LawyersContract.Presenter {
  public LifecycleOwner owner;

  public LawyersPresenterImpl(LifecycleOwner owner) {
    this.owner = owner;
  }

  private void onSucess(LawyersDTO dto) {
    if (mView != null) {
      mView.hideWaitDailog();
      mView.showLawyers(dto);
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
  public void getLawyers(int pageIndex, int pageSize) {
    // Returning early when no view is attached means no request is sent and nothing is shown.
    if (mView == null) return;

    mView.showWaitDailog();

    String url = "api/lawyer/getLawyerList";
    RxHttp builder = RxHttp.get(url);
    builder.add("pageIndex", pageIndex);
    builder.add("pageSize", pageSize);
    builder.asResponse(LawyersDTO.class)
        .as(RxLife.asOnMain(owner)).subscribe(rep -> {
      onSucess(rep);
    }, e -> {
      showError(10001, e.getMessage());
    });
  }
}
