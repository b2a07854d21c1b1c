package com.videogo.device;

/**
 * A device's model family, from its product id; OTHER for a product of no listed family.
 */
public enum DeviceModel {
    LIGHT("LC"), W2S("W2S"), DH1("DH1"), VR104N("VR104N"), VR108N("VR108N"), VR116N("VR116N"), VR104D_5k("VR104D"),
    VR108D_5k("VR108D"), VR116D_5k("VR116D"), OTHER("");

    private final String prefix;

    DeviceModel(String prefix) {
        this.prefix = prefix;
    }

    public static DeviceModel ofProduct(String productId) {
        for (DeviceModel model : values()) {
            if (productId != null && !model.prefix.isEmpty() && productId.toUpperCase().startsWith(model.prefix)) {
                return model;
            }
        }
        return OTHER;
    }
}
