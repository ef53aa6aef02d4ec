/*
 * Binds FileDocItem rows, each wrapping a file-info map from a local folder scan, into the same
 * item_worktop_doc layout and always offers the open action.
 */
package com.priraro.app.worktop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priraro.app.R;
import com.priraro.app.worktop.GetFilesUtils;
import com.priraro.app.worktop.api.pojo.FileDocItem;

import java.util.List;

public class FileDocItemAdapter extends BaseQuickAdapter<FileDocItem, BaseViewHolder> {

	public FileDocItemAdapter(List<FileDocItem> data) {
		super(R.layout.item_worktop_doc, data);
	}

	public FileDocItemAdapter() {
		super(R.layout.item_worktop_doc, null);
	}

	@Override
	public void convert(BaseViewHolder helper, FileDocItem item) {
		// Reads the name entry from the wrapped map; if that entry were missing, fileName would be
		// null and the contains call below would throw.
		String fileName = (String) item.getFile().get(GetFilesUtils.FILE_INFO_NAME);
		// Shows the part after the first underscore, e.g. "12_report_v2.pdf" displays "report_v2.pdf".
		helper.setText(R.id.tvDocName, fileName.contains("_") ? fileName.split("_", 2)[1] : fileName);
		helper.addOnClickListener(R.id.tvDownload);
		// Rows here come from a folder scan, so the download label is never chosen.
		helper.setText(R.id.tvDownload, R.string.str_pay_file_open);
	}
}
