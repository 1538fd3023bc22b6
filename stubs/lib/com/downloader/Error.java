// Stand-in for PRDownloader's download error.
package com.downloader;

public class Error {
    private final boolean serverError;
    private final String message;

    public Error(boolean serverError, String message) {
        this.serverError = serverError;
        this.message = message;
    }

    public boolean isServerError() { return serverError; }
    /**
     * Always the inverse of isServerError here; PRDownloader keeps two independent flags.
     */
    public boolean isConnectionError() { return !serverError; }
    public String getMessage() { return message; }
}
