/*
 * Loads the child menu tiles for a parent id and turns them into one swipeable page per tile, with
 * a tab strip above the pager. initData reads "id" from the arguments and asks the tiles presenter
 * for that parent's child menu. The page and tab build happens only when the presenter calls
 * showMenuTiles. Each tab gets a custom view holding the tile's name and an icon built from the
 * tile's two image URLs. The presenter is created on first use and detached and dropped in
 * onDestroyView, so a recreated view gets a fresh one.
 */
package com.priraro.app.wares;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.priraro.app.R;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.utils.SelectorUtil;
import com.priraro.app.wares.adapter.ContractWriteViewPagerAdapter;
import com.priraro.app.wares.api.ProductTilesContract;
import com.priraro.app.wares.api.impl.ProductTilesPresenterImpl;

import java.util.List;

/***
 * 合同文书
 */
public class ContractDraftFragment extends BaseMvpFragment implements ProductTilesContract.View {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.vpContent)
    public ViewPager vpContent;
    public int[] imgs = new int[]{
            R.drawable.selector_ic_setup_company_manage,
            R.drawable.selector_ic_run_manage,
            R.drawable.selector_ic_persion_manage,
            R.drawable.selector_ic_rent_manage,
    };

    public ProductTilesPresenterImpl tilesPresenter;

    @Override
    public void bindEvent() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_contract_write;
    }

    @Override
    public void initData() {
        // With no arguments the request goes out with an empty parent id; with arguments that lack
        // "id", Bundle.getString returns null and that null is sent instead.
        Bundle bundle = getArguments();
        String parentID = "";
        if (null != bundle) {
            parentID = bundle.getString("id");
        }
        // The fragment is passed both to the constructor and to attachView, and the null check
        // keeps one presenter per view lifetime.
        if (tilesPresenter == null) {
            tilesPresenter = new ProductTilesPresenterImpl(this);
            tilesPresenter.attachView(this);
        }
        // Nothing is drawn here; pager and tabs are built only once the presenter delivers to
        // showMenuTiles.
        tilesPresenter.getChildMenuTiles(parentID);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops the presenter from calling back into views that are gone, and nulling
        // lets the next initData build a new one.
        if (null != tilesPresenter) {
            tilesPresenter.detachView();
            tilesPresenter = null;
        }
    }

    @Override
    public void processClick(View view) {

    }

    /** 绘制Tab */
    private View getview(String name, int iconRes) {
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_view, null);
        TextView tvName=(TextView) view.findViewById(R.id.tv_tab_title);
        ImageView ivIcon = (ImageView)view.findViewById(R.id.iv_tab_icon);
        tvName.setText(name);
        ivIcon.setImageResource(iconRes);
        return view;
    }

    @Override
    public void showMenuTiles(List<ProductTile> list) {
        // The child fragment manager is used because the pages live inside this fragment;
        // setupWithViewPager then makes the tabs from the adapter's pages.
        vpContent.setAdapter(new ContractWriteViewPagerAdapter(list, getChildFragmentManager()));
        tabLayout.setupWithViewPager(vpContent);
        vpContent.setCurrentItem(0);

        //添加图标
        for (int i = 0; i < list.size(); i++) {
            // The loop relies on one tab per list entry having been created by setupWithViewPager
            // above; for three tiles, tabs 0, 1 and 2 each get the view made from tiles 0, 1 and
            // 2.
            tabLayout.getTabAt(i).setCustomView(getview(list.get(i)));
        }
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the matching tab on every page change keeps the highlighted tab in
                // step when the user swipes instead of tapping.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showTiles(List<ProductTile> list) {

    }

    /**
     * Inflated with no parent because TabLayout attaches the custom view itself.
     */
    private View getview(ProductTile tile) {
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_view, null);
        TextView tvName=(TextView) view.findViewById(R.id.tv_tab_title);
        ImageView ivIcon = (ImageView)view.findViewById(R.id.iv_tab_icon);
        tvName.setText(tile.getName());
        // The plain and selected image URLs both go to SelectorUtil, which sets up the icon from
        // them rather than from a local drawable.
        SelectorUtil.addSeletorFromNet(ContractDraftFragment.class, tile.getImageUrl(), tile.getImageSelectUrl(), ivIcon);
        return view;
    }
}
