/*
 * Immutable pair of an int count and a long value; equality, hashing and text all use both fields,
 * so equal instances always hash alike.
 */
package com.brarario.core.network.connectivitymonitors;

public final class ConnectivityDisplayStatus {
    public final long nextShowTime;
    public final int slowNetworkTimesShown;

    /**
     * Starts with both fields at zero.
     */
    public ConnectivityDisplayStatus() {
        this(0);
    }

    public ConnectivityDisplayStatus(int i, long j) {
        this.slowNetworkTimesShown = i;
        this.nextShowTime = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectivityDisplayStatus)) {
            return false;
        }
        ConnectivityDisplayStatus connectivityDisplayStatus = (ConnectivityDisplayStatus) obj;
        return this.slowNetworkTimesShown == connectivityDisplayStatus.slowNetworkTimesShown && this.nextShowTime == connectivityDisplayStatus.nextShowTime;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the count's hash plus the long's hash; e.g. count 2 and value 5 give
        // 31 * 2 + 5 = 67.
        return Long.hashCode(this.nextShowTime) + (Integer.hashCode(this.slowNetworkTimesShown) * 31);
    }

    @Override
    public final String toString() {
        return "ConnectivityDisplayStatus(slowNetworkTimesShown=" + this.slowNetworkTimesShown + ", nextShowTime=" + this.nextShowTime + ")";
    }

    public ConnectivityDisplayStatus(int i) {
        this(0, 0L);
    }
}
