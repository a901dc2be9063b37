/*
 * Holds three boolean switches behind getters and setters whose names drop the underscores of the
 * fields. A new instance has all three false, because nothing sets them until a setter is called.
 */
package com.teldetor.novotek.novotek.mvp.model.app;

public class Settings {
    private boolean status_agreement_read;
    private boolean status_news;
    private boolean status_notification;

    public boolean isStatusAgreementRead() {
        return this.status_agreement_read;
    }

    public boolean isStatusNews() {
        return this.status_news;
    }

    public boolean isStatusNotification() {
        return this.status_notification;
    }

    public void setStatusAgreementRead(boolean status_agreement_read) {
        this.status_agreement_read = status_agreement_read;
    }

    public void setStatusNews(boolean status_news) {
        this.status_news = status_news;
    }

    public void setStatusNotification(boolean status_notification) {
        this.status_notification = status_notification;
    }
}
