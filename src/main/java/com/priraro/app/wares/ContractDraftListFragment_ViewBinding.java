/*
 * Binds the grid, the refresh layout and the ad image from the list fragment's inflated view into
 * its fields, and clears all three on unbind so the fragment keeps no references to a destroyed
 * view.
 */
package com.priraro.app.wares;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContractDraftListFragment_ViewBinding implements Unbinder {
    public ContractDraftListFragment target;

    @UiThread
    public ContractDraftListFragment_ViewBinding(ContractDraftListFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or of another type, and the message names the
        // field.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivAdImage = Utils.findRequiredViewAsType(source, R.id.ivAdImage, "field 'ivAdImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        ContractDraftListFragment target = this.target;
        // Because target is nulled before the fields, calling unbind a second time throws rather
        // than clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
        target.ivAdImage = null;
    }
}
