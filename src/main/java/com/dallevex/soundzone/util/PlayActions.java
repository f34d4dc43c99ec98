/*
 * String constants naming the play, share and play-out actions.
 */
package com.dallevex.soundzone.util;

public class PlayActions {
    public static final String ACTION_PLAY = "play";
    public static final String ACTION_SHARE = "share";
    public static final String ACTION_PLAY_OUT = "playOut";
}
