package com.dalvenia.mobilebanking.model;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Serializable balance row for the peek view. sortedByAccountType fills sectionHeader, and
 * showsAvailable decides which balance, color and label are shown.
 */
public class CesPeekBalanceAccount implements Serializable {
	
	/**
	 * Keep this value fixed so instances serialized earlier still deserialize; changing it makes
	 * reading them fail with InvalidClassException.
	 */
	private static final long	serialVersionUID	= 6148884449775123816L;

	
	/**
	 * Null until sortedByAccountType assigns one of its four section titles.
	 */
	private String				sectionHeader;


	/** The account type display name. */
	private String				displayName;
	/** The masked account number from Unity. */
	private String				displayAccountNumber;
	/** The account type from Unity. */
	private String				accountType;

	/** The available balance. */
	private BigDecimal			availableBalance	= BigDecimal.ZERO;
	/** The ledger balance. */
	private BigDecimal			ledgerBalance		= BigDecimal.ZERO;
	
	public CesPeekBalanceAccount()
	{
		
	}
	
	/**
	 * Should show the available balance instead of the rolling balance.
	 * @return true if the available balance is shown
	 */
	public  boolean showsAvailable(){
		// Deposit and prepaid codes show the available balance. Every other code, including
		// credit, loan and unrecognised ones, shows the ledger balance. The lists are matched
		// code by code, so a null account type shows the ledger balance.
		boolean showAvailable = false;
		// Accounts in Deposits & Investments and Prepaid Cards
		if(
			Arrays.asList("DDA,SAV,TRA,CDS,BRK,SBA".split(",")).contains(getAccountType()) ||
			Arrays.asList("GPR,GPRC,TPP".split(",")).contains(getAccountType())
		){
			showAvailable = true;
		}
		return showAvailable;
	}

	/**
	 * Displays the appropriate balance given the conditions of this account.
	 * @return the available or the ledger balance
	 */
	public  BigDecimal getBalanceToDisplay() {
		// ledger or available balance (for display)
			return showsAvailable() ?
				getAvailableBalance() :
				getLedgerBalance();
	}

	/**
	 * Get the display color via as an integer ID.
	 * @return the color resource ID
	 */
	public int getDisplayColor()  {

		// A zero balance is green; only a balance below zero is red. Accounts that show the ledger
		// balance are always blue, whatever its sign.
		return showsAvailable() ?
				// negative available balances are red, others green
					getBalanceToDisplay().doubleValue() < 0 ?  R.color.now_account_red : R.color.now_account_green :
					R.color.now_account_blue;
	}

	/**
	 * Get correct text according to the account type.
	 * @return the encoded balance description
	 */
	public  String getAccountBalanceDescription()  {
		// Upper-casing follows the device's default locale, so the encoded label can differ
		// between locales.
		return showsAvailable() ?
				StringUtil.encode("Available".toUpperCase(Locale.getDefault())) :
				StringUtil.encode("Balance".toUpperCase(Locale.getDefault()));
	}

	/**
	 * Getter.
	 * @return
	 */
	public BigDecimal getLedgerBalance() {
		// A null ledger balance reads as zero, so callers never receive null even after
		// setLedgerBalance(null).
		if(ledgerBalance!=null)
			return ledgerBalance;
		else
			return BigDecimal.ZERO;
	}

	/**
	 * Getter.
	 * @return
	 */
	public BigDecimal getAvailableBalance() {
		// Same rule as the ledger balance: a null available balance reads as zero.
		if(availableBalance!=null)
			return availableBalance;
		else
			return BigDecimal.ZERO;
	}

	/**
	 * @return the displayName, or an empty string if it is not set
	 */
	public String getDisplayName() {
		// Never returns null; an unset name reads as an empty string.
		return displayName == null ? "" : displayName;
	}

	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * @return the displayAccountNumber
	 */
	public String getDisplayAccountNumber() {
		return displayAccountNumber;
	}

	/**
	 * @param displayAccountNumber the displayAccountNumber to set
	 */
	public void setDisplayAccountNumber(String displayAccountNumber) {
		this.displayAccountNumber = displayAccountNumber;
	}

