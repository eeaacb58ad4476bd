package com.dalvenia.mobilebanking.fragment.checkdeposit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.dalvenia.mobilebanking.activity.CheckDepositProgressActivity;
import com.dalvenia.mobilebanking.adapter.DepositReviewAdapter;
import com.dalvenia.mobilebanking.listener.CheckDepositListener;
import com.dalvenia.mobilebanking.listener.ImageUploadListener;
import com.dalvenia.mobilebanking.listener.SelectAmountListener;
import com.dalvenia.mobilebanking.manager.ImageManager;
import com.dalvenia.mobilebanking.model.RemoteDepositEligibleAccount;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.lanlevel.fth.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Check deposit step REVIEW: the account, the amount, the two pictures (with their upload state) and the fee,
 * in DepositReviewAdapter's rows. Tapping a picture goes back to retake the pictures; Submit opens
 * CheckDepositProgressActivity, which finishes the upload and makes the deposit. Its SUCCESS ends the wizard with
 * RESULT_OK (the landing screen then shows the deposit as complete); after an ERROR or CANCEL the review stays,
 * its pictures marked as failed, to be retaken.
 */
@AndroidLayout(R.layout.check_deposit_review_fragment)
public class CheckDepositReviewFragment extends BaseCheckDepositFragment implements AdapterView.OnItemClickListener, ImageUploadListener {

    @AndroidView
    private ListView listView;

    private DepositReviewAdapter adapter;
    private BigDecimal amount;
    private RemoteDepositEligibleAccount toAccount;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        super.afterAutowire(savedInstanceState);
        amount = (BigDecimal) getArguments().getSerializable(SelectAmountListener.AMOUNT_KEY);
        toAccount = (RemoteDepositEligibleAccount) getArguments().getSerializable(CheckDepositListener.TO_ACCOUNT_KEY);

        List<Object> data = new ArrayList<Object>();
        data.add(toAccount);
        data.add(amount);
        data.add("front");
        data.add("back");
        BigDecimal fee = toAccount.getFeeAmount();
        if (fee != null && fee.signum() > 0) {
            data.add(fee);
        }

        View header = getLayoutInflater(savedInstanceState).inflate(R.layout.account_header, listView, false);
        ((TextView) header.findViewById(R.id.headerText)).setText(StringUtil.encode("REVIEW"));
        listView.addHeaderView(header, null, false);
        listView.setHeaderDividersEnabled(false);

        adapter = new DepositReviewAdapter(getActivity(), data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        listener.getNextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), CheckDepositProgressActivity.class);
                i.putExtra(CheckDepositProgressActivity.AMOUNT_KEY, amount);
                i.putExtra(CheckDepositProgressActivity.ACCOUNT_KEY, toAccount);
                startActivityForResult(i, CheckDepositProgressActivity.COMPLETE_DEPOSIT);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CheckDepositProgressActivity.COMPLETE_DEPOSIT) {
            if (resultCode == CheckDepositProgressActivity.SUCCESS) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                refresh();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // rows 2 and 3 (after the header) are the pictures
        int row = position - listView.getHeaderViewsCount();
        if (row == 2 || row == 3) {
            listener.retakePhotos();
        }
    }

    private void refresh() {
        if (getActivity() != null && adapter != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void frontUploadProgressChanged(float progress) {
        if (progress >= 1) {
            refresh();
        }
    }

    @Override
    public void backUploadProgressChanged(float progress) {
        if (progress >= 1) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageManager.getInstance().addImageUploadListener(this);
        listener.getNextButton().setText(StringUtil.encode("SUBMIT"));
        listener.getNextButton().setVisibility(View.VISIBLE);
        listener.getDivider().setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        ImageManager.getInstance().removeImageUploadListener(this);
        listener.getNextButton().setText(StringUtil.encode("NEXT"));
        listener.getNextButton().setVisibility(View.GONE);
        listener.getDivider().setVisibility(View.GONE);
    }
}
