/*
 * Two-column grid of lawyers, loaded 20 per page through SmartPageQuickAdapterFragment. A lazily
 * created presenter fetches each page starting at getStartIndex(). The reply passes through
 * showLawyers to showDatas, and refreshSuccess replaces the grid while loadMoreSuccess appends to
 * it. Tapping a tile opens the lawyer detail page with the tile's name and id.
 */
package com.priraro.app.lawyer;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priraro.app.SimplePage;
import com.priraro.app.UIHelper;
import com.priraro.app.base.tile.TileItem;
import com.priraro.app.common.SmartPageQuickAdapterFragment;
import com.priraro.app.lawyer.adapter.LawyersAdapter;
import com.priraro.app.lawyer.api.LawyersContract;
import com.priraro.app.lawyer.api.dto.LawyersDTO;
import com.priraro.app.lawyer.api.impl.LawyersPresenterImpl;

/**
 *  律师列表
 */
public class LawyerListFragment extends SmartPageQuickAdapterFragment<LawyersDTO>
        implements LawyersContract.View {

    public LawyersAdapter mAdapter;
    public LawyersPresenterImpl lawyersPresenter;

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two columns, scrolling vertically, not reversed.
        return new GridLayoutManager(getActivity(),2, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Built once and then reused, so the callbacks below always refer to the same adapter.
        if( mAdapter == null){
            mAdapter = new LawyersAdapter();
        }
        return mAdapter;
    }

    @Override
    public void loadDataFromServer() {
        if( lawyersPresenter == null ){
            lawyersPresenter = new LawyersPresenterImpl(this);
            lawyersPresenter.attachView(this);
        }
        // Pages are requested 20 at a time.
        lawyersPresenter.getLawyers(getStartIndex(), 20);
    }

    @Override
    public void onQuickItemClick(BaseQuickAdapter adapter, View view, int position) {
        TileItem item = mAdapter.getItem(position);
        // A tap with no item at that position does nothing.
        if(item == null) return;

        Bundle args = new Bundle();
        args.putString("name", item.getName());
        // The id is passed as a string because LawyerDetailFragment reads it with getString and
        // parses it back, so 7 becomes "7".
        args.putString("id", String.valueOf(item.getId()));
        UIHelper.showSimpleBack(getActivity(), SimplePage.LAWYER_DETAIL, args);
    }

    @Override
    public void showLawyers(LawyersDTO lawyers) {

        showDatas(lawyers);
    }

    @Override
    public void refreshSuccess() {

        // A refresh replaces all tiles.
        mAdapter.setNewData(datas.transform());
    }

    @Override
    public void loadMoreSuccess() {
        // The next page is appended to the existing tiles.
        mAdapter.addData(datas.transform());
    }
}
