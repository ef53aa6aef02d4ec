/*
 * A page of followed lawyers whose transform maps each entry, in order, through
 * FollowLawyerDTO.transform.
 */
package com.priraro.app.lawyer.api.dto;

import com.priraro.app.base.api.Mapper;
import com.priraro.app.base.api.Page;
import com.priraro.app.lawyer.api.pojo.LawyerItemVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FollowLawyersDTO extends Page implements Mapper<List<LawyerItemVO>>, Serializable{

	public List<FollowLawyerDTO> pageData;

	@Override
	public List<LawyerItemVO> transform() {
		List<LawyerItemVO> items = new ArrayList<>();
		// A null pageData yields an empty list, never null.
		if (pageData != null){
			for (FollowLawyerDTO dto : pageData){
				items.add(dto.transform());
			}
		}
		return items;
	}
}
