/*
 * Realm row that links one resource to its product id. resourceId is the primary key, so the store
 * keeps at most one product per resource. The copy constructor copies both fields into a new
 * object.
 */
package com.oblatix.devicemgr.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * The product (model) of a resource, as the device list's PRODUCT_INFO section gives it.
 */
@RealmClass
public class ProductInfo implements RealmModel {

    @PrimaryKey
    private String resourceId;
    private String productId;

    public ProductInfo() {
    }

    public ProductInfo(ProductInfo from) {
        resourceId = from.resourceId;
        productId = from.productId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getProductId() {
        return productId;
    }
}
