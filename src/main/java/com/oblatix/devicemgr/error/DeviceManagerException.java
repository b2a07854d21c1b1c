package com.oblatix.devicemgr.error;

/**
 * A device list call that failed; code 1: the server could not give a section asked for, content
 * names those sections.
 */
public class DeviceManagerException extends Exception {

    private String content;

    public DeviceManagerException(int code) {
        super("device manager error " + code);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
