/*
 * Shows the details of one Location passed in the intent under LOCATION: name, distance, uppercase
 * address, a phone row, lobby and drive-up hours, and a small map. One click listener, shared by
 * the directions cell and an invisible button over the map, opens a maps URL built from the
 * address. The map is set up only after ScrollSupportMapFragment reports that its map exists,
 * placing a pin chosen by location type. Rows whose data is null are hidden together with their
 * dividers.
 */
package com.dalvenia.mobilebanking.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.model.Location;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.widget.IconCell;
import com.dalvenia.mobilebanking.widget.LabelCell;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.dalvenia.mobilebanking.fragment.ScrollSupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.Locale;

@AndroidLayout(R.layout.location_detail_activity)
public class LocationDetailActivity extends BaseFragmentActivity {

	@AndroidView private TextView locationDetailName;
	@AndroidView private TextView locationDetailDistance;
	@AndroidView private TextView locationDetailAddress;
	@AndroidView private IconCell locationDetailDirectionCell;
	@AndroidView private IconCell locationDetailPhoneLabelCell;
	@AndroidView private TextView locationDetailHoursLabel;
	@AndroidView private LabelCell locationDetailHoursDriveUpLabelCell;
	@AndroidView private LabelCell locationDetailHoursLobbyLabelCell;
	@AndroidView private ScrollSupportMapFragment supportMapFragment;
	@AndroidView private View locationDetailPhoneDivider;
	@AndroidView private View locationDetailHoursDivider;
	@AndroidView private Button mapFragmentInvisibleButton;
	
	protected Location location;

	public static final String LOCATION = "com.dalvenia.mobilebanking.activity.LocationDetailActivity:LOCATION";
	
	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
		
		// Callers must supply this extra; every later step reads location without checking it for
		// null.
		location = (Location) getIntent().getSerializableExtra(LOCATION);
		
		// The map is a fragment, not a view, so it is taken from the fragment manager by its id.
		supportMapFragment = 
				((ScrollSupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.supportMapFragment));
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(StringUtil.encode("Details"));
		getSupportActionBar().setIcon(R.drawable.ic_action);
		
		locationDetailName.setText(StringUtil.stringCleaning(location.getName()));
		locationDetailDistance.setText(location.getDistanceSnippet());
		
		View.OnClickListener navigationListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//Navigate to location using  intent
				Uri routeUri = Uri.parse("http://maps.google.com/maps?&daddr=" + 
						location.getAddress() + " " + location.getCity() + ", " + location.getState() 
						+ " " + location.getZip());

				// Opens the maps URL with ACTION_VIEW; the destination is address, city, state and
				// zip joined with spaces and a comma.
				Intent i = new Intent(android.content.Intent.ACTION_VIEW, routeUri);
				startActivity(i);
			}
		};
		
		// With all map gestures turned off below, this invisible button over the map makes a tap
		// on the map start navigation.
		mapFragmentInvisibleButton.setOnClickListener(navigationListener);
		
		// The map comes later (getMapAsync): it is set up once ready.
		supportMapFragment.setMapViewCreatedListener(new ScrollSupportMapFragment.MapViewCreatedListener() {
			@Override
			public void onMapCreated() {
				// Gestures and zoom controls are off, so the map works as a fixed preview centred
				// at zoom 12.
				supportMapFragment.getMap().getUiSettings().setAllGesturesEnabled(false);
				supportMapFragment.getMap().getUiSettings().setZoomControlsEnabled(false);

				LatLng lng = new LatLng(location.getLatitude(), location.getLongitude());

				CameraUpdate camera = CameraUpdateFactory.newLatLngZoom(lng, 12f);
				supportMapFragment.getMap().moveCamera(camera);

				// Only a type equal to "Branch", ignoring case, gets the branch pin; any other
				// type gets the ATM pin.
				supportMapFragment.getMap().addMarker(new MarkerOptions()
						.position(lng)
						.icon(BitmapDescriptorFactory.fromResource(location.getType().equalsIgnoreCase("Branch") ? R.drawable.icn_pin_branch : R.drawable.icn_pin_atm)));
			}
		});

		// Address parts are uppercased with the default locale and joined with a bullet between
		// street and city.
		locationDetailAddress.setText(
				location.getAddress().toUpperCase(Locale.getDefault()) + " \u2022 " + 
				location.getCity().toUpperCase(Locale.getDefault()) + ", " +
				location.getState().toUpperCase(Locale.getDefault()) + " " +
				location.getZip().toUpperCase(Locale.getDefault()));
		
		locationDetailDirectionCell.setText(StringUtil.encode("Directions to " + location.getType()));
		locationDetailDirectionCell.setImageResource(R.drawable.icn_getdirections);
		locationDetailDirectionCell.setOnClickListener(navigationListener);
		
		locationDetailPhoneLabelCell.setText(location.getPhone());
		locationDetailPhoneLabelCell.setImageResource(R.drawable.icn_call);
		locationDetailPhoneLabelCell.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phoneNumber = location.getPhone();
				
				if (phoneNumber != null) {
					// Removes spaces, parentheses, dashes and similar characters, so "(555)
					// 123-4567" becomes "5551234567" before the tel: URI is built.
					phoneNumber = phoneNumber.replaceAll("[^0-9|\\+]", "");
					Uri uri = Uri.parse("tel:" + phoneNumber);
					Intent i = new Intent(Intent.ACTION_DIAL, uri);
					// The dialer opens only if some activity can handle ACTION_DIAL, for example
					// not on a device without one, which avoids an ActivityNotFoundException.
					List<ResolveInfo> activities = getPackageManager().queryIntentActivities(i, 0);
					if (activities.size() > 0) {
						startActivity(i);	
					}
					
				}
				
			}
				
		});
		
		// A missing phone hides both the row and its divider; the click handler also checks for
		// null.
		if (location.getPhone() == null) {
			locationDetailPhoneLabelCell.setVisibility(View.GONE);
			locationDetailPhoneDivider.setVisibility(View.GONE);
		}

		locationDetailHoursLabel.setText(StringUtil.encode("HOURS"));
		
		// The hours header and divider go away only when both lobby and drive-up hours are
		// missing.
		if (location.getLobbyHours() == null && location.getDriveUpHours() == null) {
			locationDetailHoursLabel.setVisibility(View.GONE);
			locationDetailHoursDivider.setVisibility(View.GONE);
		}
		
		if (location.getLobbyHours() != null) {
			locationDetailHoursLobbyLabelCell.setLabelText(StringUtil.encode("Lobby"));
			// Entries separated by "; " become separate lines, so "Mon-Fri 9-5; Sat 9-12" shows as
			// "MON-FRI 9-5" and "SAT 9-12".
			locationDetailHoursLobbyLabelCell.setText(location.getLobbyHours().toUpperCase(Locale.getDefault()).replace("; ", "\n"));
		} else {
			locationDetailHoursLobbyLabelCell.setVisibility(View.GONE);
		}
		
		if (location.getDriveUpHours() != null) {
			locationDetailHoursDriveUpLabelCell.setLabelText(StringUtil.encode("Drive Up"));
			locationDetailHoursDriveUpLabelCell.setText(location.getDriveUpHours().toUpperCase(Locale.getDefault()).replace("; ", "\n"));
		} else {
			locationDetailHoursDriveUpLabelCell.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		// Up navigation behaves like back, the same as on the locations screen.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
}
