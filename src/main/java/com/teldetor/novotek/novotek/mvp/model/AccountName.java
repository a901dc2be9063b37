/*
 * Immutable pair of accp and a name, fixed in the constructor and never read back.
 */
package com.teldetor.novotek.novotek.mvp.model;

public class AccountName {
    private String accp;
    private String name;

    public AccountName(String accp, String name) {
        this.accp = accp;
        this.name = name;
    }
}
