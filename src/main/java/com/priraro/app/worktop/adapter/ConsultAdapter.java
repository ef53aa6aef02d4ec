/*
 * Binds ConsultItem rows into the item_advice_consult layout. Four text fields are copied straight
 * through, and the numeric item status is turned into one of three status strings.
 */
package com.priraro.app.worktop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.worktop.api.pojo.ConsultItem;

import java.util.List;

public class ConsultAdapter extends BaseQuickAdapter<ConsultItem, BaseViewHolder> {

    public ConsultAdapter(List<ConsultItem> data) {
        super(R.layout.item_advice_consult, data);
    }

    public ConsultAdapter() {
        super(R.layout.item_advice_consult, null);
    }

    @Override
    public void convert(BaseViewHolder helper, ConsultItem item) {
        // Values are passed to the views as given, with no null or format handling here.
        helper.setText(R.id.tvConsult, item.getConsultLabel());
        helper.setText(R.id.tvConsultName, item.getConsultTitle());
        helper.setText(R.id.tvConsultTime, item.getDateTime());
        helper.setText(R.id.tvConsultSummery, item.getDialogContent());
        // Status 0 shows the unresolved string and 1 the resolved string. Every other value, such
        // as 2 or -1, falls through to the will-resolve string.
        if(item.getItemStatus() == 0) {
            helper.setText(R.id.tvConsultStatus, R.string.str_un_resolve);
        } else if(item.getItemStatus() == 1) {
            helper.setText(R.id.tvConsultStatus, R.string.str_resolved);
        } else {
            helper.setText(R.id.tvConsultStatus, R.string.str_will_resolve);
        }
    }
}
