/*
 * Shows transaction details one per page in a ViewPager, built from the serializable list and the
 * starting index in the launching Intent. Each time a page becomes current, its fragment from the
 * pager adapter is told it has focus. If the adapter has not created that fragment yet, the call
 * is retried on a timer. Back is first offered to a detail fragment that reports itself
 * fullscreen, and falls through to the normal behaviour if none does or it declines.
 */
package com.dalvenia.mobilebanking.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.adapter.TransactionDetailPagerAdapter;
import com.dalvenia.mobilebanking.fragment.TransactionDetailFragment;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.CesTransaction;
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.util.UiThread;

import java.util.List;

@AndroidLayout(R.layout.activity_transaction_detail)
public class TransactionDetailActivity extends BaseSubmenuActivity implements ViewPager.OnPageChangeListener {
	public static final String TRANSACTION_LIST_KEY = "transaction_list";
	public static final String STARTING_POSITION = "starting_position";

	@AndroidView
	private ViewPager viewPager;

	private TransactionDetailPagerAdapter transactionPagerAdapter;

    /**
     * Counts consecutive delayed retries in onPageSelected. It is shared by all pages and reset to
     * 0 on success or after giving up.
     */
    private int runCount = 0;

	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
		super.afterAutowire(savedInstanceState);

		getSupportActionBar().setTitle(StringUtil.encode("Transaction Details"));

		@SuppressWarnings("unchecked")
		List<CesTransaction> transactionList = (List<CesTransaction>)getIntent().getSerializableExtra("transaction_list");
		transactionPagerAdapter = new TransactionDetailPagerAdapter(getSupportFragmentManager(), transactionList);

		viewPager.setAdapter(transactionPagerAdapter);

		// Falls back to the first page when the extra is absent.
		int position = getIntent().getIntExtra(STARTING_POSITION, 0);

        viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(position);
		viewPager.setPageMargin((int)DisplayUtil.convertDpToPixel(1, this));
		viewPager.setPageMarginDrawable(R.color.dalvenia_divider_grey);

		// ViewPager does not report selecting the page it already shows, so with a starting index
		// of 0 onPageSelected is called by hand to give the first fragment focus.
		if (position == 0) {
			onPageSelected(0);
		}
	}

	@Override
	protected MenuItems rootNavigationItem() {
		return MenuItems.ACCOUNTS;
	}

	@Override
	public void onBackPressed() {
		TransactionDetailFragment currentFragment = getCurrentFullscreenFragment();

		if (currentFragment == null) {
			super.onBackPressed();
		} else {
			if (!currentFragment.handleBackButtonPressed()) {
				super.onBackPressed();
			}
		}
	}

	/**
	 * Returns the first fragment in the manager that reports fullscreen, or null; null entries in
	 * the manager's list are skipped.
	 */
	private TransactionDetailFragment getCurrentFullscreenFragment() {
		TransactionDetailFragment fragment;

		for (Fragment item : getSupportFragmentManager().getFragments()) {
			fragment = (TransactionDetailFragment) item;

			if (fragment != null && fragment.isFullscreen()) {
				return fragment;
			}
		}

		return null;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(final int position) {
        TransactionDetailFragment currentFragment = transactionPagerAdapter.getFragment(position);

		if (currentFragment == null) {
			// the fragment may not be created yet; retry a few times
			UiThread.getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
                    runCount++;
                    // Example: if the fragment never appears, runCount goes from 1 to 5 with
                    // another attempt each time, and on the sixth tick it resets and stops, giving
                    // five retries 100 ms apart after the first try.
                    if (runCount > 5) {
                        runCount = 0;
                    } else {
                        onPageSelected(position);
                    }
				}
			}, 100);
		} else {
            runCount = 0;
			currentFragment.onFragmentHasFocus();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
