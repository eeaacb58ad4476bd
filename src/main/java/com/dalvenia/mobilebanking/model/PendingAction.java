package com.dalvenia.mobilebanking.model;

import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * This class defines the value object returned from the
 * server when a pending action is present.
 */

public class PendingAction implements Serializable {


    /**
     * Changing this value stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = -1275326915807342878L;

    private PendingActionType type;
    private int order;
    private boolean replayRequest;

    /**
     * Get the response type for this pending action. The response types determine how the
     * pending actions are used.
     *
     * @return  the pending action response type
     */
    public PendingActionResponseType getResponseType() {
        PendingActionResponseType responseType;

        // A null type makes this switch throw NullPointerException, while getPendingActionFragment
        // returns null for it.
        switch (getType()) {
        case SHOW_INFORMATION:
        case PROMPT_ACCEPT_OVERDRAFT_COVERAGE:
            responseType = PendingActionResponseType.ACTIVE;
            break;

        case PROMPT_ACCEPT_RDC_TERMS:
        case PROMPT_MFA_CHALLENGE:
            responseType = PendingActionResponseType.PASSIVE_BLOCKING;
            break;

        // Every other type, including any constant added later, maps to BLOCKING. PASSIVE is never
        // returned here.
        default:
            responseType = PendingActionResponseType.BLOCKING;
        }

        return responseType;
    }

    /**
     * Get the fragment(s) that can be displayed for this pending action.
     *
     * @return      the fragment(s)
     */
    public Class<? extends Fragment>[] getPendingActionFragment() {
        // Hands out the array held by the enum constant, so editing its elements changes it for
        // every caller.
        return getType() == null ? null : getType().getFragmentClass();
    }

    /**
     * Get the order of the pending action. If there are several pending actions returned, they
     * should be handled in the order they are returned.
     *
     * @return      the order
     */
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Determine whether this pending action is considered a replay request.
     *
     * @return      true if replay request. false otherwise
     */
    public boolean isReplayRequest() {
        return replayRequest;
    }

    public void setReplayRequest(boolean replayRequest) {
        this.replayRequest = replayRequest;
    }

    /**
     * Get the pending action type.
     *
     * @return      the pending action type
     */
    public PendingActionType getType() {
        return type;
    }

    public void setType(PendingActionType type) {
        this.type = type;
    }
}
