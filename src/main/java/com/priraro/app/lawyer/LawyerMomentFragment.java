/*
 * Shows a lawyer's header (name, workplace, avatar), a follow toggle and a tabbed pager of moment
 * lists. initView reads the fragment arguments and fills the header and toggle. lazyInit builds
 * the tabs from two string arrays and passes them, with the lawyer id, to the pager adapter. A
 * click on the follow label goes to a presenter that is created lazily, and the success callback
 * redraws the label from the returned status. lawyerDetail, set in initView, is shared by lazyInit
 * and followLawyer, so both rely on the BUNDLE_PARAM_OBJECT argument having been supplied.
 */
package com.priraro.app.lawyer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.priraro.app.R;
import com.priraro.app.base.AndroidXLazyBaseFragment;
import com.priraro.app.base.loader.ILoader;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.base.tile.TileItem;
import com.priraro.app.lawyer.api.LawyerFollowContract;
import com.priraro.app.lawyer.api.dto.LawyerDetail;
import com.priraro.app.lawyer.api.impl.LawyerFollowPresenterImpl;
import com.priraro.app.moments.adapter.MomentsViewPagerAdapter;
import com.priraro.app.moments.api.pojo.MomentActionStatus;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LawyerMomentFragment extends AndroidXLazyBaseFragment implements LawyerFollowContract.View{
	/**
	 * Argument key for the initial follow state; an absent key reads as not followed.
	 */
	public static final String PARAM_ATTENTION_FLAG = "PARAM_ATTENTION_FLAG";
	/**
	 * Argument key for the Serializable LawyerDetail that supplies the header fields and the
	 * lawyer id.
	 */
	public static final String BUNDLE_PARAM_OBJECT = "BUNDLE_PARAM_OBJECT";

	@BindView(R.id.ivUserAvata)
	public CircleImageView ivUserAvata;
	@BindView(R.id.tvVipUserName)
	public TextView tvVipUserName;
	@BindView(R.id.tvCompany)
	public TextView tvCompany;
	@BindView(R.id.tvStarLawyer)
	public TextView tvStarLawyer;
	@BindView(R.id.tab_layout)
	public TabLayout tabLayout;
	@BindView(R.id.vpContent)
	public ViewPager vpContent;
	public MomentsViewPagerAdapter viewPagerAdapter;
	public LawyerDetail lawyerDetail;
	public LawyerFollowContract.Presenter followPresenter;

	@Override
	public int getLayoutID() {
		return R.layout.fragment_lawyer_moment;
	}

	@Override
	public void initView(View rootView) {
		super.initView(rootView);
		// With no arguments the header and label keep their layout defaults and lawyerDetail stays
		// null.
		Bundle arguments = getArguments();
		if (arguments != null) {
			boolean followFlag = arguments.getBoolean(PARAM_ATTENTION_FLAG, false);
			// The label state comes from its own boolean argument, not from
			// LawyerDetail.isAttentionFlag.
			lawyerAttentionFlag(followFlag);
			lawyerDetail = (LawyerDetail) arguments.getSerializable(BUNDLE_PARAM_OBJECT);
			if (lawyerDetail != null) {
				tvVipUserName.setText(lawyerDetail.getLawyerName());
				tvCompany.setText(lawyerDetail.getWorkPlace());
				LoaderManager.getLoader().loadNet(ivUserAvata, lawyerDetail.getHeadPicUrl(), ILoader.Options.defaultOptions());
			}
		}
	}

	@Override
	public void bindEvent() {
		// Only the follow label is registered; processClick matches its id.
		setViewClick(this.tvStarLawyer);
	}

	@Override
	public void lazyInit() {
		// The arrays are paired by index, and the loop runs over tiles.length, so types needs at
		// least as many entries; tiles {A,B} with types {x,y} gives tabs A(x) and B(y).
		String[] tiles = mResources.getStringArray(R.array.array_moment_tiles);
		String[] types = mResources.getStringArray(R.array.array_moment_type);
		ArrayList<TileItem> tileItems = new ArrayList<>();
		for (int i =0;i<tiles.length;i++){
			TileItem item = new TileItem();
			item.setType(types[i]);
			item.setName(tiles[i]);
			tileItems.add(item);
		}
		// The child fragment manager keeps the page fragments nested inside this fragment.
		viewPagerAdapter = new MomentsViewPagerAdapter(getChildFragmentManager(), tileItems,lawyerDetail.getLawyerId());
		vpContent.setAdapter(viewPagerAdapter);
		tabLayout.setupWithViewPager(vpContent);
	}

	@Override
	public void initData() {

	}

	@Override
	public void processClick(View v) {
		if (v.getId() == R.id.tvStarLawyer){
			followLawyer();
		}
	}

	private void followLawyer(){
		// The presenter is built on the first click and reused for later clicks; attachView routes
		// its callbacks back here.
		if (followPresenter == null){
			followPresenter = new LawyerFollowPresenterImpl(this);
			followPresenter.attachView(this);
		}
		// The int id is sent as its decimal string, e.g. 42 becomes "42".
		followPresenter.followLawyer(String.valueOf(lawyerDetail.getLawyerId()));
	}

	private void lawyerAttentionFlag(boolean followFlag){
		// The selected state drives the label's look, and the text switches between the followed
		// and follow strings.
		tvStarLawyer.setSelected(followFlag);
		if (followFlag){
			tvStarLawyer.setText(R.string.str_followed_yes);
		}else{
			tvStarLawyer.setText(R.string.str_follow_yes);
		}
	}


	@Override
	public void followLawyerSuccess(MomentActionStatus actionStatus) {
		// The flag returned by the server decides the new label, rather than the current state
		// being flipped locally.
		lawyerAttentionFlag(actionStatus.isAttentionFlag());
	}
}
