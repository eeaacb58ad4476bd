package com.dalvenia.mobilebanking.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The UDS account detail.
 */
public class CesUdsAccountDetail extends CesAccountDetail {

	/**
	 * Keep this value fixed so serialized forms of this detail still read back.
	 */
	private static final long serialVersionUID = -1090885070418040703L;

	/**
	 * The listed codes match those CesPeekBalanceAccount groups under deposits & investments.
	 */
	private String udsType;
	private String analysisCode;
	private String productCode;
	private boolean businessAccount;
	/**
	 * Every BigDecimal here stays null until set; none defaults to zero.
	 */
	private BigDecimal directDepositAmount;
	/**
	 * Dates are mutable and kept by reference. Changing a passed Date later changes this detail.
	 */
	private Date lastTransactionDate;
	/**
	 * The average balance is held as text, exactly as received, while the twelve-month average is
	 * a BigDecimal. It is never parsed here.
	 */
	private String averageBalance;
	private BigDecimal averageBalanceTwelveMonths;
	private String restraintCode;
	private BigDecimal previousUDSLastStatementBeginningBalance;
	private Date previousUDSLastStatementBeginningDate;
	private BigDecimal previousUDSLastStatementEndingBalance;
	private Date previousUDSLastStatementEndingDate;
	/**
	 * Unset boolean flags read as false, so a missing value looks the same as "not eligible", "not
	 * restrained" or "not blocked".
	 */
	private boolean eAccessEligible;
	/**
	 * The restrained flag and restraintCode are set separately; setting one never changes the
	 * other.
	 */
	private boolean restrained;
	private boolean blockedForCredit;
	private boolean blockedForDebit;
	private String relatedAccountNumber;
	private Date marketValueDate;
	/**
	 * Null until set. Callers must check it before reading overdraft details.
	 */
	private CesOverdraftProtectionDetail overdraftProtectionDetail;
	private String customerServicePhoneNumber;
	/**
	 * Both arrays are held by reference. The getters return the stored array, so edits made by
	 * callers show here.
	 */
	private CesBankContact[] investmentConsultants;
	private CesPcaInvestmentDescription[] investmentDescriptions;
	private BigDecimal goalAmount;
	/**
	 * goalMet is a stored flag. It is not computed from goalAmount or from any balance.
	 */
	private boolean goalMet;
	private String healthSavingsThirdPartyAdministratorId;
	private String healthSavingsCompanyId;
	private BigDecimal ytdTuitionSavingsContributions;
	private BigDecimal ytdTuitionDistributions;
	private String collegeAdvantageNumber;
	private BigDecimal ytdTuitionRolloverContributions;
	private BigDecimal priorYearTuitionContributions;
	private String combinedDdaAccountNumber;
	/**
	 * Set independently of childAccount; the flag is not derived from whether a parent number is
	 * present.
	 */
	private String combinedAccountParentNumber;
	private boolean childAccount;
	/**
	 * Defaults to false when the source never supplies it.
	 */
	private boolean returnItemsIndicator;
	
	/**
	 * Getter.
	 * @return the returnItemsIndicator
	 */
	public boolean isReturnItemsIndicator() {
		return returnItemsIndicator;
	}
	
	/**
	 * Setter.
	 * @param returnItemsIndicator the returnItemsIndicator to set
	 */
	public void setReturnItemsIndicator(boolean returnItemsIndicator) {
		this.returnItemsIndicator = returnItemsIndicator;
	}
	
	/**
	 * Getter.
	 * @return the combinedDdaAccountNumber
	 */
	public String getCombinedDdaAccountNumber() {
		return combinedDdaAccountNumber;
	}
	
	/**
	 * Setter.
	 * @param combinedDdaAccountNumber the combinedDdaAccountNumber to set
	 */
	public void setCombinedDdaAccountNumber(String combinedDdaAccountNumber) {
		this.combinedDdaAccountNumber = combinedDdaAccountNumber;
	}
	
