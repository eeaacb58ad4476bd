/*
 * Builds one list whose first rows come from the support numbers and whose remaining rows come
 * from the given strings, and inflates a different cell layout for each row kind. The constructor
 * adds every support number's title before the extra strings, so getView can tell the kinds apart
 * by position alone. Positions below supportNumbers.size() become phone rows with number and
 * hours, and the rest are matched by their text.
 */
package com.dalvenia.mobilebanking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.model.SupportNumber;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.List;

/** Array adapter that first displays the support phone numbers, one per cell, then
 *  the remaining action cells (including social media cells).   All data is encoded for display.
 */
public class SupportListArrayAdapter extends ArrayAdapter<String> 
{
    private final Context context;
   
	/**
	 * Kept so getView can show the number and hours as well as the title, which is the only part
	 * stored in the adapter's own items.
	 */
	private List<SupportNumber> supportNumbers;
    
    public SupportListArrayAdapter(Context context, List<SupportNumber> supportNumbers, List<String> strings) 
    {
    	super(context, R.layout.preferences_cell, R.id.preferenceTitle);
        this.context = context;
        this.supportNumbers = supportNumbers;
        
        // Order matters here: titles go first, so item i matches supportNumbers.get(i) for every
        // phone row; with two numbers and three strings, positions 0–1 are phone rows and 2–4 are
        // text rows.
        for ( SupportNumber s : supportNumbers ) add(s.getTitle());
        for ( String s : strings ) add(s);
         
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        // convertView is ignored and a row is inflated on every call; with three different
        // layouts, a recycled view could be of the wrong kind for this position.
        View rowView = null;
        	
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        TextView titleLabel;
    	
        // phone number rows first
        if ( position < supportNumbers.size() )
        {
               
   			rowView = inflater.inflate(R.layout.phone_number_support_cell, parent, false);

            // set labels
            titleLabel = (TextView) rowView.findViewById(R.id.titleLabel);
            TextView phoneLabel = (TextView) rowView.findViewById(R.id.phoneLabel);
            TextView hoursLabel = (TextView) rowView.findViewById(R.id.hoursLabel);
                    	
        	// The same position indexes supportNumbers directly, which holds only because those
        	// titles were added to the adapter first.
        	SupportNumber supportNumber = supportNumbers.get(position);   

            titleLabel.setText(StringUtil.encode(supportNumber.getTitle()));
            phoneLabel.setText(StringUtil.encode(supportNumber.getNumberCode()));
            hoursLabel.setText(StringUtil.encode(supportNumber.getHoursCode()));
        }
        // now the social media rows
        else
        {
        	String s = getItem(position);
        	
        	// Matching is on the exact label text, ignoring case; any other string falls through
        	// to the plain preferences cell with no icon.
        	if ( s.equalsIgnoreCase("Like us on Facebook") )
        	{
        		rowView = inflater.inflate(R.layout.social_cell, parent, false);        	

        		// set label
        		titleLabel = (TextView) rowView.findViewById(R.id.preferenceTitle);
        		titleLabel.setText(StringUtil.encode(s));

        		// load the image
        		ImageView iconImageView = (ImageView)rowView.findViewById(R.id.icon);
        		iconImageView.setImageResource(R.drawable.facebook);
        	}
        	else if ( s.equalsIgnoreCase("Follow us on Twitter") )
        	{
        		// inflate  view
        		rowView = inflater.inflate(R.layout.social_cell, parent, false);        	

        		// set the text
        		titleLabel = (TextView) rowView.findViewById(R.id.preferenceTitle);
        		titleLabel.setText(StringUtil.encode(s));

        		// load the image
        		ImageView iconImageView = (ImageView)rowView.findViewById(R.id.icon);
        		iconImageView.setImageResource(R.drawable.twitter);
        	}
        	// all other cells don't require anything special
        	else
        	{
          	    // inflate  view
                rowView = inflater.inflate(R.layout.preferences_cell, parent, false);

                // set the text
                titleLabel = (TextView) rowView.findViewById(R.id.preferenceTitle);
                titleLabel.setText(StringUtil.encode(s));  

        	}       	
        }
    	return rowView;
    }   
}
