/*
 * Shows the worktop mailbox row: a document or template count from a WorkBox, taps that open the
 * doc-write or template-download lists, and a consult filter toggled between all and unresolved.
 * Each filter change is broadcast as a ConsultFilterEvent on the EventBus. The three TextViews
 * found in onBindViewHolder are cached, so setData can later refresh a count in place without a
 * rebind. Before the first bind those fields are null, and setData only stores the data.
 */
package com.priraro.app.worktop.vo;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.UIHelper;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.worktop.api.WorkBoxItemsContract;
import com.priraro.app.worktop.api.WorktopContract;
import com.priraro.app.worktop.api.pojo.WorkBox;
import com.priraro.app.worktop.event.ConsultFilterEvent;

import io.rong.eventbus.EventBus;

/**
 * 通用的信箱视图项。
 */
public class MailBoxShelves extends TreeItem<WorkBox> implements View.OnClickListener {


    public TextView tvDocWriteCount, tvTemplateCount;
    public TextView tvConsultFilter;
    /**
     * Starts at ALL. switchFilter alternates between ALL and UN_RESOLVE, so any other value
     * becomes UN_RESOLVE only if it equals ALL, and otherwise becomes ALL on the next tap.
     */
    public int filterType = WorktopContract.View.ALL;

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        tvDocWriteCount = holder.getView(R.id.tvDocWriteCount);
        tvTemplateCount = holder.getView(R.id.tvTemplateCount);
        tvConsultFilter = holder.getView(R.id.tvConsultFilter);

        if (data != null) {
            // Only one counter is written per bind, chosen by isLocalCount; the other keeps
            // whatever text it already had.
            if (data.isLocalCount()) {
                tvTemplateCount.setText(String.valueOf(data.getModelCount()));
            } else {
                tvDocWriteCount.setText(String.valueOf(data.getDocumentCount()));
            }

            // Listeners are attached only when data is non-null, so a row bound with null data
            // ignores taps.
            holder.getView(R.id.flDocWrite).setOnClickListener(this);
            holder.getView(R.id.flTemplateDoc).setOnClickListener(this);
            holder.getView(R.id.llConsultFilter).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.flDocWrite) {//文档处理，mode 为 1
            UIHelper.showDocItems(view.getContext(), WorkBoxItemsContract.View.DOC_WRITE, view.getContext().getString(R.string.str_doc_generate));
        } else if (view.getId() == R.id.flTemplateDoc) {
            UIHelper.showNativeDocItems(view.getContext(), view.getContext().getString(R.string.str_doc_temp_download));
        } else if (view.getId() == R.id.llConsultFilter) {
            switchFilter();
        }
    }

    /**
     * Each tap flips the state and the label together, then posts the new filter. For example, ALL
     * becomes UN_RESOLVE with the unresolved text, and a second tap returns to ALL.
     * tvConsultFilter is already set here, because this runs only through a listener attached in
     * onBindViewHolder.
     */
    private void switchFilter() {
        if (filterType == WorktopContract.View.ALL) {
            filterType = WorktopContract.View.UN_RESOLVE;
            tvConsultFilter.setText(R.string.str_un_resolve);
        } else {
            filterType = WorktopContract.View.ALL;
            tvConsultFilter.setText(R.string.str_all);
        }
        EventBus.getDefault().post(new ConsultFilterEvent(filterType));
    }

    @Override
    public void setData(WorkBox data) {
        // The data is stored first, so a later bind sees it even when no view is cached yet.
        super.setData(data);
        if (data == null) {
            return;
        }
        if (data.isLocalCount()) {
            // This null check covers calls made before the first bind, when the counter views are
            // not cached yet.
            if (tvTemplateCount != null) {
                tvTemplateCount.setText(String.valueOf(data.getModelCount()));
            }
        } else {
            if (tvDocWriteCount != null) {
                tvDocWriteCount.setText(String.valueOf(data.getDocumentCount()));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_worktop_mailbox;
    }
}
