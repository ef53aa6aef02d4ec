/*
 * Shows a form for a company's invoice details, and saves it. initView attaches two presenters and
 * asks for the stored invoice info, which showInvoiceRise copies into the inputs and into
 * mProvince, mCity and mRegion. initData starts a background read of province, city and area
 * tables from a local SQLite database and builds a three-level region picker from them. A tap on
 * the address view opens that picker, and a selection overwrites the three region fields and the
 * address text. Save passes the inputs and region fields to the modify presenter. On its result
 * the page shows a toast, posts a local INTENT_ACTION_USER_RECEIPT broadcast and finishes its
 * activity.
 */
package com.priraro.app.mine;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.priraro.app.LvdaAplication;
import com.priraro.app.R;
import com.priraro.app.base.BaseMvpFragment;
import com.priraro.app.mine.api.InvoiceRiseInfoContract;
import com.priraro.app.mine.api.ModifyInvoiceRiseContract;
import com.priraro.app.mine.api.impl.InvoiceRiseInfoPresenterImpl;
import com.priraro.app.mine.api.impl.ModifyInvoiceRisePresenterImpl;
import com.priraro.app.mine.bean.InvoiceRise;
import com.priraro.app.utils.TDevice;
import com.priraro.app.view.address.db.AreaBean;
import com.priraro.app.view.address.db.CityBean;
import com.priraro.app.view.address.db.DBManager;
import com.priraro.app.view.address.db.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.ToastHelper;

/**
 * 公司发票信息
 */
