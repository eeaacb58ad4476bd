/*
 * Request that publishes a delivery status for a set of message sequences in one dialog.
 * getMessage unboxes messageIds into an int array and takes the status's enum name. It sends both,
 * along with the dialog, conversation, event type and delivery info, as a PublishEvent. Replies go
 * to a new DeliveryStatusUpdateResponse.
 */
package app.requests2;

import app.socket.ResponseHandler;
import com.evdedex.api.request.PublishEvent;
import com.evdedex.api.response.types.DeliveryStatus;
import delivery.DeliveryInfo;
import evdedex.request.TypedRequest;

import java.util.Iterator;
import java.util.List;

public final class DeliveryStatusUpdateRequest extends TypedRequest<PublishEvent.Response, DeliveryStatusUpdateRequest> {
    public String dialogId;
    public String conversationId;
    public PublishEvent.Type eventType;
    public DeliveryStatus deliveryStatus;
    public DeliveryInfo deliveryInfo;
    public List<Integer> messageIds;

    public DeliveryStatusUpdateRequest(String id) {
        super(id);
    }

    @Override
    public final String getRequestName() {
        return "DeliveryStatusUpdateRequest";
    }

    @Override
    public final String getMessage() {
        // messageIds must be non-null, and a null element throws when it is unboxed. An empty list
        // gives an empty array.
        int[] ids = new int[this.messageIds.size()];
        int index = 0;

        // index advances with the iterator, so the array keeps list order. For example, [5, 7]
        // becomes {5, 7}.
        for(Iterator<Integer> iterator = this.messageIds.iterator(); iterator.hasNext(); ++index) {
            int number = iterator.next();
            ids[index] = number;
        }

        // deliveryStatus must be set. name() gives the enum constant's declared name.
        String statusName = this.deliveryStatus.name();
        DeliveryInfo info = this.deliveryInfo;
        PublishEvent event = new PublishEvent();
        event.targetDialogId = this.dialogId;
        event.targetConversationId = this.conversationId;
        event.eventType = this.eventType;
        event.status = statusName;
        event.sequences = ids;
        event.deliveryInfo = info;
        return event.buildMessage(this.id);
    }

    @Override
    public final ResponseHandler<PublishEvent.Response, DeliveryStatusUpdateRequest> getResponseHandler() {
        return new DeliveryStatusUpdateResponse();
    }
}
