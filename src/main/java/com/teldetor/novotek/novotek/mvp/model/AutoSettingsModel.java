/*
 * Groups the inputs of an automatic-settings choice: the Counter it applies to, an integer month
 * value, a from/till date span and two boolean options. Unlike the request and response types it
 * carries no Gson annotations, so Gson would use the field names as keys.
 */
package com.teldetor.novotek.novotek.mvp.model;

import java.util.Date;

public class AutoSettingsModel {

    /**
     * Null until setCounter is called, since no constructor sets it.
     */
    private Counter counter;
    private int monthValue;
    private Date from;
    private Date till;
    private boolean withGas;
    private boolean withAutoComplete;

    public Counter getCounter() {
        return counter;
    }

    public Date getFrom() {
        return from;
    }

    public int getMonthValue() {
        return monthValue;
    }

    public Date getTill() {
        return till;
    }

    public boolean isWithAutoComplete() {
        return withAutoComplete;
    }

    public boolean isWithGas() {
        return withGas;
    }

    public void setCounter(Counter counter) {
        this.counter = counter;
    }

    public void setFrom(Date from) {
        this.from = from;
    }

    public void setMonthValue(int monthValue) {
        this.monthValue = monthValue;
    }

    public void setTill(Date till) {
        this.till = till;
    }

    public void setWithAutoComplete(boolean withAutoComplete) {
        this.withAutoComplete = withAutoComplete;
    }

    public void setWithGas(boolean withGas) {
        this.withGas = withGas;
    }
}