	/**
	 * Getter.
	 * @return the combinedAccountParentNumber
	 */
	public String getCombinedAccountParentNumber() {
		return combinedAccountParentNumber;
	}
	
	/**
	 * Setter.
	 * @param combinedAccountParentNumber the combinedAccountParentNumber to set
	 */
	public void setCombinedAccountParentNumber(String combinedAccountParentNumber) {
		this.combinedAccountParentNumber = combinedAccountParentNumber;
	}
	
	/**
	 * Getter.
	 * @return the childAccount
	 */
	public boolean isChildAccount() {
		return childAccount;
	}
	
	/**
	 * Setter.
	 * @param childAccount the childAccount to set
	 */
	public void setChildAccount(boolean childAccount) {
		this.childAccount = childAccount;
	}
	
	/** 
	 * Get the UDS type.
	 * The following values apply:
	 * SAV - Savings
	 * DDA - Checking
	 * CDS - Certificate of Deposit
	 * BRK - Brokerage
	 * TRA - Personal NOW Account
	 * SBA - Small Business NOW Account
	 * 
	 * @return the UDS type
	 */
	public String getUdsType() {
		// This value is compared with nothing here; it is stored and returned as set.
		return udsType;
	}
	
	/**
	 * Setter.
	 * @param udsType the UDS type
	 */
	public void setUdsType(String udsType) {
		this.udsType = udsType;
	}

	/**
	 * Get the analysis code.
	 * @return the analysis code
	 */
	public String getAnalysisCode() {
		return analysisCode;
	}
	
	/**
	 * Set the analysis code.
	 * @param analysisCode
	 */
	public void setAnalysisCode(String analysisCode) {
		this.analysisCode = analysisCode;
	}
	
	/**
	 * Get the product code.
	 * @return the product code
	 */
	public String getProductCode() {
		return productCode;
	}
	
	/**
	 * Set the product code.
	 * @param productCode
	 */
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	/**
	 * Determines if this is a business account.
	 * @return true if this is a business account
	 */
	public boolean isBusinessAccount() {
		return businessAccount;
	}
	
	/**
	 * Set business account.
	 * @param businessAccount
	 */
	public void setBusinessAccount(boolean businessAccount) {
		this.businessAccount = businessAccount;
	}
	
	/**
	 * Get the direct deposit amount.
	 * @return direct deposit amount
	 */
	public BigDecimal getDirectDepositAmount() {
		return directDepositAmount;
	}
	
	/**
	 * Set the direct deposit amount.
	 * @param directDepositAmount
	 */
	public void setDirectDepositAmount(BigDecimal directDepositAmount) {
		this.directDepositAmount = directDepositAmount;
	}
	
	/**
	 * Get the last transaction date.
	 * @return the last transaction date
	 */
	public Date getLastTransactionDate() {
		return lastTransactionDate;
	}
	
	/**
	 * Set the last transaction date.
	 * @param lastTransactionDate
	 */
	public void setLastTransactionDate(Date lastTransactionDate) {
		this.lastTransactionDate = lastTransactionDate;
	}
	
	/**
	 * Get the average balance.
	 * @return average balance
	 */
	public String getAverageBalance() {
		// Returned as stored, possibly null. Callers that need a number must parse it themselves.
		return averageBalance;
	}
	
	/**
	 * Set the average balance.
	 * @param averageBalance
	 */
	public void setAverageBalance(String averageBalance) {
		this.averageBalance = averageBalance;
	}
	
	/**
	 * Get the average balance for the last 12 months.
	 * @return average balance for the last 12 months
	 */
	public BigDecimal getAverageBalanceTwelveMonths() {
		return averageBalanceTwelveMonths;
	}
	
	/**
	 * Set the average balance for the last 12 months.
	 * @param averageBalanceTwelveMonths
	 */
	public void setAverageBalanceTwelveMonths(BigDecimal averageBalanceTwelveMonths) {
		this.averageBalanceTwelveMonths = averageBalanceTwelveMonths;
	}

