package com.dalvenia.mobilebanking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanlevel.fth.R;

import java.util.List;

/** Array adapter which creates cells and displays data from a list of strings.
 */
public class StringListArrayAdapter extends ArrayAdapter<String> 
{
    private final Context context;
   
    /**
     * Single constructor that sets the context and populates the adapter with string data.
     */
    public StringListArrayAdapter(Context context, List<String> strings) 
    {
    	// The layout and text view id given here must match the ones inflated and looked up in
    	// getView.
    	super(context, R.layout.preferences_cell, R.id.preferenceTitle);
        this.context = context;
        
        // Strings are added in list order and duplicates are kept. An empty list gives an empty
        // adapter.
        for ( String s : strings ) add(s);     
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {  
        // reuse views
        View rowView = convertView;

        // Inflate only when no recycled row is passed in. Otherwise the existing cell just gets
        // new text.
        if (rowView == null) 
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.preferences_cell, parent, false);
        }

        // set the text
        TextView titleLabel = (TextView) rowView.findViewById(R.id.preferenceTitle);
        titleLabel.setText(getItem(position));  
        
    	return rowView;
    }   
}
