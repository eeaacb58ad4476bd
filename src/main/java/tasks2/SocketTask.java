/*
 * BrandTask variant that reports outcomes through a SocketTaskCallback instead of a TaskCallback.
 */
package tasks2;

public abstract class SocketTask extends BrandTask {

    public SocketTaskCallback listener;

}
