/*
 * A form for adding an invoice title, with a three-level province, city and area picker for the
 * address. initData loads the region tables in the background without showing the picker. Tapping
 * the address field shows the built picker, or starts the load with showing turned on if the
 * picker is not built yet. A picker selection stores the names in province, city and region, and
 * the save click sends these to the presenter along with the typed fields. showResult shows the
 * reply as a toast, sends a local broadcast and closes the activity.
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
import com.priraro.app.mine.api.AddInvoiceRiseContract;
import com.priraro.app.mine.api.impl.AddInvoiceRisePresenterImpl;
import com.priraro.app.utils.TDevice;
import com.priraro.app.view.address.db.AreaBean;
import com.priraro.app.view.address.db.CityBean;
import com.priraro.app.view.address.db.DBManager;
import com.priraro.app.view.address.db.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.ToastHelper;

public class MineReceiptAddFragment extends BaseMvpFragment implements AddInvoiceRiseContract.View {
    /**
     * Built in onPostExecute, so it stays null until a region load has finished.
     */
    public OptionsPickerView mPvOptions;
    public AddInvoiceRiseContract.Presenter mAddInvoiceRisePresenter;
    public EditText mEtCompanyName;
    public EditText mEtCompanyNumber;
    public EditText mEtContactsNumber;
    public EditText mEtBlank;
    public EditText mEtBlankNumber;
    public TextView mTvAddress;
    public EditText mTvInfoInputDetailedAddress;
    public Button mBtnSave;
    /**
     * Set only by a picker selection; they stay null when none was made and are passed to
     * addInvoiceRise as they are.
     */
    public String province;
    public String city;
    public String region;

    @Override
    public void bindEvent() {
        setViewClick(mTvAddress);
        setViewClick(mBtnSave);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_mine_receipt_edit;
    }

    @Override
    public void initData() {
        loadCityData(false);
    }

    @Override
    public void initView(View view) {
        // Created and attached once per view here; onDestroy detaches it.
        mAddInvoiceRisePresenter = new AddInvoiceRisePresenterImpl(this);
        mAddInvoiceRisePresenter.attachView(this);
    }

    /**
     * Reads the region tables on a background thread and builds the picker on the UI thread;
     * isShowDialog decides whether the picker opens once it is built. A tap before the startup
     * load finishes starts a second load, and whichever load finishes last sets mPvOptions.
     */
    private void loadCityData(final boolean isShowDialog) {
        //解析数据
        new AsyncTask<Boolean, Void, List>() {

            // Three aligned lists indexed as [province], [province][city] and
            // [province][city][area], matching the picker's three wheels.
            ArrayList<ProvinceBean> options1Items = new ArrayList<>();
            ArrayList<ArrayList<CityBean>> options2Items = new ArrayList<>();
            ArrayList<ArrayList<ArrayList<AreaBean>>> options3Items = new ArrayList<>();

            @Override
            protected List doInBackground(Boolean... booleans) {
                int proid;
                int cityid;
                int areaid;

                SQLiteDatabase db = DBManager.getdb(LvdaAplication.context());

                //查询省份
                Cursor cursor = db.query("province", null, null, null, null, null, null);
                // The queries ask for all columns with a null column list, so the getInt and
                // getString indexes below depend on the column order of each table.
                while (cursor.moveToNext()) {
                    proid = cursor.getInt(0);
                    String proname = cursor.getString(1);
                    String procode = cursor.getString(2);
                    String proremark = cursor.getString(3);
                    options1Items.add(new ProvinceBean(proid, proname, procode, proremark));

                    //查询城市
                    Cursor cityCursor = db.query("city", null, "province_id=?", new String[]{proid + ""}, null, null, null);
                    // A province with no city rows still adds an empty list to options2Items and
                    // options3Items, which keeps both aligned with options1Items.
                    ArrayList<CityBean> cities = new ArrayList<>();
                    ArrayList<String> cityNames = new ArrayList<>();
                    ArrayList<ArrayList<AreaBean>> cityAreas = new ArrayList<>();
                    ArrayList<ArrayList<String>> areaNameLists = new ArrayList<>();
                    while (cityCursor.moveToNext()) {
                        cityid = cityCursor.getInt(0);
                        int provinceid = cityCursor.getInt(1);
                        String citycode = cityCursor.getString(2);
                        String cityname = cityCursor.getString(3);
                        String cityremark = cityCursor.getString(4);

                        cities.add(new CityBean(cityid, provinceid, citycode, cityname, cityremark));
                        cityNames.add(cityCursor.getString(3));

                        //查询区县
                        Cursor areaCursor = db.query("area", null, "city_id=?", new String[]{cityid + ""}, null, null, null);

                        ArrayList<AreaBean> areas = new ArrayList<>();
                        ArrayList<String> areaNames = new ArrayList<>();
                        while (areaCursor.moveToNext()) {
                            // Area rows skip column 2; the name is read from column 3 and the code
                            // from column 4.
                            areaid = areaCursor.getInt(0);
                            int areaCityId = areaCursor.getInt(1);
                            String areaname = areaCursor.getString(3);
                            String areacode = areaCursor.getString(4);
                            areas.add(new AreaBean(areaid, areaCityId, areaname, areacode));

                            areaNames.add(areaCursor.getString(3));
                        }

                        // Each inner cursor is closed inside the loop that opened it, once its
                        // rows have been read.
                        areaCursor.close();
                        areaNameLists.add(areaNames);
                        cityAreas.add(areas);
                    }
                    cityCursor.close();
                    options2Items.add(cities);
                    options3Items.add(cityAreas);

                }
                cursor.close();

                // A raw list carries the three levels to onPostExecute at positions 0, 1 and 2,
                // where they are cast back.
                List dataList = new ArrayList();
                dataList.add(options1Items);
                dataList.add(options2Items);
                dataList.add(options3Items);
                return dataList;

            }

            @Override
            protected void onPostExecute(final List dataList) {
                super.onPostExecute(dataList);
                // getActivity and getResources below need the fragment to be attached.
                if (!isAdded()) return; // the page closed while the regions loaded
                final ArrayList<ProvinceBean> options1Items = (ArrayList<ProvinceBean>) dataList.get(0);
                final ArrayList<ArrayList<CityBean>> options2Items = (ArrayList<ArrayList<CityBean>>) dataList.get(1);
                final ArrayList<ArrayList<ArrayList<AreaBean>>> options3Items = (ArrayList<ArrayList<ArrayList<AreaBean>>>) dataList.get(2);

                //条件选择器
                OptionsPickerBuilder pvOptionsBuilder = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                    // The three positions index the aligned lists. For example, picking 0, 1 and 2
                    // gives options1Items[0], options2Items[0][1] and options3Items[0][1][2], and
                    // the address text joins the three names with no separator.
                    @Override
                    public void onOptionsSelect(int option1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = options1Items.get(option1).getPro_name()
                                + options2Items.get(option1).get(option2).getName()
                                + options3Items.get(option1).get(option2).get(options3).getName();

                        province = options1Items.get(option1).getPro_name();
                        city = options2Items.get(option1).get(option2).getName();
                        region = options3Items.get(option1).get(option2).get(options3).getName();
                        mTvAddress.setText(tx);
                    }
                })
                        .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                        .setSubmitText("确定").setSubmitColor(getResources().getColor(R.color.main_text_gray_color))
                        .setCancelText("取消").setCancelColor(getResources().getColor(R.color.main_text_gray_color))
                        .setTitleText("选择地区").setTitleColor(getResources().getColor(R.color.main_text_black_color)).setTitleSize(18)
                        .setContentTextSize(20)
                        .setSubCalSize(18)
                        .setCyclic(false, false, false)
                        .setSelectOptions(0, 0, 0)
                        .setOutSideCancelable(true);


                // The builder opens each wheel on its first entry with no wraparound, places the
                // picker in the activity's content view and lets an outside tap close it.
                mPvOptions = pvOptionsBuilder.build();
                mPvOptions.setPicker(options1Items, options2Items, options3Items);

                if (isShowDialog) {
                    mPvOptions.show();
                }

            }
        }.execute(new Boolean[0]);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAddInvoiceRisePresenter != null) {
            mAddInvoiceRisePresenter.detachView();
        }
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // Fields are read exactly as typed, empty strings included, and no checks are made
                // before sending.
                String companyName = mEtCompanyName.getText().toString();
                String companyNumber = mEtCompanyNumber.getText().toString();
                String contactsNumber = mEtContactsNumber.getText().toString();
                String blank = mEtBlank.getText().toString();
                String blankNumber = mEtBlankNumber.getText().toString();
                String address = mTvAddress.getText().toString();
                String detailedAddress = mTvInfoInputDetailedAddress.getText().toString();
                // Argument order matters here: city comes before province, and an empty string is
                // passed in the eighth position.
                mAddInvoiceRisePresenter.addInvoiceRise(city, province, region, blankNumber, blank, companyName, detailedAddress, "", contactsNumber, companyNumber);
                break;
            case R.id.tv_address:
                // Hides the soft keyboard of the focused view before the picker opens or starts
                // loading.
                TDevice.hideSoftKeyboard(getActivity().getCurrentFocus());
                if (null != mPvOptions) {
                    mPvOptions.show();
                } else {
                    loadCityData(true);
                }
                break;
        }
    }

    @Override
    public void showResult(String result) {
        ToastHelper.show(result);

        // Sent through LocalBroadcastManager and limited to this app's package, so local receivers
        // of this action hear that the save finished before the host activity closes.
        Intent intent = new Intent("INTENT_ACTION_USER_RECEIPT");
        intent.setPackage("com.priraro.app");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        getActivity().finish();
    }
}
