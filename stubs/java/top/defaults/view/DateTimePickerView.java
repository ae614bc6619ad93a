// Replaces the date picker view library: a small working replacement written from the project's
// calls (setStartDate, setSelectedDate, getSelectedDate, setOnSelectedDateChangedListener), not
// from the library's source. Three wheels (year, month, day) from the start date on; turning a
// wheel tells the listener the new date. Setting a date from code does not call the listener.
package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateTimePickerView extends LinearLayout {
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private Calendar startDate = new GregorianCalendar(1900, Calendar.JANUARY, 1);
    private Calendar selectedDate = Calendar.getInstance();
    private OnSelectedDateChangedListener listener;

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar date);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = addWheel();
        monthPicker = addWheel();
        dayPicker = addWheel();
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar date = new GregorianCalendar(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
                int maxDay = date.getActualMaximum(Calendar.DAY_OF_MONTH);
                date.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), maxDay));
                apply(date);
                if (listener != null) {
                    listener.onSelectedDateChanged(getSelectedDate());
                }
            }
        };
        yearPicker.setOnValueChangedListener(change);
        monthPicker.setOnValueChangedListener(change);
        dayPicker.setOnValueChangedListener(change);
        apply(selectedDate);
    }

    private NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setStartDate(Calendar start) {
        startDate = (Calendar) start.clone();
        apply(selectedDate);
    }

    public void setSelectedDate(Calendar date) {
        apply(date);
    }

    public Calendar getSelectedDate() {
        return (Calendar) selectedDate.clone();
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener l) {
        listener = l;
    }

    /** Keeps the date on or after the start date and sets the wheels' ranges and values. */
    private void apply(Calendar date) {
        Calendar d = (Calendar) date.clone();
        if (d.before(startDate)) {
            d = (Calendar) startDate.clone();
        }
        selectedDate = d;
        int year = d.get(Calendar.YEAR);
        int startYear = startDate.get(Calendar.YEAR);
        boolean startYearSel = year == startYear;
        boolean startMonthSel = startYearSel && d.get(Calendar.MONTH) == startDate.get(Calendar.MONTH);
        setRange(yearPicker, startYear, Math.max(year, Calendar.getInstance().get(Calendar.YEAR)) + 50, year);
        setRange(monthPicker, startYearSel ? startDate.get(Calendar.MONTH) + 1 : 1, 12, d.get(Calendar.MONTH) + 1);
        setRange(dayPicker, startMonthSel ? startDate.get(Calendar.DAY_OF_MONTH) : 1,
                d.getActualMaximum(Calendar.DAY_OF_MONTH), d.get(Calendar.DAY_OF_MONTH));
    }

    private static void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(Math.min(min, picker.getMinValue()));
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(value);
    }
}
