/*
 * Feeds a navigation list with one row per MenuItems constant, in declaration order. Each row is a
 * SlideNavigationListItemView: a new one is created when the list has none to recycle, otherwise
 * the recycled one is reused, and either way it is given the constant at that row's position.
 */
package com.dalvenia.mobilebanking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.view.SlideNavigationListItemView;

public class SlideNavigationListAdapter extends BaseAdapter {
    private Context context;

    public SlideNavigationListAdapter(Context context)
    {
        this.context = context;
    }


    @Override
    public int getCount() {
        //Return the number of Enum menu items
        return MenuItems.values().length;
    }

    @Override
    public MenuItems getItem(int position) {
        // The position indexes straight into the enum's declaration order, so getItem, getItemId
        // and getView all agree on which constant a row stands for.
        return MenuItems.values()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SlideNavigationListItemView view;

        //create view
        if (convertView == null) {
            view = new SlideNavigationListItemView (context);
        } else {
            view = (SlideNavigationListItemView)convertView;
        }

        view.setMenuItem(MenuItems.values()[position]);

        return view;
    }
}
