/*
 * Binds DocItem rows into item_worktop_doc. The action label depends on whether the application's
 * URL-to-path store records a local copy of the document and that file still exists on disk.
 */
package com.priraro.app.worktop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.LvdaAplication;
import com.priraro.app.R;
import com.priraro.app.utils.StringUtils;
import com.priraro.app.worktop.api.pojo.DocItem;

import java.io.File;
import java.util.List;

public class DocItemAdapter extends BaseQuickAdapter<DocItem, BaseViewHolder> {

	public DocItemAdapter(List<DocItem> data) {
		super(R.layout.item_worktop_doc, data);
	}

	public DocItemAdapter() {
		super(R.layout.item_worktop_doc, null);
	}

	@Override
	public void convert(BaseViewHolder helper, DocItem item) {
		helper.setText(R.id.tvDocName, item.getDocumentName());
		// Registers tvDownload so that taps on it reach the adapter's child-click listener.
		helper.addOnClickListener(R.id.tvDownload);
		String fileKeyVaule = LvdaAplication.getFileKeyVaule(item.getDownloadUrl());
		// A missing path or a deleted file both show the download label, and the stale entry is
		// removed so the store no longer points at an absent file.
		if (StringUtils.isEmpty(fileKeyVaule) || !(new File(fileKeyVaule).exists())) {
			helper.setText(R.id.tvDownload, R.string.str_pay_download);
			LvdaAplication.removeFileKeyVaule(item.getDownloadUrl());
		} else {
			helper.setText(R.id.tvDownload, R.string.str_pay_file_open);
		}
	}
}
