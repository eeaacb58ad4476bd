/*
 * Hosts the push notification enrollment fragment in a content placeholder under an action bar
 * with an up button that acts as back. On a fresh start the fragment is created and added; after
 * recreation the field is pointed at the instance the FragmentManager restored.
 */
package com.dalvenia.mobilebanking.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.fragment.PushNotificationEnrollmentFragment;
import com.dalvenia.mobilebanking.util.StringUtil;

@AndroidLayout(R.layout.pushnotification_activity)
public class PushNotificationEnrollmentActivity extends BaseFragmentActivity {

	private PushNotificationEnrollmentFragment pushNotificationEnrollmentFragment;

	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
		pushNotificationEnrollmentFragment = new PushNotificationEnrollmentFragment();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_action);
		getSupportActionBar().setTitle(StringUtil.encode("Push Notifications"));

		if (savedInstanceState == null) {
			pushNotificationEnrollmentFragment = new PushNotificationEnrollmentFragment();
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.beginTransaction().replace(R.id.contentPlaceholder, pushNotificationEnrollmentFragment).commit();
		} else {
			// After recreation the FragmentManager has already restored the fragment, so the field
			// is rebound to that live instance rather than a new one.
			pushNotificationEnrollmentFragment = (PushNotificationEnrollmentFragment) getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);
		}
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		// The action bar home (up) button is treated as back; other items go to the base class.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
}
