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

    /**
     * Decodes nothing: it shows the address it is asked to play on its surface, logs it and reports
     * the play status.
     */
    private static class StandInPlayer implements HikVideoPlayer {
        private final boolean log;
        private String playing;
        private android.graphics.SurfaceTexture texture;

        StandInPlayer(boolean log) {
            this.log = log;
        }

        @Override
        public void setSurfaceTexture(android.graphics.SurfaceTexture surfaceTexture) {
            texture = surfaceTexture;
        }

        @Override
        public boolean startRealPlay(String url, HikVideoPlayerCallback callback) {
            if (url == null || url.isEmpty()) {
                playing = null;
                callback.onPlayerStatus(HikVideoPlayerCallback.Status.FAILED, -1);
                return false;
            }
            playing = url;
            if (log) {
                android.util.Log.i("HikVideoPlayer", "playing " + url);
            }
            if (texture != null) {
                android.view.Surface surface = new android.view.Surface(texture);
                android.graphics.Canvas canvas = surface.lockCanvas(null);
                android.graphics.Paint paint = new android.graphics.Paint();
                paint.setColor(android.graphics.Color.WHITE);
                paint.setTextSize(32);
                canvas.drawColor(android.graphics.Color.BLACK);
                canvas.drawText(url, 16, 48, paint);
                surface.unlockCanvasAndPost(canvas);
                surface.release();
            }
            callback.onPlayerStatus(HikVideoPlayerCallback.Status.SUCCESS, 0);
            return true;
        }

        @Override
        public boolean stopPlay() {
            boolean wasPlaying = playing != null;
            playing = null;
            return wasPlaying;
        }
    }
}
