/*
 * Holds one followed-lawyer entry in public fields with bean accessors, and maps it to a
 * LawyerItemVO for list rows.
 */
package com.priraro.app.lawyer.api.dto;

import com.priraro.app.base.api.Mapper;
import com.priraro.app.lawyer.api.pojo.LawyerItemVO;

import java.io.Serializable;

public class FollowLawyerDTO implements Mapper<LawyerItemVO>, Serializable{
	public int lawyerUserId;
	public String headPicUrl;
	public String lawyerName;
	public String workPlace;
	/**
	 * Holds false until it is set.
	 */
	public boolean attentionFlag;

	public String getHeadPicUrl() {
		return headPicUrl;
	}

	public String getLawyerName() {
		return lawyerName;
	}

	public int getLawyerUserId() {
		return lawyerUserId;
	}

	public String getWorkPlace() {
		return workPlace;
	}

	public boolean isAttentionFlag() {
		return attentionFlag;
	}

	public void setAttentionFlag(boolean attentionFlag) {
		this.attentionFlag = attentionFlag;
	}

	public void setHeadPicUrl(String headPicUrl) {
		this.headPicUrl = headPicUrl;
	}

	public void setLawyerName(String lawyerName) {
		this.lawyerName = lawyerName;
	}

	public void setLawyerUserId(int lawyerUserId) {
		this.lawyerUserId = lawyerUserId;
	}

	public void setWorkPlace(String workPlace) {
		this.workPlace = workPlace;
	}

	@Override
	public String toString() {
		return "FollowLawyerDTO{" +
				"lawyerUserId=" + lawyerUserId +
				", headPicUrl='" + headPicUrl + '\'' +
				", lawyerName='" + lawyerName + '\'' +
				", workPlace='" + workPlace + '\'' +
				", attentionFlag=" + attentionFlag +
				'}';
	}

	@Override
	public LawyerItemVO transform() {
		// Each call builds a new item: lawyerUserId becomes id, headPicUrl becomes imageUrl,
		// lawyerName becomes name, workPlace becomes headingTxt and attentionFlag becomes follow.
		// There are no fallbacks, so null strings stay null.
		LawyerItemVO item = new LawyerItemVO();
		item.setId(lawyerUserId);
		item.setImageUrl(headPicUrl);
		item.setName(lawyerName);
		item.setHeadingTxt(workPlace);
		item.setFollow(attentionFlag);
		return item;
	}
}
