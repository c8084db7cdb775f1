// Stand-in for the consent SDK's UI display reason (com.lansano.otpublishers.headless, served by no registry).
package com.lansano.otpublishers.headless.Public.OTUIDisplayReason;

public class OTUIDisplayReason {
    private final String description;

    public OTUIDisplayReason(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
