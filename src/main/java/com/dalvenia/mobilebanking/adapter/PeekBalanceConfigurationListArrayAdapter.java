/*
 * Feeds a sectioned list of balance-preview settings. loadData builds listItems from an optional
 * GLOBAL toggle row (below API 14 only), the SAVE_USER_ID row, and one row per
 * CesPeekBalanceSetupItem, or a placeholder Object when there are no items. getAmazingView picks
 * the cell type from each entry's runtime class. Checkbox changes flip the item's enabled flag,
 * and savePreferencesRunnable, debounced on the shared handler, saves them in one batch by handing
 * every setup item in listItems to the PeekEnrollmentListener. The toggles change enrollment and
 * user-ID saving through background network tasks, update PeekBalanceManager and LoginManager, and
 * call notifyDataSetChanged so that dependent cells redraw enabled or dimmed. loadData must run
 * before enrolledChanged, because enrolledChanged iterates peekBalanceSetupItems.
 */
package com.dalvenia.mobilebanking.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.activity.AlertActivity;
import com.dalvenia.mobilebanking.listener.PeekEnrollmentListener;
import com.dalvenia.mobilebanking.manager.LoginManager;
import com.dalvenia.mobilebanking.manager.PeekBalanceManager;
import com.dalvenia.mobilebanking.model.CesPeekBalanceSetupItem;
import com.dalvenia.mobilebanking.model.requestresponse.AuthenticationResponse;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.AuthenticationService;
import com.dalvenia.mobilebanking.network.PeekBalanceService;
import com.dalvenia.mobilebanking.task.NetworkAsyncTask;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.foound.widget.AmazingAdapter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This class is used by the view to show peek balance accounts
 * */
public class PeekBalanceConfigurationListArrayAdapter extends AmazingAdapter {
    /**
     * Label and tag of the global enrollment row. getToggleView and its listener compare against
     * it with equals to tell this row from the save-user-ID row.
     */
    private final static String GLOBAL = "Now Balance";
    /**
     * A null section title makes getAmazingView hide the title line for rows in that section.
     */
    private final static String GLOBAL_HEADER = null;
    private final static String SAVE_USER_ID = "Save User ID";
    /**
     * Null for the same reason, so the save-user-ID row never shows a title.
     */
    private final static String SAVE_USER_ID_HEADER = null;
    private final static String ACCOUNTS_HEADER = "Your Accounts";
    /**
     * Section titles indexed by getSectionForPosition. The list is static and mutable, so the null
     * entry that loadData inserts at index 0 below API 14 is shared by every instance; the size
     * check there stops it being added twice. It holds two entries from API 14 up and three below.
     */
    private final static List<String> SECTIONS = new ArrayList<String>() {{
        add(SAVE_USER_ID_HEADER);
        add(ACCOUNTS_HEADER);
    }};


    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the adapter. Both the debounced checkbox save and the immediate save in
     * enrolledChanged run through it.
     */
    private final Handler handler = new Handler();

    /**
     * The list given to loadData, which enrolledChanged iterates. Rendering uses only listItems,
     * which holds the same item objects, so enabling an item here shows up in its row after a
     * redraw.
     */
    private List<CesPeekBalanceSetupItem> peekBalanceSetupItems;
    /**
     * Rows in display order, of mixed types: a String for each toggle row, a
     * CesPeekBalanceSetupItem for each account row, and a plain Object for the empty placeholder.
     */
    private List<Object> listItems;
    private Context context;
    private PeekEnrollmentListener peekEnrollmentListener;
    private Runnable savePreferencesRunnable;


    public PeekBalanceConfigurationListArrayAdapter(Context context, PeekEnrollmentListener peekEnrollmentListener) {
        super();
        this.context = context;
        this.peekEnrollmentListener = peekEnrollmentListener;

        listItems = new ArrayList<Object>();;
        // Reads listItems when it runs, not when it is posted. It therefore reports the flags as
        // they stand after the last change in a burst, taken from the list of the latest loadData
        // or setListItems call.
        savePreferencesRunnable = new Runnable () {

            @Override
            public void run() {
                List<CesPeekBalanceSetupItem> items = new ArrayList<CesPeekBalanceSetupItem>();
                for (Object item : listItems) {
                    if (item instanceof CesPeekBalanceSetupItem) {
                        items.add((CesPeekBalanceSetupItem)item);
                    }
                }
                PeekBalanceConfigurationListArrayAdapter.this.peekEnrollmentListener.startUpdateForItems(items);
            }};
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when rows are added or removed.
        return position;
    }

