/*
 * Loads the full detail of one moment by id and hands the parsed MomentDetail to the view. The
 * wait dialog stays open for the request, and failures go through the inherited showError as code
 * 10001.
 */
package com.priraro.app.moments.api.impl;

import com.priraro.app.base.api.UrlTools;
import com.priraro.app.base.mvp.LifecyclePresenterImpl;
import com.priraro.app.moments.api.MomentDetailContract;
import com.priraro.app.moments.api.pojo.MomentDetail;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

public class MomentDetailPresenterImpl
  extends LifecyclePresenterImpl<MomentDetailContract.View>
  implements MomentDetailContract.Presenter
{
  public MomentDetailPresenterImpl(LifecycleOwner owner)
  {
    super(owner);
  }
  
  private void onSucess(MomentDetail detail)
  {
    if (this.mView != null)
    {
      this.mView.hideWaitDailog();
      this.mView.showDetail(detail);
    }
  }
  
  @Override
  public void articleDetail(String contentId)
  {
    if (this.mView == null) {
      return;
    }
    this.mView.showWaitDailog();
    
    // contentId is passed as given, with no check, as the single path value after the detail base
    // path.
    RxHttp.get(UrlTools.getRealUrl("api/interaction/getContentDetail/", new String[] {
      contentId
    }))
      .asResponse(MomentDetail.class)
      .as(RxLife.asOnMain(this.owner))
      .subscribe(data -> onSucess(data),
                 e -> showError(10001, e.getMessage()));
  }
}
