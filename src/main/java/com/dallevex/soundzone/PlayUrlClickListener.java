/*
 * Plays one fixed remote audio file through the shared AudioPlayerManager when the second play
 * button in TestActivity is tapped; bindPlayButton attaches this listener.
 */
package com.dallevex.soundzone;

import android.view.View;

import com.dallevex.keke.mediaplayer.AudioPlayerManager;

class PlayUrlClickListener implements View.OnClickListener
{
    final TestActivity activity;

    PlayUrlClickListener(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        AudioPlayerManager.getInstance().playNow("http://sc1.111ttt.cn:8282/2018/1/03m/13/396131229550.m4a?#.mp3");
    }
}
