package com.lanviza;

/**
 * A running session: the token the testing platform gave it and the endpoint that takes its events.
 */
public final class UploadConfig {
    private final String sessionToken;
    private final String endpointAddress;

    public UploadConfig(String sessionToken, String endpointAddress) {
        this.sessionToken = sessionToken;
        this.endpointAddress = endpointAddress;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getEndpointAddress() {
        return endpointAddress;
    }
}
