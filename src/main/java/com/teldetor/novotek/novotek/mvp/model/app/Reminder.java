/*
 * Carries one reminder as a counter string, an sn string and a day number, filled either by the
 * three-argument constructor or by setters after the empty one. The constructor takes its
 * arguments in the order counter, sn, then day.
 */
package com.teldetor.novotek.novotek.mvp.model.app;

public class Reminder {
    private String counter;
    private int day;
    private String sn;

    public Reminder() {
    }

    public Reminder(String counter, String sn, int day) {
        this.sn = sn;
        this.counter = counter;
        this.day = day;
    }

    public String getCounter() {
        return this.counter;
    }

    public int getDay() {
        return this.day;
    }

    public String getSn() {
        return this.sn;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
