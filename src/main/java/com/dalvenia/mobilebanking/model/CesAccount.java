/*
 * Extends the peek-balance account with an account's identity, dates, permission and type flags,
 * limits and descriptive text. Its only logic sits in three overrides. The two balance getters
 * report zero for a closed account or a missing balance. getDisplayColor picks a colour resource
 * from the inherited showsAvailable and getBalanceToDisplay. Of the fields, only closed feeds that
 * logic; the rest are stored and returned as set.
 */
package com.dalvenia.mobilebanking.model;

import com.lanlevel.fth.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class CesAccount extends CesPeekBalanceAccount implements Serializable {

    /**
     * Kept fixed so serialized instances stay readable; changing it makes previously written
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 198153024555133247L;
    private String id;
    private String affiliate;
    private boolean fromTransferOk;
    private boolean displayTransactionOk;
    private boolean searchableOk;
    private boolean billPayOk;
    private Date openDate;
    private Date closeDate;
    /**
     * Read by both balance overrides; while true, they report zero whatever balance the superclass
     * holds.
     */
    private boolean closed;
    private String accountDescription;
    private int sortOrder;
    /**
     * This and the fee percentage start at zero rather than null, but their setters accept null
     * and will replace the default.
     */
    private BigDecimal maxCreditLimit = BigDecimal.ZERO;
    private BigDecimal advanceFeePercentage = BigDecimal.ZERO;
    private boolean transferToOk;
    private boolean hidden;
    private boolean depositAccount;
    private boolean cashAdvanceEligible;
    private String alertCode;
    private boolean cashAdvanceAccount;
    private boolean bankEmployeeAccount;
    private boolean reloadablePrepaidCard;
    private boolean creditCardAccount;
    private boolean business;
    private boolean blockedForCredit;
    /**
     * Plain id string; nothing here checks that it names another account.
     */
    private String billPayFundingAccountId;

    /**
     * Returns colour resource ids, not colour values. When showsAvailable is true, a balance below
     * zero gives the error red and zero or above gives green; otherwise the result is blue
     * regardless of balance. For example, a displayed balance of -12.50 gives red and 0.00 gives
     * green, since only a strictly negative value counts.
     */
    @Override
    public int getDisplayColor() {
        int color;
        if (showsAvailable()) {
            color = getBalanceToDisplay().doubleValue() < 0 ? R.color.dalvenia_error_red : R.color.dalvenia_green;
        } else {
            color = R.color.dalvenia_blue;
        }

        return color;
    }

    @Override
    public BigDecimal getLedgerBalance() {
        // Returns a fresh zero when the account is closed or the inherited balance is null, so
        // this getter never returns null. A closed account with a ledger of 250.00 reports 0.
        return (!closed && super.getLedgerBalance() != null) ? super.getLedgerBalance() : new BigDecimal(0.0);
    }

    @Override
    public BigDecimal getAvailableBalance() {
        // Same rule as the ledger balance: closed or null yields a new zero, otherwise the
        // inherited value is passed through unchanged.
        return (!closed && super.getAvailableBalance() != null) ? super.getAvailableBalance() : new BigDecimal(0.0);
    }

    public String getBillPayFundingAccountId() {
        return billPayFundingAccountId;
    }

    public void setBillPayFundingAccountId(String billPayFundingAccountId) {
        this.billPayFundingAccountId = billPayFundingAccountId;
    }

    public boolean isReloadablePrepaidCard() {
        return reloadablePrepaidCard;
    }

    public void setReloadablePrepaidCard(boolean reloadablePrepaidCard) {
        this.reloadablePrepaidCard = reloadablePrepaidCard;
    }

    public boolean isCreditCardAccount() {
        return creditCardAccount;
    }

    public void setCreditCardAccount(boolean creditCardAccount) {
        this.creditCardAccount = creditCardAccount;
    }

    public boolean isSearchableOk() {
        return searchableOk;
    }

    public void setSearchableOk(boolean searchableOk) {
        this.searchableOk = searchableOk;
    }

    public boolean isBankEmployeeAccount() {
        return bankEmployeeAccount;
    }

    public void setBankEmployeeAccount(boolean bankEmployeeAccount) {
        this.bankEmployeeAccount = bankEmployeeAccount;
    }

    public boolean isBusiness() {
        return business;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }

    public String getAccountDescription() {
        return accountDescription;
    }

    public void setAccountDescription(String accountDescription) {
        this.accountDescription = accountDescription;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAffiliate() {
        return affiliate;
    }

    public void setAffiliate(String affiliate) {
        this.affiliate = affiliate;
    }

    public BigDecimal getMaxCreditLimit() {
        return maxCreditLimit;
    }

    public void setMaxCreditLimit(BigDecimal maxCreditLimit) {
        this.maxCreditLimit = maxCreditLimit;
    }

    public boolean isDepositAccount() {
        return depositAccount;
    }

    public void setDepositAccount(boolean depositAccount) {
        this.depositAccount = depositAccount;
    }

    public BigDecimal getAdvanceFeePercentage() {
        return advanceFeePercentage;
    }

    public void setAdvanceFeePercentage(BigDecimal advanceFeePercentage) {
        this.advanceFeePercentage = advanceFeePercentage;
    }

    public boolean isBillPayOk() {
        return billPayOk;
    }

    public void setBillPayOk(boolean billPayOk) {
        this.billPayOk = billPayOk;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Only flips the flag. The inherited balances are kept, so clearing the flag again makes the
     * balance getters report them once more.
     */
    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isBlockedForCredit() {
        return blockedForCredit;
    }

    public void setBlockedForCredit(boolean blockedForCredit) {
        this.blockedForCredit = blockedForCredit;
    }

    public boolean isFromTransferOk() {
        return fromTransferOk;
    }

    public void setFromTransferOk(boolean fromTransferOk) {
        this.fromTransferOk = fromTransferOk;
    }

    public Date getOpenDate() {
        return openDate;
    }

    public void setOpenDate(Date openDate) {
        this.openDate = openDate;
    }

    public Date getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(Date closeDate) {
        this.closeDate = closeDate;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Stored as given; nothing in this class sorts by it or checks its range.
     */
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public boolean isCashAdvanceAccount() {
        return cashAdvanceAccount;
    }

    public void setCashAdvanceAccount(boolean cashAdvanceAccount) {
        this.cashAdvanceAccount = cashAdvanceAccount;
    }

    public boolean isTransferToOk() {
        return transferToOk;
    }

    public void setTransferToOk(boolean transferToOk) {
        this.transferToOk = transferToOk;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isCashAdvanceEligible() {
        return cashAdvanceEligible;
    }

    public void setCashAdvanceEligible(boolean cashAdvanceEligible) {
        this.cashAdvanceEligible = cashAdvanceEligible;
    }

    public String getAlertCode() {
        return alertCode;
    }

    public void setAlertCode(String alertCode) {
        this.alertCode = alertCode;
    }

    public boolean isDisplayTransactionOk() {
        return displayTransactionOk;
    }

    public void setDisplayTransactionOk(boolean displayTransactionOk) {
        this.displayTransactionOk = displayTransactionOk;
    }

}
