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
  
  private void onSucess(MomentActionStatus status)
  {
    if (this.mView != null)
    {
      ((MomentCollectContract.View)this.mView).hideWaitDailog();
      ((MomentCollectContract.View)this.mView).collectSuccess(status);
    }
  }
  
  /**
   * The lawyer id is passed to getRealUrl before the content id, the reverse of this method's
   * parameter order. Swapping them addresses a different resource.
   */
  @Override
  public void collectArticle(int contentId, int lawyerUserId)
  {
    if (this.mView == null) {
      return;
    }
    ((MomentCollectContract.View)this.mView).showWaitDailog();
    RxHttp.postForm(UrlTools.getRealUrl("api/interaction/collectContent/", new String[] {
      String.valueOf(lawyerUserId),
      String.valueOf(contentId)
    }))
      .asResponse(MomentActionStatus.class)
      .as(RxLife.asOnMain(this.owner))
      .subscribe(data -> onSucess(data),
                 e -> showError(10001, e.getMessage()));
  }
}
