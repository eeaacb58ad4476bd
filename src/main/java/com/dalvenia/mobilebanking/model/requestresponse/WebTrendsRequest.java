package com.dalvenia.mobilebanking.model.requestresponse;

import com.google.gson.annotations.SerializedName;

/**
 * Object which contains the values that will be sent into Web Trends.
 */
public class WebTrendsRequest
{

    /**
	 * Image quality of the check
	 */

	@SerializedName("DCSext.img.quality")
    private String imageQuality;

	/**
	 * Front Image or not
	 */
	@SerializedName("DCSext.img.front")
    private Boolean frontImage;

	/**
	 * Image Upload Success or not
	 */
	@SerializedName("DCSext.img.success")
    private Boolean checkUploadSuccess;

	/**
	 * Image size of the check
	 */

	@SerializedName("DCSext.img.size")
	private String imageSize;

	/**
	 * Image upload time
	 */

	@SerializedName("DCSext.img.uploadTime")
	private String uploadTime;

    /**
     * URI value sent in the Web Trends payload.
     */
	private String dcsuri;
    /**
     * Method value sent in the Web Trends payload.
     */
	private String dcsmet;
    /**
     * Status code value sent in the Web Trends payload.
     */
	private String dcssta;
	/**
	 * The JSON key comes from the annotation, not the field name, so this field can be renamed
	 * freely but the annotation string must stay as the receiver expects.
	 */
	@SerializedName("DCSext.w_status")
    private String DCSextw_status;
    /**
     * IP address value.
     */
	private String dcsip;

    /**
     * Content group name.
     */
	@SerializedName("WT.cg_n")
    private String WTcg_n;
    /**
     * Name of the action. More specific than content group, less specific
     * than category.
     */

	@SerializedName("WT.a_nm")
	private String WTa_nm;
    /**
     * Category of the action. Less specific than action name.
     */
	@SerializedName("WT.a_cat")
	private String WTa_cat;

	/**
	 * Sent under the key WT.ev. As with the fields below, only the annotation decides the key.
	 */
	@SerializedName("WT.ev")
	private String WTev;
	/**
	 * Sent under the key WT.sv.
	 */
	@SerializedName("WT.sv")
	private String WTsv;
	/**
	 * Sent under the key WT.gc.
	 */
	@SerializedName("WT.gc")
	private String WTgc;
	/**
	 * Sent under the key WT.ct.
	 */
	@SerializedName("WT.ct")
	private String WTct;
    /**
     * Error code value.
     */
	@SerializedName("DCSext.w_errorcode")
	private String DCSextw_errorcode;

    /**
     * Device platform user is running.
     */
	@SerializedName("WT.hdr.X-Platform")
	private String WThdrXPlatform;
    /**
     * Operating system platform version.
     */
	@SerializedName("WT.hdr.X-Platform-Version")
	private String WThdrXPlatformVersion;
    /**
     * Client version of app and build of that version.
     */
	@SerializedName("WT.hdr.X-Client-Version")
	private String WThdrXClientVersion;

    /**
     * Carrier of the device.
     */
	@SerializedName("WT.hdr.X-Carrier")
	private String WThdrXCarrier;
    /**
     * Manufacturer of the device.
     */
	@SerializedName("WT.hdr.X-Manufacturer")

	private String WThdrXManufacturer;

    /**
     * Model of the device.
     */
	@SerializedName("WT.hdr.X-Model")
	private String WThdrXModel;

	public String getDcsuri() {
		return dcsuri;
	}

	public void setDcsuri(String dcsuri) {
		this.dcsuri = dcsuri;
	}

	public String getDcsmet() {
		return dcsmet;
	}

	public void setDcsmet(String dcsmet) {
		this.dcsmet = dcsmet;
	}

	public String getDcssta() {
		return dcssta;
	}

	public void setDcssta(String dcssta) {
		this.dcssta = dcssta;
	}

	public String getDCSextw_status() {
		return DCSextw_status;
	}

	public void setDCSextw_status(String DCSextw_status) {
		this.DCSextw_status = DCSextw_status;
	}

