/*
 * Groups a user id, a vin and an integer file id into one request payload. Setters store values
 * unchecked, and unset fields stay null or 0.
 */
package com.talsaza.yudoandroidapp.ui.dcim.modle;

public class DcimShareReqBean {

	private String nevUserId;

	private String vin;

	private int fileId;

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

	public int getFileId() {
		return fileId;
	}

	public void setFileId(int fileId) {
		this.fileId = fileId;
	}
}
