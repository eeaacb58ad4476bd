package com.dalvenia.mobilebanking.model;

import java.math.BigDecimal;

/**
 * Value holder for one trust holding. Every field starts null. Nothing here keeps marketValue
 * equal to price times sharePar; each value is stored exactly as set.
 */
public class CesTrustHolding {
	
	private String id;
	/**
	 * The asset is kept by reference, so changes made to it elsewhere show through this holding.
	 */
	private CesTrustAsset asset;
	private BigDecimal sharePar;
	private BigDecimal marketValue;
	private BigDecimal taxCost;
	private BigDecimal price;
	private BigDecimal estimatedAnnualIncome;
	private BigDecimal faceValue;
	private BigDecimal investmentAmount;
	/**
	 * Held by reference: getLotDetails returns the same array that was set, so edits made by
	 * callers change this holding. Null until set.
	 */
	private CesTrustLotDetail[] lotDetails;
	/**
	 * Free text as supplied. It is not tied to the asset or to any lot.
	 */
	private String whereHeld;

	/**
	 * Getter.
	 * @return id
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * Setter.
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * Getter.
	 * @return the marketValue
	 */
	public BigDecimal getMarketValue() {
		return marketValue;
	}
	
	/**
	 * Setter.
	 * @param marketValue the marketValue to set
	 */
	public void setMarketValue(BigDecimal marketValue) {
		this.marketValue = marketValue;
	}
	
	/**
	 * Getter.
	 * @return the taxCost
	 */
	public BigDecimal getTaxCost() {
		return taxCost;
	}
	
	/**
	 * Setter.
	 * @param taxCost the taxCost to set
	 */
	public void setTaxCost(BigDecimal taxCost) {
		this.taxCost = taxCost;
	}
	
	/**
	 * Getter.
	 * @return the sharePar
	 */
	public BigDecimal getSharePar() {
		return sharePar;
	}
	
	/**
	 * Setter.
	 * @param sharePar the sharePar to set
	 */
	public void setSharePar(BigDecimal sharePar) {
		this.sharePar = sharePar;
	}
	
	/**
	 * Getter.
	 * @return the price
	 */
	public BigDecimal getPrice() {
		return price;
	}
	
	/**
	 * Setter.
	 * @param price the price to set
	 */
	public void setPrice(BigDecimal price) {
		this.price = price;
	}
	
	/**
	 * Getter.
	 * @return the estimatedAnnualIncome
	 */
	public BigDecimal getEstimatedAnnualIncome() {
		return estimatedAnnualIncome;
	}
	
	/**
	 * Setter.
	 * @param estimatedAnnualIncome the estimatedAnnualIncome to set
	 */
	public void setEstimatedAnnualIncome(BigDecimal estimatedAnnualIncome) {
		this.estimatedAnnualIncome = estimatedAnnualIncome;
	}
	
	/**
	 * Getter.
	 * @return the faceValue
	 */
	public BigDecimal getFaceValue() {
		return faceValue;
	}
	
	/**
	 * Setter.
	 * @param faceValue the faceValue to set
	 */
	public void setFaceValue(BigDecimal faceValue) {
		this.faceValue = faceValue;
	}
	
	/**
	 * Getter.
	 * @return the investmentAmount
	 */
	public BigDecimal getInvestmentAmount() {
		return investmentAmount;
	}
	
	/**
	 * Setter.
	 * @param investmentAmount the investmentAmount to set
	 */
	public void setInvestmentAmount(BigDecimal investmentAmount) {
		this.investmentAmount = investmentAmount;
	}
	
	/**
	 * Getter.
	 * @return the asset
	 */
	public CesTrustAsset getAsset() {
		return asset;
	}
	
	/**
	 * Setter.
	 * @param asset the asset to set
	 */
	public void setAsset(CesTrustAsset asset) {
		this.asset = asset;
	}

	/**
	 * Gets the description of where the asset is held.
	 * @return
	 */
	public String getWhereHeld() {
		return whereHeld;
	}

	/**
	 * Sets the description of where the asset is held. 
	 * @param whereHeld
	 */
	public void setWhereHeld(String whereHeld) {
		this.whereHeld = whereHeld;
	}

	/** 
	 * Gets the array of lot details for the holding.
	 * @return
	 */
	public CesTrustLotDetail[] getLotDetails() {
		return lotDetails;
	}

	/**
	 * Sets the array of lot details for the holding.
	 * @param lotDetails
	 */
	public void setLotDetails(CesTrustLotDetail[] lotDetails) {
		this.lotDetails = lotDetails;
	}
}
