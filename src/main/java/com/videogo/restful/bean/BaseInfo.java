package com.videogo.restful.bean;

/**
 * Base of the legacy request beans.
 */
public class BaseInfo {

    private String featureCode;

    public String getFeatureCode() {
        return featureCode;
    }

    public void setFeatureCode(String featureCode) {
        this.featureCode = featureCode;
    }
}
