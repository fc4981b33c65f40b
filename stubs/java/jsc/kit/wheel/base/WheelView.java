// Stand-in for the wheel picker's WheelView (jsc.kit.wheel.base), written from its callers: a
// scrolling wheel (the framework's NumberPicker) that tells its OnSelectedListener the index
// turned to or set with setSelectedIndex.
package jsc.kit.wheel.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {
    public interface OnSelectedListener {
        void onSelected(Context context, int position);
    }

    private OnSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null) {
                    listener.onSelected(getContext(), newVal);
                }
            }
        });
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        setValue(index);
        if (listener != null) {
            listener.onSelected(getContext(), getValue());
        }
    }

    public int getSelectedIndex() {
        return getValue();
    }
}
