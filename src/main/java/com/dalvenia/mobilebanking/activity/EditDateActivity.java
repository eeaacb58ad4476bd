/*
 * Screen that lets the user pick a transfer date in TransferDateFragment and returns it to the
 * caller. temporaryDate starts from the STARTING_DATE extra and is replaced by the saved value
 * after recreation. The fragment updates it through saveSelectedDate. selectedDate then returns it
 * as the SELECTED_DATE extra with RESULT_OK. Cancel and the up icon go back without setting a
 * result, so the caller sees Android's default RESULT_CANCELED. The account methods of
 * TransferListener do nothing here.
 */
package com.dalvenia.mobilebanking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.fragment.transfer.TransferDateFragment;
import com.dalvenia.mobilebanking.listener.TransferListener;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.view.LabeledProgressView;

import java.math.BigDecimal;
import java.util.Date;

@AndroidLayout(R.layout.activity_workflow_with_navigation)
public class EditDateActivity extends BaseSubmenuActivity implements TransferListener {
  public static final String STARTING_DATE = "STARTING_DATE";
  public static final String SELECTED_DATE = "SELECTED_DATE";
  public static final String FRAGMENT_ARGS = "FRAGMENT_ARGS";

  @AndroidView private TextView titleTextView;
  @AndroidView(R.id.transferProgressView) protected LabeledProgressView progressView;
  @AndroidView protected View dividerView;
  @AndroidView((R.id.action_up)) private View upIcon;
  @AndroidView protected TextView nextButton;
  @AndroidView protected TextView cancelButton;

  private CesAccount fromAccount;
  private CesAccount toAccount;

  private Date temporaryDate;

  @Override
  protected void afterAutowire(Bundle savedInstanceState) {
    super.afterAutowire(savedInstanceState);

    getSupportActionBar().hide();

    progressView.setVisibility(View.GONE);

    titleTextView.setText(StringUtil.encode("Date"));
    nextButton.setText(StringUtil.encode("DONE"));
    cancelButton.setText(StringUtil.encode("CANCEL"));

    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    upIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    // The saved-state value takes precedence over the intent value, so a date picked before
    // rotation survives. A missing extra leaves temporaryDate null.
    temporaryDate = (Date)getIntent().getSerializableExtra(STARTING_DATE);
    if (savedInstanceState != null && savedInstanceState.containsKey(SELECTED_DATE)) {
      temporaryDate = (Date)savedInstanceState.getSerializable(SELECTED_DATE);
    }
    fromAccount = (CesAccount)getIntent().getSerializableExtra("from_account");
    toAccount = (CesAccount)getIntent().getSerializableExtra("to_account");

    // The fragment is added only on first creation; on recreation the FragmentManager restores it,
    // and adding it again would stack a duplicate.
    if (savedInstanceState == null) {
      TransferDateFragment dateFragment = new TransferDateFragment();
      Bundle bundle = new Bundle();
      // The fragment receives the date and both accounts under these keys, which are separate from
      // this activity's own extra keys.
      bundle.putSerializable("date", temporaryDate);
      bundle.putSerializable("from_account", fromAccount);
      bundle.putSerializable("to_account", toAccount);
      dateFragment.setArguments(bundle);

      FragmentManager fragmentManager = getSupportFragmentManager();
      fragmentManager.beginTransaction().replace(R.id.content_frame, dateFragment).commit();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stores the date picked so far, which may be null, for restoration in afterAutowire.
    outState.putSerializable(SELECTED_DATE, temporaryDate);
  }

  @Override
  protected MenuItems rootNavigationItem() {
    return MenuItems.TRANSFERS;
  }

  @Override
  public void selectedFromAccount(CesAccount account) {
  }

  @Override
  public void selectedToAccount(CesAccount account) {
  }

  @Override
  public void selectedAmount(BigDecimal amount) {
  }

  @Override
  public void selectedDate(Date date) {
    // The returned value is temporaryDate, the date last passed to saveSelectedDate or the
    // starting date, not the date argument.
    Intent intent = new Intent();
    intent.putExtra(SELECTED_DATE, temporaryDate);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void saveSelectedDate(Date date) {
    temporaryDate = date;
  }

  @Override
  public void doTransfer() {
  }

  @Override
  public void loadAccountDetails() {
  }

  @Override
  public TextView getNextButton() {
    return nextButton;
  }

  @Override
  public View getDivider() {
    return dividerView;
  }

  @Override
  public String getTransactionType() {
    return "Transfer";
  }
}
