/*
 * Tests the disinfection record list for a chosen day and the screen for entering a record by
 * hand. Before each test, a business and one device are stored on the test server, and records
 * point to the device by id. The entry screen takes a device and a type from pickers, and start
 * and end times from hour, minute and second wheels. The list shows the type label, the times and
 * a duration in whole minutes.
 */
package com.obmelia.business.disinfect;

import android.view.View;

import com.obmelia.business.AppTestSupport;
import com.obmelia.business.R;
import com.obmelia.business.disinfectRecord.DisinfectRecordActivity;
import com.obmelia.business.disinfectRecord.DisinfectRecordAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Disinfection records (home tile ll_tab18): the records of a day, entering one by hand. */
@RunWith(RobolectricTestRunner.class)
public class DisinfectRecordTest extends AppTestSupport {
    private String individualId;
    /**
     * The id of the device stored in login(); records entered by hand are checked to point to it.
     */
    private String deviceId;

    @Before
    public void login() {
        individualId = business("13900000018", "1");
        deviceId = (String) add("disinfectdevice", "individualId", individualId, "deviceName", "1号消毒柜", "deviceType", "高温").get("id");
    }

    @Test
    public void entersARecordWithDeviceTypeAndTimesThenListsIt() {
        DisinfectRecordActivity list = fromTile(R.id.ll_tab18, DisinfectRecordActivity.class, individualId);
        // A day with no records shows the no-data toast.
        toast("没有数据!");
        tap(list, R.id.tv_add);
        DisinfectRecordAddActivity add = next(list, DisinfectRecordAddActivity.class);
        pick(add, R.id.tv_device, "1号消毒柜");
        pick(add, R.id.tv_type, "紫外线消毒");
        tap(add, R.id.tv_start_time);
        // wheels sets hour, minute and second on the open time picker, here 10:00:00.
        wheels(10, 0, 0);
        tap(add, R.id.tv_end_time);
        wheels(10, 25, 30);
        tap(add, R.id.tv_commit);
        toast("增加成功!");
        assertEquals("1号消毒柜", rows(list(list), R.id.tv_device_name, 1).get(0));
        View row = row(list(list), 0);
        assertEquals("紫外线消毒", text(row, R.id.tv_type));
        assertEquals("10:00:00", text(row, R.id.tv_start_time));
        assertEquals("10:25:30", text(row, R.id.tv_end_time));
        // From 10:00:00 to 10:25:30 is 25.5 minutes, shown as 25, so the seconds are dropped.
        assertEquals("25分钟", text(row, R.id.tv_duration));
        assertEquals(deviceId, records("disinfectrecord", "individualId", individualId).get(0).get("deviceId"));
    }

    @Test
    public void showsTheRecordsOfTheChosenDay() {
        // A past day keeps this record out of today's list, which must stay empty until that day
        // is chosen.
        Calendar day = pastDay();
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        // createTime is set on the returned map to place the record on the chosen day, and type
        // code 3 must come back as the label asserted below.
        add("disinfectrecord", "individualId", individualId, "deviceId", deviceId, "type", "3", "startTime", "07:00:00",
                "endTime", "07:30:00", "duration", "30").put("createTime", date + " 07:30:00");
        DisinfectRecordActivity list = open(DisinfectRecordActivity.class, individualId);
        rows(list(list), R.id.tv_type, 0);
        chooseDay(list, day);
        assertEquals("化学消毒", rows(list(list), R.id.tv_type, 1).get(0));
        assertEquals("30分钟", text(row(list(list), 0), R.id.tv_duration));
    }

    @Test
    public void eachChoiceIsRequiredInTurn() {
        DisinfectRecordActivity list = open(DisinfectRecordActivity.class, individualId);
        tap(list, R.id.tv_add);
        DisinfectRecordAddActivity add = next(list, DisinfectRecordAddActivity.class);
        tap(add, R.id.tv_commit);
        // Each missing choice is reported in turn: first the device, then the type, then the end
        // time once a start is set; nothing gets stored.
        toast("请选择设备)");
        pick(add, R.id.tv_device, "1号消毒柜");
        tap(add, R.id.tv_commit);
        toast("请选择消毒类型");
        pick(add, R.id.tv_type, "高温消毒");
        tap(add, R.id.tv_start_time);
        wheels(9, 0, 0);
        tap(add, R.id.tv_commit);
        toast("请选择结束时间");
        assertTrue(records("disinfectrecord", "individualId", individualId).isEmpty());
    }
}
