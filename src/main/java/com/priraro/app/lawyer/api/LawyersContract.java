/*
 * The presenter requests one page of lawyers by page and size, and the view receives it as a
 * LawyersDTO.
 */
package com.priraro.app.lawyer.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.lawyer.api.dto.LawyersDTO;

public interface LawyersContract {
	interface View extends BaseContract.BaseView{
		void showLawyers(LawyersDTO lawyers);
	}

	interface Presenter extends BaseContract.BasePresenter<View>{
		void getLawyers(int page,int size);
	}
}
