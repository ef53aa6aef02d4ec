/*
 * Requests one page of the user's favorite moments and passes the parsed Moments page to the view,
 * or an ErrorMsg on failure. onSucess and showError check mView again because the view may detach
 * while the request runs, and RxLife binds delivery to owner on the main thread.
 */
package com.priraro.app.moments.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.moments.api.FavoriteMomentsContract;
import com.priraro.app.moments.api.pojo.Moments;
import com.priraro.app.user.api.ApiInfo;

import rxhttp.wrapper.param.RxHttpNoBodyParam;
import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

public class FavoriteMomentsPresenterImpl
  extends BasePresenterImpl<FavoriteMomentsContract.View>
  implements FavoriteMomentsContract.Presenter
{
  /**
   * Lifecycle owner the response is bound to; it is read when each request starts, so replacing it
   * affects only later requests.
   */
  public LifecycleOwner owner;
  
  public FavoriteMomentsPresenterImpl(LifecycleOwner owner)
  {
    this.owner = owner;
  }
  
  private void onSucess(Moments data)
  {
    if (this.mView != null)
    {
      this.mView.hideWaitDailog();
      this.mView.showFavoriteList(data);
    }
  }
  
  private void showError(int code, String msg)
  {
    if (this.mView != null)
    {
      this.mView.hideWaitDailog();
      ErrorMsg error = new ErrorMsg();
      // The numeric code is stored as text, so 10001 becomes "10001".
      error.setErrorCode("" + code);
      error.setErrorMessage(msg);
      this.mView.showError(error);
    }
  }
  
  @Override
  public void getMyCollectionList(int pageIndex, int pageSize)
  {
    if (this.mView == null) {
      return;
    }
    RxHttpNoBodyParam request = RxHttp.get(ApiInfo.ULR_MINE_FAVORITE_LIST);
    request.add("pageIndex", String.valueOf(pageIndex));
    request.add("pageSize", String.valueOf(pageSize));
    // Every failure, whatever its cause, reports code 10001 with the exception message.
    request.asResponse(Moments.class)
      .as(RxLife.asOnMain(this.owner))
      .subscribe(data -> onSucess(data),
                 e -> showError(10001, e.getMessage()));
  }
}
