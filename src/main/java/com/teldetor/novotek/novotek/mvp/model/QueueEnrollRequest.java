/*
 * Holds enterpriseId, phone and full name for an enrollment request, fixed at construction with no
 * getters.
 */
package com.teldetor.novotek.novotek.mvp.model;

public class QueueEnrollRequest {
    private int enterpriseId;
    private String phone;
    private String fullName;

    public QueueEnrollRequest(int enterpriseId, String phone, String fullName) {
        this.enterpriseId = enterpriseId;
        this.phone = phone;
        this.fullName = fullName;
    }
}
