/*
 * Lets the user search the list of global payees and pick one to add. The list is loaded once
 * through PayeeManager, and an AddPayeeSearchAdapter filters it as text is typed into the action
 * bar search widget. Tapping an entry opens AddPayeeDetailsActivity for a result. This screen then
 * passes a success or a full cancel back to its own caller.
 */
package com.dalvenia.mobilebanking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.adapter.AddPayeeSearchAdapter;
import com.dalvenia.mobilebanking.manager.PayeeManager;
import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.model.GlobalPayee;
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.util.UiThread;
import com.dalvenia.mobilebanking.widget.ActionBarSearchWidget;

import java.util.List;

@AndroidLayout(R.layout.add_payee_activity)
public class AddPayeeSearchActivity extends BaseSubmenuActivity implements AdapterView.OnItemClickListener, PayeeManager.LoadGlobalPayeeListener,
        AddPayeeSearchAdapter.SuggestedMatchesListener {

    @AndroidView
    private ListView payeeListView;

    @AndroidView
    private View noPayeeView;

    @AndroidView
    private TextView noPayeeText;

    @AndroidView
    private TextView noSuggestedText;

    /**
     * Set only when a load returned null, so onResume does not request the list again.
     */
    @SaveInstance
    private boolean triedLoadingPayees;

    /**
     * Latest search text, written after every edit and put back into the widget when the menu is
     * built again.
     */
    @SaveInstance
    private String searchText;

    private ActionBarSearchWidget actionView;
    private AddPayeeSearchAdapter adapter;

    @SaveInstance
    private List<GlobalPayee> globalPayees;

    @Override
    protected void afterAutowire(final Bundle savedInstanceState) {
        super.afterAutowire(savedInstanceState);
        getSupportActionBar().setTitle(StringUtil.encode("Add Payee"));
        payeeListView.setEmptyView(noPayeeView);
        noPayeeText.setText(StringUtil.encode("Enter a person or business to add as a payee."));
        noSuggestedText.setText(StringUtil.encode("No Suggested Matches"));
        noSuggestedText.setVisibility(View.GONE);

        // A list already present at this point, as after restoration, is shown without reloading.
        if (globalPayees != null) {
            initializeListView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only when no list is held and no earlier load came back null. If the screen pauses
        // before payeesLoaded runs, both flags are unchanged and the next resume starts another
        // load.
        if (globalPayees == null && !triedLoadingPayees) {
            lockUI(true);
            PayeeManager.loadGlobalPayeesAsync(this, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the lock taken in onResume whenever the screen leaves the foreground.
        unlockUI();
    }

    @Override
    protected MenuItems rootNavigationItem() {
        return MenuItems.PAYMENTS;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        final MenuItem item = menu.findItem(R.id.searchIconButton);
        actionView = (ActionBarSearchWidget) MenuItemCompat.getActionView(item);
        actionView.setSearchIME(EditorInfo.IME_ACTION_DONE);
        // Expands the search field 100 ms after the menu is built. Expanding then posts a focus
        // request to the widget.
        UiThread.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MenuItemCompat.expandActionView(item);
            }
        }, 100L);

        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionExpand(final MenuItem item) {
                actionView.post(new Runnable() {

                    @Override
                    public void run() {
                        actionView.focusSearchField(AddPayeeSearchActivity.this);
                    }
                });

                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(final MenuItem item) { // leave the screen after a short delay
                UiThread.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 10);

                return true;
            }
        });
        actionView.setHint(StringUtil.encode("Enter Person or Business"), false);
        actionView.setActionBarSearchListener(new ActionBarSearchWidget.ActionBarSearchListener() {
            @Override
            public void onTextChanged(CharSequence newString, int start, int before, int count) {
                // Filtering needs the adapter, so text typed before the list loads is recorded in
                // searchText but filters nothing.
                if (adapter != null) {
                    adapter.getFilter().filter(newString);
                }
            }

            @Override
            public void onEnterKeyPressed() {
                DisplayUtil.hideSoftKeyboard(AddPayeeSearchActivity.this);
            }

            @Override
            public void afterTextChanged(String newString) {
                searchText = newString;
            }
        });

        // Restores text kept from an earlier instance. A null or empty value leaves the field
        // untouched.
        if (searchText != null && !searchText.equals("")) {
            actionView.setText(searchText);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final GlobalPayee detail = adapter.getItem(position);

        startPayeeLookup(detail);
    }

    @Override
    public void payeesLoaded(final List<GlobalPayee> globalPayees) {
        // A null list is stored as well and marks the load as tried, so onResume will not ask
        // again. The adapter is still built with that null list.
        this.globalPayees = globalPayees;
        triedLoadingPayees = false;
        initializeListView();
        unlockUI();
        if (globalPayees == null) {
            triedLoadingPayees = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A success from the details screen is forwarded with its data, which holds the new payee
        // under PAYEE_KEY. CANCEL there closes this screen too, while any other result, such as
        // back, leaves the search open.
        if (requestCode == ADD_PAYEE_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == ADD_PAYEE_REQUEST_CODE && resultCode == AddPayeeDetailsActivity.RESULT_CANCEL_ALL_CODE) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void noSuggestedMatches() {
        noSuggestedText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hasSuggestedMatches() {
        noSuggestedText.setVisibility(View.GONE);
    }

    private static final int ADD_PAYEE_REQUEST_CODE = 1343;

    /**
     * The chosen payee travels as an extra under PAYEE_KEY, and the request code ties the reply to
     * onActivityResult.
     */
    private void startPayeeLookup(final GlobalPayee payee) {
        final Intent i = new Intent(this, AddPayeeDetailsActivity.class);
        i.putExtra(AddPayeeDetailsActivity.PAYEE_KEY, payee);
        startActivityForResult(i, ADD_PAYEE_REQUEST_CODE);
    }

    private void initializeListView() {
        // Each call builds a new adapter, replacing any earlier one.
        adapter = new AddPayeeSearchAdapter(this, globalPayees, this);
        payeeListView.setAdapter(adapter);
        payeeListView.setOnItemClickListener(this);
    }

}
