/*
 * Single-method interface whose isAvailable returns a boolean availability answer.
 */
package com.dallevex.keke.mediaplayer.listener;

public interface PlayableChecker {
    boolean isAvailable();
}
