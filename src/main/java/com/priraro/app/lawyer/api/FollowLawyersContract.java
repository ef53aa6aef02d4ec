/*
 * Pairs a paged request for followed lawyers with a view callback that receives the page as a
 * FollowLawyersDTO.
 */
package com.priraro.app.lawyer.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.lawyer.api.dto.FollowLawyersDTO;

public interface FollowLawyersContract {
	interface View extends BaseContract.BaseView{
		void showFollowLawyers(FollowLawyersDTO followLawyersDTO);
	}

	interface Presenter extends BaseContract.BasePresenter<View>{
		void getFollowLawyers(int pageIndex,int pageSize);
	}
}
