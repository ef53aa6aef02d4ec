/*
 * The presenter loads one lawyer's details by integer id and hands them to the view's showLawyers
 * callback.
 */
package com.priraro.app.lawyer.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.lawyer.api.dto.LawyerDetail;

public interface LawyerDetailContract {
	interface View extends BaseContract.BaseView{
		void showLawyers(LawyerDetail lawyerDetail);
	}

	interface Presenter extends BaseContract.BasePresenter<View>{
		void getLawyerDetail(int userId);
	}
}
