/*
 * Plain holder, with no JSON names, for a statistics selection: a from date, a till date and two
 * independent flags for expenses and consumption. The dates start null and the flags start false
 * until the setters run.
 */
package com.teldetor.novotek.novotek.mvp.model;

import java.util.Date;

public class StatsModel {
    private Date from;
    private Date till;

    private boolean expenses;

    private boolean consumption;

    public boolean isConsumption() {
        return consumption;
    }

    public boolean isExpenses() {
        return expenses;
    }

    public Date getFrom() {
        return from;
    }

    public Date getTill() {
        return till;
    }

    public void setConsumption(boolean consumption) {
        this.consumption = consumption;
    }

    public void setExpenses(boolean expenses) {
        this.expenses = expenses;
    }

    public void setFrom(Date from) {
        this.from = from;
    }

    public void setTill(Date till) {
        this.till = till;
    }
}
