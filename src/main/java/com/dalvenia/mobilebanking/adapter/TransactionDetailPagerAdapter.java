/*
 * Serves one TransactionDetailFragment per transaction and keeps a position-to-fragment map of the
 * pages currently instantiated, so callers can reach a live page through getFragment. Entries are
 * added in instantiateItem and removed in destroyItem, so the map only holds pages the pager
 * currently has.
 */
package com.dalvenia.mobilebanking.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.dalvenia.mobilebanking.fragment.TransactionDetailFragment;
import com.dalvenia.mobilebanking.model.CesTransaction;

import java.io.Serializable;
import java.util.List;

public class TransactionDetailPagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<TransactionDetailFragment> fragmentReferences = new SparseArray<TransactionDetailFragment>();
    private List<CesTransaction> transactionList;

    public TransactionDetailPagerAdapter(FragmentManager fm, List<CesTransaction> transactionList) {
        super(fm);

        this.transactionList = transactionList;
    }

    @Override
    public int getCount() {
        // A null list yields an empty pager instead of an exception.
        return transactionList == null ? 0 : transactionList.size();
    }

    @Override
    public Fragment getItem(int position) {
        TransactionDetailFragment f = new TransactionDetailFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        // Each page receives the whole list plus its own index; the cast requires the list's
        // runtime class to be Serializable, or a ClassCastException is thrown here.
        args.putSerializable("transaction_list", (Serializable)transactionList);

        f.setArguments(args);
        return f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TransactionDetailFragment fragment = (TransactionDetailFragment)super.instantiateItem(container, position);
        fragmentReferences.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentReferences.remove(position);
        super.destroyItem(container, position, object);
    }

    public TransactionDetailFragment getFragment(int position) {
        // Returns null for any position that is not currently instantiated.
        return fragmentReferences.get(position);
    }
}
