/*
 * Navigation menu entries in display order, each with a label, icon and fragment class; LOGOUT has
 * no fragment class. A position is found by scanning values() and matches the ordinal.
 * isFirstSubItem compares an entry with the one before it to find where the trailing sub-items
 * begin. The badge is mutable state held on the constant itself and is shared by every user of
 * that constant.
 */
package com.dalvenia.mobilebanking.menu;

import android.support.v4.app.Fragment;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.fragment.AccountListFragment;
import com.dalvenia.mobilebanking.fragment.AlertListFragment;
import com.dalvenia.mobilebanking.fragment.LocationFragment;
import com.dalvenia.mobilebanking.fragment.PreferencesFragment;
import com.dalvenia.mobilebanking.fragment.SupportFragment;
import com.dalvenia.mobilebanking.fragment.TransfersFragment;
import com.dalvenia.mobilebanking.fragment.checkdeposit.CheckDepositFragment;
import com.dalvenia.mobilebanking.fragment.payment.PaymentFragment;
import com.dalvenia.mobilebanking.util.StringUtil;

public enum MenuItems {
    ACCOUNTS("Accounts", R.drawable.icn_nav_accounts, AccountListFragment.class),
    TRANSFERS("Transfers", R.drawable.icn_nav_transfers, TransfersFragment.class),
    PAYMENTS("Payments", R.drawable.icn_nav_payments, PaymentFragment.class),
    CHECK("Check Deposit", R.drawable.icn_nav_checkdeposit, CheckDepositFragment.class),
    ALERTS("Alerts", R.drawable.icn_nav_alerts, AlertListFragment.class),
    LOCATIONS("Locations", R.drawable.icn_nav_locations, LocationFragment.class),
    SUPPORT("Support", R.drawable.icn_nav_support, SupportFragment.class, true),
    PREFERENCES("Preferences", R.drawable.icn_nav_preferences, PreferencesFragment.class, true),
    LOGOUT("Log Out", R.drawable.icn_nav_logout, null, true);

    private String stringRes;
    private int iconRes;
    private Class<? extends Fragment> clazz;
    /**
     * Null until setBadge is called; as a field on an enum constant it persists for the whole
     * process.
     */
    private String badge;
    private boolean subItem;

    MenuItems(String resource, int iconRes, Class<? extends Fragment> clazz) {
        this.stringRes = resource;
        this.iconRes = iconRes;
        this.clazz = clazz;
    }

    MenuItems(String resource, int iconRes, Class<? extends Fragment> clazz, boolean isSubItem) {
        this(resource, iconRes, clazz);
        this.subItem = isSubItem;
    }

    public String getStringResource() {
        return stringRes;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return clazz;
    }

    public int getIconResource() {
        return iconRes;
    }

    /**
     * Same value as ordinal(); the -1 return is never reached, because every constant appears in
     * values().
     */
    public int getPosition() {
        int position = 0;
        for (MenuItems item : MenuItems.values()) {
            if (item == this) {
                return position;
            }
            position++;
        }
        return -1;
    }

    @Override
    public String toString() {
        // Display code relying on toString gets the label passed through StringUtil.encode, while
        // getStringResource returns the raw label.
        return StringUtil.encode(stringRes);
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public boolean isSubItem() {
        return subItem;
    }

    /**
     * SUPPORT (position 6) follows LOCATIONS, which is not a sub-item, so it returns true;
     * PREFERENCES follows SUPPORT and returns false. The short-circuit stops ACCOUNTS, at position
     * 0, from indexing position -1.
     */
    public boolean isFirstSubItem() {
        return isSubItem() && !MenuItems.values()[getPosition() - 1].isSubItem();
    }
}
