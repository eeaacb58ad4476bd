/*
 * Lets the user pick which account a home-screen balance widget shows. onCreate reads the widget
 * id from the launching intent, loads any account id already stored for that id in private shared
 * preferences and sets a canceled result. setupViews then fills a list from WidgetRepository, with
 * the stored account marked. Tapping an account stores the widget id to account id mapping, sets
 * an OK result, puts a loading message on the widget, triggers a balance widget update and closes
 * the task. Back and onStop close it without a selection, which leaves the canceled result in
 * place.
 */
package com.brarario.feature.widget.ui.configuration

import formatting.AccountNameFormatter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.persistence.PersistenceProvider
import com.brarario.feature.widget.R
import com.brarario.feature.widget.data.mapper.AccountMapper
import com.brarario.feature.widget.data.mapper.TokenMapper
import com.brarario.feature.widget.data.repo.WidgetRepository
import com.brarario.feature.widget.ui.buildInfoMessageRemoteView
import com.brarario.feature.widget.utils.triggerBalanceWidgetUpdate
import android.appwidget.AppWidgetManager
import kotlinx.coroutines.launch

class BalanceWidgetConfigurationActivity : AppCompatActivity() {

    /**
     * Lazy so that applicationContext exists on first use; the application must implement
     * PersistenceProvider or the cast throws. Accounts come from the cache database, tokens from
     * the main one.
     */
    private val repo by lazy {
        val accountDao = (applicationContext as PersistenceProvider).cache.database.accountDao()
        val tokenDao = (applicationContext as PersistenceProvider).database.database.authTokenSetDao()
        WidgetRepository(accountDao, tokenDao, AccountMapper(), TokenMapper())
    }

    /**
     * onCreate sets this to the intent's id or to INVALID_APPWIDGET_ID, so after onCreate it is
     * never null and the ?.let blocks in the selection callback always run.
     */
    private var appWidgetId: Int? = null
    /**
     * Read once in onCreate and used only to show the check icon on the matching row.
     */
    private var previouslySelectedAccountId: String? = null

    private fun setupViews() {
        supportActionBar?.hide()
        val recyclerView: RecyclerView = findViewById(R.id.widget_config_accounts_list)
        // Accounts load inside lifecycleScope, so the list stays empty until the repository
        // returns. The work is cancelled if the activity is destroyed first, e.g. when onStop
        // finishes it.
        lifecycleScope.launch {
            recyclerView.adapter =
                ConfigAccountListAdapter(
                    accounts = repo.getAccountsSelectedForWidget(),
                    selectedAccountId = previouslySelectedAccountId,
                    onAccountSelected = { selectedAccount ->
                        // associate widgetId with selectedAccount and fetch data and display widget
                        appWidgetId?.let { widgetId ->
                            val accountId = selectedAccount.accountId
                            // An account without an id stores nothing, but the result is still set
                            // to OK and the update still runs.
                            if (accountId != null) {
                                // The key is the widget id as a string, so choosing again for the
                                // same widget overwrites the old account id; apply writes to disk
                                // in the background.
                                this@BalanceWidgetConfigurationActivity.getSharedPreferences(
                                    WIDGET_PREFERENCES_FILE_NAME,
                                    Context.MODE_PRIVATE
                                ).edit().putString(
                                    widgetId.toString(),
                                    accountId
                                ).apply()
                            }
                        }

                        setResult(
                            RESULT_OK,
                            Intent().putExtra(
                                AppWidgetManager.EXTRA_APPWIDGET_ID,
                                appWidgetId
                            )
                        )
                        // Before performing the actual update, show a temporary update message
                        // to provide immediate user feedback/indication that an update is in
                        // progress.
                        appWidgetId?.let { widgetId ->
                            AppWidgetManager.getInstance(this@BalanceWidgetConfigurationActivity)
                                .updateAppWidget(
                                    widgetId,
                                    buildInfoMessageRemoteView(
                                        R.string.balance_widget_loading,
                                        this@BalanceWidgetConfigurationActivity,
                                        null
                                    )
                                )
                        }
                        application.triggerBalanceWidgetUpdate()
                        finishAndRemoveTask()
                    }
                )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back closes the whole task rather than just this activity, which ends configuration with
        // the canceled result set below.
        onBackPressedDispatcher.addCallback(this) {
            finishAndRemoveTask()
        }
        setContentView(R.layout.balance_widget_config_activity_layout)
        // A missing intent, missing extras or missing key all fall back to INVALID_APPWIDGET_ID.
        appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // Looks up the account chosen when this widget was last configured; the result is null for
        // a new widget.
        previouslySelectedAccountId =
            getSharedPreferences(
                WIDGET_PREFERENCES_FILE_NAME,
                Context.MODE_PRIVATE
            ).getString(
                appWidgetId.toString(),
                null
            )
        // result is canceled until account has been selected
        setResult(RESULT_CANCELED, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
        // Must come after setContentView, because setupViews looks up the RecyclerView in that
        // layout.
        setupViews()
    }

    /**
     * Leaving the screen, e.g. by pressing Home, ends configuration and removes the task, so the
     * host gets whichever result was last set.
     */
    override fun onStop() {
        super.onStop()
        finishAndRemoveTask()
    }

    companion object {
        /**
         * Shared preferences file that maps widget ids to account ids; the selection callback
         * writes it and onCreate reads it.
         */
        const val WIDGET_PREFERENCES_FILE_NAME = "WIDGET_PREFERENCES"
    }

    /**
     * Shows each account as one row and reports taps through onAccountSelected; the list is fixed
     * at construction.
     */
    class ConfigAccountListAdapter(
        private val accounts: List<Account>,
        private val selectedAccountId: String?,
        val onAccountSelected: (Account) -> Unit
    ) :
        RecyclerView.Adapter<ConfigAccountListAdapter.ConfigAccountListViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ConfigAccountListViewHolder {
            return ConfigAccountListViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.balance_widget_config_account_list_item, parent, false),
                { account -> onAccountSelected(account) }
            )
        }

        override fun onBindViewHolder(
            holder: ConfigAccountListViewHolder,
            position: Int
        ) {
            holder.bind(accounts[position], accounts[position].accountId == selectedAccountId)
        }

        override fun getItemCount(): Int = accounts.size

        class ConfigAccountListViewHolder(
            itemView: View,
            val onClick: (Account) -> Unit
        ) :
            RecyclerView.ViewHolder(itemView) {
            fun bind(account: Account, isSelected: Boolean) {
                itemView.findViewById<TextView>(R.id.widget_config_account_name).apply {
                    // The listener goes on the name TextView, not on itemView, and is reset on
                    // every bind so a recycled holder reports its current account.
                    setOnClickListener { onClick(account) }
                    text = AccountNameFormatter.format(
                            accountName = account.accountDisplayName,
                            accountNumberLastFour = account.accountNumberLastFour
                        )
                }

                itemView.findViewById<ImageView>(R.id.widget_account_item_selected_icon).apply {
                    // Both branches set visibility because holders are recycled; GONE also removes
                    // the icon's space from the layout.
                    if (isSelected) {
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }
    }
}
