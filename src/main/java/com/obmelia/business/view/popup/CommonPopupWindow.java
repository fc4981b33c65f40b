/*
 * Builder gathers the layout, size, animation, outside-touch flag and dim level, and create()
 * inflates the layout, applies them to a new popup, copies the level and hands the inflated view
 * to the listener before returning. Showing with showAsDropDown(View) sets the host activity
 * window's alpha to that level, and the dismiss listener set in the constructor puts it back to 1
 * when the popup closes; a caller that sets its own dismiss listener replaces that one.
 */
package com.obmelia.business.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout. While it shows, the screen behind is dimmed to the
 * background level (1 = not dimmed); the builder's listener gets the inflated layout to fill.
 */
public class CommonPopupWindow extends PopupWindow {
    private final Context context;
    /**
     * Alpha applied to the activity window while shown, copied in from the builder: 1 leaves it
     * opaque, 0.5 makes it half transparent.
     */
    private float level = 1f;

    private CommonPopupWindow(Context context) {
        super(context);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, so the popup takes key events such as back while it is shown.
        setFocusable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The alpha is set after the popup is up; the other show methods are not overridden and
        // leave the window as it is.
        super.showAsDropDown(anchor);
        setWindowAlpha(level);
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity has a window to change; with any other context the call does nothing.
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int animationStyle;
        private boolean outsideTouchable;
        private float level = 1f;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.level = level;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow popup = new CommonPopupWindow(context);
            // Inflated with no parent, so the root's own size attributes are ignored and the
            // builder's width and height, WRAP_CONTENT unless set, decide; setView must have been
            // called with a real layout.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            popup.setContentView(view);
            popup.setWidth(width);
            popup.setHeight(height);
            // 0 is the builder's default and keeps the popup's own animation.
            if (animationStyle != 0) {
                popup.setAnimationStyle(animationStyle);
            }
            popup.setOutsideTouchable(outsideTouchable);
            popup.level = level;
            if (listener != null) {
                // The listener runs inside create, before the popup is shown, so it can find and
                // wire the views of the layout.
                listener.getChildView(view, layoutResId);
            }
            return popup;
        }
    }
}
