/*
 * Shows a paged list of the user's orders and acts on each row's tv_download button.
 * loadDataFromServer creates the order-list presenter on first use and asks it for 20 orders from
 * getStartIndex() with search type "2". The result comes back through showOrderList into
 * showDatas, and refreshSuccess or loadMoreSuccess then replace or append datas.transform() in the
 * adapter. A button tap either asks the consult presenter for a chat target, whose answer opens a
 * private RongIM conversation, or opens or downloads the order's contract file once storage
 * permission is held. Both presenters are created lazily and detached in onDestroyView.
 */
package com.priraro.app.pay;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.priraro.app.LvdaAplication;
import com.priraro.app.R;
import com.priraro.app.common.SmartPageQuickAdapterFragment;
import com.priraro.app.im.api.QuickConsultContract;
import com.priraro.app.im.api.impl.QuickConsultPresenterImpl;
import com.priraro.app.im.api.pojo.ImUser;
import com.priraro.app.pay.adapter.OrderListAdapter;
import com.priraro.app.pay.api.OrderListContract;
import com.priraro.app.pay.api.impl.OrderListPresenterImpl;
import com.priraro.app.pay.bean.OrderDTO;
import com.priraro.app.pay.pojo.PayOrderItem;
import com.priraro.app.utils.OpenFileHepler;
import com.priraro.app.utils.StringUtils;
import com.priraro.app.view.dialog.DownloadDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

import unnamed.DensityUtils;
import androidx.recyclerview.widget.DividerItemDecoration;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import androidx.core.content.ContextCompat;

public class PayOrderFragment extends SmartPageQuickAdapterFragment<OrderDTO>
        implements OrderListContract.View
        ,QuickConsultContract.View
        ,BaseQuickAdapter.OnItemChildClickListener
        ,EasyPermissions.PermissionCallbacks{
    public OrderListAdapter mOrderListAdapter;
    public OrderListContract.Presenter mPresenter;
    public QuickConsultContract.Presenter quickConsultPresenter;

    /**
     * Request code shared by the permission request and the settings dialog, so that
     * onPermissionsDenied reacts only to this request.
     */
    public final int PERMISSION_STORAGE_CODE = 10001;
    public final String PERMISSION_STORAGE_MSG = "示例应用请求读取您的相册，需要授予读写文件权限";
    /**
     * hasPermissions needs every entry here to be granted, so the file branch needs both read and
     * write access.
     */
    public String[] STORAGE_PERMS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    public void initView(View rootView) {
        // The 16dp top padding is set on the refresh layout, not on the list.
        refreshLayout.setPadding(0, DensityUtils.dp2px(16.0F), 0, 0);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat
                .getDrawable(getActivity(), R.drawable.shape_bg_gray_line_12dp));
        rvList.addItemDecoration(itemDecoration);

        // The padding and divider are in place before the base class runs its own view setup.
        super.initView(rootView);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();

        // Relies on getAdapter having already created mOrderListAdapter; if it has not, this line
        // throws a NullPointerException.
        mOrderListAdapter.setOnItemChildClickListener(this);

    }

    /**
     * Taps on the whole row do nothing; only child-view clicks are handled, in onItemChildClick.
     */
    @Override
    public void onQuickItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void loadDataFromServer() {
        // The presenter is built and attached once and then reused for every later page request.
        if (mPresenter == null){
            mPresenter = new OrderListPresenterImpl(this);
            mPresenter.attachView(this);
        }

        // Each call asks for a page of 20 rows starting at the base class's current start index.
        mPresenter.loadOrder(getStartIndex(), 20, "2");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Creating the adapter on first call means every caller gets the same instance.
        if (mOrderListAdapter == null){
            mOrderListAdapter = new OrderListAdapter();
        }

        return mOrderListAdapter;
    }

    @Override
    public void refreshSuccess() {
        mOrderListAdapter.setNewData(datas.transform());
    }

    @Override
    public void loadMoreSuccess() {
        mOrderListAdapter.addData(datas.transform());
    }

    @Override
    public void showOrderList(OrderDTO orders) {
        showDatas(orders);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * A grant does not resume the download, so the user has to tap the button again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each presenter exists only if its feature was used, hence the null checks.
        if (quickConsultPresenter != null){
            quickConsultPresenter.detachView();
        }

        if (mPresenter != null){
            mPresenter.detachView();
        }
    }

    @Override
    public void showTargetUser(ImUser targetUser) {
        // Opens a private chat, using the target user id as the conversation id and the lawyer's
        // user name as its title.
        RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE,targetUser.getTargetUserId(),targetUser.getLawyerUserName());
    }

    private void download(PayOrderItem payOrderItem){

        // Order type 3 goes to a chat. Every other type takes the file path, although the adapter
        // shows the button only for types 1 and 3.
        if (payOrderItem.getOrderType() == 3){
            openVipConversation(payOrderItem);
        }else {
            if (EasyPermissions.hasPermissions(getActivity(), STORAGE_PERMS)){
                // Looks up the local file path stored under this order's download URL.
                String fileName = LvdaAplication.getFileKeyVaule(payOrderItem.getContractDownloadUrl());
                // For example, if a path is stored but that file has since been deleted, exists()
                // is false, so the stale entry is cleared and the download dialog is offered
                // again.
                if (!StringUtils.isEmpty(fileName) && new File(fileName).exists()){
                    getActivity().startActivity(OpenFileHepler.openFile(getActivity(),fileName));
                }else {
                    LvdaAplication.removeFileKeyVaule(payOrderItem.getContractDownloadUrl());
                    Bundle bundle = new Bundle();
                    bundle.putString("NAME_KEY", payOrderItem.getVipServiceName());
                    bundle.putString("URL_KEY", payOrderItem.getContractDownloadUrl());
                    // The dialog reads the display name and the URL from these two bundle keys.
                    new DownloadDialog(getActivity(), bundle).show();
                }
            }else {
                // The request's answer arrives through onRequestPermissionsResult, and the
                // download is not retried afterwards.
                EasyPermissions.requestPermissions(this, PERMISSION_STORAGE_MSG, PERMISSION_STORAGE_CODE, STORAGE_PERMS);
            }
        }
    }

    private void openVipConversation(PayOrderItem payOrderItem){
        if (quickConsultPresenter == null){
            quickConsultPresenter = new QuickConsultPresenterImpl(this);
            quickConsultPresenter.attachView(this);
        }

        // The order id is sent as a string; the reply arrives in showTargetUser.
        quickConsultPresenter.getTargetUser(String.valueOf(payOrderItem.getOrderId()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PayOrderItem payOrderItem = mOrderListAdapter.getItem(position);

        // Only the tv_download button is handled; clicks on any other child view are ignored.
        if (view.getId() == R.id.tv_download){
            download(payOrderItem);
            return;
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing. Only a permanent denial for this request code shows the
        // dialog that sends the user to the app's settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms) && requestCode == PERMISSION_STORAGE_CODE) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setRationale(PERMISSION_STORAGE_MSG);
            builder.setRequestCode(PERMISSION_STORAGE_CODE);
            builder.build().show();
        }
    }
}
