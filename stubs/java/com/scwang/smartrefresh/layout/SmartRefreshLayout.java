// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), written from this app's
// screens: a layout wrapping one content child. Dragging the content down from its top and letting
// go past the header's height calls onRefresh; dragging up at its end (when load-more is enabled
// and the listener is an OnRefreshLoadmoreListener) calls onLoadmore. finishRefresh/finishLoadmore
// put the content back. A text header and footer tell the user what letting go will do.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int triggerHeight;
    private View content;
    private OnRefreshListener listener;
    private boolean enableLoadmore = true;
    private int state = IDLE;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        header = makeText(context);
        footer = makeText(context);
        addView(header);
        addView(footer);
        showOffset(0);
    }

    private TextView makeText(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff666666);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, triggerHeight));
        return view;
    }

    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    /** Every caller turns automatic load-more off: more loads only on a pull. */
    public RefreshLayout setEnableAutoLoadmore(boolean enable) {
        // The flag is dropped in this stub. With auto load-more on, the library starts onLoadmore
        // by itself once the content reaches its end.
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            // The content jumps back at once here, and in finishLoadmore too. The library slides
            // it back with an animation.
            showOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (state == LOADING) {
            state = IDLE;
            showOffset(0);
        }
        return this;
    }

    private View content() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != header && child != footer) {
                    content = child;
                    break;
                }
            }
        }
        return content;
    }

    private boolean canRefresh() {
        return state == IDLE && listener != null && content() != null && !content.canScrollVertically(-1);
    }

    private boolean canLoadmore() {
        return state == IDLE && enableLoadmore && listener instanceof OnRefreshLoadmoreListener
                && content() != null && !content.canScrollVertically(1);
    }

    private void startLoadmore() {
        state = LOADING;
        showOffset(-triggerHeight);
        ((OnRefreshLoadmoreListener) listener).onLoadmore(this);
    }

    /** Moves the content by offset (down positive) and tells in the header/footer what comes next. */
    private void showOffset(float offset) {
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        if (state == REFRESHING) {
            header.setText("正在刷新...");
        } else {
            header.setText(offset >= triggerHeight ? "释放立即刷新" : "下拉刷新");
        }
        if (state == LOADING) {
            footer.setText("正在加载...");
        } else {
            footer.setText(-offset >= triggerHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    /** Starts a drag once the finger moved past the touch slop in a direction the content allows. */
    private boolean startDrag(float y) {
        float dy = y - downY;
        if (dy > touchSlop && canRefresh()) {
            pullingDown = true;
        } else if (dy < -touchSlop && canLoadmore()) {
            pullingDown = false;
        } else {
            return false;
        }
        dragging = true;
        downY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || startDrag(ev.getY());
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev.getY())) {
                    float pulled = (ev.getY() - downY) / 2;
                    showOffset(pullingDown ? Math.max(0, pulled) : Math.min(0, pulled));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return true;
                }
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pullingDown && offset >= triggerHeight) {
                    state = REFRESHING;
                    showOffset(triggerHeight);
                    listener.onRefresh(this);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !pullingDown && -offset >= triggerHeight) {
                    startLoadmore();
                } else {
                    showOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        // the content may not stop this layout from watching for pulls; the parents still hear it
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int contentHeight = height;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child == footer) {
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(triggerHeight, MeasureSpec.EXACTLY));
            } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                child.measure(exactWidth, heightMeasureSpec);
                contentHeight = child.getMeasuredHeight();
            } else {
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, contentHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                child.layout(0, -triggerHeight, width, 0);
            } else if (child == footer) {
                child.layout(0, height, width, height + triggerHeight);
            } else {
                child.layout(0, 0, width, height);
            }
        }
    }
}
