package com.obmelia.business.disinfect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.TemMeasuring.TemMeasuringActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Morning temperature check (home tile ll_tab14): the workers' readings of a day, adding one. */
@RunWith(RobolectricTestRunner.class)
public class TemMeasuringTest {
    private String individualId;
    private String workerId;

    @Before
    public void login() {
        AppTestSupport.server();
        AppTestSupport.loginAs("13900000014", "123456");
        individualId = AppTestSupport.addBusiness("晨检测试店", "1");
        Map<String, Object> w = new HashMap<>();
        w.put("individualId", individualId);
        w.put("name", "李四");
        w.put("workerType", "1");
        workerId = (String) AppTestSupport.server().add("commworker", w).get("id");
    }

    private Activity open() {
        return Ui.open(new Intent(RuntimeEnvironment.getApplication(), TemMeasuringActivity.class)
                .putExtra("individualId", individualId));
    }

    /** The first reading of the worker's nested list in the screen's row 0, once shown. */
    private static View reading(Activity a) {
        RecyclerView inner = (RecyclerView) Ui.row(a, 1, 0).findViewById(R.id.recyclerview);
        AppTestSupport.idleUntil("reading", () -> inner.getVisibility() == View.VISIBLE && inner.getChildCount() > 0);
        return inner.getChildAt(0);
    }

    @Test
    public void showsTheReadingsOfTheChosenDay() throws Exception {
        Calendar day = Ui.pastDay();
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        Map<String, Object> r = new HashMap<>();
        r.put("workerId", workerId);
        r.put("individualId", individualId);
        r.put("temperature", "36.5");
        r.put("state", "1");
        r.put("measuringTime", date + " 08:10:00");
        AppTestSupport.server().add("temmeasuring", r).put("createTime", date + " 08:10:00");

        Activity a = open();
        View row = Ui.row(a, 1, 0);
        assertEquals("李四(从业员)", Ui.text(row, R.id.tv_name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_hint).getVisibility());
        Ui.chooseDay(a, day);
        assertEquals(date, Ui.text(a.getWindow().getDecorView(), R.id.tv_time_str));
        View reading = reading(a);
        assertEquals("温度:36.5℃", Ui.text(reading, R.id.tv_value));
        assertEquals("状态:正常", Ui.text(reading, R.id.tv_status));
        assertEquals("日期:早上(08:10)", Ui.text(reading, R.id.tv_date));
    }

    @Test
    public void addsAReadingThroughTheDialogAndListsItRedWhenOutOfRange() {
        Activity a = Ui.fromTile(R.id.ll_tab14, individualId);
        Ui.row(a, 1, 0).findViewById(R.id.tv_hint).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_value)).setText("38.2");
        ((TextView) dialog.findViewById(R.id.et_remark)).setText("发热");
        dialog.findViewById(R.id.tv_yes).performClick();
        Ui.toast("增加成功!");
        TextView status = (TextView) reading(a).findViewById(R.id.tv_status);
        assertEquals("状态:异常", status.getText().toString());
        assertEquals(a.getResources().getColor(R.color.red), status.getCurrentTextColor());
        assertEquals("发热", Ui.stored("temmeasuring", "workerId", workerId).get(0).get("remark"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void anEmptyTemperatureIsRefusedAndTheBoundsCountAsNormal() {
        Activity a = open();
        Ui.row(a, 1, 0).findViewById(R.id.tv_hint).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_yes).performClick();
        Ui.toast("温度不能为空!");
        assertTrue(dialog.isShowing());
        assertTrue(Ui.stored("temmeasuring", "workerId", workerId).isEmpty());
        ((TextView) dialog.findViewById(R.id.et_value)).setText("37.5");
        dialog.findViewById(R.id.tv_yes).performClick();
        Ui.toast("增加成功!");
        assertEquals("状态:正常", Ui.text(reading(a), R.id.tv_status));
        assertEquals("1", Ui.stored("temmeasuring", "workerId", workerId).get(0).get("state"));
    }
}
