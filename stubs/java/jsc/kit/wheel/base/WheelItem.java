// Stand-in for the wheel picker's WheelItem (jsc.kit.wheel.base): one entry's shown text.
package jsc.kit.wheel.base;

public class WheelItem {
    private final String showText;

    public WheelItem(String showText) {
        this.showText = showText;
    }

    public String getShowText() {
        return showText;
    }
}
