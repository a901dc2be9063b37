/*
 * Collects the fields of one feedback question before it is sent: typeQuestion, region,
 * typeCommunication and communication, isReplay and replayCommunication, the question text, and
 * five separate File slots. Every field starts at 0 or null and is filled only through its setter,
 * and nothing here checks the values or relations between them.
 */
package com.teldetor.novotek.novotek.mvp.model;

import java.io.File;

/**
 * Feedback question: text fields and up to five attached images.
 */
public class Question {
    private int typeQuestion;
    private String region;
    /**
     * typeCommunication and communication are set independently, so nothing ties a type to a
     * matching contact value.
     */
    private int typeCommunication;
    private String communication;
    private int isReplay;
    private String replayCommunication;
    private String question;
    /**
     * Each fileN slot holds one attachment or null; with no list behind them, five is the hard
     * limit and empty slots can sit between filled ones.
     */
    private File file1;
    private File file2;
    private File file3;
    private File file4;
    private File file5;

    /**
     * Leaves every int at 0 and every String and File at null until the setters run.
     */
    public Question() {
    }

    public int getTypeQuestion() {
        return typeQuestion;
    }

    public void setTypeQuestion(int typeQuestion) {
        this.typeQuestion = typeQuestion;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getTypeCommunication() {
        return typeCommunication;
    }

    public void setTypeCommunication(int typeCommunication) {
        this.typeCommunication = typeCommunication;
    }

    public String getCommunication() {
        return communication;
    }

    public void setCommunication(String communication) {
        this.communication = communication;
    }

    public int getIsReplay() {
        return isReplay;
    }

    public void setIsReplay(int isReplay) {
        this.isReplay = isReplay;
    }

    public String getReplayCommunication() {
        return replayCommunication;
    }

    public void setReplayCommunication(String replayCommunication) {
        this.replayCommunication = replayCommunication;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public File getFile1() {
        return file1;
    }

    /**
     * Setting a slot again replaces the earlier file, and nothing here checks that the file exists
     * or is an image.
     */
    public void setFile1(File file1) {
        this.file1 = file1;
    }

    public File getFile2() {
        return file2;
    }

    public void setFile2(File file2) {
        this.file2 = file2;
    }

    public File getFile3() {
        return file3;
    }

    public void setFile3(File file3) {
        this.file3 = file3;
    }

    public File getFile4() {
        return file4;
    }

    public void setFile4(File file4) {
        this.file4 = file4;
    }

    public File getFile5() {
        return file5;
    }

    public void setFile5(File file5) {
        this.file5 = file5;
    }
}
