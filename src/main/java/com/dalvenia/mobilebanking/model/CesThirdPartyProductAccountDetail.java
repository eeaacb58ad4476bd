package com.dalvenia.mobilebanking.model;

/**
 * The third party product (TPP) account detail.
 */
public class CesThirdPartyProductAccountDetail extends CesAccountDetail {
	
	/**
	 * Keep this value fixed so serialized forms of this detail still read back.
	 */
	private static final long serialVersionUID = -3929608309637329643L;
    
    /** The RAFT file type. */
    private String 		raftFileType;
	/** The Alert Code. */
	private String 		alertCode;

	
	/**
	 * Get the RAFT file type.
	 * @return the RAFT file type
	 */
    public String getRaftFileType() {
        return raftFileType;
    }
    
    /**
     * Set the RAFT file type.
     * @param raftFileType the RAFT file type
     */
    public void setRaftFileType(String raftFileType) {
        this.raftFileType = raftFileType;
    }
    
    /**
     * Get the Alert Code.
     * @return the Alert Code.
     */
    public String getAlertCode() {
        return alertCode;
    }
    
    /**
     * Set the Alert Code.
     * @param alertCode the Alert Code.
     */
    public void setAlertCode(String alertCode) {
    	// The alert code and the RAFT file type are stored as given; null is accepted, and neither
    	// is checked or derived here.
    	this.alertCode = alertCode;
    }
}
