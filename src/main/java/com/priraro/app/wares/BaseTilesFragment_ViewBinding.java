/*
 * Binds the header image and tile grid views of BaseTilesFragment from its inflated layout, and
 * sets them back to null on unbind.
 */
package com.priraro.app.wares;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;

public class BaseTilesFragment_ViewBinding implements Unbinder {
    public BaseTilesFragment target;

    public BaseTilesFragment_ViewBinding(BaseTilesFragment target, View source) {
        this.target = target;

        target.ivHeaderPic = Utils.findRequiredViewAsType(source, R.id.ivHeaderPic, "field 'ivHeaderPic'", ImageView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseTilesFragment target = this.target;
        // A second unbind throws. Otherwise the fragment's view fields are cleared, so they no
        // longer point at the old layout.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeaderPic = null;
        target.rvList = null;
    }
}
