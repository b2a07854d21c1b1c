/*
 * Realm row recording the enable value last set on one channel of a product. Its key is built from
 * the product and the channel.
 */
package com.oblatix.devicemgr.model.filter;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * The last state set on a resource's switch; id is the store's key: product and channel.
 */
@RealmClass
public class SwitchStatusInfo implements RealmModel {

    @PrimaryKey
    private String id;
    private String productIdInfo;
    private int localIndex;
    private int enable;

    public SwitchStatusInfo() {
    }

    public SwitchStatusInfo(String productIdInfo, int localIndex, int enable) {
        // The product and channel are joined by an underscore: product "P1" with channel 3 gives
        // id "P1_3".
        this.id = productIdInfo + "_" + localIndex;
        this.productIdInfo = productIdInfo;
        this.localIndex = localIndex;
        this.enable = enable;
    }

    public SwitchStatusInfo(SwitchStatusInfo from) {
        // Rebuilds the id from the product and channel instead of copying from.id, so an id
        // changed with setId does not carry over.
        this(from.productIdInfo, from.localIndex, from.enable);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
