/*
 * Lets the user pick a date and fill in two number fields, then saves them for the bind id passed
 * in the launching intent. initData sets the title and a save button, limits the picker to dates
 * from 1 February 1960 onward, selects today and keeps tx_time showing the picked date. On save,
 * both fields are checked, a progress dialog is shown and addJilian is called. addJilian turns the
 * shown date text into a timestamp, sends it to the server, and on success returns result code 100
 * and closes the screen.
 */
package com.dalvavia.loveing.ui.main.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvavia.loveing.R;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.utils.DateUtils;
import com.dalvavia.loveing.utils.ToastUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import top.defaults.view.DateTimePickerView;

public class PeriodSetActivity extends AppActivity {

    @BindView(R.id.datePickerView)
    DateTimePickerView dateTimePickerView;

    @BindView(R.id.tx_time)
    TextView tx_time;
    @BindView(R.id.edit_ymzq)
    EditText edit_ymzq;
    @BindView(R.id.edit_ymts)
    EditText edit_ymts;


    @Override
    protected int layoutId() {
        return R.layout.period_set;
    }


    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {

        getTopBar().setCenter(true);
        setTopTitle("经期设置");

        getTopBar().setEndBtn("保存");
        getTopBar().setEndBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are trimmed before the empty check, so a field that holds only spaces
                // counts as empty and stops the save before any dialog appears.
                if (TextUtils.isEmpty(edit_ymzq.getText().toString().trim())) {
                    ToastUtils.show("请输入小姨妈周期");
                    return;
                }
                if (TextUtils.isEmpty(edit_ymts.getText().toString().trim())) {
                    ToastUtils.show("请输入小姨妈天数");
                    return;
                }
                showDialog();
                addJilian();
            }
        });

        dateTimePickerView.setStartDate(new GregorianCalendar(1960, Calendar.FEBRUARY, 1));
        dateTimePickerView.setSelectedDate(Calendar.getInstance());
        // Fills the label at once, because the listener below only fires on later changes.
        tx_time.setText(getDateString(dateTimePickerView.getSelectedDate()));


        dateTimePickerView.setOnSelectedDateChangedListener(new DateTimePickerView.OnSelectedDateChangedListener() {
            @Override
            public void onSelectedDateChanged(Calendar date) {
                int year = date.get(Calendar.YEAR);
                int month = date.get(Calendar.MONTH);
                int day = date.get(Calendar.DATE);


                // Calendar months run from 0 to 11, hence the +1. A pick of 5 March 2021 has MONTH
                // 2 and gives 2021年03月05日. This pattern must match getDateString and the text that
                // addJilian parses back.
                String dateString = String.format(Locale.getDefault(),
                        "%d年%02d月%02d日",
                        year,
                        month + 1,
                        day);

                tx_time.setText(dateString);

            }
        });

    }

    /**
     * Uses the same format as the picker listener; the start date, 1 February 1960, becomes
     * 1960年02月01日.
     */
    private String getDateString(Calendar date) {
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DATE);


        String dateString = String.format(Locale.getDefault(),
                "%d年%02d月%02d日",
                year,
                month + 1,
                day);
        return dateString;
    }


    public void addJilian() {
        try {
            // The bindId extra must be a decimal integer string. A missing or non-numeric value
            // makes parseInt throw, and the catch below handles only the ParseException from the
            // date conversion.
            AUMSManager.getInstance().setPeriod(Integer.parseInt(getIntent().getStringExtra("bindId")),
                    String.valueOf(DateUtils.dateToStamp1(tx_time.getText().toString())),
                    edit_ymzq.getText().toString().trim(),
                    edit_ymts.getText().toString().trim(), new ACallback<String>() {
                        @Override
                        public void onSuccess(String message) {
                            dimsDialog();
                            ToastUtils.show(message);
                            // Gives code 100 to the screen that started this one for a result,
                            // then closes.
                            setResult(100);
                            finish();
                        }

                        @Override
                        public void onError(int code, String desc) {
                            // The screen stays open with its inputs, so the user can save again.
                            dimsDialog();
                            ToastUtils.show(desc);
                        }
                    });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

}
