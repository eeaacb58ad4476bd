package delivery;

/**
 * What a delivery status carries besides the status (DeliveryStatusUpdateRequest hands it to
 * PublishEvent.k). No caller in the tree reads or fills a member of it; the read receipts of the
 * conversation send none.
 */
public final class DeliveryInfo {
}
