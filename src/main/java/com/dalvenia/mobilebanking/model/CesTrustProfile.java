package com.dalvenia.mobilebanking.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The Trust Profile.
 */
public class CesTrustProfile {

	/**
	 * Both cash amounts stay null until set, so callers must handle null. This differs from
	 * CesPeekBalanceAccount, whose balances read as zero.
	 */
	private BigDecimal endPrincipalCash;
	private BigDecimal endIncomeCash;
	/**
	 * Date is mutable and kept by reference, so later changes to the passed object show here.
	 */
	private Date processDate;
	/**
	 * The three roles are independent references, and the same CesBankContact may be set for more
	 * than one role.
	 */
	private CesBankContact relationshipManager;
	private CesBankContact administrativeOfficer;
	private CesBankContact investmentOfficer;

	/**
	 * Get the relationship manager.
	 * @return the relationship manager
	 */
	public CesBankContact getRelationshipManager() {
		return relationshipManager;
	}
	
	/**
	 * Set the relationship manager.
	 * @param relationshipManager
	 */
	public void setRelationshipManager(CesBankContact relationshipManager) {
		this.relationshipManager = relationshipManager;
	}
	
	/** 
	 * Get the administrative officer.
	 * @return administrative officer
	 */
	public CesBankContact getAdministrativeOfficer() {
		return administrativeOfficer;
	}
	
	/**
	 * Set the administrative officer.
	 * @param administrativeOfficer
	 */
	public void setAdministrativeOfficer(CesBankContact administrativeOfficer) {
		this.administrativeOfficer = administrativeOfficer;
	}
	
	/** 
	 * Get the investment officer.
	 * @return investment officer
	 */
	public CesBankContact getInvestmentOfficer() {
		return investmentOfficer;
	}
	
	/**
	 * Set the investment officer.
	 * @param investmentOfficer
	 */
	public void setInvestmentOfficer(CesBankContact investmentOfficer) {
		this.investmentOfficer = investmentOfficer;
	}
	
	/** 
	 * Gets the ending principal.
	 * @return endPrincipalCash
	 */
	public BigDecimal getEndPrincipalCash() {
		return endPrincipalCash;
	}
	
	/** 
	 * Sets the ending principal.
	 * @param endPrincipalCash
	 */
	public void setEndPrincipalCash(BigDecimal endPrincipalCash) {
		this.endPrincipalCash = endPrincipalCash;
	}
	
	/** 
	 * Gets the ending income cash.
	 * @return endIncomeCash
	 */
	public BigDecimal getEndIncomeCash() {
		return endIncomeCash;
	}
	
	/** 
	 * Sets the ending income cash.
	 * @param endIncomeCash
	 */
	public void setEndIncomeCash(BigDecimal endIncomeCash) {
		this.endIncomeCash = endIncomeCash;
	}
	
	/** 
	 * Getter.
	 * @return processDate
	 */
	public Date getProcessDate() {
		return processDate;
	}
	
	/** 
	 * Setter.
	 * @param processDate
	 */
	public void setProcessDate(Date processDate) {
		this.processDate = processDate;
	}

}
