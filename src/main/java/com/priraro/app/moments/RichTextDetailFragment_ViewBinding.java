/*
 * Connects each view field of RichTextDetailFragment to the view with the matching id under a
 * given root, and later clears those fields. Utils.findRequiredViewAsType throws an exception
 * naming the field when an id is absent or the view has another type, so a layout that drops one
 * of these ids fails at binding time. unbind releases the fragment and every view reference, and
 * may be called only once.
 */
package com.priraro.app.moments;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.priraro.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class RichTextDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-cleared marker.
   */
  public RichTextDetailFragment target;

  /**
   * source is the root view holding the fragment layout; the description strings only feed error
   * messages.
   */
  public RichTextDetailFragment_ViewBinding(RichTextDetailFragment target, View source) {
    this.target = target;

    // Lookups run in field order, so the first missing id stops binding and leaves the later
    // fields unset.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivUserAvata = Utils.findRequiredViewAsType(source, R.id.ivUserAvata, "field 'ivUserAvata'", CircleImageView.class);
    target.tvVipUserName = Utils.findRequiredViewAsType(source, R.id.tvVipUserName, "field 'tvVipUserName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvStarLawyer = Utils.findRequiredViewAsType(source, R.id.tvStarLawyer, "field 'tvStarLawyer'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
    target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scrollerLayout, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.tvStarCount, "field 'tvStarCount'", TextView.class);
    target.llStarCount = Utils.findRequiredViewAsType(source, R.id.llStarCount, "field 'llStarCount'", LinearLayout.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.ivFollow, "field 'ivFollow'", ImageView.class);
    target.ivHitStar = Utils.findRequiredViewAsType(source, R.id.ivHitStar, "field 'ivHitStar'", ImageView.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tvFollowCount, "field 'tvFollowCount'", TextView.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.llFollow, "field 'llFollow'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tvPublish, "field 'tvPublish'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is taken and nulled first, then every view field, so the fragment keeps no
    // reference to the old view tree.
    RichTextDetailFragment target = this.target;
    // A second call finds target null and throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is cleared here; a newly bound view needs a line in
    // both places.
    target.tvEmpty = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.ivUserAvata = null;
    target.tvVipUserName = null;
    target.tvCompany = null;
    target.tvStarLawyer = null;
    target.webView = null;
    target.rvItems = null;
    target.scrollerLayout = null;
    target.refreshLayout = null;
    target.tvCommentCount = null;
    target.tvStarCount = null;
    target.llStarCount = null;
    target.ivFollow = null;
    target.ivHitStar = null;
    target.tvFollowCount = null;
    target.llFollow = null;
    target.etContent = null;
    target.tvPublish = null;
    target.ivBack = null;
    target.tvPageTitle = null;
    target.ivShare = null;
  }
}
