// Plain stand-in for the Hikvision SDK's player callback: the play status of a HikVideoPlayer.
package com.hikvision.open.hikvideoplayer;

public interface HikVideoPlayerCallback {
    enum Status {
        SUCCESS, FAILED
    }

    void onPlayerStatus(Status status, int errorCode);
}
