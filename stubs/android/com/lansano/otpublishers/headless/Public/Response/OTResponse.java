// Stand-in for the consent SDK's response (com.lansano.otpublishers.headless, served by no registry).
package com.lansano.otpublishers.headless.Public.Response;

public class OTResponse {
    private final int responseCode;
    private final String responseMessage;

    public OTResponse(int responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "OTResponse{code=" + responseCode + ", message=" + responseMessage + "}";
    }
}
