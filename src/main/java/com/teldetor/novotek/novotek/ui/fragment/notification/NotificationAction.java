/*
 * Declares three plain constants with no fields, constructors or methods.
 */
package com.teldetor.novotek.novotek.ui.fragment.notification;

public enum NotificationAction {
    DELETE_NOTIFICATION,
    DELETE_MULTIPLY_NOTIFICATION,
    MARK_AS_READ
}
