/*
 * Holds one dialog message's text, routing ids, timestamps and server sequence number as public
 * mutable fields.
 */
package app.dialog;

public class DialogMessageEvent {
    public String message;
    public String dialogId;
    public String recipient;
    public String sender;
    public long timestamp;
    public String eventId;
    public int serverSequence;
    public String originatorId;
    public long receivedTime;

    @Override
    public String toString() {
        // The multi-line text leaves out recipient, sender and receivedTime.
        return "Message " + message + "\nDialog id " + dialogId + "\nTimeStamp " + timestamp + "\nEventId " +
                eventId +"\nServerSequence "+ serverSequence
                + "\nOriginatorId " + originatorId;
    }
}
