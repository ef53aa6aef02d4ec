/*
 * Looks up nineteen views by resource id in an inflated layout and assigns each one, cast to its
 * widget type, to the matching field of a WorktopFragment. unbind later sets those same fields to
 * null. The constructor must run once before unbind. The target reference held here also records
 * whether the views are still bound, so a second unbind call throws instead of clearing again.
 */
package com.priraro.app.worktop;

import android.view.View;
import android.widget.FrameLayout;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class WorktopFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind reads it to decide whether
   * clearing is still allowed.
   */
  public WorktopFragment target;

  /**
   * source is the root view whose subtree holds every id below. Each lookup throws if its id is
   * absent or the view has another type, so a layout that lacks any of these views fails here
   * rather than later through a null field.
   */
  public WorktopFragment_ViewBinding(WorktopFragment target, View source) {
    this.target = target;

    target.ivUserAvata = Utils.findRequiredViewAsType(source, R.id.ivUserAvata, "field 'ivUserAvata'", CircleImageView.class);
    target.tvVipUserName = Utils.findRequiredViewAsType(source, R.id.tvVipUserName, "field 'tvVipUserName'", TextView.class);
    target.ivUserHero = Utils.findRequiredViewAsType(source, R.id.ivUserHero, "field 'ivUserHero'", ImageView.class);
    target.rvTileItems = Utils.findRequiredViewAsType(source, R.id.rvTileItems, "field 'rvTileItems'", RecyclerView.class);
    target.llMailBoxTitle = Utils.findRequiredViewAsType(source, R.id.llMailBoxTitle, "field 'llMailBoxTitle'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scrollerLayout, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlTileItems = Utils.findRequiredViewAsType(source, R.id.rlTileItems, "field 'rlTileItems'", RelativeLayout.class);
    target.flDocWrite = Utils.findRequiredViewAsType(source, R.id.flDocWrite, "field 'flDocWrite'", FrameLayout.class);
    target.flContractDownload = Utils.findRequiredViewAsType(source, R.id.flContractDownload, "field 'flContractDownload'", FrameLayout.class);
    target.flTemplateDoc = Utils.findRequiredViewAsType(source, R.id.flTemplateDoc, "field 'flTemplateDoc'", FrameLayout.class);
    target.tvConsultFilter = Utils.findRequiredViewAsType(source, R.id.tvConsultFilter, "field 'tvConsultFilter'", TextView.class);
    target.tvDocWriteCount = Utils.findRequiredViewAsType(source, R.id.tvDocWriteCount, "field 'tvDocWriteCount'", TextView.class);
    target.tvTemplateCount = Utils.findRequiredViewAsType(source, R.id.tvTemplateCount, "field 'tvTemplateCount'", TextView.class);
    target.llConsultFilter = Utils.findRequiredViewAsType(source, R.id.llConsultFilter, "field 'llConsultFilter'", LinearLayout.class);
    target.llVipUser = Utils.findRequiredViewAsType(source, R.id.llVipUser, "field 'llVipUser'", LinearLayout.class);
    target.llMailBoxItems = Utils.findRequiredViewAsType(source, R.id.llMailBoxItems, "field 'llMailBoxItems'", LinearLayout.class);
    target.llConsultTitle = Utils.findRequiredViewAsType(source, R.id.llConsultTitle, "field 'llConsultTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the null assignments below still reach
    // the fragment.
    WorktopFragment target = this.target;
    // After the first unbind target is null, so a repeated call is reported by this exception
    // rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every bound view lets the old view hierarchy be collected while the fragment
    // object lives on. This list must stay in step with the assignments in the constructor.
    target.ivUserAvata = null;
    target.tvVipUserName = null;
    target.ivUserHero = null;
    target.rvTileItems = null;
    target.llMailBoxTitle = null;
    target.rvList = null;
    target.scrollerLayout = null;
    target.refreshLayout = null;
    target.rlTileItems = null;
    target.flDocWrite = null;
    target.flContractDownload = null;
    target.flTemplateDoc = null;
    target.tvConsultFilter = null;
    target.tvDocWriteCount = null;
    target.tvTemplateCount = null;
    target.llConsultFilter = null;
    target.llVipUser = null;
    target.llMailBoxItems = null;
    target.llConsultTitle = null;
  }
}