	public String getDcsip() {
		return dcsip;
	}

	public void setDcsip(String dcsip) {
		this.dcsip = dcsip;
	}

	public String getWTcg_n() {
		return WTcg_n;
	}

	public void setWTcg_n(String WTcg_n) {
		this.WTcg_n = WTcg_n;
	}

	public String getWTa_nm() {
		return WTa_nm;
	}

	public void setWTa_nm(String WTa_nm) {
		this.WTa_nm = WTa_nm;
	}

	public String getWTa_cat() {
		return WTa_cat;
	}

	public void setWTa_cat(String WTa_cat) {
		this.WTa_cat = WTa_cat;
	}

	public String getWTev() {
		return WTev;
	}

	public void setWTev(String WTev) {
		this.WTev = WTev;
	}

	public String getWTsv() {
		return WTsv;
	}

	public void setWTsv(String WTsv) {
		this.WTsv = WTsv;
	}

	public String getWTgc() {
		return WTgc;
	}

	public void setWTgc(String WTgc) {
		this.WTgc = WTgc;
	}

	public String getWTct() {
		return WTct;
	}

	public void setWTct(String WTct) {
		this.WTct = WTct;
	}

	public String getDCSextw_errorcode() {
		return DCSextw_errorcode;
	}

	public void setDCSextw_errorcode(String DCSextw_errorcode) {
		this.DCSextw_errorcode = DCSextw_errorcode;
	}

	public String getWThdrXPlatform() {
		return WThdrXPlatform;
	}

	public void setWThdrXPlatform(String WThdrXPlatform) {
		this.WThdrXPlatform = WThdrXPlatform;
	}

	public String getWThdrXPlatformVersion() {
		return WThdrXPlatformVersion;
	}

	public void setWThdrXPlatformVersion(String WThdrXPlatformVersion) {
		this.WThdrXPlatformVersion = WThdrXPlatformVersion;
	}

	public String getWThdrXClientVersion() {
		return WThdrXClientVersion;
	}

	public void setWThdrXClientVersion(String WThdrXClientVersion) {
		this.WThdrXClientVersion = WThdrXClientVersion;
	}

	public String getWThdrXCarrier() {
		return WThdrXCarrier;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so this
	 * assignment reaches the field without this.
	 */
	public void setWThdrXCarrier(String wThdrXCarrier) {
		WThdrXCarrier = wThdrXCarrier;
	}

	public String getWThdrXManufacturer() {
		return WThdrXManufacturer;
	}

	public void setWThdrXManufacturer(String wThdrXManufacturer) {
		WThdrXManufacturer = wThdrXManufacturer;
	}

	public String getWThdrXModel() {
		return WThdrXModel;
	}

	public void setWThdrXModel(String wThdrXModel) {
		WThdrXModel = wThdrXModel;
	}

	/**
	 * @return the imageSize
	 */
	public String getImageSize() {
		return this.imageSize;
	}

	/**
	 * @param imageSize the imageSize to set
	 */
	public void setImageSize(String imageSize) {
		this.imageSize = imageSize;
	}

	/**
	 * @return the uploadTime
	 */
	public String getUploadTime() {
		return this.uploadTime;
	}

	/**
	 * @param uploadTime the uploadTime to set
	 */
	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}

	public String getImageQuality() {
		return imageQuality;
	}

	public void setImageQuality(String imageQuality) {
		this.imageQuality = imageQuality;
	}

	/**
	 * Boxed Boolean, so null can mean "not set". A primitive boolean would always carry true or
	 * false.
	 */
	public Boolean getFrontImage() {
		return frontImage;
	}

	public void setFrontImage(Boolean frontImage) {
		this.frontImage = frontImage;
	}

	/**
	 * Boxed for the same reason as frontImage: null leaves the upload outcome unset.
	 */
	public Boolean getCheckUploadSuccess() {
		return checkUploadSuccess;
	}

	public void setCheckUploadSuccess(Boolean checkUploadSuccess) {
		this.checkUploadSuccess = checkUploadSuccess;
	}
}
