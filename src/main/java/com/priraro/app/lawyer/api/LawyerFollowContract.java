/*
 * The presenter sends a follow request for a lawyer id string, and the view then receives the
 * returned MomentActionStatus.
 */
package com.priraro.app.lawyer.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.moments.api.pojo.MomentActionStatus;

public interface LawyerFollowContract {
	interface View extends BaseContract.BaseView{
		void followLawyerSuccess(MomentActionStatus actionStatus);
	}

	interface Presenter extends BaseContract.BasePresenter<View>{
		void followLawyer(String lawyerId);
	}
}
