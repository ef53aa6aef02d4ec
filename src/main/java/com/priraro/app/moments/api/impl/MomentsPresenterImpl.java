/*
 * Loads a page of moments filtered by search type and, optionally, by lawyer, and passes the
 * parsed Moments page to the view. The three-argument getMoments delegates to the four-argument
 * one, which holds the only request logic, so a parameter change belongs there.
 */
package com.priraro.app.moments.api.impl;

import com.priraro.app.base.mvp.LifecyclePresenterImpl;
import com.priraro.app.moments.api.MomentsContract;
import com.priraro.app.moments.api.pojo.Moments;
import com.priraro.app.utils.StringTools;

import rxhttp.wrapper.param.RxHttpNoBodyParam;
import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

public class MomentsPresenterImpl
  extends LifecyclePresenterImpl<MomentsContract.View>
  implements MomentsContract.Presenter
{
  public MomentsPresenterImpl(LifecycleOwner owner)
  {
    super(owner);
  }
  
  private void onSucess(Moments data)
  {
    if (this.mView != null)
    {
      this.mView.hideWaitDailog();
      this.mView.showMoments(data);
    }
  }
  
  @Override
  public void getMoments(int searchType, int pageIndex, int pageSize)
  {
    // getMoments(2, 1, 20) runs as getMoments(2, null, 1, 20), which leaves the lawyer value to
    // the empty check below.
    getMoments(searchType, null, pageIndex, pageSize);
  }
  
  @Override
  public void getMoments(int searchType,
                         String lawyerId,
                         int pageIndex,
                         int pageSize)
  {
    if (this.mView == null) {
      return;
    }
    this.mView.showWaitDailog();
    RxHttpNoBodyParam request = RxHttp.get("api/interaction/getContentList/");
    request.add("searchType", String.valueOf(searchType));
    request.add("pageIndex", String.valueOf(pageIndex));
    request.add("pageSize", String.valueOf(pageSize));
    // lawyerUserId is always sent; a lawyerId that StringTools.isEmpty reports empty goes as ""
    // rather than being left out.
    request.add("lawyerUserId", StringTools.isEmpty(lawyerId) ? "" : lawyerId);
    request.asResponse(Moments.class)
      .as(RxLife.asOnMain(this.owner))
      .subscribe(data -> onSucess(data),
                 e -> showError(10001, e.getMessage()));
  }
}
