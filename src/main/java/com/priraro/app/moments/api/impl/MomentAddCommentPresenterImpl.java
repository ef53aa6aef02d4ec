/*
 * Checks and posts a comment for one content id, then tells the view it succeeded or shows an
 * error. The empty check runs before the wait dialog opens, so a rejected comment never reaches
 * the server.
 */
package com.priraro.app.moments.api.impl;

import com.priraro.app.base.mvp.LifecyclePresenterImpl;
import com.priraro.app.moments.api.MomentAddCommentContract;
import com.priraro.app.utils.StringTools;

import rxhttp.wrapper.param.RxHttpFormParam;
import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;
import androidx.lifecycle.LifecycleOwner;

public class MomentAddCommentPresenterImpl
  extends LifecyclePresenterImpl<MomentAddCommentContract.View>
  implements MomentAddCommentContract.Presenter
{
  public MomentAddCommentPresenterImpl(LifecycleOwner owner)
  {
    super(owner);
  }
  
  private void onSucess()
  {
    if (this.mView != null)
    {
      this.mView.hideWaitDailog();
      this.mView.addCommentSuccess();
    }
  }
  
  @Override
  public void addComment(int contentId, String comment)
  {
    if (this.mView == null) {
      return;
    }
    // An empty comment fails locally with code 404 and the inline message, and returns before any
    // request is built.
    if (StringTools.isEmpty(comment))
    {
      showError(404, "评论内容不能为空！");
      return;
    }
    this.mView.showWaitDailog();
    RxHttpFormParam request = RxHttp.postForm("api/interaction/addComment");
    request.add("contentId", String.valueOf(contentId));
    request.add("content", comment);
    // The response body is parsed as String but ignored; only success versus failure reaches the
    // view.
    request.asResponse(String.class)
      .as(RxLife.asOnMain(this.owner))
      .subscribe(data -> onSucess(),
                 e -> showError(10001, e.getMessage()));
  }
}
