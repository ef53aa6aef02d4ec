/*
 * A tile that shows one feedback image from its ImageItem. The image comes from the path on that
 * item, through the shared loader; a tap does only the base handling.
 */
package com.priraro.app.mine.vo;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.loader.LoaderManager;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.mine.pojo.ImageItem;

public class FeedbackImageShelves extends TreeItem<ImageItem> {
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder) {
        baseViewHolder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Casts the iv_picture view to ImageView, so the layout must declare an ImageView there.
        // data must be set before binding, because its path is read here.
        LoaderManager.getLoader().loadNet((ImageView) baseViewHolder.getView(R.id.iv_picture), data.getPath(), null);
    }

    @Override
    public int getLayoutId() {
        // Uses its own layout, separate from the add tile, so the two kinds of tile can sit in one
        // adapter.
        return R.layout.item_feedback_image;
    }

    @Override
    public void onClick(BaseViewHolder baseViewHolder) {
        super.onClick(baseViewHolder);
    }
}
