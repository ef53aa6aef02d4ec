/*
 * Posts a collect action for one piece of content and passes the server's resulting
 * MomentActionStatus to the view. collectArticle opens the wait dialog, onSucess closes it and
 * forwards the status, and failures go to the inherited showError with code 10001.
 */
package com.priraro.app.moments.api.impl;

import com.priraro.app.base.api.UrlTools;
import com.priraro.app.base.mvp.LifecyclePresenterImpl;
import com.priraro.app.moments.api.MomentCollectContract;
import com.priraro.app.moments.api.pojo.MomentActionStatus;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

public class MomentCollectPresenterImpl
  extends LifecyclePresenterImpl<MomentCollectContract.View>
  implements MomentCollectContract.Presenter
{
  public MomentCollectPresenterImpl(LifecycleOwner owner)
  {
    super(owner);
  }
  
  /**
   * Forwards the status exactly as returned; this presenter keeps no collect state of its own.
   */
  private void onSucess(MomentActionStatus status)
  {
    if (this.mView != null)
    {
      this.mView.hideWaitDailog();
      this.mView.collectSuccess(status);
    }
  }
  
  /**
   * The content id is passed to getRealUrl before the content type, the reverse of this method's
   * parameter order. Swapping them addresses a different resource.
   */
  @Override
  public void collectArticle(int contentType, int contentId)
  {
    if (this.mView == null) {
      return;
    }
    this.mView.showWaitDailog();
    // Both ids travel only in the URL path; no fields are added to the form itself.
    RxHttp.postForm(UrlTools.getRealUrl("api/interaction/collectContent/", new String[] {
      String.valueOf(contentId),
      String.valueOf(contentType)
    }))
      .asResponse(MomentActionStatus.class)
      .as(RxLife.asOnMain(this.owner))
      .subscribe(data -> onSucess(data),
                 e -> showError(10001, e.getMessage()));
  }
}
