/*
 * Binds the tab layout and the pager from the fragment's inflated view into its fields, and clears
 * them again on unbind.
 */
package com.priraro.app.wares;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.priraro.app.R;

public class ContractDraftFragment_ViewBinding implements Unbinder {
    public ContractDraftFragment target;

    @UiThread
    public ContractDraftFragment_ViewBinding(ContractDraftFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ContractDraftFragment target = this.target;
        // Nulling target before clearing the fields makes a second unbind throw instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vpContent = null;
    }
}
