/*
 * Shows a list of strings, one per item_search_history row, with each string set as that row's
 * tvItem text; the no-argument constructor hands null data to the base adapter.
 */
package com.priraro.app.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchHistoryAdapter(){
        this(null);
    }

    public SearchHistoryAdapter(List<String> data){
        super(R.layout.item_search_history,data);
    }

    @Override
    public void convert(BaseViewHolder helper, final String item) {
         helper.setText(R.id.tvItem,item);

    }
}
