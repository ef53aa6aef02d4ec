/*
 * A message row that shows only the title in the list. A tap opens a MessageDialog with both the
 * title and the full msg.
 */
package com.priraro.app.mine.vo;

import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.base.tree.TreeItem;
import com.priraro.app.mine.pojo.MessageItem;
import com.priraro.app.view.dialog.MessageDialog;

public class MineMessageShelves extends TreeItem<MessageItem> {
    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder) {
        // Only the title is bound here; msg is read on click alone.
        baseViewHolder.setText(R.id.tv_message_content, data.getTitle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mine_message;
    }

    @Override
    public void onClick(BaseViewHolder baseViewHolder) {
        super.onClick(baseViewHolder);
        // Builds a new dialog on each tap, using the row's context; repeated taps open separate
        // dialogs. Title and msg are read from data at tap time.
        MessageDialog dialog = new MessageDialog(baseViewHolder.itemView.getContext());
        dialog.setTitle(data.getTitle());
        dialog.setMessage(data.getMsg());
        dialog.show();
    }
}
