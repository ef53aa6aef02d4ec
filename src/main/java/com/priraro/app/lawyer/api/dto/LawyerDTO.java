/*
 * Holds one lawyer list entry and maps it to a TileItem with a fallback image, a fallback heading
 * and a link carrying the lawyer's id and name.
 */
package com.priraro.app.lawyer.api.dto;

import com.priraro.app.base.api.Mapper;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileItem;
import com.priraro.app.utils.StringTools;

import java.io.Serializable;
import java.util.HashMap;

public class LawyerDTO implements Mapper<TileItem>, Serializable {

	public int lawyerUserId;
	public String headPicUrl;
	public String lawyerName;
	public String workPlace;
	public String introduce;
	public String listImageUrl;
	public int getLawyerUserId() {
		return lawyerUserId;
	}

	public String getHeadPicUrl() {
		return headPicUrl;
	}

	public String getLawyerName() {
		return lawyerName;
	}

	public String getWorkPlace() {
		return workPlace;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getListImageUrl() {
		return listImageUrl;
	}

	public void setLawyerUserId(int lawyerUserId) {
		this.lawyerUserId = lawyerUserId;
	}

	public void setHeadPicUrl(String headPicUrl) {
		this.headPicUrl = headPicUrl;
	}

	public void setLawyerName(String lawyerName) {
		this.lawyerName = lawyerName;
	}

	public void setWorkPlace(String workPlace) {
		this.workPlace = workPlace;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setListImageUrl(String listImageUrl) {
		this.listImageUrl = listImageUrl;
	}

	@Override
	public TileItem transform() {

		TileItem item = new TileItem();
		item.setId(lawyerUserId);
		// Uses headPicUrl unless StringTools.isEmpty reports it empty; for example, headPicUrl ""
		// with listImageUrl "b.png" yields "b.png".
		item.setImageUrl(StringTools.isEmpty(headPicUrl) ? listImageUrl : headPicUrl);
		item.setName(lawyerName);
		// The heading prefers introduce and falls back to workPlace when introduce is empty.
		item.setHeadingTxt(StringTools.isEmpty(introduce) ? workPlace : introduce);
		HashMap<String, String> data = new HashMap<>();
		data.put("id", String.valueOf(lawyerUserId));
		// String.valueOf turns a null name into the text "null" in the map.
		data.put("name", String.valueOf(lawyerName));
		// The id and name map is passed with the key "LAWYER_DETAIL" to
		// LeSchemUrls.lapHelpUrlQueryParameter; id 42 is stored as "42".
		item.setUrl(LeSchemUrls.lapHelpUrlQueryParameter("LAWYER_DETAIL", data));
		return item;
	}
}
