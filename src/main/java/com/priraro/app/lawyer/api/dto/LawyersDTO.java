/*
 * A page of lawyer entries whose transform converts each one, in order, to a TileItem through
 * LawyerDTO.transform.
 */
package com.priraro.app.lawyer.api.dto;

import com.priraro.app.base.api.Mapper;
import com.priraro.app.base.api.Page;
import com.priraro.app.base.tile.TileItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LawyersDTO extends Page implements Mapper<List<TileItem>> , Serializable {

	public List<LawyerDTO> pageData;

	public List<LawyerDTO> getPageData() {
		return pageData;
	}

	public void setPageData(List<LawyerDTO> pageData) {
		this.pageData = pageData;
	}

	@Override
	public List<TileItem> transform() {
		List<TileItem> items = new ArrayList<>();
		// A null pageData yields an empty list rather than null, so callers can iterate without a
		// check.
		if (pageData != null){
			for (LawyerDTO lawyerDTO : pageData){
				items.add(lawyerDTO.transform());
			}
		}
		return items;
	}
}
