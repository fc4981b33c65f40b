// Plain stand-in for the Hikvision SDK's video player (a video device): what a preview screen
// drives. The stand-in decodes nothing; it reports the address it plays.
package com.hikvision.open.hikvideoplayer;

import android.graphics.SurfaceTexture;

public interface HikVideoPlayer {
    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    /** Starts the live view of url; the callback hears SUCCESS, or FAILED for no address. */
    boolean startRealPlay(String url, HikVideoPlayerCallback callback);

    /** Stops the live view. */
    boolean stopPlay();
}
