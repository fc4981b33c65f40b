// Stand-in for the wheel picker's WheelItemView (jsc.kit.wheel.base): a WheelView showing the
// texts of the WheelItems given to setItems.
package jsc.kit.wheel.base;

import android.content.Context;
import android.util.AttributeSet;

public class WheelItemView extends WheelView {
    public WheelItemView(Context context) {
        super(context);
    }

    public WheelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(WheelItem[] items) {
        String[] texts = new String[Math.max(1, items.length)];
        texts[0] = "";
        for (int i = 0; i < items.length; i++) {
            texts[i] = items[i].getShowText();
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(0);
    }
}
