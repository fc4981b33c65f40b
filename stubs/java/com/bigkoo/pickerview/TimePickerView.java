// Stand-in for Android-PickerView 3.x's TimePickerView (com.bigkoo.pickerview), written from this
// app's screens: Builder(context, listener) with the shown fields (year, month, day, hour, minute,
// second), their labels, the start date and the allowed range; show(view) opens a dialog with a
// wheel per shown field, and "确定" hands the picked date, kept within the range, to the listener
// together with the view given to show().
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;
    private final Calendar selected = Calendar.getInstance();

    private TimePickerView(Builder builder) {
        this.builder = builder;
        if (builder.date != null) {
            selected.setTime(builder.date.getTime());
        }
    }

    public void show(final View v) {
        Context context = builder.context;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                continue;
            }
            pickers[i] = new NumberPicker(context);
            pickers[i].setWrapSelectorWheel(false);
            row.addView(pickers[i]);
            if (builder.labels[i] != null && !builder.labels[i].isEmpty()) {
                TextView label = new TextView(context);
                label.setText(builder.labels[i]);
                label.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentSize);
                row.addView(label);
            }
        }
        final Calendar shown = (Calendar) selected.clone();
        setRanges(pickers, shown);
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readInto(pickers, shown);
                setRanges(pickers, shown);
            }
        };
        for (NumberPicker picker : pickers) {
            if (picker != null) {
                picker.setOnValueChangedListener(change);
            }
        }
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    readInto(pickers, shown);
                    clamp(shown);
                    selected.setTime(shown.getTime());
                    builder.listener.onTimeSelect(shown.getTime(), v);
                })
                .show();
    }

    /** Sets each wheel's bounds (days by the month shown, years by the range) and its value. */
    private void setRanges(NumberPicker[] pickers, Calendar shown) {
        clamp(shown);
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] == null) {
                continue;
            }
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = shown.getActualMinimum(field) + offset;
            int max = shown.getActualMaximum(field) + offset;
            if (field == Calendar.YEAR) {
                min = builder.start != null ? builder.start.get(Calendar.YEAR) : 1900;
                max = builder.end != null ? builder.end.get(Calendar.YEAR) : 2100;
            }
            pickers[i].setMinValue(min);
            pickers[i].setMaxValue(max);
            pickers[i].setValue(shown.get(field) + offset);
        }
    }

    private void readInto(NumberPicker[] pickers, Calendar shown) {
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] == null) {
                continue;
            }
            int value = pickers[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            if (FIELDS[i] == Calendar.YEAR || FIELDS[i] == Calendar.MONTH) {
                // keep the day within the new month (31 March -> February gives 28/29 February)
                int day = shown.get(Calendar.DAY_OF_MONTH);
                shown.set(Calendar.DAY_OF_MONTH, 1);
                shown.set(FIELDS[i], value);
                shown.set(Calendar.DAY_OF_MONTH, Math.min(day, shown.getActualMaximum(Calendar.DAY_OF_MONTH)));
            } else {
                shown.set(FIELDS[i], value);
            }
        }
    }

    /** Keeps the date within the range's days (any time of the first and of the last day). */
    private void clamp(Calendar shown) {
        if (builder.start != null) {
            Calendar first = (Calendar) builder.start.clone();
            first.set(first.get(Calendar.YEAR), first.get(Calendar.MONTH), first.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            if (shown.before(first)) {
                shown.setTime(first.getTime());
            }
        }
        if (builder.end != null) {
            Calendar last = (Calendar) builder.end.clone();
            last.set(last.get(Calendar.YEAR), last.get(Calendar.MONTH), last.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            if (shown.after(last)) {
                shown.setTime(last.getTime());
            }
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = new String[6];
        private int contentSize = 18;
        private Calendar date;
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** Whether only the centre row carries the label: the labels here stand beside the wheels. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** The framework wheels draw their own dividers. */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /** A parent for an in-place picker; null (as here) shows it as a dialog. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
