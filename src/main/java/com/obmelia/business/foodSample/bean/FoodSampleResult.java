/*
 * Holds one day of food samples together with its date string, and turns that date into a weekday
 * name for display.
 */
package com.obmelia.business.foodSample.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FoodSampleResult {
    private String date;
    private String week;

    private List<FoodSample> foodSamples = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<FoodSample> getFoodSamples() {
        return foodSamples;
    }

    public void setFoodSamples(List<FoodSample> foodSamples) {
        this.foodSamples = foodSamples;
    }

    /**
     * Worked out from date on each call through dateToWeek.
     */
    public String getWeek() {
        return dateToWeek(date);
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public static String dateToWeek(String datetime) {

        // The date must be in yyyy-MM-dd form. If parsing fails, the stack trace is printed and
        // the calendar keeps the current time, so today's weekday name is returned.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        Calendar cal = Calendar.getInstance();

        try {
            cal.setTime(formatter.parse(datetime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives indexes 0
        // to 6 into weekDays, which starts at Sunday. For example, a Sunday maps to index 0.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

        if (w < 0)
            w = 0;

        return weekDays[w];

    }

    @Override
    public String toString() {
        return "FoodSampleResult{" +
                "date='" + date + '\'' +
                ", foodSamples=" + foodSamples.toString() +
                '}';
    }
}