	/**
	 * @return the accountType
	 */
	public String getAccountType() {
		return accountType;
	}

	/**
	 * @param accountType the accountType to set
	 */
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	/**
	 * Setter.
	 * @param availableBalance
	 */
	public void setAvailableBalance(BigDecimal availableBalance) {
		this.availableBalance = availableBalance;
	}

	/**
	 * Setter.
	 *@param ledgerBalance
	 */
	public void setLedgerBalance(BigDecimal ledgerBalance) {
		this.ledgerBalance = ledgerBalance;
	}

	/**
	 * @return the sectionHeader
	 */
	public String getSectionHeader() {
		return sectionHeader;
	}

	/**
	 * @param sectionHeader the sectionHeader to set
	 */
	public void setSectionHeader(String sectionHeader) {
		this.sectionHeader = sectionHeader;
	}

	/*
	 * Groups the accounts by section: deposits & investments, prepaid cards,
	 * credit cards & loans, then other accounts.
	 */
	public static List<? extends CesPeekBalanceAccount> sortedByAccountType(List<? extends CesPeekBalanceAccount> accounts) {

		// The buckets are filled in one pass. The append order at the end, not the order declared
		// here, fixes the order of the sections.
		List<CesPeekBalanceAccount> depositsInvestments = new ArrayList<CesPeekBalanceAccount>();
		List<CesPeekBalanceAccount> creditCardsLoans = new ArrayList<CesPeekBalanceAccount>();
		List<CesPeekBalanceAccount> prepaidCards = new ArrayList<CesPeekBalanceAccount>();
		List<CesPeekBalanceAccount> otherAccounts = new ArrayList<CesPeekBalanceAccount>();

		for (CesPeekBalanceAccount account : accounts) {
			// Sets the header on the caller's own objects, so the input accounts are changed as
			// well as regrouped.
			if (Arrays.asList("DDA,SAV,TRA,CDS,BRK,SBA".split(",")).contains(account.getAccountType())) {
				account.setSectionHeader("DEPOSITS & INVESTMENTS");
				depositsInvestments.add(account);
			} else if (Arrays.asList("BAC,MCC,I/L,RCA,CLS,MLS,JCD,FTS,MCD,LSE,LSM,RCD,EQL".split(",")).contains(account.getAccountType())) {
				account.setSectionHeader("CREDIT CARDS & LOANS");
				creditCardsLoans.add(account);
			} else if (Arrays.asList("GPR,GPRC,TPP".split(",")).contains(account.getAccountType())) {
				account.setSectionHeader("PREPAID CARDS");
				prepaidCards.add(account);
			} else {
				account.setSectionHeader("OTHER ACCOUNTS");
				otherAccounts.add(account);
			}
		}

		// Sorts each section by the sort order of CesAccount instances
		Comparator<CesPeekBalanceAccount> comparator = new Comparator<CesPeekBalanceAccount>() {

			// Only two CesAccount instances compare by sort order. Any pair that includes another
			// type compares equal.
			@Override
			public int compare(CesPeekBalanceAccount account1, CesPeekBalanceAccount account2) {
				return ((account1 instanceof CesAccount && account2 instanceof CesAccount)
						? ((CesAccount) account1).getSortOrder() - ((CesAccount) account2).getSortOrder()
						: 0);
			}
		};
		// Collections.sort is stable, so accounts that compare equal keep their input order within
		// a section.
		Collections.sort(depositsInvestments, comparator);
		Collections.sort(prepaidCards, comparator);
		Collections.sort(creditCardsLoans, comparator);
		Collections.sort(otherAccounts, comparator);

		// The output order is deposits & investments, prepaid cards, credit cards & loans, then
		// other. An empty input gives an empty list, and the input list itself is never reordered.
		List<CesPeekBalanceAccount> sortedArray = new ArrayList<CesPeekBalanceAccount>();
		sortedArray.addAll(depositsInvestments);
		sortedArray.addAll(prepaidCards);
		sortedArray.addAll(creditCardsLoans);
		sortedArray.addAll(otherAccounts);
		return sortedArray;
	}
	

}