	/**
	 * Get the restraint code.
	 * @return the restraint code
	 */
	public String getRestraintCode() {
		return restraintCode;
	}
	
	/**
	 * Set the restraint code.
	 * @param restraintCode the restraint code
	 */
	public void setRestraintCode(String restraintCode) {
		this.restraintCode = restraintCode;
	}

	/**
	 * Get the previous statement cycle beginning balance.
	 * @return the previous statement cycle beginning balance
	 */
	public BigDecimal getPreviousUDSLastStatementBeginningBalance() {
		// The beginning and ending balances and dates are four separate fields. Nothing here
		// checks that the beginning date precedes the ending date.
		return previousUDSLastStatementBeginningBalance;
	}
	
	/**
	 * Set the previous statement cycle beginning balance.
	 * @param previousUDSLastStatementBeginningBalance the previous statement cycle beginning balance
	 */
	public void setPreviousUDSLastStatementBeginningBalance(BigDecimal previousUDSLastStatementBeginningBalance) {
		this.previousUDSLastStatementBeginningBalance = previousUDSLastStatementBeginningBalance;
	}
	
	/**
	 * Get the previous statement cycle beginning date.
	 * @return the previous statement cycle beginning date
	 */
	public Date getPreviousUDSLastStatementBeginningDate() {
		return previousUDSLastStatementBeginningDate;
	}
	
	/**
	 * Set the previous statement cycle beginning date.
	 * @param previousUDSLastStatementBeginningDate the previous statement cycle beginning date
	 */
	public void setPreviousUDSLastStatementBeginningDate(Date previousUDSLastStatementBeginningDate) {
		this.previousUDSLastStatementBeginningDate = previousUDSLastStatementBeginningDate;
	}
	
	/**
	 * Get the previous statement cycle ending balance.
	 * @return the previous statement cycle ending balance
	 */
	public BigDecimal getPreviousUDSLastStatementEndingBalance() {
		return previousUDSLastStatementEndingBalance;
	}
	
	/**
	 * Set the previous statement cycle ending balance.
	 * @param previousUDSLastStatementEndingBalance the previous statement cycle ending balance
	 */
	public void setPreviousUDSLastStatementEndingBalance(BigDecimal previousUDSLastStatementEndingBalance) {
		this.previousUDSLastStatementEndingBalance = previousUDSLastStatementEndingBalance;
	}
	
	/**
	 * Get the previous statement cycle ending date.
	 * @return the previous statement cycle ending date
	 */
	public Date getPreviousUDSLastStatementEndingDate() {
		return previousUDSLastStatementEndingDate;
	}
	
	/**
	 * Set the previous statement cycle ending date.
	 * @param previousUDSLastStatementEndingDate the previous statement cycle ending date
	 */
	public void setPreviousUDSLastStatementEndingDate(Date previousUDSLastStatementEndingDate) {
		this.previousUDSLastStatementEndingDate = previousUDSLastStatementEndingDate;
	}

	/**
	 * Determines if this account is eligible for eAccess.
	 * @return is eAccess eligible.
	 */
	public boolean iseAccessEligible() {
		// These accessor names keep the field's lowercase first letter. Renaming them changes the
		// bean property name derived from them.
		return eAccessEligible;
	}

	/**
	 * Sets whether this account is eligible for eAccess.
	 * @param eAccessEligible
	 */
	public void seteAccessEligible(boolean eAccessEligible) {
		this.eAccessEligible = eAccessEligible;
	}

	/**
	 * Determines if the account is restrained.
	 * @return is restrained
	 */
	public boolean isRestrained() {
		return restrained;
	}
	
	/**
	 * Set restrained flag.
	 * @param restrained
	 */
	public void setRestrained(boolean restrained) {
		this.restrained = restrained;
	}
	
