/*
 * Binds the four views of TradeTagsFragment by id from the inflated layout into the fragment's
 * public fields, and clears them again on unbind.
 */
package com.priraro.app.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.app.R;

public class TradeTagsFragment_ViewBinding implements Unbinder {

    public TradeTagsFragment target;


    public TradeTagsFragment_ViewBinding(TradeTagsFragment target, View source) {
        this.target = target;




        // Butter Knife's findRequiredViewAsType throws an IllegalStateException, naming the field,
        // if the id is missing or the view has another type.
        target.mRVTrades=Utils.findRequiredViewAsType(source, R.id.rv_trades,
                "field 'mRVTrades'",
                RecyclerView.class);
        target.mBtnLogin=Utils.findRequiredViewAsType(source, R.id.btn_login,
                "field 'mBtnLogin'",
                Button.class);
        target.mCbRegister=Utils.findRequiredViewAsType(source, R.id.cb_register,
                "field 'mCbRegister'",
                CheckBox.class);
        target.mTvLicense=Utils.findRequiredViewAsType(source, R.id.tv_license,
                "field 'mTvLicense'",
                TextView.class);
    }

    @Override
    public void unbind() {
        TradeTagsFragment target = this.target;
        // Clearing target first makes a second unbind fail fast instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;




       target.mRVTrades=null;
       target.mBtnLogin=null;
       target.mCbRegister=null;
       target.mTvLicense=null;
    }
}
