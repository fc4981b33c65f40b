// Plain stand-in for Tencent X5's WebViewClient (the X5 browser engine cannot be had): set on a
// WebView, it keeps the pages that links open inside that view, as the framework's client does.
package com.tencent.smtt.sdk;

public class WebViewClient {
    final android.webkit.WebViewClient framework = new android.webkit.WebViewClient();
}
