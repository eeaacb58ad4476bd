/*
 * Shows a full-screen informational content screen and decides, through a static entry point,
 * whether to open it. The activity only hosts an InformationFragment in its content placeholder,
 * with the action bar hidden. shouldBeShownToUser keeps a counter of calls in the app's private
 * SharedPreferences. From the third call on, it reads json/updates.json through
 * ResourceManagerService and picks the contentVersion for the current environment's
 * EXPLORE_VERSION. It compares that version with a stored one and launches the activity when they
 * differ. JSON errors are wrapped and passed to ErrorUtil instead of being thrown.
 */
package com.dalvenia.mobilebanking.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.Environment;
import com.dalvenia.mobilebanking.fragment.InformationFragment;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorException;
import com.dalvenia.mobilebanking.network.communicator.NetworkCommunicatorExceptionType;
import com.dalvenia.mobilebanking.service.ResourceManagerService;
import com.dalvenia.mobilebanking.util.ErrorUtil;

import org.json.JSONException;
import org.json.JSONObject;

@AndroidLayout(R.layout.information_activity)
public class InformationActivity extends BaseFragmentActivity {

	public static final String ONLY_SHOW_NEW_CONTENT = "ONLY_SHOW_NEW_CONTENT";
	private InformationFragment informationFragment;
	
	private static final String NUMBER_LOGINS_KEY = "com.csg.DalveniaMobileBanking:NUMBER_LOGINS_KEY";
	
	private static final long LOGIN_THRESHOLD = 3;
	
	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
		
		//Hide the action bar because we don't need it on this screen
		getSupportActionBar().hide();
		
		//Load the Information fragment
		
		if (savedInstanceState == null) {
			// A fresh fragment is added only on first creation; after recreation the fragment
			// manager has already restored it, so a second replace would discard that restored
			// instance.
			informationFragment = new InformationFragment();
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.beginTransaction().replace(R.id.contentPlaceholder, informationFragment).commit();
		} else {
			// Reuses the restored fragment so the field points at the instance that is actually on
			// screen.
			informationFragment = (InformationFragment) getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);
		}
		
	}
	
	public static void shouldBeShownToUser(final Context context) {
		// While a resource update runs, the method returns before counting, so that call does not
		// add to the counter.
		if (ResourceManagerService.isUpdateInProgress()) {
			return;
		}
		SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		
		// A missing value counts as 0, so the first call stores 1, the second 2 and the third 3.
		// The third call reaches LOGIN_THRESHOLD, and since the counter keeps rising, every later
		// call also checks the content version.
		long loginCount = prefs.getLong(NUMBER_LOGINS_KEY, 0) + 1;
		prefsEditor.putLong(NUMBER_LOGINS_KEY, loginCount);
		prefsEditor.commit();
				
		if (loginCount >= LOGIN_THRESHOLD) {
				
			try {
				String updates = ResourceManagerService.getFileContents("json/updates.json");
				JSONObject updatesJSON = new JSONObject(updates);
				JSONObject informationalContentAndroid = updatesJSON.getJSONObject("informationalContentAndroid");
				JSONObject exploreCustomers = informationalContentAndroid.getJSONObject(Environment.getInstance().EXPLORE_VERSION);
				String brochureVersion = exploreCustomers.getString("contentVersion");
				
				String lastBrochureVersion = prefs.getString("com.csg.DalveniaMobileBanking:CONTENT_VERSION_KEY", "");
			
				// The comparison ignores case. When no version is stored, the empty default
				// differs from any non-empty contentVersion, so the screen opens.
				if (!brochureVersion.equalsIgnoreCase(lastBrochureVersion)) {
					Intent i = new Intent(context, InformationActivity.class);
					// A stored, non-empty version means the user has seen earlier content, so the
					// screen is asked to show only what is new.
					if ((lastBrochureVersion != null) && (!lastBrochureVersion.equals(""))) {
						i.putExtra(ONLY_SHOW_NEW_CONTENT, true);
					}
					context.startActivity(i);
				}
			} catch (JSONException e)	{
				// Malformed JSON or a missing key ends here without launching anything, reported
				// as an INTERNAL communicator error.
				NetworkCommunicatorException exception = new NetworkCommunicatorException(NetworkCommunicatorExceptionType.INTERNAL);
				exception.setOriginalException(e);
				ErrorUtil.handleException(exception);	
			}
		}
		
	}
	
}
