/*
 * Plays one looping media stream, routed through a local caching proxy, with pause and resume. Two
 * int fields carry the state: prepared turns 1 when async preparation ends and is never cleared,
 * and playState records whether playback may auto-start (0), was started by preparation (1), was
 * resumed (2) or was paused (3). Preparation starts playback only if no pause came in between.
 */
package com.selrivel.mwbox.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.danikula.videocache.HttpProxyCacheServer;

public class MediaPlayerHelper {
    private HttpProxyCacheServer proxyServer;
    private MediaPlayer mediaPlayer;
    private int playState = 0;
    private int prepared = 0;

    /**
     * A failure while creating the proxy or the player is printed and leaves the remaining fields
     * null.
     */
    public MediaPlayerHelper(Context context) {
        try {
            this.proxyServer = new HttpProxyCacheServer(context);
            MediaPlayer mediaPlayer = new MediaPlayer();
            this.mediaPlayer = mediaPlayer;
            mediaPlayer.setAudioStreamType(3);
            this.mediaPlayer.setLooping(true);
            this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    MediaPlayerHelper.this.prepared = 1;
                    // start only if playback was not paused while preparing
                    if (MediaPlayerHelper.this.playState == 0) {
                        MediaPlayerHelper.this.playState = 1;
                        if (MediaPlayerHelper.this.mediaPlayer != null) {
                            MediaPlayerHelper.this.mediaPlayer.start();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the state as paused even before preparation finishes, which stops onPrepared from
     * starting playback.
     */
    public synchronized void pause() {
        try {
            this.playState = 3;
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fields are nulled in finally, so even a failed stop or shutdown leaves the helper
     * released; later play or pause calls then hit the null player and only print the exception.
     */
    public void release() {
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    this.mediaPlayer.stop();
                }
                this.mediaPlayer.release();
            }
            if (this.proxyServer != null) {
                this.proxyServer.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.mediaPlayer = null;
            this.proxyServer = null;
        }
    }

    public synchronized void play(String url) {
        try {
            // Until the first preparation completes, every call resets the player and loads the
            // given url again. Once prepared, the url is ignored and a call only resumes playback
            // that pause stopped. Example: play(a), then pause(), then play(b) after preparation
            // resumes a.
            if (this.prepared != 1) {
                this.playState = 0;
                this.mediaPlayer.reset();
                this.mediaPlayer.setLooping(true);
                // The player reads the proxy's url, so the stream is fetched and cached by the
                // proxy server.
                this.mediaPlayer.setDataSource(this.proxyServer.getProxyUrl(url));
                this.mediaPlayer.prepareAsync();
            } else if (this.playState == 3) {
                this.playState = 2;
                if (!this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