public class MineReceiptEditFragment extends BaseMvpFragment
        implements InvoiceRiseInfoContract.View, ModifyInvoiceRiseContract.View {

    public Button mBtnSave;

    public EditText mEtBlankNumber;

    public EditText mEtBlank;

    public EditText mEtContactsNumber;

    public EditText mEtCompanyNumber;

    public EditText mEtCompanyName;

    /**
     * 公司地址
     */
    public TextView mTvAddress;

    /**
     * 详细地址
     */
    public EditText mTvInfoInputDetailedAddress;

    /**
     * 省
     */
    public String mProvince;

    /**
     * 市
     */
    public String mCity;

    /**
     * 区域
     */
    public String mRegion;

    /**
     * Created and attached in initView and used by the save click; onDestroy detaches it.
     */
    public ModifyInvoiceRiseContract.Presenter mModifyInvoiceRisePresenter;

    /**
     * Used once in initView to fetch the stored invoice info, whose answer arrives in
     * showInvoiceRise.
     */
    public InvoiceRiseInfoContract.Presenter mInvoiceRiseInfoPresenter;

    /**
     * Stays null until the background region load finishes; processClick uses that null to start a
     * load that shows the picker itself.
     */
    public OptionsPickerView mPvOptions;

    /**
     * Both views route their taps to processClick, which tells them apart by view id.
     */
    @Override
    public void bindEvent() {
        setViewClick(mTvAddress);
        setViewClick(mBtnSave);
    }

    /**
     * With isShow false the picker is built but not opened, so a later tap on the address can show
     * it at once.
     */
    @Override
    public void initData() {
        // 加载城市数据
        loadCityData(false);
    }

    @Override
    public void initView(View view) {
        mModifyInvoiceRisePresenter = new ModifyInvoiceRisePresenterImpl(this);
        mModifyInvoiceRisePresenter.attachView(this);

        mInvoiceRiseInfoPresenter = new InvoiceRiseInfoPresenterImpl(this);
        mInvoiceRiseInfoPresenter.attachView(this);

        // 获取发票信息
        mInvoiceRiseInfoPresenter.getInvoiceRiseInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mModifyInvoiceRisePresenter != null) {
            mModifyInvoiceRisePresenter.detachView();
        }

        if (mInvoiceRiseInfoPresenter != null) {
            mInvoiceRiseInfoPresenter.detachView();
        }
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                // 关闭软键盘
                TDevice.hideSoftKeyboard(getActivity().getCurrentFocus());
                // A tap that comes before the initial load has finished finds mPvOptions null and
                // starts a second load with isShow true.
                if (mPvOptions != null) {
                    mPvOptions.show();
                } else {
                    // 加载城市数据
                    loadCityData(true);
                }
                break;
            case R.id.btn_save:

                // Text is taken as typed, with no trimming or checks here, so an empty field is
                // sent as an empty string.
                final String companyName = mEtCompanyName.getText().toString();

                final String companyNumber = mEtCompanyNumber.getText().toString();

                final String contactsNumber = mEtContactsNumber.getText().toString();

                final String blankName = mEtBlank.getText().toString();

                final String blankNumber = mEtBlankNumber.getText().toString();

                final String address = mTvAddress.getText().toString();

                // mProvince, mCity and mRegion come from the loaded invoice info, and a picker
                // selection replaces them.
                final String detailedAddress = mTvInfoInputDetailedAddress.getText().toString();

                // 编辑发票信息接口
                mModifyInvoiceRisePresenter.modifyInvoiceRise(mCity, mProvince, mRegion, blankNumber, blankName, companyName,
                        detailedAddress, "", contactsNumber, companyNumber);

                break;
        }
    }

    @Override
    public void showInvoiceRise(InvoiceRise invoiceRise) {
        // The tax number goes to mEtCompanyNumber, the mobile number to mEtContactsNumber, the
        // bank name to mEtBlank and the bank account to mEtBlankNumber.
        mEtCompanyName.setText(invoiceRise.getCompanyName());
        mEtCompanyNumber.setText(invoiceRise.getTaxNumber());
        mEtContactsNumber.setText(invoiceRise.getMobileNum());
        mEtBlank.setText(invoiceRise.getBankName());
        mEtBlankNumber.setText(invoiceRise.getBankAcct());
        // The parts are joined with no separator: province A, city B and region C show as "ABC".
        mTvAddress.setText(invoiceRise.getAddressProvince() + invoiceRise.getAddressCity() + invoiceRise.getAddressRegion());
        // The region parts are also kept apart so that a save made without touching the picker
        // still sends them.
        mProvince = invoiceRise.getAddressProvince();
        mCity = invoiceRise.getAddressCity();
        mRegion = invoiceRise.getAddressRegion();
        mTvInfoInputDetailedAddress.setText(invoiceRise.getDetailAddress());
    }

    @Override
    public void showResult(String msg) {
        // MineReceiptFragment listens for INTENT_ACTION_USER_RECEIPT and reloads its invoice
        // header, so the list page shows the saved values before this activity closes.
        ToastHelper.show(msg);
        // 发送发票信息修改通知
        Intent intent = new Intent("INTENT_ACTION_USER_RECEIPT");
        intent.setPackage("com.priraro.app");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

        getActivity().finish();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_mine_receipt_edit;
    }

    /**
     * 加载城市信息
     */
    private void loadCityData(final boolean isShow) {
        // doInBackground runs the database reads off the main thread; onPostExecute gets the
        // returned list back on the main thread to build the picker.
        new AsyncTask<Boolean, Void, List>() {
            @Override
            public List doInBackground(Boolean... booleans) {
                // The three lists run in parallel: options2Items.get(i) holds the cities of
                // province i, and options3Items.get(i).get(j) holds the areas of city j in that
                // province.
                ArrayList<ProvinceBean> options1Items = new ArrayList<>();
                ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();
                ArrayList<ArrayList<ArrayList<AreaBean>>> options3Items = new ArrayList<>();
                ArrayList<CityBean> options2item;
                ArrayList<ArrayList<AreaBean>> options3item;

                //初始化数据库
                SQLiteDatabase db = DBManager.getdb(LvdaAplication.context());
                // Reads every province row, taking columns by position: 0 is the integer row id
                // that child tables refer to, and 3 is the shown name.
                Cursor cursor = db.query("province", null, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    int dbid = cursor.getInt(0);
                    String pid = cursor.getString(1);
                    String provinceCode = cursor.getString(2);
                    String pname = cursor.getString(3);
                    options1Items.add(new ProvinceBean(dbid, pid, provinceCode, pname));

                    // Cities are matched on the province's integer column 0, not on the string
                    // pid.
                    Cursor cityCursor = db.query("city", null, "province_id=?", new String[]{dbid + ""}, null, null, null);
                    options2item = new ArrayList<>();
                    ArrayList<String> cityNames = new ArrayList<>();
                    options3item = new ArrayList<>();
                    ArrayList<ArrayList<String>> areaNameLists = new ArrayList<>();
                    while (cityCursor.moveToNext()) {
                        int cityDatabaseID = cityCursor.getInt(0);
                        int belongProID = cityCursor.getInt(1);
                        String cityId = cityCursor.getString(2);
                        String name = cityCursor.getString(3);
                        String code = cityCursor.getString(4);

                        options2item.add(new CityBean(cityDatabaseID, belongProID, cityId, name, code));
                        cityNames.add(cityCursor.getString(3));

                        // Areas are matched on the city's integer column 0; column 2 of an area
                        // row is not read.
                        Cursor areaCursor = db.query("area", null, "city_id=?", new String[]{cityDatabaseID + ""}, null, null, null);
                        ArrayList<AreaBean> areaList = new ArrayList<>();
                        ArrayList<String> areaNameList = new ArrayList<>();
                        while (areaCursor.moveToNext()) {
                            int areaDatabaseID = areaCursor.getInt(0);
                            int belongCityID = areaCursor.getInt(1);
                            String areaName = areaCursor.getString(3);
                            String areaCode = areaCursor.getString(4);
                            areaList.add(new AreaBean(areaDatabaseID, belongCityID, areaName, areaCode));
                            areaNameList.add(areaCursor.getString(3));
                        }
                        // Each cursor is closed once its rows are used, before the next parent row
                        // is read.
                        areaCursor.close();
                        areaNameLists.add(areaNameList);
                        options3item.add(areaList);
                    }
                    cityCursor.close();
                    // A province with no cities still adds an empty list, so the indices stay in
                    // line with options1Items.
                    options2Items.add(options2item);
                    options3Items.add(options3item);
                }
                cursor.close();

                // The order is fixed: index 0 provinces, 1 cities, 2 areas; onPostExecute casts
                // them back in the same order.
                List items = new ArrayList();
                items.add(options1Items);
                items.add(options2Items);
                items.add(options3Items);
                return items;
            }

            @Override
            public void onPostExecute(List list) {
                super.onPostExecute(list);
                if (!isAdded()) return; // the page closed while the regions loaded
                final ArrayList<ProvinceBean> options1Items = (ArrayList<ProvinceBean>) list.get(0);
                final ArrayList<ArrayList<CityBean>> options2Items = (ArrayList<ArrayList<CityBean>>) list.get(1);
                final ArrayList<ArrayList<ArrayList<AreaBean>>> options3Items = (ArrayList<ArrayList<ArrayList<AreaBean>>>) list.get(2);

                // The picker's three indices map straight into the parallel lists: a choice of (2,
                // 0, 3) takes the third province, its first city and that city's fourth area.
                OptionsPickerBuilder builder = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        mProvince = options1Items.get(options1).getPro_name();
                        mCity = options2Items.get(options1).get(option2).getName();
                        mRegion = options3Items.get(options1).get(option2).get(options3).getName();
                        // Built the same way as in showInvoiceRise, with no separator between the
                        // three names.
                        String address = options1Items.get(options1).getPro_name()
                                + options2Items.get(options1).get(option2).getName()
                                + options3Items.get(options1).get(option2).get(options3).getName();

                        mTvAddress.setText(address);
                    }
                });
                // The picker is attached to the activity's content view and starts on the first
                // entry of each column, no column wraps around, and a tap outside it closes it.
                builder.setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                        .setSubmitText("确定").setSubmitColor(getResources().getColor(R.color.main_text_gray_color))
                        .setCancelText("取消").setCancelColor(getResources().getColor(R.color.main_text_gray_color))
                        .setTitleText("选择地区").setTitleColor(getResources().getColor(R.color.main_text_black_color))
                        .setSubCalSize(18).setTitleSize(20).setContentTextSize(18)
                        .setCyclic(false, false, false).setSelectOptions(0, 0, 0).setOutSideCancelable(true);
                // setPicker links the three levels so that the city and area columns follow the
                // chosen province and city.
                mPvOptions = builder.build();
                mPvOptions.setPicker(options1Items, options2Items, options3Items);
                // Only a load started from a tap opens the picker; the load from initData leaves
                // it hidden.
                if (isShow) {
                    mPvOptions.show();
                }
            }
        }.execute();
    }
}