    @Override
    public View getAmazingView(int position, View convertView, ViewGroup parent) {
        View cell;

        // Dispatches on the runtime class of the entry. Anything that is neither a String nor a
        // setup item, which in practice is the placeholder Object from loadData, gets the
        // explanatory empty cell.
        if (listItems.get(position) instanceof String) {
            cell = getToggleView(position, convertView, parent);
        }
        else if (listItems.get(position) instanceof CesPeekBalanceSetupItem) {
            cell = getCheckView(position, convertView, parent);
        }
        else {
            cell = getEmptyView(position, convertView, parent);
        }

        TextView titleLine = (TextView) cell.findViewById(R.id.headerText);
        // Example on API 21 with two accounts: listItems is [SAVE_USER_ID, a, b]. Position 0 maps
        // to section 0, whose title is null, so the title is hidden; positions 1 and 2 map to
        // section 1 and show the accounts title upper-cased.
        String section = SECTIONS.get(getSectionForPosition(position));

        if (section == null || section.equals(SAVE_USER_ID_HEADER)) {
            titleLine.setVisibility(View.GONE);
        }
        else {
            titleLine.setText(StringUtil.encode(section.toUpperCase(Locale.getDefault())));
            titleLine.setVisibility(View.VISIBLE);
        }

        return cell;
    }

