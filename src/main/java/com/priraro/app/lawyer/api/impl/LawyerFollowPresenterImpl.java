/*
 * Follows a lawyer by POSTing an empty form to a URL built from the lawyer id, then passes the
 * returned MomentActionStatus to the view. The wait dialog stays up until onSucess runs, or until
 * the inherited showError receives the fixed code 10001 and the exception message.
 */
package com.priraro.app.lawyer.api.impl;

import com.priraro.app.base.api.UrlTools;
import com.priraro.app.base.mvp.LifecyclePresenterImpl;
import com.priraro.app.lawyer.api.LawyerFollowContract;
import com.priraro.app.moments.api.pojo.MomentActionStatus;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;
import rxhttp.wrapper.param.RxHttpFormParam;

// 关注律师Presenter
public class LawyerFollowPresenterImpl extends LifecyclePresenterImpl<LawyerFollowContract.View>
    implements LawyerFollowContract.Presenter {

  public LawyerFollowPresenterImpl(LifecycleOwner owner) {
    super(owner);
  }

  private void onSucess(MomentActionStatus rep) {
    if (mView != null) {
      mView.hideWaitDailog();
      mView.followLawyerSuccess(rep);
    }
  }

  @Override
  public void followLawyer(String id) {
    if (mView == null) return;

    mView.showWaitDailog();

    // The id is joined onto the path by UrlTools.getRealUrl rather than sent as a form field.
    RxHttpFormParam builder = RxHttp
        .postForm(UrlTools.getRealUrl("api/center/followLawyer/", id));
    builder.asResponse(MomentActionStatus.class)
        .as(RxLife.asOnMain(owner)).subscribe(rep -> {
      onSucess(rep);
    }, e -> {
      showError(10001, e.getMessage());
    });
  }
}
