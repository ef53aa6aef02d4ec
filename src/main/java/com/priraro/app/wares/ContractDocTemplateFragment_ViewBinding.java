/*
 * Binds the five views that ContractDocTemplateFragment uses (the tile grid, search bar, back
 * button, scope label and category group) from its layout, and clears them on unbind.
 */
package com.priraro.app.wares;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;
import com.priraro.app.view.FlowRadioGroup;

public class ContractDocTemplateFragment_ViewBinding implements Unbinder {
    public ContractDocTemplateFragment target;

    public ContractDocTemplateFragment_ViewBinding(ContractDocTemplateFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing from the layout or the view has
        // another type, so the fragment can use these fields without null checks.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvScope = Utils.findRequiredViewAsType(source, R.id.tvScope, "field 'tvScope'", TextView.class);
        target.frgGroup = Utils.findRequiredViewAsType(source, R.id.frgGroup, "field 'frgGroup'", FlowRadioGroup.class);
    }

    @Override
    public void unbind() {
        ContractDocTemplateFragment target = this.target;
        // Unbinding twice throws. Otherwise every field is nulled, so the fragment lets go of the
        // old views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.llSearch = null;
        target.ivBack = null;
        target.tvScope = null;
        target.frgGroup = null;
    }
}
