/*
 * Holds a download address with three long values for full time, full size and downloaded size.
 * The class derives no progress from them, so a caller dividing downloadSize by fullSize must
 * guard against a fullSize of 0.
 */
package com.talsaza.yudoandroidapp.ui.dcim.modle;

public class DownloadResBean {

	private String downloadUrl;

	private long fullTime;

	private long fullSize;

	private long downloadSize;

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public long getFullTime() {
		return fullTime;
	}

	public void setFullTime(long fullTime) {
		this.fullTime = fullTime;
	}

	public long getFullSize() {
		return fullSize;
	}

	public void setFullSize(long fullSize) {
		this.fullSize = fullSize;
	}

	public long getDownloadSize() {
		return downloadSize;
	}

	public void setDownloadSize(long downloadSize) {
		this.downloadSize = downloadSize;
	}
}
