// Stand-in for PRDownloader's Error: the HTTP status of a refused download, or the exception of a failed one.
package com.downloader;

public final class Error {
    public final int responseCode;
    public final Exception exception;

    public Error(int responseCode, Exception exception) {
        this.responseCode = responseCode;
        this.exception = exception;
    }
}
