package com.videogo.playerbus.data;

/** Back from a preview page to the play session's window at index. */
public class PreviewBackEvent {

    public final String sessionId;
    public final int index;
    public String did;

    public PreviewBackEvent(String sessionId, int index) {
        this.sessionId = sessionId;
        this.index = index;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
