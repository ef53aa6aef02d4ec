/*
 * Shows one consult as a list row. Binding writes the item's label, title, time and dialog text
 * into the item_advice_consult layout and picks a status text. A click opens the instant-message
 * conversation with the item's target user, titled with the consult title.
 */
package com.priraro.app.worktop.vo;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.UIHelper;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.worktop.api.pojo.ConsultItem;

/**
 * 咨询服务的视图项。
 */
public class ConsultItemShelves extends TreeItem<ConsultItem> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        holder.setText(R.id.tvConsult, data.getConsultLabel());
        holder.setText(R.id.tvConsultName, data.getConsultTitle());
        holder.setText(R.id.tvConsultTime, data.getDateTime());
        holder.setText(R.id.tvConsultSummery, data.getDialogContent());
        // Status mapping: 0 gives unresolved, 1 gives resolved, and anything else, such as 2 or
        // -1, gives the will-resolve text.
        if (data.getItemStatus() == 0) {
            holder.setText(R.id.tvConsultStatus, R.string.str_un_resolve);
        } else if (data.getItemStatus() == 1) {
            holder.setText(R.id.tvConsultStatus, R.string.str_resolved);
        } else {
            holder.setText(R.id.tvConsultStatus, R.string.str_will_resolve);
        }
    }

    @Override
    public void onClick(BaseViewHolder holder) {
        // Base click handling runs first. The status and evaluate flag then travel in the Bundle
        // under the keys itemStatus and evaluateFlag, which must match the keys read on the
        // receiving side.
        super.onClick(holder);
        Bundle bundle = new Bundle();
        bundle.putInt("itemStatus", data.getItemStatus());
        bundle.putBoolean("evaluateFlag", data.isEvaluateFlag());
        UIHelper.openIMConversation(holder.itemView.getContext(),
                bundle,
                data.getTargetUserId(),
                data.getConsultTitle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_advice_consult;
    }
}
