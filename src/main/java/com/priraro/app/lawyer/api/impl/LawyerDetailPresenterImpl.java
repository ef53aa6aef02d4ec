/*
 * Fetches one lawyer's profile by id and shows it on the bound view. getLawyerDetail rejects
 * non-positive ids locally with error 404 and a fixed message, without a network call. Otherwise
 * it shows the wait dialog and sends a GET with lawyerId. The parsed LawyerDetail goes to onSucess
 * and a failure goes to showError, and both of these hide the dialog.
 */
package com.priraro.app.lawyer.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.lawyer.api.LawyerDetailContract;
import com.priraro.app.lawyer.api.dto.LawyerDetail;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

public class LawyerDetailPresenterImpl extends BasePresenterImpl<LawyerDetailContract.View> implements LawyerDetailContract.Presenter {
  public LifecycleOwner owner;

  public LawyerDetailPresenterImpl(LifecycleOwner owner) {
    this.owner = owner;
  }

  private void onSucess(LawyerDetail dto) {
    if (mView != null) {
      mView.hideWaitDailog();
      mView.showLawyers(dto);
    }
  }

  private void showError(int errorCode, String errorMsg) {
    if (mView != null) {
      mView.hideWaitDailog();
      ErrorMsg msg = new ErrorMsg();
      // Concatenating with "" turns the int code into its decimal string, so 10001 becomes
      // "10001".
      msg.setErrorCode(errorCode + "");
      msg.setErrorMessage(errorMsg);
      mView.showError(msg);
    }
  }


  @Override
  public void getLawyerDetail(int lawyerId) {
    if (mView == null) return;

    if (lawyerId <= 0) {
      showError(404, "\u53c2\u6570\u9519\u8bef");
      return;
    }

    mView.showWaitDailog();

    String url = "api/lawyer/getLawyerDetail";
    RxHttp builder = RxHttp.get(url);
    builder.add("lawyerId", lawyerId);
    builder.asResponse(LawyerDetail.class)
        .as(RxLife.asOnMain(owner)).subscribe(rep -> {
      onSucess(rep);
    }, e -> {
      showError(10001, e.getMessage());
    });
  }
}
