package com.videogo.playerbus

/** What the app lets the player pages do. */
interface PlayerSupportLocal {

    /** Whether a shared picture-in-picture device plays its inner picture as channel 1. */
    fun supportC8PFShare(): Boolean
}
