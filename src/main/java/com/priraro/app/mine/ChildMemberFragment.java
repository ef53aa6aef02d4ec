/*
 * Shows one membership service passed in through the fragment's arguments: its name, its price
 * with a suffix, and a list of benefit lines, plus a pay button that opens an order screen.
 * newInstance stores the Service in the bundle, and initView installs the RecyclerView's adapter.
 * initData reads the Service back, splits its introduction into RightItem rows and wraps each row
 * in a MemberRightShelves before appending it to that adapter. mService is shared by initData and
 * the pay click, so the click relies on initData having run.
 */
package com.priraro.app.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priraro.app.R;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.base.tree.ShelveItemsAdapter;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.mine.bean.Service;
import com.priraro.app.mine.pojo.RightItem;
import com.priraro.app.mine.vo.MemberRightShelves;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChildMemberFragment extends BaseMvpFragment {

  @BindView(R.id.tv_member_title)
  public TextView mTvMemberTitle;
  @BindView(R.id.tv_member_price)
  public TextView mTvMemberPrice;
  @BindView(R.id.rv_content)
  public RecyclerView mRvContent;
  @BindView(R.id.tv_pay)
  public TextView mTvPay;
  public static final String BUNDLE_KEY = "BUNDLE_KEY";
  public Service mService;


  /**
   * Splits on newlines with String.split, which drops trailing empty pieces: "a\nb\n" gives two
   * items, and an empty string gives one item with an empty message.
   */
  private List<RightItem> getData(String str) {
    String[] msgArray = str.split("\n");
    List<RightItem> data = new ArrayList<>();
    for (String msg : msgArray) {
      RightItem rightItem = new RightItem();
      rightItem.setMsg(msg);
      data.add(rightItem);
    }
    return data;
  }


  @Override
  public void bindEvent() {
    setViewClick(mTvPay);
  }

  @Override
  public void initData() {
    // Requires the arguments set by newInstance, where the Service is stored as a Serializable.
    mService = (Service) getArguments().getSerializable(BUNDLE_KEY);
    mTvMemberTitle.setText(mService.getVipServiceName());
    mTvMemberPrice.setText(mService.getVipServicePrice() + this.getContext().getResources().getString(R.string.str_member_service_price));
    // Relies on initView having set a ShelveItemsAdapter, since onSuccess casts the adapter and
    // appends to it.
    onSuccess(getData(mService.getIntroduce()));
  }

  private void onSuccess(List<RightItem> data) {
    List<TreeItem> items = new ArrayList<>();
    for (RightItem rightItem : data) {
      TreeItem<RightItem> treeItem = new MemberRightShelves();
      treeItem.setData(rightItem);
      items.add(treeItem);
    }
    ShelveItemsAdapter shelveItemsAdapter = (ShelveItemsAdapter) mRvContent.getAdapter();
    shelveItemsAdapter.addItems(items);
  }


  public static ChildMemberFragment newInstance(Service service) {
    Bundle bundle = new Bundle();
    bundle.putSerializable(BUNDLE_KEY, service);
    ChildMemberFragment childMemberFragment = new ChildMemberFragment();
    childMemberFragment.setArguments(bundle);
    return childMemberFragment;
  }

  @Override
  public void initView(View view) {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    mRvContent.setLayoutManager(linearLayoutManager);
    mRvContent.setAdapter(new ShelveItemsAdapter());
  }


  @Override
  public void processClick(View v) {
    if (v.getId() == R.id.tv_pay) {
      //传递商品信息，跳转到订单界面
      HashMap<String, String> map = new HashMap<>();
      // goodsType and orderNum are fixed strings, orderId is the service's pkId, and the price is
      // turned into text by concatenation.
      map.put("goodsType", "2");
      map.put("orderId", String.valueOf(mService.getPkId()));
      map.put("orderTitle", mService.getVipServiceName());
      map.put("orderNum", "1");
      map.put("vipServicePrice", mService.getVipServicePrice() + "");
      String str = LeSchemUrls.lapHelpUrlQueryParameter("OREDER_DETAILED", map);
      TileHelper.doJump(getActivity(), str);
    }
  }


  @Override
  public int getLayoutID() {
    return R.layout.fragment_child_member;
  }


}
