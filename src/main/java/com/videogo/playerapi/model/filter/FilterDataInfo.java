package com.videogo.playerapi.model.filter;

/** A playback filter entry. */
public class FilterDataInfo {
}
