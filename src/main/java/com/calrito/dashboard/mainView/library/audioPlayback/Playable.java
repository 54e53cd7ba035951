/*
 * Callback pair through which a player reports that a track started or paused.
 */
package com.calrito.dashboard.mainView.library.audioPlayback;

public interface Playable {
    public void onTrackPlay();

    public void onTrackPause();
}
