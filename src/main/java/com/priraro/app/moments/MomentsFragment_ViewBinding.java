/*
 * Looks up MomentsFragment's search bar, tab layout and pager by id inside a root view and assigns
 * them to its fields, then clears them on unbind. A missing or wrongly typed view makes the
 * constructor throw. A second unbind throws IllegalStateException because target is already null.
 */
package com.priraro.app.moments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.priraro.app.R;

public class MomentsFragment_ViewBinding implements  Unbinder{

    public MomentsFragment target;

    @UiThread
    public MomentsFragment_ViewBinding(MomentsFragment target, View source) {
        this.target = target;
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MomentsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so afterwards this binding holds no reference to
        // the fragment.
        this.target = null;

        target.llSearch = null;
        target.tabLayout = null;
        target.vpContent = null;

    }
}
