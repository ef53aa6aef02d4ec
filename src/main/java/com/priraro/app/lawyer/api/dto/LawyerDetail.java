/*
 * A Serializable lawyer profile that LawyerMomentFragment reads from its arguments for name,
 * workplace, avatar and id. It also carries rank, years, practice fields, honors, classic cases, a
 * follow flag, a star level and a score, exposed through bean accessors.
 */
package com.priraro.app.lawyer.api.dto;

import java.io.Serializable;

public class LawyerDetail implements Serializable {

	/**
	 * LawyerMomentFragment uses this as the pager's lawyer key and as the id in the follow
	 * request.
	 */
	public int lawyerId;
	public String lawyerName;
	public boolean attentionFlag;
	public String headPicUrl;
	public String workPlace;
	public String workRank;
	public String years;
	public String goodAtField;
	public String honorDetail;
	public String classicCase;

	/**
	 * Starts at 0 until set.
	 */
	public int starLevel;
	/**
	 * Starts at 5, not 0, unless setScore or deserialized data replaces it.
	 */
	public int score = 5;

	public String getClassicCase() {
		return classicCase;
	}

	public String getGoodAtField() {
		return goodAtField;
	}

	public String getHeadPicUrl() {
		return headPicUrl;
	}

	public String getHonorDetail() {
		return honorDetail;
	}

	public int getLawyerId() {
		return lawyerId;
	}

	public String getLawyerName() {
		return lawyerName;
	}

	public int getScore() {
		return score;
	}

	public int getStarLevel() {
		return starLevel;
	}

	public String getSummery() {
		// Joins three fields with " | ", so "Firm", "Partner" and "10" give "Firm | Partner | 10";
		// a null part appears as the text "null".
		return workPlace + " | " + workRank + " | " + years;
	}

	public String getWorkPlace() {
		return workPlace;
	}

	public String getWorkRank() {
		return workRank;
	}

	public String getYears() {
		return years;
	}

	public boolean isAttentionFlag() {
		return attentionFlag;
	}

	public void setAttentionFlag(boolean attentionFlag) {
		this.attentionFlag = attentionFlag;
	}

	public void setClassicCase(String classicCase) {
		this.classicCase = classicCase;
	}

	public void setGoodAtField(String goodAtField) {
		this.goodAtField = goodAtField;
	}

	public void setHeadPicUrl(String headPicUrl) {
		this.headPicUrl = headPicUrl;
	}

	public void setHonorDetail(String honorDetail) {
		this.honorDetail = honorDetail;
	}

	public void setLawyerId(int lawyerId) {
		this.lawyerId = lawyerId;
	}

	public void setLawyerName(String lawyerName) {
		this.lawyerName = lawyerName;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setStarLevel(int starLevel) {
		this.starLevel = starLevel;
	}

	public void setWorkPlace(String workPlace) {
		this.workPlace = workPlace;
	}

	public void setWorkRank(String workRank) {
		this.workRank = workRank;
	}

	public void setYears(String years) {
		this.years = years;
	}
}
