/*
 * Runnable that, when run, boxes the captured count and passes it to the owning command's callback
 * on whichever thread executes it.
 */
package app.pusher;

public final class UnreadCountDelivery implements Runnable {
    public final UnreadMessagesCountCommand owner;
    public final int count;

    public UnreadCountDelivery(UnreadMessagesCountCommand owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override // java.lang.Runnable
    public void run() {
        Integer value = this.count;
        this.owner.callback.onSuccess(value);
    }
}
