/*
 * Wires the search screen's views into a SearchFragment and later releases them, following the
 * ButterKnife binding pattern. The constructor looks up each view by its layout id in the given
 * source view and stores it in the matching fragment field. unbind() reverses this by nulling
 * those same fields. The binding object is meant to be built once, after the fragment's layout is
 * inflated, and unbound once when those views go away; a second unbind() throws.
 */
package com.priraro.app.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.priraro.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the one fragment this binding writes to, so unbind() knows which fields to clear.
 */
public class SearchFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and reset to null by unbind(); a null value is how a repeat unbind()
     * is detected.
     */
    public SearchFragment target;

    /**
     * Each findRequiredViewAsType call searches the source view tree for the id and casts the
     * result, throwing if the id is missing or the view is of another type; the quoted field name
     * goes into that error message. The layout must therefore contain all 27 ids with the listed
     * view classes, or binding fails at the first mismatch.
     */
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        // The field name and the id differ here (etSearch comes from etContent, and ivClose on the
        // next line from iv_close), so renaming a layout id means editing this id, not the field.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etSearch'", EditText.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
        target.tvProductExtend = Utils.findRequiredViewAsType(source, R.id.tvProductExtend, "field 'tvProductExtend'", TextView.class);
        target.llProductExtend = Utils.findRequiredViewAsType(source, R.id.llProductExtend, "field 'llProductExtend'", LinearLayout.class);
        target.rvTileItems = Utils.findRequiredViewAsType(source, R.id.rvTileItems, "field 'rvTileItems'", RecyclerView.class);
        target.tvDocTemplateExtend = Utils.findRequiredViewAsType(source, R.id.tvDocTemplateExtend, "field 'tvDocTemplateExtend'", TextView.class);
        target.llDocTemplateExtend = Utils.findRequiredViewAsType(source, R.id.llDocTemplateExtend, "field 'llDocTemplateExtend'", LinearLayout.class);
        target.rvDocTemplateItems = Utils.findRequiredViewAsType(source, R.id.rvDocTemplateItems, "field 'rvDocTemplateItems'", RecyclerView.class);
        target.llVideoArticleExtend = Utils.findRequiredViewAsType(source, R.id.llVideoArticleExtend, "field 'llVideoArticleExtend'", LinearLayout.class);
        target.rvVideoArticleItems = Utils.findRequiredViewAsType(source, R.id.rvVideoArticleItems, "field 'rvVideoArticleItems'", RecyclerView.class);
        target.llCaseMore = Utils.findRequiredViewAsType(source, R.id.llCaseMore, "field 'llCaseMore'", LinearLayout.class);
        target.rvCaseItems = Utils.findRequiredViewAsType(source, R.id.rvCaseItems, "field 'rvCaseItems'", RecyclerView.class);
        target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scrollerLayout, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        target.rvHistoryItems = Utils.findRequiredViewAsType(source, R.id.rvHistoryItems, "field 'rvHistoryItems'", RecyclerView.class);
        target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rlHistory, "field 'rlHistory'", RelativeLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
        target.rlProduct = Utils.findRequiredViewAsType(source, R.id.rlProduct, "field 'rlProduct'", RelativeLayout.class);
        target.rlTemplate = Utils.findRequiredViewAsType(source, R.id.rlTemplate, "field 'rlTemplate'", RelativeLayout.class);
        target.rlVideoArticle = Utils.findRequiredViewAsType(source, R.id.rlVideoArticle, "field 'rlVideoArticle'", RelativeLayout.class);
        target.rlCase = Utils.findRequiredViewAsType(source, R.id.rlCase, "field 'rlCase'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields set in the constructor; any binding added there must be cleared
        // here too, or the fragment keeps a reference to a view after unbinding.
        target.ivSearch = null;
        target.etSearch = null;
        target.ivClose = null;
        target.ivBack = null;
        target.rlSearch = null;
        target.tvProductExtend = null;
        target.llProductExtend = null;
        target.rvTileItems = null;
        target.tvDocTemplateExtend = null;
        target.llDocTemplateExtend = null;
        target.rvDocTemplateItems = null;
        target.llVideoArticleExtend = null;
        target.rvVideoArticleItems = null;
        target.llCaseMore = null;
        target.rvCaseItems = null;
        target.scrollerLayout = null;
        target.refreshLayout = null;
        target.tvHistory = null;
        target.tvDelete = null;
        target.rvHistoryItems = null;
        target.rlHistory = null;
        target.ivEmpty = null;
        target.rlEmpty = null;
        target.rlProduct = null;
        target.rlTemplate = null;
        target.rlVideoArticle = null;
        target.rlCase = null;
    }
}
