/*
 * Unchecked exception holding a message; repositories pass message keys like
 * error_message_add_user.
 */
package com.teldetor.novotek.novotek.exception;

public class AppException extends RuntimeException {

    public AppException(String message, int code) {
        super(message);
    }
}
