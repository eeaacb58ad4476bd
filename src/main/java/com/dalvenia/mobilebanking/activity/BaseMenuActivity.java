/*
 * Adds a side navigation drawer to activities whose layout supplies the drawer and its list. Once
 * the views are wired, the list gets its adapter and click handling, and the activity listens to
 * its own drawer. Opening the drawer saves and clears the action bar title and subtitle and hides
 * every menu item; closing restores them and rebuilds the menu. Drawer taps are mapped to
 * MenuItems by position and passed to menuItemSelected. The logout menu item and prompt are shared
 * by subclasses.
 */
package com.dalvenia.mobilebanking.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.adapter.SlideNavigationListAdapter;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.util.StringUtil;

/**
 * Base Activity that handles menus for side-navigation drawers. Drawer selections are handled in
 * menuItemSelected(MenuItems, int).
 * 
 */
public abstract class BaseMenuActivity extends BaseFragmentActivity implements DrawerLayout.DrawerListener {

	/**
	 * Injected from the layout by autowiring, so it is null before setContentView has run.
	 */
	protected @AndroidView(R.id.drawer_layout) DrawerLayout drawerLayout; 
	protected @AndroidView(R.id.left_drawer) ListView drawerList;
	/**
	 * Holds the title captured when the drawer opened, so that closing can restore it; it is also
	 * saved across recreation.
	 */
	protected @SaveInstance CharSequence menuTitle; 
	protected @SaveInstance CharSequence menuSubtitle;
	/**
	 * Mirrors the lock mode last set by lockNavSlider or unlockNavSlider.
	 */
	protected @SaveInstance boolean shouldLockMenu = false;

	@Override
	protected void afterAutowire(Bundle savedInstanceState) {

		// Set up the drawer.
		drawerList.setAdapter(new SlideNavigationListAdapter(this));
		// Enables the home button so that the action bar's home icon is active.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_action);

		// Set the list's click listener
		drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				drawerList.setItemChecked(position, true);
				drawerLayout.closeDrawer(drawerList);
				// The row position is used as an index into MenuItems, so adapter rows must follow
				// the enum order. For example, position 0 maps to the first constant, and a row
				// beyond the enum would throw ArrayIndexOutOfBoundsException.
				MenuItems menuItem = MenuItems.values()[position];
				menuItemSelected(menuItem, position);
			}
		});

		// Registering this activity routes the open and close callbacks to drawerOpenState and
		// drawerClosedState.
		drawerLayout.setDrawerListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Subclasses override shouldShowRootMenu to leave out the root menu and its logout item.
		if (shouldShowRootMenu()) {
			getMenuInflater().inflate(R.menu.root_menu, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// If the nav drawer is open, hide action items related to the content view

		if (drawerLayout.isDrawerOpen(drawerList)) {
			// The items are only hidden here; invalidating the menu when the drawer closes
			// rebuilds them as visible.
			for (int i = 0; i < menu.size(); i++) {
				menu.getItem(i).setVisible(false);
			}
			getSupportActionBar().setTitle(null);
			// Also remove the subtitle, if it exists
			getSupportActionBar().setSubtitle(null);
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Any other item id falls through to the superclass.
		case R.id.menu_logout:
			logoutPrompt();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	protected void drawerClosedState() {
		getSupportActionBar().setTitle(menuTitle);
		getSupportActionBar().setSubtitle(menuSubtitle);
		// The rebuild runs onPrepareOptionsMenu again with the drawer closed, so the hidden items
		// return.
		supportInvalidateOptionsMenu();
	}

	/**
	 * Refreshing the adapter on each open lets rows reflect the current state.
	 */
	protected void drawerOpenState() {
		// update menu

		((SlideNavigationListAdapter) drawerList.getAdapter()).notifyDataSetChanged();

		// The title and subtitle must be read before they are cleared just below; otherwise null
		// would be saved and then restored on close.
		menuSubtitle = getSupportActionBar().getSubtitle();
		menuTitle = getSupportActionBar().getTitle();
		getSupportActionBar().setTitle(null);
		getSupportActionBar().setSubtitle(null);
		supportInvalidateOptionsMenu();
	}

	protected abstract void menuItemSelected(MenuItems menuItem, int position);

	protected boolean shouldShowRootMenu() {
		return true;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		drawerClosedState();
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		drawerOpenState();
	}

	/**
	 * No-op, required by DrawerListener.
	 */
	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {

	}

	@Override
	public void onDrawerStateChanged(int newState) {

	}

	public void lockNavSlider() {
		// LOCKED_CLOSED closes the drawer and stops the user from opening it by swiping.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		shouldLockMenu = true;
	}

	public void unlockNavSlider() {
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		shouldLockMenu = false;
	}

	protected void logoutPrompt() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(StringUtil.encode("Log Out"));
		String message = StringUtil.encode("Are you sure you want to log out?");
		alertDialogBuilder.setMessage(message);
		alertDialogBuilder.setPositiveButton(StringUtil.encode("Yes"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The dialog is dismissed before logging out.
				dialog.dismiss();
				DalveNiaApplication.logout();
			}
		});
		// A null listener means No only closes the dialog.
		alertDialogBuilder.setNegativeButton(StringUtil.encode("No"), null);
		alertDialogBuilder.show();
	}
}