	/**
	 * Determines if the account is blocked for credit.
	 * @return is blocked for credit
	 */
	public boolean isBlockedForCredit() {
		// Credit and debit blocks are independent; an account can be blocked for one, both or
		// neither.
		return blockedForCredit;
	}
	
	/**
	 * Sets blocked flag for credit transactions.
	 * @param blockedForCredit
	 */
	public void setBlockedForCredit(boolean blockedForCredit) {
		this.blockedForCredit = blockedForCredit;
	}
	
	 /**
     * Determines if the account is blocked for debit.
     * @return is blocked for debit
     */
    public boolean isBlockedForDebit() {
        return blockedForDebit;
    }
    
    /**
	* Sets blocked flag for debit transactions.
	* @param blockedForDebit
	*/
    public void setBlockedForDebit(boolean blockedForDebit) {
        this.blockedForDebit = blockedForDebit;
    }
    
    /**
     * Get the overdraft protection detail.
     * @return overdraft protection detail
     */
    public CesOverdraftProtectionDetail getOverdraftProtectionDetail() {
        return overdraftProtectionDetail;
    }
    
    /**
	* Sets overdraft protection detail.
	* @param overdraftProtectionDetail
	*/
    public void setOverdraftProtectionDetail(CesOverdraftProtectionDetail overdraftProtectionDetail) {
        this.overdraftProtectionDetail = overdraftProtectionDetail;
    }

	/**
     * Gets the related account number.
     * @return relatedAccountNumber
     */
	public String getRelatedAccountNumber() {
		return relatedAccountNumber;
	}

	/**
     * Sets related account number.
     * @param relatedAccountNumber
     */
	public void setRelatedAccountNumber(String relatedAccountNumber) {
		this.relatedAccountNumber = relatedAccountNumber;
	}

	/**
	 * Gets the market value date.
	 * @return marketValueDate
	 */
	public Date getMarketValueDate() {
		return marketValueDate;
	}

	/**
	 * Sets the market value date.
	 * @param marketValueDate
	 */
	public void setMarketValueDate(Date marketValueDate) {
		this.marketValueDate = marketValueDate;
	}

	/**
	 * Get corporate customer service phone number.
	 * @return corporate customer service phone number
	 */
	public String getCustomerServicePhoneNumber() {
		return customerServicePhoneNumber;
	}

	/**
	 * Set corporate customer service phone number.
	 * @param customerServicePhoneNumber
	 */
	public void setCustomerServicePhoneNumber(String customerServicePhoneNumber) {
		// Stored as plain text, with no formatting or validation.
		this.customerServicePhoneNumber = customerServicePhoneNumber;
	}

	/**
	 * Get investment consultants.
	 * @return array of investment consultants
	 */
	public CesBankContact[] getInvestmentConsultants() {
		return investmentConsultants;
	}

	/**
	 * Set investment consultants.
	 * @param investmentConsultants
	 */
	public void setInvestmentConsultants(CesBankContact[] investmentConsultants) {
		this.investmentConsultants = investmentConsultants;
	}

	/**
	 * Get investment descriptions.
	 * @return investment descriptions
	 */
	public CesPcaInvestmentDescription[] getInvestmentDescriptions() {
		return investmentDescriptions;
	}

	/**
	 * Set investment descriptions.
	 * @param investmentDescriptions
	 */
	public void setInvestmentDescriptions(CesPcaInvestmentDescription[] investmentDescriptions) {
		this.investmentDescriptions = investmentDescriptions;
	}

	/**
	 * Get goal amount.
	 * @return goal amount
	 */
	public BigDecimal getGoalAmount() {
		return goalAmount;
	}

	/**
	 * Set goal amount.
	 * @param goalAmount
	 */
	public void setGoalAmount(BigDecimal goalAmount) {
		this.goalAmount = goalAmount;
	}

	/**
	 * Get goal met flag.
	 * @return whether the goal is met
	 */
	public boolean isGoalMet() {
		return goalMet;
	}

