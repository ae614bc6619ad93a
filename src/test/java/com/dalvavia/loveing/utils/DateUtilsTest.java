package com.dalvavia.loveing.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void anniversaryLabelRoundTripsAndSplits() throws Exception {
        // The anniversary edit screen shows stampToDate, parses it back with dateToStamp1 and
        // splits it into year, month and day.
        long stamp = DateUtils.dateToStamp1("2020年03月05日");
        String label = DateUtils.stampToDate(String.valueOf(stamp));
        assertEquals("2020年03月05日", label);
        assertEquals(stamp, DateUtils.dateToStamp1(label));
        DateUtils utils = new DateUtils();
        assertEquals("2020", utils.getYear(label));
        assertEquals("03", utils.getMonth(label));
        assertEquals("05", utils.getDay(label));
        assertEquals("星期四", DateUtils.getWeekDay(stamp));
    }

    @Test
    public void todayAndYesterday() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String today = day.format(new Date());
        String yesterday = day.format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        assertTrue(DateUtils.IsToday(today));
        assertFalse(DateUtils.IsYesterday(today));
        assertTrue(DateUtils.IsYesterday(yesterday));
        assertFalse(DateUtils.IsToday(yesterday));
        assertFalse(DateUtils.IsToday("2001-01-01"));
    }
}
