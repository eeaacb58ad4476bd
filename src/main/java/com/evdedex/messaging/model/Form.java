/*
 * Holds the state of one form invitation in a dialog (identifiers, tokens, title, language,
 * read-only flag and status) as public mutable fields, with status changes logged through
 * setFormStatus.
 */
package com.evdedex.messaging.model;

import logging.Logger;


public final class Form
{
    public String dialogId;
    public String invitationId;
    public String submissionId;
    public String readOTK;
    public String writeOTK;
    public String formId;
    public String eventId;
    public int seqId;
    public String siteId;
    public String formTitle;
    public FormStatus formStatus;
    public String tokenizer;
    public String lang;
    public boolean isReadOnly;

    public String formContent;
    public String token;

    /**
     * Lifecycle states of a form; FormsManager.submitForm moves a form to SUBMITTED.
     */
    public enum FormStatus
    {
        READY, VIEWED, SUBMITTED, ERROR, ABORTED, EXPIRED, COMPLETED
    }

    /**
     * Logs the new status with the invitation id before storing it; assigning the field directly
     * skips that log line.
     */
    public final void setFormStatus(FormStatus formStatus)
    {
        Logger.d("Form", "alex setFormStatus: " + formStatus + " invId: " + invitationId);
        this.formStatus = formStatus;
    }

    /**
     * Prints the identifying fields, token ids and status; isReadOnly, formContent and token are
     * not included in the text.
     */
    @Override
    public final String toString()
    {
        return "Form {mDialogId='" + dialogId + '\'' +
               ", mInvitationId='" + invitationId + '\'' +
               ", mSubmissionId='" + submissionId + '\'' +
               ", mReadOTK='" + readOTK + '\'' +
               ", mWriteOTK='" + writeOTK + '\'' +
               ", mFormId='" + formId + '\'' +
               ", mEventId='" + eventId + '\'' +
               ", mSeqId=" + seqId +
               ", mSiteId='" + siteId + '\'' +
               ", mFormTitle='" + formTitle + '\'' +
               ", mFormStatus=" + formStatus +
               ", mTokenizer='" + tokenizer + '\'' +
               ", mLang='" + lang + '\'' +
               '}';
    }
}
