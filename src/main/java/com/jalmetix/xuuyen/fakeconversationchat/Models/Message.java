/*
 * Mutable holder for one chat message: the constructor sets all fourteen fields in declaration
 * order, and each field has a plain getter and setter, with no checks, defaults or derived values.
 */
package com.jalmetix.xuuyen.fakeconversationchat.Models;

public class Message {
    /**
     * Fields are package-private, so classes in this package can read and write them without going
     * through the setters.
     */
    int idMessage;
    String contentMassage;
    String sentBy;
    int sendType;
    /**
     * Time is kept as text; nothing here parses or checks its format.
     */
    String time;
    String friendName;
    /**
     * The react flag and reactName are stored independently, and no code here keeps them in step.
     */
    boolean react;
    int reactName;
    String theme;
    /**
     * Three separate String fields declared together; each has its own getter and setter below.
     */
    String proMot,proHai,proBa;
    int proBon;
    boolean proNam;

    /**
     * Arguments are stored as given, so null strings are accepted and come back unchanged from the
     * getters.
     */
    public Message(int idMessage, String contentMassage, String sentBy, int sendType, String time, String friendName, boolean react, int reactName, String theme, String proMot, String proHai, String proBa, int proBon, boolean proNam) {
        this.idMessage = idMessage;
        this.contentMassage = contentMassage;
        this.sentBy = sentBy;
        this.sendType = sendType;
        this.time = time;
        this.friendName = friendName;
        this.react = react;
        this.reactName = reactName;
        this.theme = theme;
        this.proMot = proMot;
        this.proHai = proHai;
        this.proBa = proBa;
        this.proBon = proBon;
        this.proNam = proNam;
    }

    public int getIdMessage() {
        return idMessage;
    }

    public void setIdMessage(int idMessage) {
        this.idMessage = idMessage;
    }

    public String getContentMassage() {
        return contentMassage;
    }

    public void setContentMassage(String contentMassage) {
        this.contentMassage = contentMassage;
    }

    public String getSentBy() {
        return sentBy;
    }

    public void setSentBy(String sentBy) {
        this.sentBy = sentBy;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public boolean isReact() {
        return react;
    }

    /**
     * Setting react to false leaves reactName as it was.
     */
    public void setReact(boolean react) {
        this.react = react;
    }

    public int getReactName() {
        return reactName;
    }

    public void setReactName(int reactName) {
        this.reactName = reactName;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getProMot() {
        return proMot;
    }

    public void setProMot(String proMot) {
        this.proMot = proMot;
    }

    public String getProHai() {
        return proHai;
    }

    public void setProHai(String proHai) {
        this.proHai = proHai;
    }

    public String getProBa() {
        return proBa;
    }

    public void setProBa(String proBa) {
        this.proBa = proBa;
    }

    public int getProBon() {
        return proBon;
    }

    public void setProBon(int proBon) {
        this.proBon = proBon;
    }

    public boolean isProNam() {
        return proNam;
    }

    public void setProNam(boolean proNam) {
        this.proNam = proNam;
    }
}
