/*
 * Shows the shared location list in a ListView and opens a detail screen for a tapped row. The
 * parent passes in its list through setLocations, before or after the view exists. afterAutowire
 * builds the adapter over whatever list is held, creating an empty one if none was given.
 * setLocations rebuilds the adapter when one exists or when that empty list was created.
 * notifyDataSetChanged lets the parent redraw rows after changing the list in place.
 */
package com.dalvenia.mobilebanking.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.LocationDetailActivity;
import com.dalvenia.mobilebanking.adapter.LocationListArrayAdapter;
import com.dalvenia.mobilebanking.model.Location;

import java.util.ArrayList;
import java.util.List;

@AndroidLayout(R.layout.location_list_fragment)
public class LocationListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @AndroidView
    private ListView locationListView;

    private LocationListArrayAdapter locationListArrayAdaptor;

    private List<Location> locations;

    /**
     * Set when afterAutowire had to create its own empty list, which tells setLocations to rebuild
     * the adapter over the real list.
     */
    private boolean reloadArrayAdapter = false;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        if (locations == null) {
            locations = new ArrayList<Location>();
            reloadArrayAdapter = true;
        }

        locationListArrayAdaptor = new LocationListArrayAdapter(this.getActivity(), locations);
        this.locationListView.setAdapter(locationListArrayAdaptor);
        this.locationListView.setOnItemClickListener(this);

        //Make sure text isn't hidden by the keyboard
        this.getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View clickedView, int index, long rowId) {
        Intent i = new Intent(this.getActivity(), LocationDetailActivity.class);
        // The tapped row's index addresses the list the adapter was built over, so row positions
        // match list positions.
        i.putExtra("com.dalvenia.mobilebanking.activity.LocationDetailActivity:LOCATION", locations.get(index));
        startActivity(i);
    }

    public void notifyDataSetChanged() {
        if (locationListArrayAdaptor != null) {
            locationListArrayAdaptor.notifyDataSetChanged();
        }
    }

    public void setLocations(List<Location> newLocations) {
        this.locations = newLocations;

        // Before the view exists, neither condition holds, so only the reference is stored and
        // afterAutowire uses it later.
        if (reloadArrayAdapter || locationListArrayAdaptor != null) {
            locationListArrayAdaptor = new LocationListArrayAdapter(this.getActivity(), locations);
            this.locationListView.setAdapter(locationListArrayAdaptor);
            this.locationListView.setOnItemClickListener(this);
        }

        notifyDataSetChanged();
    }
}
