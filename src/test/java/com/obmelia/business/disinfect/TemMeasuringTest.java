/*
 * Tests the daily temperature screen, where each worker of the business has a row holding a nested
 * list of that day's readings and a control that opens an entry dialog. The @Before method logs in
 * a business and stores one worker, so every helper can take row 0 as that worker. reading() then
 * waits for that row's nested list to show. The tests check a chosen past day's reading, an empty
 * day once the worker is deleted, and the dialog. In the dialog, 38.2 is listed red as abnormal,
 * an empty value is refused, and 37.5 counts as normal.
 */
package com.obmelia.business.disinfect;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.TemMeasuring.TemMeasuringActivity;
import com.obmelia.business.activity.CYWorkerDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Morning temperature check (home tile ll_tab14): the workers' readings of a day, adding one. */
@RunWith(RobolectricTestRunner.class)
public class TemMeasuringTest extends AppTestSupport {
    private String individualId;
    private String workerId;

    @Before
    public void login() {
        individualId = business("13900000014", "1");
        // The stored worker's id links the readings to this row; workerType "1" is why the row
        // shows 从业员 after the name.
        workerId = (String) add("commworker", "individualId", individualId, "name", "李四", "workerType", "1").get("id");
    }

    /** The worker's row (the only one) of the screen, once shown. */
    private static View worker(TemMeasuringActivity a) {
        // Waits for exactly one row, which holds only while the business has its single worker.
        rows(list(a), R.id.tv_name, 1);
        return row(list(a), 0);
    }

    /** The first reading of the worker's nested list, once shown. */
    private static View reading(TemMeasuringActivity a) {
        RecyclerView inner = worker(a).findViewById(R.id.recyclerview);
        // The nested list can appear after its outer row, so the helper waits until it is visible
        // and has at least one child before taking child 0.
        idleUntil("reading", () -> inner.getVisibility() == View.VISIBLE && inner.getChildCount() > 0);
        return inner.getChildAt(0);
    }

    /** Taps the worker's add control and types the temperature (and remark) into the dialog it opens. */
    private static Dialog enter(TemMeasuringActivity a, String value, String remark) {
        tap(worker(a).findViewById(R.id.tv_hint));
        // The dialog is taken as the latest one shown, so the tap above must have opened it first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_value)).setText(value);
        ((TextView) dialog.findViewById(R.id.et_remark)).setText(remark);
        return dialog;
    }

    @Test
    public void showsTheReadingsOfTheChosenDay() {
        Calendar day = pastDay();
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        // createTime is set to the same past timestamp as measuringTime so the reading belongs to
        // that day. The 08:10 time is later shown as 早上(08:10), and state "1" is shown as 正常.
        add("temmeasuring", "workerId", workerId, "individualId", individualId, "temperature", "36.5", "state", "1",
                "measuringTime", date + " 08:10:00").put("createTime", date + " 08:10:00");

        TemMeasuringActivity a = open(TemMeasuringActivity.class, individualId);
        assertEquals("李四(从业员)", text(worker(a), R.id.tv_name));
        // Before a day is chosen, the worker's row shows its hint area.
        assertEquals(View.VISIBLE, worker(a).findViewById(R.id.rl_hint).getVisibility());
        chooseDay(a, day);
        assertEquals(date, text(a, R.id.tv_time_str));
        View reading = reading(a);
        assertEquals("温度:36.5℃", text(reading, R.id.tv_value));
        assertEquals("状态:正常", text(reading, R.id.tv_status));
        assertEquals("日期:早上(08:10)", text(reading, R.id.tv_date));
    }

    @Test
    public void aDayWithNoWorkersShowsNoRows() {
        TemMeasuringActivity a = open(TemMeasuringActivity.class, individualId);
        worker(a);
        // The worker is deleted through the worker details screen started from the home activity.
        // The temperature screen, still open, is then moved to a past day and must reload with no
        // rows.
        Activity home = host();
        CYWorkerDetailsActivity.startActivity(home, workerId);
        tap(next(home, CYWorkerDetailsActivity.class), R.id.tv_delete);
        confirm();
        toast("删除成功");
        chooseDay(a, pastDay());
        replies();
        rows(list(a), R.id.tv_name, 0);
    }

    @Test
    public void addsAReadingThroughTheDialogAndListsItRedWhenOutOfRange() {
        TemMeasuringActivity a = fromTile(R.id.ll_tab14, TemMeasuringActivity.class, individualId);
        Dialog dialog = enter(a, "38.2", "发热");
        // Confirming 38.2 with a remark stores the reading, closes the dialog, and lists it as 异常
        // in the red colour resource.
        tap(dialog.findViewById(R.id.tv_yes));
        toast("增加成功!");
        TextView status = reading(a).findViewById(R.id.tv_status);
        assertEquals("状态:异常", status.getText().toString());
        assertEquals(a.getResources().getColor(R.color.red), status.getCurrentTextColor());
        assertEquals("发热", records("temmeasuring", "workerId", workerId).get(0).get("remark"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anEmptyTemperatureIsRefusedAndTheBoundsCountAsNormal() {
        TemMeasuringActivity a = open(TemMeasuringActivity.class, individualId);
        Dialog dialog = enter(a, "", "");
        tap(dialog.findViewById(R.id.tv_yes));
        // An empty value only raises a toast: the dialog stays open and nothing is stored, which
        // lets the same dialog be filled again below.
        toast("温度不能为空!");
        assertTrue(dialog.isShowing());
        assertTrue(records("temmeasuring", "workerId", workerId).isEmpty());
        ((TextView) dialog.findViewById(R.id.et_value)).setText("37.5");
        tap(dialog.findViewById(R.id.tv_yes));
        toast("增加成功!");
        // 37.5 is listed as 正常 and stored with state "1", so that value falls inside the normal
        // range.
        assertEquals("状态:正常", text(reading(a), R.id.tv_status));
        assertEquals("1", records("temmeasuring", "workerId", workerId).get(0).get("state"));
    }
}
