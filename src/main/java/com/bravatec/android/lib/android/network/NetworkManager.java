package com.bravatec.android.lib.android.network;

/**
 * State of the device's network. A Java interface, so callers may read
 * {@code connectionType} / {@code isInternetAvailable} as properties or call the getters.
 */
public interface NetworkManager {

    /** "wifi", "ethernet", "2g", "3g", "4g", "5g", "mobile" or "none". */
    String getConnectionType();

    boolean isInternetAvailable();

    /** Whether the error comes from having no connection rather than from the server. */
    boolean isConnectionException(Throwable error);
}
