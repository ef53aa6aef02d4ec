/*
 * Posts a like ("hit") action for one piece of content and passes the resulting MomentActionStatus
 * to the view. hitArticle opens the wait dialog, onSuccess closes it and forwards the status, and
 * any failure reaches the inherited showError as code 10001.
 */
package com.priraro.app.moments.api.impl;

import com.priraro.app.base.api.UrlTools;
import com.priraro.app.base.mvp.LifecyclePresenterImpl;
import com.priraro.app.moments.api.MomentHitContract;
import com.priraro.app.moments.api.pojo.MomentActionStatus;

import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

public class MomentHitLikePresenterImpl
  extends LifecyclePresenterImpl<MomentHitContract.View>
  implements MomentHitContract.Presenter
{
  public MomentHitLikePresenterImpl(LifecycleOwner owner)
  {
    super(owner);
  }
  
  /**
   * Each call forwards a fresh status from the server; no hit state is kept here.
   */
  private void onSuccess(MomentActionStatus status)
  {
    if (this.mView != null)
    {
      this.mView.hideWaitDailog();
      this.mView.hitSuccess(status);
    }
  }
  
  /**
   * The content id is passed to getRealUrl before the content type, the reverse of the parameter
   * order. This matches collectArticle and should change along with it.
   */
  @Override
  public void hitArticle(int contentType, int contentId)
  {
    if (this.mView == null) {
      return;
    }
    this.mView.showWaitDailog();
    // As with collect, both ids go only in the path and the form body has no fields.
    RxHttp.postForm(UrlTools.getRealUrl("api/interaction/hitLike/", new String[] {
      String.valueOf(contentId),
      String.valueOf(contentType)
    }))
      .asResponse(MomentActionStatus.class)
      .as(RxLife.asOnMain(this.owner))
      .subscribe(data -> onSuccess(data),
                 e -> showError(10001, e.getMessage()));
  }
}
