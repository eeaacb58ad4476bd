package com.dalvenia.mobilebanking.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Data model for trust lot information for an asset.
 *
 */
public class CesTrustLotDetail {

	private String assetId;
	/**
	 * Date is mutable and kept by reference. Changing a passed Date afterwards changes this lot,
	 * and the same is true of trustDate.
	 */
	private Date acquireDate;
	/**
	 * This is the cost per-unit
	 */
	private BigDecimal unitPrice;
	/**
	 * The total cost is stored independently of unitPrice and sharePar. For example, 40 units at a
	 * unitPrice of 12.50 would be a cost of 500.00, but nothing here computes or checks that.
	 */
	private BigDecimal cost;
	private BigDecimal marketValue;
	private Date trustDate;
	private BigDecimal sharePar;
	/**
	 * May be negative for a loss. It is stored as given, not computed from marketValue minus cost.
	 */
	private BigDecimal unrealizedGain;

	/**
	 * Getter.
	 * @return assetId
	 */
	public String getAssetId() {
		return assetId;
	}

	/**
	 * Setter.
	 * @param assetId
	 */
	public void setAssetId(String assetId) {
		this.assetId = assetId;
	}

	/**
	 * Getter.
	 * @return acquire date
	 */
	public Date getAcquireDate() {
		return acquireDate;
	}

	/**
	 * Setter.
	 * @param acquireDate
	 */
	public void setAcquireDate(Date acquireDate) {
		this.acquireDate = acquireDate;
	}

	/**
	 * Gets the unit price.  This is the cost per unit.
	 * @return unitPrice
	 */
	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	
	/**
	 * Sets the unit price.  This is the cost per unit.
	 * @param unitPrice cost per unit
	 */
	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	/**
	 * Gets the total cost.
	 * @return cost
	 */
	public BigDecimal getCost() {
		return cost;
	}

	/**
	 * Sets the total cost.
	 * @param cost
	 */
	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	
	/** 
	 * @return sharePar
	 */
	public BigDecimal getSharePar() {
		return sharePar;
	}

	/**
	 * Sets the sharePar.
	 * @param sharePar
	 */
	public void setSharePar(BigDecimal sharePar) {
		this.sharePar = sharePar;
	}

	/**
	 * Gets total market value
	 * @return marketValue
	 */
	public BigDecimal getMarketValue() {
		return marketValue;
	}

	/**
	 * Sets total market value
	 * @param marketValue
	 */
	public void setMarketValue(BigDecimal marketValue) {
		this.marketValue = marketValue;
	}

	/**
	 * Gets trust date.
	 * @return trustDate
	 */
	public Date getTrustDate() {
		return trustDate;
	}

	/**
	 * Sets trust date.
	 * @param trustDate
	 */
	public void setTrustDate(Date trustDate) {
		this.trustDate = trustDate;
	}

	/**
	 * Gets the total unrealized gain (or loss) 
	 * @return unrealizedGain
	 */
	public BigDecimal getUnrealizedGain() {
		return unrealizedGain;
	}

	/** 
	 * Sets the total unrealized gain (or loss) 
	 * @param unrealizedGain
	 */
	public void setUnrealizedGain(BigDecimal unrealizedGain) {
		this.unrealizedGain = unrealizedGain;
	}

}
