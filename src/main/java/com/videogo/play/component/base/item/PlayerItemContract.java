/*
 * Groups a camera player's interfaces; the presenter exposes its camera's data.
 */
package com.videogo.play.component.base.item;

public interface PlayerItemContract {

    /** Plays one camera. */
    interface ItemPresenter {
        PlayerItemDataHolder getDataHolder();
    }
}
