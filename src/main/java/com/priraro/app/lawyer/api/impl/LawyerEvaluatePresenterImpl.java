/*
 * Submits a star rating for a lawyer as a form POST and reports the server's string reply to the
 * view. The wait dialog is shown before sending. The success path hides it only if the view is
 * still attached, and failures go to the inherited showError through a method reference.
 */
package com.priraro.app.lawyer.api.impl;

import com.priraro.app.base.mvp.LifecyclePresenterImpl;
import com.priraro.app.lawyer.api.LawyerEvaluateContract;

import rxhttp.wrapper.param.RxHttpFormParam;
import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

// 等级评价Presenter
public class LawyerEvaluatePresenterImpl extends LifecyclePresenterImpl<LawyerEvaluateContract.View>
    implements LawyerEvaluateContract.Presenter {

  public LawyerEvaluatePresenterImpl(LifecycleOwner owner) {
    super(owner);
  }

  @Override
  public void evaluateLawyer(String lawyerId, String star) {
    if (mView == null) return;

    mView.showWaitDailog();

    RxHttpFormParam builder = RxHttp.postForm("api/platform/addEvaluate");
    // 律师用户id
    builder.add("targetUserId", lawyerId);
    // 评论等级
    builder.add("score", star);

    builder.asResponse(String.class)
        .as(RxLife.asOnMain(owner)).subscribe(rep -> {
          if (mView != null) {
            mView.hideWaitDailog();
            mView.showEvaluateResult(rep);

          }
        }, this::showError);
  }
}
