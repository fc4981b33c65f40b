// Plain stand-in for the Hikvision video player SDK's factory (a video device library that cannot
// be had): initLib records whether to log, provideHikVideoPlayer hands out a player stand-in.
package com.hikvision.open.hikvideoplayer;

public class HikVideoPlayerFactory {
    private static boolean logEnabled;

    public static void initLib(String appKey, boolean printLog) {
        logEnabled = printLog;
    }

    public static HikVideoPlayer provideHikVideoPlayer() {
        return new StandInPlayer(logEnabled);
    }

    /** Decodes nothing: it records the address it is asked to play and reports the play status. */
    private static class StandInPlayer implements HikVideoPlayer {
        private final boolean log;
        private String playing;
        private HikVideoPlayerCallback callback;

        StandInPlayer(boolean log) {
            this.log = log;
        }

        @Override
        public void setSurfaceTexture(android.graphics.SurfaceTexture surfaceTexture) {
        }

        @Override
        public boolean startRealPlay(String url, HikVideoPlayerCallback callback) {
            this.callback = callback;
            if (url == null || url.isEmpty()) {
                playing = null;
                callback.onPlayerStatus(HikVideoPlayerCallback.Status.FAILED, -1);
                return false;
            }
            playing = url;
            if (log) {
                android.util.Log.i("HikVideoPlayer", "playing " + url);
            }
            callback.onPlayerStatus(HikVideoPlayerCallback.Status.SUCCESS, 0);
            return true;
        }

        @Override
        public boolean stopPlay() {
            if (playing == null) {
                return false;
            }
            playing = null;
            callback.onPlayerStatus(HikVideoPlayerCallback.Status.FINISH, 0);
            return true;
        }

        @Override
        public String getPlayingUrl() {
            return playing;
        }
    }
}
