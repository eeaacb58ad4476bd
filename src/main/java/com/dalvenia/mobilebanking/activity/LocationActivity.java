/*
 * Opens the locations screen from its layout and sets up the action bar with a title, icon and an
 * up arrow that acts like the back button.
 */
package com.dalvenia.mobilebanking.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.util.StringUtil;

@AndroidLayout(R.layout.locations_activity)
public class LocationActivity extends BaseFragmentActivity {

	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(StringUtil.encode("Locations"));
		getSupportActionBar().setIcon(R.drawable.ic_action);
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		// The home/up item is handled as a back press and returns true so the framework does no
		// further handling; other items go to the superclass.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
	
}
