/*
 * Base for screens reached from a root drawer entry. Each screen marks its root item as checked in
 * the drawer. Selecting any drawer item other than logout returns to MenuActivity with that
 * position. The home button acts as back.
 */
package com.dalvenia.mobilebanking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dalvenia.mobilebanking.menu.MenuItems;

/**
 * Base activity that handles submenu events. Some of the parts from the BaseMenuActivity are shared.
 * 
 */
public abstract class BaseSubmenuActivity extends BaseMenuActivity {

	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
		super.afterAutowire(savedInstanceState);

		// Runs after the parent has set the adapter. It relies on the enum ordinal matching the
		// row position.
		drawerList.setItemChecked(rootNavigationItem().ordinal(), true);
	}

	protected void menuItemSelected(MenuItems item, int position) {
		if (item == MenuItems.LOGOUT) {
			logoutPrompt();
		} else {
			navigateToMenuItem(position);
		}
	}

	protected void navigateToMenuItem(MenuItems menuItem) {
		navigateToMenuItem(menuItem.ordinal());
	}

	protected void navigateToMenuItem(int position) {
		// CLEAR_TOP brings back an existing MenuActivity and removes the submenu screens above it.
		// The selected position travels in the extra.
		Intent exitIntent = new Intent(this, MenuActivity.class);
		exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		exitIntent.putExtra("MenuActivity.menu_selected", position);
		startActivity(exitIntent);
		// This screen finishes, and the zero transition animations make the switch appear instant.
		finish();
		overridePendingTransition(0, 0);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		// Home acts as back, while other ids, such as logout, go to BaseMenuActivity.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	/**
	 * Subclasses must return the root navigation item for the menu.
	 */
	protected abstract MenuItems rootNavigationItem();
}
