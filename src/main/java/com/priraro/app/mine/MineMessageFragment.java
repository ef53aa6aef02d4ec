/*
 * Lists the user's notices in a paged list. loadDataFromServer creates the presenter on first use
 * and requests notices starting at getStartIndex() with a count of 20. The reply goes through
 * showNoticeList to the base class's showDatas. refreshSuccess replaces the adapter's items and
 * loadMoreSuccess appends to them, and both convert the current datas field through getTreeItems.
 */
package com.priraro.app.mine;

import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.common.SmartPageShelveItemsFragment;
import com.priraro.app.mine.api.MessageListContract;
import com.priraro.app.mine.api.impl.MessageListPresenterImpl;
import com.priraro.app.mine.bean.NoticesDTO;
import com.priraro.app.mine.pojo.MessageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 我的消息
 */

public class MineMessageFragment extends SmartPageShelveItemsFragment<NoticesDTO> implements MessageListContract.View {

    public MessageListContract.Presenter mPresenter;

    /**
     * Works in two steps: datas becomes a list of MessageItem objects, then each of those becomes
     * one TreeItem, keeping their order; an empty list gives an empty result.
     */
    private List<TreeItem> getTreeItems() {
        List<MessageItem> dataList = this.datas.transform();

        List<TreeItem> treeItems = new ArrayList<>();
        for (MessageItem data : dataList) {
            treeItems.add(data.transform());
        }

        return treeItems;
    }

    @Override
    public void loadDataFromServer() {
        if (mPresenter == null) {
            mPresenter = new MessageListPresenterImpl(this);
            mPresenter.attachView(this);
        }

        mPresenter.getNoticeList(getStartIndex(), 20);
    }

    @Override
    public void loadMoreSuccess() {
        shelveItemsAdapter.addItems(getTreeItems());
    }

    @Override
    public void refreshSuccess() {
        shelveItemsAdapter.setNewData(getTreeItems());
    }

    @Override
    public void showNoticeList(NoticesDTO data) {
        super.showDatas(data);
    }
}
