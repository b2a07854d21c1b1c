package com.videogo.playerapi.model.message;

/** An alarm message of the playback list. */
public class PlayMsgInfo {
}
