/*
 * Holds per-account monitoring settings: service domains, session, visitor, connector and install
 * ids, and monitoring identities. The constructor loads each of them from PreferenceStore under
 * keys scoped by accountId. Later calls to updateCsdsDomains and saveMonitoringIdentities replace
 * the in-memory values and persist them under the same keys, so the cached and stored copies stay
 * in step. Domain changes pass through updateDomain, which both stores a value and picks the field
 * to assign by its key name.
 */
package app.monitoring

import androidx.camera.camera2.internal.O_2
import com.evdedex.infra.errors.ErrorCode
import logging.Logger
import model.Identity
import app.auth2.PreferenceStore
import ui.UiContextHolder

internal class MonitoringParamsCache(private val accountId: String) {

    /**
     * The four domain fields start from stored values and change only through updateDomain, whose
     * key names match the keys read in init.
     */
    var smtDomain: String?
    var loggosDomain: String?
    var idpDomain: String?
    var acCdnDomain: String?
    var sessionId: String?
    var visitorId: String? = null
        set(value) {
            // Every assignment, including the one in init and a null one, is written to storage
            // under visitorIdKey.
            field = value
            PreferenceStore.getInstance().putString("visitorIdKey", accountId, value)
        }
    var connectorId: String?
    var appInstallId: String?
    var monitoringIdentities = ArrayList<Identity>()
        /**
         * Only saveMonitoringIdentities can swap the list, though callers can still mutate its
         * contents.
         */
        private set

    init {
        smtDomain = PreferenceStore.getString("smt", accountId, null)
        loggosDomain = PreferenceStore.getString("loggos", accountId, null)
        idpDomain = PreferenceStore.getString("idp", accountId, null)
        acCdnDomain = PreferenceStore.getString("acCdnDomain", accountId, null)

        PreferenceStore.getInstance().getLong("lastCsdsUpdateTimestampKey", 0, accountId)
            .also { PreferenceStore.getInstance().putLong("lastCsdsUpdateTimestampKey", it, accountId) }
        sessionId = PreferenceStore.getInstance().getString("sessionIdKey", accountId, null)
            .also { PreferenceStore.getInstance().putString("sessionIdKey", accountId, it) }
        // This assignment goes through the visitorId setter, so the value just read is written
        // straight back.
        visitorId = PreferenceStore.getInstance().getString("visitorIdKey", accountId, null)
        connectorId = PreferenceStore.getInstance().getString("connectorIdKey", accountId, null)
            .also { PreferenceStore.getInstance().putString("connectorIdKey", accountId, it) }
        appInstallId = PreferenceStore.getInstance().getString("appInstallIdKey", accountId, null)
            .also { PreferenceStore.getInstance().putString("appInstallIdKey", accountId, it) }

        PreferenceStore.getInstance().getBoolean("sdkInfoSendKey", accountId, false)
            .also { PreferenceStore.getInstance().putBoolean("sdkInfoSendKey", accountId, it) }

        PreferenceStore.getInstance()
            .getStringSet("monitoringIdentitiesKey", accountId, mutableSetOf())
            .map {
                // Each stored entry is split at the first " : ", so "abc : Jane" gives ("abc",
                // "Jane"); an entry without the delimiter uses the whole string for both parts.
                Identity(
                    it.substringBefore(delimiter = " : "),
                    it.substringAfter(delimiter = " : ", it))
            }.also {
                // The identities are routed through saveMonitoringIdentities, so the field is set
                // and a non-empty set is re-stored.
                saveMonitoringIdentities(ArrayList(it))
            }

        // reads the environment-specific string resource; the value is not used
        val appContext = UiContextHolder.instance
        // Account ids starting with "qa" or "le" take the second resource id, and all others take
        // the first.
        if (!accountId.startsWith("qa") && !accountId.startsWith("le")) {
            appContext.context?.resources?.getString(2131952798)
        } else {
            appContext.context?.resources?.getString(2131952797)
        }
    }

    fun saveMonitoringIdentities(monitoringIdentities: ArrayList<Identity>) {
        this.monitoringIdentities = monitoringIdentities
        // An empty list still replaces the in-memory list but leaves the previously stored set
        // unchanged.
        if (monitoringIdentities.isNotEmpty()) {
            // parse monitoring identities to string and save
            val identitiesStringSet = monitoringIdentities.map { "${it.appInstallID} : ${it.consumerDisplayName}" }.toSet()
            PreferenceStore.getInstance().putStringSet("monitoringIdentitiesKey", accountId, identitiesStringSet)
        }
    }

    fun updateCsdsDomains(csdsDomains: HashMap<String, String>) {
        if (csdsDomains.isEmpty()) {
            Logger.error("MonitoringParamsCache", ErrorCode.ERR_00000001, "updateCsdsDomains: no domains received")
            // An empty map stops here, before any domain or the update timestamp is touched.
            return
        }

        updateDomain("smt", smtDomain, csdsDomains)
        updateDomain("loggos", loggosDomain, csdsDomains)
        updateDomain("idp", idpDomain, csdsDomains)
        updateDomain("acCdnDomain", acCdnDomain, csdsDomains)

        // The timestamp is recorded for any non-empty map, even if none of the four keys were
        // present.
        PreferenceStore.getInstance().putLong("lastCsdsUpdateTimestampKey", System.currentTimeMillis(), accountId)
    }

    fun updateDomain(txt: String, cacheDomain: String?, csdsDomains: HashMap<String, String>): Boolean {
        var isReset = false
        // If the key is absent, nothing is stored or assigned and the result stays false.
        csdsDomains[txt]?.let {
            PreferenceStore.getInstance().putString(txt, accountId, it)
            // The result is a reset only when an earlier cached value existed and differs: cached
            // "a" with new "b" gives true, while cached null gives false.
            if (cacheDomain != null && it != cacheDomain) isReset = true
            // A key outside these four is still persisted, but no field is assigned.
            when (txt) {
                "loggos" -> loggosDomain = it
                "idp" -> idpDomain = it
                "smt" -> smtDomain = it
                "acCdnDomain" -> acCdnDomain = it
            }
        }
        return isReset
    }
}