    /**
     * Ignores convertView and inflates a fresh composite cell. It hides the first line and the
     * toggle holder so only the explanatory text remains.
     */
    public View getEmptyView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.peekbalance_composite_cell, parent, false);

        TextView firstLine = (TextView) view.findViewById(R.id.firstLine);
        TextView secondLine = (TextView) view.findViewById(R.id.secondLine);

        firstLine.setVisibility(View.GONE);
        secondLine.setText(StringUtil.encode("Either you have no eligible accounts for the Now Balance feature, or all eligible accounts are set as \"hidden\" within the Internet Banking Service Center. To view hidden accounts, log in to Internet Banking and change your settings."));

        RelativeLayout toggleHolder = (RelativeLayout) view.findViewById(R.id.toggleHolder);
        toggleHolder.setVisibility(View.GONE);

        return view;
    }

    /**
     * Like the other cell builders it never reuses convertView. Each call therefore starts with an
     * empty toggleHolder, and adding a new CheckBox cannot stack controls in one row.
     */
    public View getCheckView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.peekbalance_composite_cell, parent, false);

        CesPeekBalanceSetupItem peekBalanceSetupItem = (CesPeekBalanceSetupItem) listItems.get(position);

        TextView firstLine = (TextView) view.findViewById(R.id.firstLine);
        TextView secondLine = (TextView) view.findViewById(R.id.secondLine);

        firstLine.setText(StringUtil.stringCleaning(peekBalanceSetupItem.getDisplayName()));
        secondLine.setText(peekBalanceSetupItem.getDisplayAccountNumber().toLowerCase(Locale.getDefault()));

        RelativeLayout toggleHolder = (RelativeLayout) view.findViewById(R.id.toggleHolder);

        CheckBox checkbox = new CheckBox(context);
        // The tag carries the item object into the listener, so the callback updates that item
        // directly rather than looking up a position that may have changed.
        checkbox.setTag(peekBalanceSetupItem);
        checkbox.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The checked state is set before the listener is attached, so restoring the saved state
        // does not start a save.
        checkbox.setChecked(peekBalanceSetupItem.isEnabled());
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {

                CesPeekBalanceSetupItem peekBalanceSetupItem = (CesPeekBalanceSetupItem)checkbox.getTag();
                peekBalanceSetupItem.setEnabled(isChecked);

                // Use a handler to kick off a task to save these settings after 500 milliseconds.
                // If the user keeps checking and unchecking boxes we don't want to save every time.
                handler.removeCallbacks(savePreferencesRunnable);
                handler.postDelayed(savePreferencesRunnable, 500);
            }
        });

        toggleHolder.addView(checkbox);

        // Account cells are only usable while Now Balance is enabled.
        boolean enabled = PeekBalanceManager.isEnabled();

        // If enabled is <false>, disable the cell.
        checkbox.setEnabled(enabled);
        view.setEnabled(enabled);

        // Disabled account rows are drawn at 40% opacity; enabled ones at full opacity.
        setAlpha(view, enabled ? 1.0f : 0.4f);

        return view;
    }

    /**
     * Builds the String rows. The string serves as both the label and the tag, so the listener
     * tells GLOBAL from SAVE_USER_ID by equality.
     */
    public View getToggleView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.peekbalance_composite_cell, parent, false);

        String peekBalanceSetupItem = (String) listItems.get(position);

        TextView firstLine = (TextView) view.findViewById(R.id.firstLine);
        TextView secondLine = (TextView) view.findViewById(R.id.secondLine);

        firstLine.setText(StringUtil.encode(peekBalanceSetupItem));

        if (peekBalanceSetupItem.equals(SAVE_USER_ID)) {
            secondLine.setText(StringUtil.encode("Must be saved to use Now Balance (passwords will not be saved)."));
            secondLine.setVisibility(View.VISIBLE);
            View headerDivider = view.findViewById(R.id.headerDivider);
            // Only the save-user-ID row resizes the divider, to one pixel high across the full
            // width.
            headerDivider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        else {
            secondLine.setVisibility(View.GONE);
        }

        RelativeLayout toggleHolder = (RelativeLayout) view.findViewById(R.id.toggleHolder);

        CompoundButton toggleButton = null;

        // android.widget.Switch exists from API 14, so older devices get a ToggleButton. From API
        // 14 up, Switch is built by reflection through its Context constructor, and any exception
        // is only printed.
        if (Build.VERSION.SDK_INT < 14) {
            toggleButton = new ToggleButton(context);
        }
        else {
            try {
                @SuppressWarnings("unchecked")
                Class<CompoundButton> clazz = (Class<CompoundButton>) Class.forName("android.widget.Switch");
                Constructor<CompoundButton> ctor = clazz.getConstructor(Context.class);
                toggleButton = ctor.newInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        toggleButton.setTag(peekBalanceSetupItem);
        toggleButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The GLOBAL row is always usable and reflects enrollment. The save-user-ID row reflects
        // LoginManager and is usable only while enrolled, which is why enrolledChanged redraws the
        // list as soon as it changes enrollment.
        if (peekBalanceSetupItem.equals(GLOBAL)) {
            toggleButton.setChecked(PeekBalanceManager.isEnrolled());
        }
        else {
            toggleButton.setChecked(LoginManager.isUserNameSaved());

            // The save user ID setting is only usable while enrolled in Now Balance.
            boolean enabled = PeekBalanceManager.isEnrolled();

            // If enabled is <false>, disable the cell.
            toggleButton.setEnabled(enabled);
            view.setEnabled(enabled);

            setAlpha(view, enabled ? 1.0f : 0.4f);
        }

        // Attached after setChecked, so drawing the initial state does not start any network call.
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         final boolean isChecked) {

                if (((String)buttonView.getTag()).equals(GLOBAL)) {
                    enrolledChanged(isChecked);
                }
                else {
                    // Sends the save or unsave of the user ID off the UI thread. A non-null result
                    // stores the returned client id and the masked username. The list is redrawn
                    // whether or not the call succeeded.
                    NetworkAsyncTask<Void, Void, AuthenticationResponse> task = new NetworkAsyncTask<Void, Void, AuthenticationResponse>() {
                        @Override
                        protected AuthenticationResponse doNetworkInBackground(
                                Void... params) throws Exception {

                            AuthenticationService authenticationService = new AuthenticationService();
                            return authenticationService.saveUserId(isChecked);
                        }

                        @Override
                        protected void onPostNetworkExecute(
                                NetworkAsyncTask.NetworkResponse<AuthenticationResponse> networkResponse) {

                            if ((networkResponse != null) && (networkResponse.getResult() != null)) {
                                LoginManager.saveClientGuid(networkResponse.getResult().getClientId());
                                LoginManager.saveUsername(DalveNiaApplication.getMaskedUsername());
                            }

                            notifyDataSetChanged();
                        }

                    };
                    task.execute();

                    // Unchecking clears the stored client guid at once, without waiting for the
                    // server reply. A later non-null server result still overwrites it with the
                    // returned client id.
                    if (!isChecked) {
                        LoginManager.saveClientGuid("");
                        notifyDataSetChanged();
                    }
                }
            }

        });

        toggleHolder.addView(toggleButton);

        return view;
    }

    @Override
    protected void onNextPageRequested(int page) {
    }

    @Override
    protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
        // Shows or hides the header area inside the cell as the base adapter asks. The title text
        // inside it is filled in getAmazingView.
        LinearLayout headerView = (LinearLayout)view.findViewById(R.id.peekHeaderView);
        if (displaySectionHeader) {
            headerView.setVisibility(View.VISIBLE);
        }
        else {
            headerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean shouldStickHeaders() {
        // Headers scroll with their rows instead of pinning to the top.
        return false;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        TextView titleLine = (TextView) header.findViewById(R.id.headerText);
        // Uses the same position-to-section mapping as getAmazingView, without upper-casing.
        titleLine.setText(StringUtil.encode(SECTIONS.get(getSectionForPosition(position))));
    }

    @Override
    public int getPositionForSection(int section) {
        // Inverse of getSectionForPosition: sections 0 and 1 start at rows 0 and 1, section 2
        // starts at row 2 only when three sections exist, and any other value falls back to row 1.
        switch (section) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                if (SECTIONS.size() >= 3) {
                    return 2;
                }
                break;
        }
        return 1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Positions 0 and 1 are their own sections. Every later row joins section 2 when SECTIONS
        // has three entries and section 1 otherwise. Example below API 14 with [GLOBAL,
        // SAVE_USER_ID, a]: position 2 maps to section 2, the accounts title.
        switch (position) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                if (SECTIONS.size() >= 3) {
                    return 2;
                }
                break;
        }
        return 1;
    }

    @Override
    public Object[] getSections() {
        return SECTIONS.toArray();
    }

    public List<Object> getListItems() {
        return listItems;
    }

    public void setListItems(List<Object> peekBalanceSetupItems) {
        // Replaces the row list without calling notifyDataSetChanged, so the caller must refresh
        // the view. savePreferencesRunnable reads the new list on its next run.
        this.listItems = peekBalanceSetupItems;
    }

    @SuppressLint("NewApi")
	private void setAlpha(View view, float to) {

        // API Level 11 (Honeycomb) has functionality to allow alpha for views
        if (Build.VERSION.SDK_INT < 11) {

            // Create an animation.  Set it to the from and to value.  This makes the animation take
            // basically no time and make it so that it doesn't reset.
            AlphaAnimation alpha = new AlphaAnimation(to, to);
            alpha.setDuration(1);
            alpha.setFillAfter(true);
            view.startAnimation(alpha);
        }
        else {
            view.setAlpha(to);
        }
    }

    public List<CesPeekBalanceSetupItem> getPeekBalanceSetupItems() {
        return peekBalanceSetupItems;
    }

    public void setPeekBalanceSetupItems(List<CesPeekBalanceSetupItem> peekBalanceSetupItems) {
        this.peekBalanceSetupItems = peekBalanceSetupItems;
    }

    public Runnable getSavePreferencesRunnable() {
        return savePreferencesRunnable;
    }

    public void setSavePreferencesRunnable(Runnable savePreferencesRunnable) {
        // The checkbox listener removes and posts whatever this field holds at that moment,
        // matched by identity. A replacement takes effect from the next checkbox change.
        this.savePreferencesRunnable = savePreferencesRunnable;
    }

    /**
     * Called from the GLOBAL toggle. It flips enrollment locally right away so dependent rows
     * update before the server answers.
     */
    public void enrolledChanged(final boolean isChecked) {
        // Update the enrollment locally, then on the server; revert it if the server call fails.
        PeekBalanceManager.setIsEnrolled(isChecked);
        notifyDataSetChanged();
        // enrollInPeek runs in the background. A null response, or one carrying an exception, sets
        // the local flag back to its old value and redraws, so a failed enable rolls back to not
        // enrolled. A successful reply changes nothing further.
        NetworkAsyncTask<Void, Void, CesResponse> task = new NetworkAsyncTask<Void, Void, CesResponse>() {

            @Override
            protected CesResponse doNetworkInBackground(Void... params)
                    throws Exception {
                PeekBalanceService peekBalanceService =  new PeekBalanceService();
                return peekBalanceService.enrollInPeek(isChecked);
            }

            @Override
            protected void onPostNetworkExecute(
                    NetworkAsyncTask.NetworkResponse<CesResponse> networkResponse) {

                if (networkResponse == null || networkResponse.getException() != null) {
                    PeekBalanceManager.setIsEnrolled(!isChecked);
                    notifyDataSetChanged();
                }
            }

        };
        task.execute();

        // Only enabling does more work here; unenrolling just sends the request.
        if (isChecked) {
            // Need to determine if there is a current configuration.
            // If we are enabling this and there is no current configuration then we need to set all
            // of the current accounts to peek balance accounts.
            boolean currentConfiguraiton = false;

            // Example: with three accounts all disabled there is no current configuration, so all
            // three are enabled and saved at once. If any one is already enabled, the existing
            // choice is kept.
            Iterator<CesPeekBalanceSetupItem> iterator = getPeekBalanceSetupItems().iterator();
            while (iterator.hasNext()) {
                final CesPeekBalanceSetupItem setupItem = iterator.next();
                if (setupItem.isEnabled()) {
                    currentConfiguraiton = true;
                    break;
                }
            }

            if (!currentConfiguraiton) {
                // Check all of the items in the list and save the configuration.
                iterator = getPeekBalanceSetupItems().iterator();
                while (iterator.hasNext()) {
                    final CesPeekBalanceSetupItem setupItem = iterator.next();
                    setupItem.setEnabled(true);
                }

                // Posted with no delay and without removeCallbacks, unlike the checkbox path, so
                // the save runs on the next pass of the handler's loop.
                handler.post(savePreferencesRunnable);
            }

            // The alert is started at once on every enable, before the server replies, with the
            // cancel button hidden. The extras use literal key strings, so they must match the
            // keys AlertActivity reads.
            Intent dialogIntent = new Intent(context, AlertActivity.class);
            dialogIntent.putExtra("AlertActivity.TITLE_EXTRA", StringUtil.encode("Viewing Now Balances"));
            dialogIntent.putExtra("AlertActivity.MESSAGE_EXTRA", StringUtil.encode("By setting this preference, your account balances will be viewable prior to log in. If you allow someone to use your device, they can view your balance by launching the Fifth Third app. As an extra level of security, we recommend you create a passcode on your device."));
            dialogIntent.putExtra("AlertActivity.CANCEL_HIDDEN", true);
            context.startActivity(dialogIntent);
        }
    }

    /**
     * Rebuilds listItems from scratch and redraws. Example on API 21 with no accounts:
     * [SAVE_USER_ID, placeholder] gives two rows; below API 14 with two accounts: [GLOBAL,
     * SAVE_USER_ID, a, b]. peekSetupItems must not be null, since it is passed to addAll.
     */
    public void loadData(List<CesPeekBalanceSetupItem> peekSetupItems) {
        this.peekBalanceSetupItems = peekSetupItems;

        this.listItems = new ArrayList<Object>();

        if (Build.VERSION.SDK_INT < 14) {
            listItems.add(GLOBAL);
            if (SECTIONS.size() < 3) {
                SECTIONS.add(0, GLOBAL_HEADER);
            }
        }

        listItems.add(SAVE_USER_ID);

        listItems.addAll(peekBalanceSetupItems);

        if (peekBalanceSetupItems.size() == 0) {
            // The placeholder keeps the list from showing only the toggle row and is drawn through
            // getEmptyView.
            listItems.add(new Object());
        }

        notifyDataSetChanged();
    }
}
