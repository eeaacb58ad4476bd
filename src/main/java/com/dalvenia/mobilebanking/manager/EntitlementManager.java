/*
 * Records which entitlements are marked disabled or hidden, parsed from dash-separated strings,
 * and answers per-feature queries from two maps keyed by Entitlement. clearEntitlements resets
 * every Entitlement value to false in both maps, and only parsing sets entries to true. Parsing a
 * string that contains SuspiciousDevices also logs out when RootUtil.isRooted() returns true.
 */
package com.dalvenia.mobilebanking.manager;

import android.util.Log;

import com.dalvenia.mobilebanking.DalveNiaApplication;
import com.dalvenia.mobilebanking.model.Entitlement;
import com.dalvenia.mobilebanking.util.RootUtil;

import java.util.HashMap;

public class EntitlementManager {

    private static final String DISABLED_ENT = "disabled";
    private static final String HIDDEN_ENT = "hidden";

    private static EntitlementManager instance;
    private HashMap<Entitlement, Boolean> hidden = new HashMap<Entitlement, Boolean>();
    private HashMap<Entitlement, Boolean> disabled = new HashMap<Entitlement, Boolean>();

    public static EntitlementManager getInstance() {
        if(instance == null) {
            instance = new EntitlementManager();
        }
        return instance;
    }

    public EntitlementManager() {
        clearEntitlements();
    }

    /**
     * Takes a string in the format (ENT_NAME)-(ENT_VERSION)-(ENT_STATUS) and stores that for later retrieval
     *
     * @param entitlementString the entitlement to parse
     */
    public void parseEntitlementString(String entitlementString) {

        // Split string by '-'
        String[] tokens = entitlementString.split("-");

        // Name and version are joined without a separator and the status is the last token, so
        // "ABC-2-hidden" gives the key "ABC2" and status "hidden"; a string with no '-' throws
        // ArrayIndexOutOfBoundsException at tokens[1].
        String entitlementAndVersion = tokens[0] + tokens[1];
        String status = tokens[tokens.length - 1];

        Entitlement ent = Entitlement.entitlementFromStringName(entitlementAndVersion);

        if (ent == null) {
        	Log.w("DalveNia", "Invalid Entitlement " + entitlementAndVersion);
            return;
        }

        // An unrecognised status is only logged and leaves both maps unchanged.
        if (DISABLED_ENT.equals(status)) {
            disabled.put(ent, true);
        } else if (HIDDEN_ENT.equals(status)) {
            hidden.put(ent, true);
        } else {
        	Log.w("DalveNia", "Unparsed status for entitlement " + ent.name() + ", " + status);
        }
        
		/*
		 * if the suspicious devices entitlement is present,
		 * check for device root
		 */
        if (entitlementString.contains("SuspiciousDevices")) {
			/*
			 * check for rooted device, if true log out.
			 */
			if (RootUtil.isRooted()) {
            	DalveNiaApplication.logout();
			}
		}
    }

    public void clearEntitlements() {
        for (Entitlement e : Entitlement.values()) {
            disabled.put(e, false);
            hidden.put(e, false);
        }
    }

    public boolean isFeatureDisabled(Entitlement e) {
        // A hidden feature also counts as disabled.
        return disabled.get(e) || hidden.get(e);
    }

    public boolean isFeatureHidden(Entitlement e) {
        return hidden.get(e);
    }

}