	/**
	 * Set goal met flag.
	 * @param goalMet
	 */
	public void setGoalMet(boolean goalMet) {
		this.goalMet = goalMet;
	}

	/**
	 * Get health savings third party administrator ID.
	 * @return Health Savings third party administrator ID
	 */
	public String getHealthSavingsThirdPartyAdministratorId() {
		return healthSavingsThirdPartyAdministratorId;
	}

	/**
	 * Set health savings third party administrator ID.
	 * @param healthSavingsThirdPartyAdministratorId
	 */
	public void setHealthSavingsThirdPartyAdministratorId(String healthSavingsThirdPartyAdministratorId) {
		this.healthSavingsThirdPartyAdministratorId = healthSavingsThirdPartyAdministratorId;
	}

	/**
	 * Get health savings company ID.
	 * @return health savings company ID
	 */
	public String getHealthSavingsCompanyId() {
		return healthSavingsCompanyId;
	}

	/**
	 * Set health savings company ID.
	 * @param healthSavingsCompanyId
	 */
	public void setHealthSavingsCompanyId(String healthSavingsCompanyId) {
		this.healthSavingsCompanyId = healthSavingsCompanyId;
	}

	/**
	 * Get Year-To-Date Tuition Savings Contributions
	 * @return Year-To-Date Tuition Savings Contributions
	 */
	public BigDecimal getYtdTuitionSavingsContributions() {
		// Each year-to-date amount is stored as given. Rollovers are not summed into savings
		// contributions, and distributions are not subtracted from them.
		return ytdTuitionSavingsContributions;
	}

	/**
	 * Set Year-To-Date Tuition Savings Contributions
	 * @param ytdTuitionSavingsContributions
	 */
	public void setYtdTuitionSavingsContributions(BigDecimal ytdTuitionSavingsContributions) {
		this.ytdTuitionSavingsContributions = ytdTuitionSavingsContributions;
	}

	/**
	 * Get Year-To-Date Tuition Distributions
	 * @return Year-To-Date Tuition Distributions
	 */
	public BigDecimal getYtdTuitionDistributions() {
		return ytdTuitionDistributions;
	}

	/**
	 * Set Year-To-Date Tuition Distributions
	 * @param ytdTuitionDistributions
	 */
	public void setYtdTuitionDistributions(BigDecimal ytdTuitionDistributions) {
		this.ytdTuitionDistributions = ytdTuitionDistributions;
	}

	/**
	 * Get college advantage number
	 * @return college advantage number
	 */
	public String getCollegeAdvantageNumber() {
		// Stored as text, so leading zeros and punctuation survive exactly as received.
		return collegeAdvantageNumber;
	}

	/**
	 * Set college advantage number
	 * @param collegeAdvantageNumber
	 */
	public void setCollegeAdvantageNumber(String collegeAdvantageNumber) {
		this.collegeAdvantageNumber = collegeAdvantageNumber;
	}

	/**
	 * Get Year-To-Date Tuition Rollover Contributions
	 * @return Year-To-Date Tuition Rollover Contributions
	 */
	public BigDecimal getYtdTuitionRolloverContributions() {
		return ytdTuitionRolloverContributions;
	}

	/**
	 * Set Year-To-Date Tuition Rollover Contributions
	 * @param ytdTuitionRolloverContributions
	 */
	public void setYtdTuitionRolloverContributions(BigDecimal ytdTuitionRolloverContributions) {
		this.ytdTuitionRolloverContributions = ytdTuitionRolloverContributions;
	}

	/**
	 * Get Prior Year Tuition Contributions
	 * @return Prior Year Tuition Contributions
	 */
	public BigDecimal getPriorYearTuitionContributions() {
		return priorYearTuitionContributions;
	}

	/**
	 * Set Prior Year Tuition Contributions
	 * @param priorYearTuitionContributions
	 */
	public void setPriorYearTuitionContributions(BigDecimal priorYearTuitionContributions) {
		this.priorYearTuitionContributions = priorYearTuitionContributions;
	}

}
