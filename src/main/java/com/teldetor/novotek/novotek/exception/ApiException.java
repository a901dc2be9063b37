/*
 * Unchecked exception around a Retrofit Response; both factories mark the kind as HTTP with no
 * cause, and only the response is stored, readable through getResponse or getError.
 */
package com.teldetor.novotek.novotek.exception;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ApiException extends RuntimeException {

    public enum ErrorKind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

    public static ApiException httpError(String message, String url, Response<?> response, Retrofit errorBody) {
        return new ApiException(message, url, response, ErrorKind.HTTP, null, errorBody);
    }

    public static ApiException fromResponse(String requestContent, Response<?> response, Retrofit errorBody) {
        // For example, code 404 with message Not Found gives the message "404 Not Found".
        String message = response.code() + " " + response.message();
        return new ApiException(message, requestContent, response, ErrorKind.HTTP, null, errorBody);
    }

    private final Response<?> response;

    ApiException(String message, String url, Response<?> response, ErrorKind kind, Throwable exception, Retrofit body) {
        super(message, exception);
        this.response = response;
    }

    public  Response<?> getResponse() {
        return response;
    }

    /**
     * Returns the same Response as getResponse.
     */
    public Response<?> getError() { return response; }
}
