/*
 * Runs the check-deposit wizard over the CheckState steps. Each step fragment reports back through
 * the CheckDepositListener methods. Those methods store the choice (images, amount, destination
 * account) and advance a step. createFragmentArgs hands the chosen values, the deposit limit and
 * the eligible accounts to each step fragment. Leaving through the slide menu, or pressing back on
 * the first step, clears the captured images and runs a DepositCleanupTask.
 */
package com.dalvenia.mobilebanking.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.dalvenia.mobilebanking.listener.CheckDepositListener;
import com.dalvenia.mobilebanking.manager.ImageManager;
import com.dalvenia.mobilebanking.menu.CheckState;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.RemoteDepositEligibleAccount;
import com.dalvenia.mobilebanking.task.DepositCleanupTask;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CheckDepositActivity extends BaseWizardWorkflowActivity<CheckState> implements CheckDepositListener
{
    /**
     * Kept across recreation, unlike the account list and limit, which are read from the intent on
     * every creation.
     */
    @SaveInstance private BigDecimal amount;
    @SaveInstance private RemoteDepositEligibleAccount toAccount;

    private List<RemoteDepositEligibleAccount> accounts;
    private BigDecimal depositLimit;

    @Override
    protected void afterAutowire(Bundle savedInstanceState)
    {
        // Both extras are read before the base setup runs; a missing extra leaves the field null.
        this.accounts = (List<RemoteDepositEligibleAccount>)getIntent().getSerializableExtra("eligible_accounts");
        this.depositLimit = (BigDecimal)getIntent().getSerializableExtra("deposit_limit");
        super.afterAutowire(savedInstanceState);
    }

    @Override
    protected MenuItems rootNavigationItem()
    {
        return MenuItems.CHECK;
    }

    @Override
    public TextView getNextButton()
    {
        return this.nextButton;
    }

    @Override
    public View getDivider()
    {
        return this.dividerView;
    }

    @Override
    public void selectedCheckImages()
    {
        // The image upload starts as soon as the images are chosen, before the wizard moves on to
        // the next step.
        ImageManager.getInstance().startUpload();
        goToNextStep();
    }

    @Override
    public void selectedAmount(BigDecimal amount)
    {
        this.amount = amount;
        goToNextStep();
    }

    @Override
    public void selectedDepositAccount(RemoteDepositEligibleAccount account)
    {
        this.toAccount = account;
        goToNextStep();
    }

    @Override
    protected Bundle createFragmentArgs()
    {
        Bundle out = new Bundle();
        // Amount and account are added only once chosen. The limit and the account list are always
        // added, even when null.
        if(this.amount != null)
        {
            out.putSerializable("amount", this.amount);
        }
        if(this.toAccount != null)
        {
            out.putSerializable("to_account", this.toAccount);
        }
        out.putSerializable("deposit_limit", this.depositLimit);
        out.putSerializable("eligible_accounts", (Serializable)this.accounts);
        return out;
    }

    @Override
    protected String getActionBarTitle()
    {
        return "Check Deposit";
    }

    @Override
    protected CheckState[] stateValues()
    {
        return CheckState.values();
    }

    @Override
    protected String menuNavigationAlertTitle()
    {
        return "Leaving Check Deposit";
    }

    @Override
    protected String menuNavigationAlertMessage()
    {
        return "If you navigate away from this screen you will lose any progress you have made on this deposit.";
    }

    @Override
    protected void useSlideMenuNavigation(int position)
    {
        this.cleanup();
        super.useSlideMenuNavigation(position);
    }

    @Override
    public void onBackPressed()
    {
        // On the first step, or before any step is shown, back cancels the whole deposit; on any
        // other step it returns one step.
        if(this.currentStep == null || this.currentStep == getStartScreen())
        {
            this.useBackButton();
        }
        else
        {
            this.goBackOneStep();
        }
    }

    @Override
    protected void useBackButton()
    {
        // Clears images before the base back handling, so a cancelled deposit leaves no captured
        // images behind.
        this.cleanup();
        Toast.makeText(this, StringUtil.encode("Deposit Canceled"), Toast.LENGTH_SHORT).show();
        super.useBackButton();
    }

    @Override
    public void retakePhotos()
    {
        loadFragment(CheckState.PHOTO, true);
    }

    private void cleanup()
    {
        // The in-memory images are dropped at once; DepositCleanupTask runs asynchronously after
        // that.
        ImageManager.getInstance().clear();
        DepositCleanupTask cleanupTask = new DepositCleanupTask();
        cleanupTask.execute();
    }
}
