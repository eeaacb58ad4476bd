/*
 * Amount-entry screen for a check deposit, reusing the shared amount screen but labelling the
 * source side as the check and its limit. The limit and the target account both come from the
 * fragment arguments. The target is matched against the cached account list, or stubbed when no
 * match exists. Entered amounts are accepted only up to that limit.
 */
package com.dalvenia.mobilebanking.fragment.checkdeposit;

import android.os.Bundle;

import com.dalvenia.mobilebanking.fragment.BaseAmountFragment;
import com.dalvenia.mobilebanking.listener.KeypadListener;
import com.dalvenia.mobilebanking.manager.AccountsManager;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.model.RemoteDepositEligibleAccount;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.math.BigDecimal;
import java.util.List;

public class CheckDepositAmountFragment extends BaseAmountFragment implements KeypadListener
{

	@Override
	protected void afterAutowire( Bundle savedInstanceState )
	{
		super.afterAutowire( savedInstanceState );

		enterAmountText.setText( StringUtil.encode( "Enter deposit amount" ) );
		fromAccountName.setText( StringUtil.encode( "CHECK" ) );
		fromAccountAvailableLabel.setText( StringUtil.encode( "DEPOSIT LIMIT" ) );
		// The "deposit_limit" argument is read again by both validation methods, so it must stay
		// in the arguments bundle.
		BigDecimal limit = (BigDecimal) getArguments().getSerializable( "deposit_limit" );
		fromAccountBalance.setText( currencyFormat.format( limit ) );
		// set TO account, falling back to a stub built from the deposit account
		RemoteDepositEligibleAccount toAccount = (RemoteDepositEligibleAccount) getArguments().getSerializable( "to_account" );
		CesAccount account = null;
		List<CesAccount> accounts = AccountsManager.getAccounts();
		// The labelled break leaves both the loop and the if on the first id match, so with
		// duplicate ids the first account in the list wins.
		outerloop:
		if( accounts != null )
		{
			for( CesAccount cesAccount : accounts )
			{
				if( cesAccount.getId().equals( toAccount.getAccountId() ) )
				{
					account = cesAccount;
					break outerloop;
				}
			}
		}
		// Reached when the account list is null or no id matches; the stub carries only the
		// display number and an empty type.
		if( account == null )
		{
			account = new CesAccount();
			account.setDisplayAccountNumber( toAccount.getDisplayAccountNumber() );
			account.setAccountType( "" );
		}
		configureToAccount( account );
	}

	@Override
	protected boolean isTransferAmountValidTotal()
	{
		BigDecimal limit = (BigDecimal) getArguments().getSerializable( "deposit_limit" );
		// Both sides are compared in cents, e.g. limit 2500.00 gives 250000 and an entry of
		// 2500.01 gives 250001, which fails; intValueExact throws ArithmeticException if a value
		// has more than two decimals or overflows int once scaled.
		int maxTransferTotal = limit.multiply( new BigDecimal( 100 ) ).intValueExact();
		int amount = amountTextView.numberAmount().multiply( new BigDecimal( 100 ) ).intValueExact();
		return amount <= maxTransferTotal;
	}

	@Override
	protected String getAmountValidInstructionString()
	{
		return StringUtil.encode( "Enter deposit amount" );
	}

	@Override
	protected String getAmountInvalidInstructionString()
	{
		String invalidString = StringUtil.encode( "Maximum deposit amount is %@" );
		BigDecimal limit = (BigDecimal) getArguments().getSerializable( "deposit_limit" );
		// The limit is inserted with BigDecimal's plain toString, so 2500.00 reads "2500.00"
		// without currency formatting; text lacking the placeholder is returned unchanged.
		if( invalidString.contains( "%@" ) )
			return invalidString.replace( "%@", "" + limit );
		else
			return invalidString;
	}

}
