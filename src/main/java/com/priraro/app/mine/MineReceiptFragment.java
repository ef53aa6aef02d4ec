/*
 * Lists invoiceable orders in a paged list under a header with the company's invoice details, and
 * asks for invoices for the selected orders. loadDataFromServer asks the message-info presenter
 * for pages of 20. showInvoiceInfo fills the header and passes the data to showDatas, and
 * refreshSuccess and loadMoreSuccess turn that data into tree items that report their selection
 * back to onSelect. Each selection change recomputes the total in mReceiptCount. The make button
 * sends the selected order ids to the draw-invoice presenter. A local receiver, registered in
 * initView and unregistered in onDestroy, reloads only the header when the edit page or a user
 * change posts a broadcast.
 */
package com.priraro.app.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.priraro.app.R;
import com.priraro.app.SimpleActivity;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileHelper;
import com.priraro.app.base.tree.ShelveItemsAdapter;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.common.SmartPageShelveItemsHeaderFragment;
import com.priraro.app.mine.api.DrawInvoiceBillContract;
import com.priraro.app.mine.api.InvoiceMsgInfoContract;
import com.priraro.app.mine.api.InvoiceRiseInfoContract;
import com.priraro.app.mine.api.impl.DrawInvoiceBillPresenterImpl;
import com.priraro.app.mine.api.impl.InvoiceMsgInfoPresenterImpl;
import com.priraro.app.mine.api.impl.InvoiceRiseInfoPresenterImpl;
import com.priraro.app.mine.bean.InvoiceDTO;
import com.priraro.app.mine.bean.InvoiceRise;
import com.priraro.app.mine.pojo.ReceiptItem;
import com.priraro.app.mine.vo.MineReceiptShelves;
import com.priraro.app.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 发票模块
 */
