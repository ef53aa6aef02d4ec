/*
 * Binds MomentDetailFragment's eight view fields to the views with matching ids inside a given
 * root view, and clears them again on unbind. The constructor must run on the UI thread. unbind
 * may be called only once: a second call finds target null and throws IllegalStateException.
 */
package com.priraro.app.moments;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MomentDetailFragment_ViewBinding implements Unbinder {
    public MomentDetailFragment target;

    @UiThread
    public MomentDetailFragment_ViewBinding(MomentDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view is not of the given
        // class, and the quoted field name goes into that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.ivUserAvata = Utils.findRequiredViewAsType(source, R.id.ivUserAvata, "field 'ivUserAvata'", CircleImageView.class);
        target.tvVipUserName = Utils.findRequiredViewAsType(source, R.id.tvVipUserName, "field 'tvVipUserName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
        target.tvStarLawyer = Utils.findRequiredViewAsType(source, R.id.tvStarLawyer, "field 'tvStarLawyer'", TextView.class);
        target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        MomentDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at once instead of nulling the fields
        // a second time.
        this.target = null;

        target.tvTitle = null;
        target.tvTime = null;
        target.ivUserAvata = null;
        target.tvVipUserName = null;
        target.tvCompany = null;
        target.tvStarLawyer = null;
        target.rvItems = null;
        target.webView = null;
    }
}
