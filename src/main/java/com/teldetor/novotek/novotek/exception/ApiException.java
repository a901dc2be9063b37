package com.teldetor.novotek.novotek.exception;

import o.t;
import o.u;

public class ApiException extends RuntimeException {

    public enum ErrorKind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

    /**
     * Kind is always HTTP here, and no cause is attached.
     */
    public static ApiException httpError(String message, String url, t response, u errorBody) {
        return new ApiException(message, url, response, ErrorKind.HTTP, null, errorBody);
    }

    /**
     * The message is the two response values joined by one space. requestContent is passed in the
     * url position, and kind is always HTTP.
     */
    public static ApiException fromResponse(String requestContent, t response, u errorBody) {
        String message = response.b() + " " + response.e();
        return new ApiException(message, requestContent, response, ErrorKind.HTTP, null, errorBody);
    }

    private final t response;

    ApiException(String message, String url, t response, ErrorKind kind, Throwable exception, u body) {
        super(message, exception);
        this.response = response;
    }

    public  t getResponse() {
        return response;
    }
}
