/*
 * Carries the fields of one paged request: a user id, a vin, an integer file type, a page number
 * and a page size. Every setter stores its value as given, so unset ints stay 0 and unset strings
 * stay null.
 */
package com.talsaza.yudoandroidapp.ui.dcim.modle;

public class DcimDataReqBean {

	/**
	 * 用户id
	 */
	private String nevUserId;

	/**
	 * 车架号
	 */
	private String vin;

	/**
	 * 文件类型
	 */
	private int fileType;

	/**
	 * 第几页
	 */
	private int pageNum;

	/**
	 * 一页多少个
	 */
	private int pageSize;

	public String getNevUserId() {
		return nevUserId;
	}

	public void setNevUserId(String nevUserId) {
		this.nevUserId = nevUserId;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public int getPageNum() {
		return pageNum;
	}

	/**
	 * No range is enforced, so a zero or negative page passes through unchanged.
	 */
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
