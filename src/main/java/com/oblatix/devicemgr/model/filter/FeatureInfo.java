package com.oblatix.devicemgr.model.filter;

/**
 * A device's feature description, as the server gives it (JSON).
 */
public class FeatureInfo {

    private String featureJson;

    public String getFeatureJson() {
        return featureJson;
    }
}
