/*
 * An empty type for player-operation view holders; it declares nothing.
 */
package com.videogo.play.component.base.operation

interface PlayerOperationViewHolder
