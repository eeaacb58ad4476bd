/*
 * Builds the support list and handles taps on it. The list shows the three phoneItems rows first,
 * then the cellItems rows. A tap on a phone row opens the dialer for that number. A tap on a text
 * row is matched against the string constants and opens an activity, or shares to a social
 * network.
 */
package com.dalvenia.mobilebanking.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.InformationActivity;
import com.dalvenia.mobilebanking.activity.OpenSourceLicensesActivity;
import com.dalvenia.mobilebanking.activity.SalesNumbersInfoActivity;
import com.dalvenia.mobilebanking.activity.SupportContentActivity;
import com.dalvenia.mobilebanking.adapter.SupportListArrayAdapter;
import com.dalvenia.mobilebanking.manager.EntitlementManager;
import com.dalvenia.mobilebanking.model.Entitlement;
import com.dalvenia.mobilebanking.model.SupportNumber;
import com.dalvenia.mobilebanking.util.SocialNetworkUtils;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;

@AndroidLayout(R.layout.listview)
public class SupportFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	/**
	 * The same strings fill cellItems and are what onItemClick compares with equals, so changing
	 * one label changes both what is shown and which action it starts.
	 */
	public static final String TWITTER = "Follow us on Twitter";
	public static final String FAQ = "FAQs";
	public static final String OPEN_SOURCE_LICENSES = "Open Source Licenses";
	public static final String FACEBOOK = "Like us on Facebook";
	public static final String EXPLORE = "Explore Features";
	public static final String SALES_NUMBERS = "New Product Information";

	@AndroidView
	private ListView listView;
	/**
	 * The order here is the order of the first list rows, and onItemClick indexes this list by row
	 * position.
	 */
	@SuppressWarnings("serial")
	private List<SupportNumber> phoneItems = new ArrayList<SupportNumber>() {
		{
			add(SupportNumber.CUSTOMER_SERVICE);
			add(SupportNumber.BUSINESS_SERVICE);
			add(SupportNumber.LOST_OR_STOLEN);
		}
	};
	/**
	 * Built in an instance initializer, so the entitlements are read once when the fragment is
	 * constructed. Disabled Facebook or Twitter rows are left out, which moves every later row up.
	 * With both disabled the list is SALES_NUMBERS, FAQ, EXPLORE, OPEN_SOURCE_LICENSES.
	 */
	@SuppressWarnings("serial")
	private List<String> cellItems = new ArrayList<String>() {
		{
			add(SALES_NUMBERS);
			if (!EntitlementManager.getInstance().isFeatureDisabled(Entitlement.FACEBOOK)) {
				add(FACEBOOK);
			}
			if (!EntitlementManager.getInstance().isFeatureDisabled(Entitlement.TWITTER)) {
				add(TWITTER);
			}
			add(FAQ);
			add(EXPLORE);
			add(OPEN_SOURCE_LICENSES);
		}
	};
	private SupportListArrayAdapter supportListArrayAdapter;

	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
		// Set up the adapter and click listener
		supportListArrayAdapter = new SupportListArrayAdapter(getActivity(), phoneItems, cellItems);
		listView.setAdapter(supportListArrayAdapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	@SuppressLint("ValidFragment")
	public void onItemClick(AdapterView<?> adapterView, View clickedView, int index, long rowId) {
		// Rows 0 to 2 are phone numbers; any later row maps into cellItems.
		if (index < phoneItems.size()) {
			String phoneNumber = StringUtil.encode(phoneItems.get(index).getNumberCode());
			// A plain tel: URI is the fallback when the number can't be parsed or isn't valid.
			Uri telUri = Uri.parse("tel:" + phoneNumber);

			final String rawPhoneNumber = phoneNumber;
			try {
				PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
				// Parsed with "US" as the default region. A valid number is rewritten in RFC 3966
				// form, which already starts with "tel:".
				Phonenumber.PhoneNumber numberProto = phoneUtil.parse(rawPhoneNumber, "US");
				boolean isValid = phoneUtil.isValidNumber(numberProto);
				if (isValid) {
					telUri = Uri.parse(phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.RFC3966));
				}
			} catch (NumberParseException e) {
				// If the number can't be parsed, keep the plain tel: URI
			}

			Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
			// With no activity to handle ACTION_DIAL, the tap does nothing.
			List<ResolveInfo> activitiesList = getActivity().getPackageManager().queryIntentActivities(intent, 0);

			// only dial if some activity can handle the intent
			if (activitiesList.size() > 0) {
				startActivity(intent);
			}
		} else {

			// Row index minus the three phone rows gives the cellItems position. With Facebook and
			// Twitter both disabled, row 4 gives 4 − 3 = 1, which is FAQ.
			String clickedPreference = cellItems.get(index - phoneItems.size());
			if (clickedPreference.equals(FAQ)) {
				Intent i = new Intent(getActivity(), SupportContentActivity.class);
				startActivity(i);
			} else if (clickedPreference.equals(OPEN_SOURCE_LICENSES)) {
				Intent i = new Intent(getActivity(), OpenSourceLicensesActivity.class);
				startActivity(i);
			} else if (clickedPreference.equals(EXPLORE)) {
				Intent i = new Intent(getActivity(), InformationActivity.class);
				startActivity(i);
			} else if (clickedPreference.equals(SALES_NUMBERS)) {
				Intent i = new Intent(getActivity(), SalesNumbersInfoActivity.class);
				startActivity(i);
			} else if (clickedPreference.equals(FACEBOOK)) {
				SocialNetworkUtils.shareToFacebook(getActivity());
			} else if (clickedPreference.equals(TWITTER)) {
				SocialNetworkUtils.tweetContent(getActivity());
			}
		}
	}

	public void notifyDataSetChanged() {
		// Does nothing before afterAutowire has created the adapter.
		if (supportListArrayAdapter != null) {
			supportListArrayAdapter.notifyDataSetChanged();
		}
	}
}
