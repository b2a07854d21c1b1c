package com.videogo.play.component.base.item;

/** One operation button of the live view: its text and its detail line. */
public class OperationInfo {

    public String name;
    public String detail;

    public void setName(String name) {
        this.name = name;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
