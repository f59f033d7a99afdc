/*
 * Owns one MediaPlayer that listens for its own completion and errors, so every state change
 * reaches the subclass through notifyState, which logs anything thrown by onState. play may be
 * called while audio runs: it stops the track, reports 6, then resets and prepares the new path
 * synchronously. After releasePlayer the player cannot be reused.
 */
package player;

import android.media.MediaPlayer;
import android.util.Log;

import logging.ErrorLog;

/**
 * Plays an audio file with a MediaPlayer and reports its state to onState: 3 playing, 5 played to
 * the end, 6 stopped, negative when the audio could not be played.
 */
public abstract class AudioStateListenerBase implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public MediaPlayer player = new MediaPlayer();

    public AudioStateListenerBase() {
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    public abstract void onState(int state);

    public final void notifyState(int state) {
        try {
            onState(state);
        } catch (Exception e) {
            ErrorLog.log("Error_ReproducAudio:EstAudio", Log.getStackTraceString(e));
        }
    }

    public final void play(String path) {
        try {
            if (player.isPlaying()) {
                player.stop();
                notifyState(6);
            }
            // reset returns the player to its idle state, which setDataSource needs, whether the
            // last track stopped, completed or failed.
            player.reset();
            player.setDataSource(path);
            player.prepare();
            player.start();
            notifyState(3);
        } catch (Exception e) {
            ErrorLog.log("Error_ReproducAudio:Reproducir", Log.getStackTraceString(e));
            notifyState(-1);
        }
    }

    public final void resetPlayer() {
        try {
            player.reset();
        } catch (Exception e) {
            ErrorLog.log("Error_ReproducAudio:Reset", Log.getStackTraceString(e));
        }
    }

    public final void releasePlayer() {
        try {
            player.release();
        } catch (Exception e) {
            ErrorLog.log("Error_ReproducAudio:Liberar", Log.getStackTraceString(e));
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        notifyState(5);
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        notifyState(-1);
        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion as
        // well.
        return true;
    }
}
