/*
 * Renders TileItem rows with the item_lawyer layout, showing a title, a heading text and an image
 * loaded from the network.
 */
package com.priraro.app.lawyer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.base.tile.TileItem;

import java.util.List;

public class LawyersAdapter extends BaseQuickAdapter<TileItem, BaseViewHolder> {

	public LawyersAdapter() {
		// The no-argument form starts with null data.
		super(R.layout.item_lawyer, null);
	}

	public LawyersAdapter(List<TileItem> data) {
		super(R.layout.item_lawyer, data);
	}

	@Override
	public void convert(BaseViewHolder helper, TileItem item) {
		helper.setText(R.id.tvTitle, item.getName());
		helper.setText(R.id.tvDesc, item.getHeadingTxt());
		ImageView imageView = helper.getView(R.id.ivPic);
		// Null options are passed here, whereas the other adapters pass default option sets.
		LoaderManager.getLoader().loadNet(imageView, item.getImageUrl(), null);
	}
}
