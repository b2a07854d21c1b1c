package com.videogo.playerapi.model.cloud;

/**
 * A day of a channel's cloud videos; cloudStorage 1 while the cloud service still keeps it.
 */
public class ItemVideoDay {

    private String day;
    private Integer cloudStorage;

    public String getDay() {
        return day;
    }

    public Integer getCloudStorage() {
        return cloudStorage;
    }
}
