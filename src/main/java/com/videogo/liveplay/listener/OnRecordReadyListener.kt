package com.videogo.liveplay.listener

/** Hears a live play page's recordings. */
interface OnRecordReadyListener
