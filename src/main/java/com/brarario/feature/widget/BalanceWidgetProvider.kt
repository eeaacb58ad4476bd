/*
 * Drives a home-screen widget that shows the balance of one chosen account per widget instance.
 * onUpdate moves the work onto a background coroutine and keeps the broadcast open with goAsync
 * until it ends. updateWidgets checks a feature flag, fetches accounts with balances through a
 * repository built from the application's persistence, and then renders either a balance or an
 * info message. Each widget's chosen account id is kept in the "WIDGET_PREFERENCES"
 * SharedPreferences under the widget id as a string; showBalanceOnWidget reads that entry and
 * onDeleted removes it.
 */
package com.brarario.feature.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.BroadcastReceiver
import android.content.Context
import android.content.SharedPreferences

import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.network.providers.NetworkClientProvider
import com.brarario.core.persistence.PersistenceProvider
import com.brarario.feature.featureflags.FFLDManager
import com.brarario.feature.widget.data.mapper.AccountMapper
import com.brarario.feature.widget.data.mapper.TokenMapper
import com.brarario.feature.widget.data.repo.GetWidgetAccountsWithBalancesResult
import com.brarario.feature.widget.data.repo.WidgetRepository
import com.brarario.feature.widget.ui.buildAccountBalanceRemoteView
import com.brarario.feature.widget.ui.buildInfoMessageRemoteView
import com.brarario.feature.widget.utils.makeAppLaunchIntent
import com.brarario.feature.widget.utils.makeConfigLaunchIntent
import com.brarario.feature.widget.utils.updateAppWidgets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class BalanceWidgetProvider : AppWidgetProvider() {

    /**
     * SupervisorJob keeps one failed update from cancelling the scope for later launches, and the
     * IO dispatcher suits the network and database work done in updateWidgets.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // The platform parameters are nullable; if any is null the update is skipped, though the
        // super call above has already run.
        if (context == null) return
        if (appWidgetManager == null) return
        if (appWidgetIds == null) return

        // keep the broadcast alive until the asynchronous update has finished
        val pendingResult = goAsync()
        // finish sits in a finally block so the pending broadcast is released even when
        // updateWidgets throws; otherwise it would stay open until the system's broadcast timeout.
        scope.launch {
            try {
                updateWidgets(context, appWidgetManager, appWidgetIds)
            } finally {
                pendingResult.finish()
            }
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)

        // Drops each deleted widget's stored account id, so deleting widget 42 removes key "42"; a
        // null context or id array makes this a no-op.
        appWidgetIds?.forEach { widgetId ->
            context
                ?.getSharedPreferences("WIDGET_PREFERENCES", Context.MODE_PRIVATE)
                ?.edit()
                ?.remove(widgetId.toString())
                ?.apply()
        }
    }

    /**
     * When the flag check fails, every id in appWidgetIds gets the unavailable message with no
     * click action.
     */
    private suspend fun updateWidgets(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // check FFLD flag
        if (FFLDManager.enabledFor("digital-client-widget-enabled", true)) {

            // Runs on every update, before the repository is built and queried.
            NetworkClientProvider.initialize()

            // run makes the fetch result the receiver, so accounts in the Success branch is that
            // result's account list.
            getWidgetRepo(context).fetchWidgetAccountsWithBalances().run {
                when (this) {
                    is GetWidgetAccountsWithBalancesResult.Success -> {
                        for (widgetId in appWidgetIds) {
                            // The same preferences file is requested for every widget id; only the
                            // key read inside showBalanceOnWidget differs.
                            val appWidgetPreferences = context.getSharedPreferences(
                                "WIDGET_PREFERENCES",
                                Context.MODE_PRIVATE
                            )
                            showBalanceOnWidget(appWidgetPreferences, widgetId, accounts, appWidgetManager, context)
                        }
                    }
                    is GetWidgetAccountsWithBalancesResult.UserNotEnrolled -> {
                        // Unenrolled and precondition results put one shared message view on all
                        // ids, and tapping it launches the app.
                        appWidgetManager.updateAppWidgets(
                            widgetIds = appWidgetIds,
                            view = buildInfoMessageRemoteView(
                                R.string.balance_widget_unenrolled_message,
                                context = context,
                                onClickIntent = makeAppLaunchIntent(context = context)
                            )
                        )
                    }
                    is GetWidgetAccountsWithBalancesResult.Precondition -> {
                        appWidgetManager.updateAppWidgets(
                            widgetIds = appWidgetIds,
                            view = buildInfoMessageRemoteView(
                                R.string.balance_widget_precondition_message,
                                context = context,
                                onClickIntent = makeAppLaunchIntent(context = context)
                            )
                        )
                    }
                    is GetWidgetAccountsWithBalancesResult.OtherFailure -> {
                    }
                }
            }
        } else {
            appWidgetManager.updateAppWidgets(
                widgetIds = appWidgetIds,
                view = buildInfoMessageRemoteView(
                    R.string.balance_widget_unavailable_message,
                    context = context,
                    onClickIntent = null
                )
            )
        }
    }

    private fun showBalanceOnWidget(
        prefs: SharedPreferences,
        widgetId: Int,
        availableAccounts: List<Account>,
        appWidgetManager: AppWidgetManager,
        context: Context
    ) {
        // give widget id, get the configured account id
        // then show the balance of the account with this id

        val accountIdOfWidget = prefs.getString(widgetId.toString(), null)
        // The key is the widget id as a string, the same key onDeleted removes; widget 7 reads "7"
        // and gets null if it was never configured.
        if (accountIdOfWidget != null) {
            // this widget was configured previously
            // get account that maps to this id, show balance
            val matchingAccount = availableAccounts.find { it.accountId == accountIdOfWidget }
            if (matchingAccount != null) {
                // we have the account, show its balance
                val remoteView = buildAccountBalanceRemoteView(matchingAccount, context)
                appWidgetManager.updateAppWidget(widgetId, remoteView)
            } else {
                // configured account is no longer available, trigger config uI
                appWidgetManager.updateAppWidget(
                    widgetId,
                    buildInfoMessageRemoteView(
                        R.string.balance_widget_no_accounts_selected_message,
                        context,
                        makeConfigLaunchIntent(context, widgetId)
                    )
                )
            }
        } else {
            // this widget has not been configured, trigger the config UI
            appWidgetManager.updateAppWidget(
                widgetId,
                buildInfoMessageRemoteView(
                    R.string.balance_widget_no_accounts_selected_message,
                    context,
                    makeConfigLaunchIntent(context, widgetId)
                )
            )
        }
    }

    private fun getWidgetRepo(context: Context): WidgetRepository {
        // The application context must implement PersistenceProvider, or this cast throws.
        // Accounts come from the cache, while auth tokens come from the database.
        val accountDao = (context.applicationContext as PersistenceProvider).cache.database.accountDao()
        val authTokenDao = (context.applicationContext as PersistenceProvider).database.database.authTokenSetDao()
        // A new repository and new mappers are built on every update, so nothing is carried
        // between broadcasts.
        val accountMapper = AccountMapper()
        val tokenMapper = TokenMapper()

        return WidgetRepository(accountDao, authTokenDao, accountMapper, tokenMapper)
    }
}
