/*
 * Kinds of network communicator failure; ServicesCommunicator raises CONNECTION and
 * SERVICES_EXCEPTION.
 */
package com.dalvenia.mobilebanking.network.communicator;

public enum NetworkCommunicatorExceptionType {
    CONNECTION, SERVICES_EXCEPTION, INTERNAL, EXCEPTION;
}