public class MineReceiptFragment extends SmartPageShelveItemsHeaderFragment<InvoiceDTO>
        implements MineReceiptShelves.onSelectLitener, InvoiceMsgInfoContract.View, DrawInvoiceBillContract.View, InvoiceRiseInfoContract.View {

    /**
     * Created on the first call to loadDataFromServer and reused for later pages.
     */
    public InvoiceMsgInfoContract.Presenter mPresenter;

    // 合计金额
    public TextView mReceiptCount;
    // 开票信息编辑
    public TextView mTvEditReceipt;

    // 跳转到编辑开票信息
    public View mViewEditReceipt;
    // 公司信息
    public View mViewCompany;
    // 公司名称
    public TextView mTvCompanyNameValue;
    // 公司税号
    public TextView mTvCompanyNumberValue;
    // 银行名称
    public TextView mTvContactsValue;
    // 联系电话
    public TextView mTvContactsPhoneValue;
    // 公司的地址
    public TextView mTvAddressValue;
    // 开票信息
    public InvoiceRise mInvoiceRise;

    /**
     * Bound by the view binding; a tap on it sends the selected order ids for invoicing.
     */
    public TextView mTvMake;

    public DrawInvoiceBillContract.Presenter mDrawInvoiceBillPresenter;

    /**
     * Stays null until the first matching broadcast arrives, so the header is reloaded through
     * this presenter only after the edit page or a user change has posted.
     */
    public InvoiceRiseInfoContract.Presenter mInvoiceRiseInfoPresenter;

    /**
     * INTENT_ACTION_USER_CHANGE and INTENT_ACTION_USER_RECEIPT reload the invoice details. INTENT_ACTION_LOGOUT is
     * registered but leads to no action here.
     */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("INTENT_ACTION_USER_CHANGE") || intent.getAction().equals("INTENT_ACTION_USER_RECEIPT")) {
                // The first matching broadcast creates and attaches the presenter; later ones
                // reuse it, and onDestroy detaches it if it exists.
                if (mInvoiceRiseInfoPresenter == null) {
                    mInvoiceRiseInfoPresenter = new InvoiceRiseInfoPresenterImpl(MineReceiptFragment.this);
                    mInvoiceRiseInfoPresenter.attachView(MineReceiptFragment.this);
                }
                mInvoiceRiseInfoPresenter.getInvoiceRiseInfo();
            }
        }
    };

    @Override
    public void bindEvent() {
        super.bindEvent();
        setViewClick(mViewEditReceipt);
        setViewClick(mTvMake);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Registered here and unregistered in onDestroy, so reloads after a save on the edit page
        // arrive only while this fragment lives.
        IntentFilter intentFilter = new IntentFilter("INTENT_ACTION_LOGOUT");
        intentFilter.addAction("INTENT_ACTION_USER_CHANGE");
        intentFilter.addAction("INTENT_ACTION_USER_RECEIPT");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, intentFilter);

        // 发票历史
        ((SimpleActivity) getActivity()).setRightTitle(R.string.title_mine_receipt_history, this);

        // 开票请求
        mDrawInvoiceBillPresenter = new DrawInvoiceBillPresenterImpl(this);
        mDrawInvoiceBillPresenter.attachView(this);
    }


    @Override
    public View layoutHeaderView() {
        // rvList supplies layout params without the header being attached here; the header's views
        // are found from this inflated tree, not from the fragment's own layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_mine_receipt, rvList, false);
        // 公司信息
        mViewCompany = view.findViewById(R.id.view_company);

        // 公司名称
        mTvCompanyNameValue = (TextView) view.findViewById(R.id.tv_company_name_value);

        // 公司税号
        mTvCompanyNumberValue = (TextView) view.findViewById(R.id.tv_company_number_value);

        // 银行名称
        mTvContactsValue = (TextView) view.findViewById(R.id.tv_contacts_value);

        // 联系电话
        mTvContactsPhoneValue = (TextView) view.findViewById(R.id.tv_contacts_phone_value);

        // 公司地址
        mTvAddressValue = (TextView) view.findViewById(R.id.tv_address_value);

        mViewEditReceipt = view.findViewById(R.id.view_edit_receipt);

        mTvEditReceipt = (TextView) view.findViewById(R.id.tv_edit_receipt);

        return view;
    }


    @Override
    public void onSelect(ReceiptItem receiptItem) {
        // Recomputed over all rows on every change: selected amounts 10.5 and 20.25 show as
        // "￥30.75".
        mReceiptCount.setText("￥" + getReceiptCount());
    }

    @Override
    public void loadDataFromServer() {
        if (mPresenter == null) {
            mPresenter = new InvoiceMsgInfoPresenterImpl(this);
            mPresenter.attachView(this);
        }
        // getStartIndex sets the offset and 20 is the page size.
        mPresenter.getInvoiceMsgInfo(getStartIndex(), 20);
    }

    @Override
    public void refreshSuccess() {
        // A refresh replaces the adapter's rows, while loadMoreSuccess below appends the new page
        // to them.
        shelveItemsAdapter.setNewData(this.getTreeItems());
    }

    @Override
    public void loadMoreSuccess() {
        shelveItemsAdapter.addItems(this.getTreeItems());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        if (mDrawInvoiceBillPresenter != null) {
            mDrawInvoiceBillPresenter.detachView();
        }

        if (mInvoiceRiseInfoPresenter != null) {
            mInvoiceRiseInfoPresenter.detachView();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_mine_receipt;
    }

    @Override
    public void processClick(View view) {
        super.processClick(view);
        switch (view.getId()) {
            case R.id.tvRightTitle:
                TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_RECEIPT_HISTORY"));
                break;
            case R.id.view_edit_receipt:
                // With no invoice info loaded yet, or with an empty company name, the tap goes to
                // the add page rather than the edit page.
                if (mInvoiceRise != null
                        && !StringUtils.isEmpty(mInvoiceRise.getCompanyName())) {
                    // 编辑开票信息
                    TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_EDIT_RECEIPT"));
                } else {
                    // 添加开票信息
                    TileHelper.doJump(getActivity(), LeSchemUrls.lapHelpUrl("MINE_ADD_RECEIPT"));
                }
                break;
            case R.id.tv_make:
                // Selected orders 7 and 9 give "7,9,", with a trailing comma; with nothing
                // selected the call still goes out with an empty string.
                String ids = getReceiptSelectIds();
                mDrawInvoiceBillPresenter.drawInvoiceBill(ids);// 开票请求
                break;
        }
    }

    @Override
    public void showInvoiceInfo(InvoiceDTO invoiceDTO) {
        // The header comes from the invoice info inside the page data, and the list data then goes
        // to the base class.
        initHeaderData(invoiceDTO.getInvoiceRise());
        this.showDatas(invoiceDTO);
    }

    @Override
    public void showResult(String msg) {

    }

    @Override
    public void showInvoiceRise(InvoiceRise invoiceRise) {
        initHeaderData(invoiceRise);
    }

    /**
     * 获取当前选择项的合计金额
     */
    private double getReceiptCount() {
        // Each step adds in BigDecimal and converts back to double; with no rows or no selected
        // rows the result is 0.
        double price = 0;
        List<MineReceiptShelves> receiptShelves = ((ShelveItemsAdapter) getAdapter()).getData();
        for (MineReceiptShelves shelves : receiptShelves) {
            ReceiptItem receiptItem = shelves.getData();
            if (receiptItem.isSelect()) {
                price = BigDecimal.valueOf(price).add(new BigDecimal(receiptItem.getPaymentAmount())).doubleValue();
            }
        }

        return price;
    }


    private String getReceiptSelectIds() {
        StringBuilder sbd = new StringBuilder();
        List<MineReceiptShelves> receiptShelves = ((ShelveItemsAdapter) getAdapter()).getData();
        for (MineReceiptShelves shelves : receiptShelves) {
            ReceiptItem receiptItem = shelves.getData();
            if (receiptItem.isSelect()) {
                sbd.append(receiptItem.getOrderId());
                sbd.append(",");
            }
        }

        return sbd.toString();
    }

    // 将发票数据转换为列表项
    private List<TreeItem> getTreeItems() {
        /**
         * 总数据
         */
        List<ReceiptItem> orders = datas.transform();
        /**
         * 一级数据
         */
        List<TreeItem> treeItems = new ArrayList<>();

        for (ReceiptItem receiptItem : orders) {
            receiptItem.setSelectLitener(this);
            treeItems.add(receiptItem.transform());
        }

        return treeItems;
    }

    /**
     * 初始化开票信息
     */
    private void initHeaderData(InvoiceRise invoiceRise) {
        // Stored even when null, so the add or edit choice in processClick follows the latest
        // load.
        mInvoiceRise = invoiceRise;
        // A missing record and an empty company name are treated alike: the company block is
        // hidden and the button reads as add.
        if (invoiceRise == null ||
                StringUtils.isEmpty(invoiceRise.getCompanyName())) {
            // 如果没有公司信息
            mViewCompany.setVisibility(View.GONE);
            mViewEditReceipt.setBackgroundResource(R.drawable.bg_blue_button);
            mTvEditReceipt.setText(R.string.str_receipt_add);
            return;
        }

        mViewCompany.setVisibility(View.VISIBLE);

        mTvCompanyNameValue.setText(invoiceRise.getCompanyName());

        mTvCompanyNumberValue.setText(invoiceRise.getTaxNumber());

        mTvContactsValue.setText(invoiceRise.getBankName());

        mTvContactsPhoneValue.setText(invoiceRise.getMobileNum());

        // Unlike the edit page's address view, this text also appends the detail address, again
        // with no separators.
        mTvAddressValue.setText(invoiceRise.getAddressProvince() + invoiceRise.getAddressCity() + invoiceRise.getAddressRegion() + invoiceRise.getDetailAddress());

        mViewEditReceipt.setBackgroundResource(R.drawable.bg_button_main_color);

        mTvEditReceipt.setText(R.string.str_receipt_edit);
    }
}
