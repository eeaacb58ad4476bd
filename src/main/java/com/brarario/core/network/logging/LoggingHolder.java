/*
 * Holds one mutable public ExternalLogger reference, which stays null until assigned.
 */
package com.brarario.core.network.logging;

public final class LoggingHolder {
    public ExternalLogger logger;
}
