/*
 * Renders LawyerItemVO rows with a rounded photo, name, office text and a follow button. The
 * button's selected state, text and colour follow isFollow. Clicks on the button and on the photo
 * are registered as child clicks for the owning screen to handle. After a follow call returns,
 * updateFollow flips the matching rows and redraws the list.
 */
package com.priraro.app.lawyer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.loader.ILoader;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.lawyer.api.pojo.LawyerItemVO;
import com.priraro.app.moments.api.pojo.MomentActionStatus;

import java.util.List;

public class LawyersListAdapter extends BaseQuickAdapter<LawyerItemVO, BaseViewHolder> {
	public LawyersListAdapter() {
		this(null);
	}

	public LawyersListAdapter(List<LawyerItemVO> data) {
		super(R.layout.item_mine_follow, data);
	}

	@Override
	public void convert(BaseViewHolder helper, LawyerItemVO item) {
		LoaderManager.getLoader().loadNet((ImageView) helper.getView(R.id.iv_lawyer_photo), item.getImageUrl(),
				ILoader.Options.defaultRoundCornerOptions());
		helper.setText(R.id.tv_lawyer_name, item.getName());
		helper.setText(R.id.tv_lawyer_office, item.getHeadingTxt());
		// A followed row shows the cancel text in the theme colour; any other row shows the follow
		// text in white.
		helper.getView(R.id.tv_follow).setSelected(item.isFollow());
		if (item.isFollow()) {
			helper.setText(R.id.tv_follow, R.string.str_follow_cancel);
			((TextView) helper.getView(R.id.tv_follow)).setTextColor(helper.itemView.getResources().getColor(R.color.main_text_theme_color));
		} else {
			helper.setText(R.id.tv_follow, R.string.str_follow_yes);
			((TextView) helper.getView(R.id.tv_follow)).setTextColor(helper.itemView.getResources().getColor(R.color.white));
		}
		// Child clicks go to the adapter's item-child-click listener with the row position.
		helper.addOnClickListener(R.id.tv_follow);
		helper.addOnClickListener(R.id.iv_lawyer_photo);
	}

	/**
	 * Flips the stored flag of each row whose id matches the status's lawyer id, instead of
	 * reading a flag from actionStatus. Duplicate ids are all flipped, and when nothing matches
	 * the data is unchanged.
	 */
	public void updateFollow(MomentActionStatus actionStatus) {
		List<LawyerItemVO> data = getData();
		for (LawyerItemVO item : data) {
			if (actionStatus.getLawyerId() == item.getId()) {
				item.setFollow(!item.isFollow());
			}
		}
		// Redraws every row, even when no row matched.
		notifyDataSetChanged();
	}
}
