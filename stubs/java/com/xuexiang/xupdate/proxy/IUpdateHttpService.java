// Stand-in for XUpdate's IUpdateHttpService: the app's own HTTP service through which the update
// check posts its parameters to the server for the version reply and downloads the new package.
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

public interface IUpdateHttpService {
    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    /** Downloads url into the file path/fileName. */
    void download(String url, String path, String fileName, DownloadCallback callback);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable throwable);
    }

    interface DownloadCallback {
        /** progress from 0 to 1 */
        void onProgress(float progress);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
