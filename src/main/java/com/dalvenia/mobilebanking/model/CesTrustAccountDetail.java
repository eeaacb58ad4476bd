package com.dalvenia.mobilebanking.model;

/**
 * The trust account detail.
 */
public class CesTrustAccountDetail extends CesAccountDetail {

	/**
	 * Keep this value fixed so serialized forms of this detail still read back.
	 */
	private static final long serialVersionUID = 7124393203288872957L;

	private CesTrustProfile profile;
	/**
	 * Both arrays are held by reference. The getters return the stored array, so writing into it
	 * changes this detail. Both are null until set.
	 */
	private CesTrustHolding[] holdings;
	private CesTrustPreference[] trustPreferences;

	
	/**
	 * Get the trust profile.
	 * @return trust profile
	 */
	public CesTrustProfile getProfile() {
		return profile;
	}
	
	/**
	 * Set the trust profile.
	 * @param profile
	 */
	public void setProfile(CesTrustProfile profile) {
		this.profile = profile;
	}
	
	/**
	 * Get trust holdings.
	 * @return holdings
	 */
	public CesTrustHolding[] getHoldings() {
		return holdings;
	}
	
	/**
	 * Set trust holdings.
	 * @param holdings
	 */
	public void setHoldings(CesTrustHolding[] holdings) {
		this.holdings = holdings;
	}
	
	/**
	 * Gets trust preferences.
	 * @return trust preferences
	 */
	public CesTrustPreference[] getTrustPreferences() {
		return trustPreferences;
	}
	
	/**
	 * Sets trust preferences.
	 * @param trustPreferences
	 */
	public void setTrustPreferences(CesTrustPreference[] trustPreferences) {
		this.trustPreferences = trustPreferences;
	}
	
}
