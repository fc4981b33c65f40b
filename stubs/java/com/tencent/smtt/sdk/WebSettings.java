// Plain stand-in for Tencent X5's WebSettings (the X5 browser engine cannot be had): hands each
// setting on to the framework WebView's android.webkit.WebSettings.
package com.tencent.smtt.sdk;

public class WebSettings {
    /**
     * In this stub TextSize has only NORMAL and LayoutAlgorithm only SINGLE_COLUMN; X5's enums
     * also hold other sizes and layouts.
     */
    public enum TextSize {
        NORMAL(100);

        final int zoom;

        TextSize(int zoom) {
            this.zoom = zoom;
        }
    }

    public enum LayoutAlgorithm {
        SINGLE_COLUMN(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        final android.webkit.WebSettings.LayoutAlgorithm framework;

        LayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm framework) {
            this.framework = framework;
        }
    }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setLoadWithOverviewMode(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    public void setTextSize(TextSize size) {
        settings.setTextZoom(size.zoom);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        settings.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    public void setJavaScriptEnabled(boolean flag) {
        settings.setJavaScriptEnabled(flag);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        settings.setLayoutAlgorithm(algorithm.framework);
    }
}
