/*
 * Runs the last registration step: it shows every tag the server returns as a selectable grid, and
 * it registers the account with the one tag the user picked. initView builds the licence text,
 * creates and attaches both presenters, installs a 4-column TradeShelvesAdapter and then requests
 * the tags. showTagList fills that adapter. The login button calls updateTag, which reads the
 * selection back from the same adapter. showRegisterInfo then opens the login page and closes the
 * activity. The adapter must be set before any tag list or click arrives, because both paths cast
 * it to TradeShelvesAdapter.
 */
package com.priraro.app.user;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priraro.app.R;
import com.priraro.app.UIHelper;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.base.api.Url;
import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.user.api.AllTagContract;
import com.priraro.app.user.api.RegisterEnterpriseContract;
import com.priraro.app.user.api.impl.AllTagPresenterImpl;
import com.priraro.app.user.api.impl.RegisterEnterprisePresenterImpl;
import com.priraro.app.user.bean.Tag;
import com.priraro.app.user.pojo.TradeTagItem;
import com.priraro.app.user.vo.TradeTagShelves;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastHelper;

public class TradeTagsFragment extends BaseMvpFragment implements RegisterEnterpriseContract.View, AllTagContract.View {

    /**
     * These public view fields are assigned by TradeTagsFragment_ViewBinding and set back to null
     * by its unbind.
     */
    public RecyclerView mRVTrades;
    public Button mBtnLogin;
    public CheckBox mCbRegister;
    public TextView mTvLicense;


    /**
     * Both presenters are created in initView and detached in onDestroy.
     */
    public RegisterEnterpriseContract.Presenter mPresenter;
    public AllTagContract.Presenter mAllTagPresenter;


    @Override
    public void initData() {

    }

    /**
     * Walks the adapter's items in display order and returns the label id of the first selected
     * tag, or -1 if no tag is selected. For example, with items A (not selected), B (selected, id
     * 7) and C (selected, id 9), it returns 7.
     */
    private long getSelectedTag() {
        List<TreeItem> list = ((TradeShelvesAdapter) this.mRVTrades.getAdapter()).getData();
        long lableId = -1;
        for (TreeItem it : list) {
            // The data of each TradeTagShelves entry is cast to TradeTagItem, which holds because
            // showTagList wraps every tag that way.
            if (it instanceof TradeTagShelves) {

                TradeTagItem item = (TradeTagItem) it.getData();

                if (item.isSelected()) {
                    lableId = item.getTag().getLabelId();
                    break;
                }

            }
        }
        return lableId;

    }

    /**
     * Joins the plain licence text to a second string that is blue, has no underline and opens
     * Url.RegisterUrl when tapped. Both spans cover the whole second string, from 0 to its length.
     */
    private void initTvLicense() {
        String text = getContext().getResources().getString(R.string.str_register_license_txt);
        String text2 = getContext().getResources().getString(R.string.str_register_license_txt2);

        SpannableString sb = new SpannableString(text);
        // 变色
        SpannableString clSb2 = new SpannableString(text2);
        // 点击事件
        clSb2.setSpan(new ClickableSpan() {


            @Override
            public void onClick(View widget) {
                UIHelper.openUrl(getActivity(), Url.RegisterUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline; the ForegroundColorSpan below sets the colour.
                ds.setUnderlineText(false);
            }
        }, 0, clSb2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        clSb2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_light)), 0,
                clSb2.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder sb2 = new SpannableStringBuilder();
        sb2.append(sb).append(clSb2);

        mTvLicense.setText(sb2);
        // 设置点击事件生效
        mTvLicense.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Does nothing but show a toast while the agreement checkbox is unchecked. Otherwise it sends
     * the sign-up fields together with the selected label id, which is -1 when no tag was picked.
     */
    private void updateTag() {

        if (!mCbRegister.isChecked()) {
            ToastHelper.show("请查看并同意协议条款");
            return;
        }

        Bundle bundle = getArguments();

        long lableId = getSelectedTag();


        // Expects the fragment arguments to carry the string keys cellPhone, nickName, vercode,
        // newPassword and newPasswordAgain.
        mPresenter.register(bundle.getString("cellPhone"),
                bundle.getString("nickName"),
                bundle.getString("vercode"),
                bundle.getString("newPassword"),
                bundle.getString("newPasswordAgain"), lableId);
    }

    @Override
    public void bindEvent() {


        setViewClick(mBtnLogin);

    }


    /**
     * The order matters: the presenters are attached and the adapter is installed before getAllTag
     * runs, so that showTagList finds a TradeShelvesAdapter to fill.
     */
    @Override
    public void initView(View view) {

        this.initTvLicense();

        mPresenter = new RegisterEnterprisePresenterImpl(this);
        mPresenter.attachView(this);

        mAllTagPresenter = new AllTagPresenterImpl(this);
        mAllTagPresenter.attachView(this);

        // Four tags per row.
        GridLayoutManager managerTrade = new GridLayoutManager(getActivity(), 4);

        // With nested scrolling off, the grid scrolls with its parent layout instead of on its
        // own.
        mRVTrades.setNestedScrollingEnabled(false);
        mRVTrades.setLayoutManager(managerTrade);

        mRVTrades.setAdapter(new TradeShelvesAdapter());

        mAllTagPresenter.getAllTag();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_trade_tags;
    }


    /**
     * The null checks cover a fragment that is destroyed before initView has created the
     * presenters.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();


        if (this.mPresenter != null) {
            this.mPresenter.detachView();
        }

        if (mAllTagPresenter != null) {
            mAllTagPresenter.detachView();
        }
    }

    @Override
    public void processClick(View v) {
        // The login button is the only view registered in bindEvent, and it is the only id acted
        // on here.
        if (v.getId() == R.id.btn_login) {

            updateTag();

        }
    }

    /**
     * The result string is ignored. Any success goes to the login scheme page and finishes the
     * host activity.
     */
    @Override
    public void showRegisterInfo(String result) {

        // LOGIN
        TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_USER_LOGIN"));
        getActivity().finish();
    }

    /**
     * Wraps each Tag in a TradeTagItem inside a TradeTagShelves entry, keeping the server order.
     * It then replaces the adapter's data, so an empty list clears the grid.
     */
    @Override
    public void showTagList(List<Tag> list) {

        List<TreeItem> treeItems = new ArrayList<TreeItem>();

        for (Tag tag : list) {

            TradeTagItem tagItem = new TradeTagItem();
            tagItem.setTag(tag);
            TreeItem<TradeTagItem> shelf = new TradeTagShelves();

            shelf.setData(tagItem);
            treeItems.add(shelf);


        }


        ((TradeShelvesAdapter) this.mRVTrades.getAdapter()).setNewData(treeItems);

    }

}
