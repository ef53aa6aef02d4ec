/*
 * The presenter submits a star rating for a lawyer, with both values as strings; the view receives
 * a result string.
 */
package com.priraro.app.lawyer.api;

import com.priraro.app.base.mvp.BaseContract;

public interface LawyerEvaluateContract {
	interface View extends BaseContract.BaseView{
		void showEvaluateResult(String data);
	}

	interface Presenter extends BaseContract.BasePresenter<View>{
		void evaluateLawyer(String lawyerId, String star);
	}
}
