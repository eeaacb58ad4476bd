package com.dalvenia.mobilebanking.network.communicator;

/**
 * A failed service call or internal error, with what the server said about it (status, status code and
 * reason from the CesResponse body, the HTTP code, method and path). getDisplayErrorMessage gives the key
 * that ErrorUtil turns into the message shown.
 */
public class NetworkCommunicatorException extends Exception {
    private static final long serialVersionUID = 1L;

    private NetworkCommunicatorExceptionType type;
    private String status;
    private String statusCode;
    private String statusReason;
    /** Stays 0 when no HTTP code was set. */
    private int httpCode;
    private String httpMethod;
    private String path;
    private Throwable originalException;

    public NetworkCommunicatorException(NetworkCommunicatorExceptionType type) {
        this.type = type;
    }

    /**
     * "STATUS.CODE" (or the one present) for a connection or services error, the original exception's message
     * for an internal error, and "ExceptionClass-message" for any other exception.
     */
    public String getDisplayErrorMessage() {
        switch (type) {
            case CONNECTION:
            case SERVICES_EXCEPTION:
                if (status == null) {
                    return statusCode;
                }
                return statusCode == null || statusCode.isEmpty() ? status : status + "." + statusCode;
            case INTERNAL:
                return originalException != null && originalException.getLocalizedMessage() != null
                        ? originalException.getLocalizedMessage() : statusCode;
            default:
                return originalException != null
                        ? originalException.getClass().getName() + "-" + originalException.getLocalizedMessage() : statusCode;
        }
    }

    @Override
    public String getMessage() {
        return getDisplayErrorMessage();
    }

    public NetworkCommunicatorExceptionType getType() {
        return type;
    }

    public void setType(NetworkCommunicatorExceptionType type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Throwable getOriginalException() {
        return originalException;
    }

    public void setOriginalException(Throwable originalException) {
        this.originalException = originalException;
        if (originalException != null && getCause() == null && originalException != this) {
            initCause(originalException);
        }
    }
}
