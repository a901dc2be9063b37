/*
 * Reply holding a code, a message and an Office made of an info text plus its list of Operation
 * items. getOffice and getOperations return the held objects as they are, with no empty defaults,
 * so callers must expect null when a part is absent.
 */
package com.teldetor.novotek.novotek.mvp.model;

import java.util.List;

public class QueueOfficeDataResponse {
    private int code;
    private String message;
    private Office office;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Office getOffice() {
        return office;
    }

    public static class Office {
        private String info;
        private List<Operation> operations;

        public String getInfo() {
            return info;
        }

        /**
         * Returns the held list itself, so changes a caller makes to it show in this object.
         */
        public List<Operation> getOperations() {
            return operations;
        }
    }
}
