/*
 * Lets the user create an anniversary entry or edit one passed in, then submits it through
 * AUMSManager and returns the saved entry to the caller. In initData, a "type" extra of "0" runs
 * addJilianDay with today's date; any other value runs updataJilianDay, which fills the form from
 * the JinianDayBean in the "list" extra and keeps it in bean. Both modes keep isJs in step with
 * the toggle and tx_time in step with the date picker. Both also route the background row through
 * getBg and showSheetDialog into imagebgUrl. addJilian reads all of this when the top bar's end
 * button is pressed.
 */
package com.dalvavia.loveing.ui.main.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.vmloft.develop.library.tools.utils.VMDimen;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.adpater.JinianAddListAdapter;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.request.bean.JinianDayBean;
import com.dalvavia.loveing.request.bean.JinianDayBgBean;
import com.dalvavia.loveing.ui.view.BottomDialog;
import com.dalvavia.loveing.ui.view.TipDialog;
import com.dalvavia.loveing.utils.DateUtils;
import com.dalvavia.loveing.utils.ToastUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import top.defaults.view.DateTimePickerView;

/**
 * 添加/编辑纪念日
 */
public class JiLianAddActivity extends AppActivity {

    @BindView(R.id.datePickerView)
    DateTimePickerView dateTimePickerView;
    @BindView(R.id.tx_time)
    TextView tx_time;

    @BindView(R.id.edit_title)
    EditText edit_title;

    @BindView(R.id.linlay_bgitem)
    LinearLayout linlay_bgitem;
    @BindView(R.id.tb_yy)
    ToggleButton tbYy;
    @BindView(R.id.image_bg)
    ImageView image_bg;


    private TipDialog mQuitDialog;
    private JinianAddListAdapter mAdapter;
    private BottomDialog mBottomDialog;
    /**
     * Address of the chosen background, taken from the edited entry or from a pick in the
     * background sheet; while empty, submission is refused.
     */
    private String imagebgUrl;//选择的背景

    /**
     * 开关选中时为 0，未选中时为 1
     */
    private String isJs = "1";

    /**
     * Entry being edited; it stays null in add mode, which is how addJilian decides to send an
     * empty id.
     */
    JinianDayBean bean;

    @Override
    protected int layoutId() {
        return R.layout.jilianri_add;
    }


    @Override
    protected void initUI() {
        super.initUI();

    }

    @Override
    protected void initData() {
        getTopBar().setCenter(true);
        // The back icon asks for confirmation before leaving, since nothing is saved until the end
        // button succeeds.
        getTopBar().setIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuitDialog();
            }
        });
        getTopBar().setEndBtn("完成");
        getTopBar().setEndBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addJilian();
            }
        });


        // Any value other than "0" means edit mode; the type extra must be present, because equals
        // is called on it directly.
        if (getIntent().getStringExtra("type").equals("0")) {
            setTopTitle("添加纪念日");
            addJilianDay();
        } else {
            setTopTitle("编辑纪念日");
            updataJilianDay();
        }

    }

    public void addJilianDay() {
        // isJs keeps its initial "1" until the toggle changes.
        tbYy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isJs = "0";
                } else {
                    isJs = "1";
                }
            }
        });

        // The earliest date offered is 1960-02-01.
        dateTimePickerView.setStartDate(new GregorianCalendar(1960, Calendar.FEBRUARY, 1));
        // The picker opens on the current day and tx_time is filled at once, so the date check in
        // addJilian passes even if the picker is never touched.
        dateTimePickerView.setSelectedDate(Calendar.getInstance());
        tx_time.setText(getDateString(dateTimePickerView.getSelectedDate()));
        dateTimePickerView.setOnSelectedDateChangedListener(new DateTimePickerView.OnSelectedDateChangedListener() {
            @Override
            public void onSelectedDateChanged(Calendar date) {
                int year = date.get(Calendar.YEAR);
                int month = date.get(Calendar.MONTH);
                int dayOfMonth = date.get(Calendar.DAY_OF_MONTH);
                String dateString = String.format(Locale.getDefault(),
                        "%d年%02d月%02d日", year, month + 1, dayOfMonth);
                tx_time.setText(dateString);
            }
        });
        linlay_bgitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //背景选择
                getBg();
            }
        });
    }

    public void updataJilianDay() {
        bean = (JinianDayBean) getIntent().getSerializableExtra("list");
        edit_title.setText(bean.getTitle());

        // The label first shows the text from DateUtils.stampToDate, and year, month and day are
        // then parsed back out of that same text.
        tx_time.setText(DateUtils.stampToDate(bean.getAnniDate()));
        String year = null;
        String mm = null;
        String dd = null;
        try {
            year = new DateUtils().getYear(DateUtils.stampToDate(bean.getAnniDate()));
            mm = new DateUtils().getMonth(DateUtils.stampToDate(bean.getAnniDate()));
            dd = new DateUtils().getDay(DateUtils.stampToDate(bean.getAnniDate()));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The stored type becomes isJs directly, and the toggle is set before its listener is
        // attached, so this setChecked does not go through the listener.
        isJs = String.valueOf(bean.getType());

        if (isJs.equals("0")) {
            tbYy.setChecked(true);
        } else {
            tbYy.setChecked(false);
        }

        IPictureLoader.Options options = new IPictureLoader.Options(bean.getBackground());
        options.isRadius = true;
        options.radiusSize = VMDimen.dp2px(1);
        ALoader.load(this, options, image_bg);
        imagebgUrl = bean.getBackground();

        // GregorianCalendar months are zero-based, so a parsed month "03" becomes index 2. The
        // change listener is attached only afterwards, so tx_time keeps the stampToDate text until
        // the picker is moved.
        dateTimePickerView.setSelectedDate(new GregorianCalendar(Integer.parseInt(year), Integer.parseInt(mm) - 1, Integer.parseInt(dd)));
        tbYy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isJs = "0";
                } else {
                    isJs = "1";
                }
            }
        });

        dateTimePickerView.setStartDate(new GregorianCalendar(1960, Calendar.FEBRUARY, 1));

        dateTimePickerView.setOnSelectedDateChangedListener(new DateTimePickerView.OnSelectedDateChangedListener() {
            @Override
            public void onSelectedDateChanged(Calendar date) {
                int year = date.get(Calendar.YEAR);
                int month = date.get(Calendar.MONTH);
                int dayOfMonth = date.get(Calendar.DAY_OF_MONTH);
                String dateString = String.format(Locale.getDefault(),
                        "%d年%02d月%02d日", year, month + 1, dayOfMonth);
                tx_time.setText(dateString);
            }
        });
        linlay_bgitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //背景选择
                getBg();
            }
        });
    }

    /**
     * 背景选择弹框
     */
    private void showSheetDialog(List<JinianDayBgBean> backgrounds) {
        // A new dialog and adapter are built on every call, so each opening shows the list just
        // fetched.
        mBottomDialog = new BottomDialog(this, 0, true);
        View view = LayoutInflater.from(this).inflate(R.layout.jlr_bgitem, null, false);
        RecyclerView rcvList = view.findViewById(R.id.rv_list);
        LinearLayout linlay_back = view.findViewById(R.id.linlay_back);
        linlay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.dismiss();
            }
        });

        // The adapter and the click handler share this copy, so a position reported by the adapter
        // indexes the same entry.
        final List<JinianDayBgBean> bgList = new ArrayList<>();
        bgList.addAll(backgrounds);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvList.setLayoutManager(layoutManager);
        mAdapter = new JinianAddListAdapter(bgList);
        rcvList.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Picking a background stores its address, closes the sheet and previews the
                    // picture in the activity's image_bg with a 1 dp corner radius; other child
                    // clicks are ignored.
                    case R.id.image_bg://选择背景
                        imagebgUrl = bgList.get(position).getBackground();
                        mBottomDialog.dismiss();
                        IPictureLoader.Options options = new IPictureLoader.Options(imagebgUrl);
                        options.isRadius = true;
                        options.radiusSize = VMDimen.dp2px(1);
                        ALoader.load(JiLianAddActivity.this, options, image_bg);
                        break;
                }
            }
        });

        mBottomDialog.setContentView(view);
        // Clears the bottom sheet container's own background so only the inflated layout's
        // background shows.
        mBottomDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().
                getColor(android.R.color.transparent));
        mBottomDialog.show();
    }

    /**
     * Same format as the picker listeners; for example, month index 11 and day 5 give "12月05日"
     * after the year.
     */
    private String getDateString(Calendar date) {
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        int dayOfMonth = date.get(Calendar.DAY_OF_MONTH);
        return String.format(Locale.getDefault(), "%d年%02d月%02d日", year, month + 1, dayOfMonth);
    }

    /**
     * 提交纪念日
     */
    public void addJilian() {
        // Checks run in the order title, date, background, and only the first failure is shown;
        // nothing is sent until all three pass.
        if (TextUtils.isEmpty(edit_title.getText().toString().trim())) {
            ToastUtils.show("请输入标题");
        } else if (TextUtils.isEmpty(tx_time.getText().toString().trim())) {
            ToastUtils.show("请选择日期");
        } else if (TextUtils.isEmpty(imagebgUrl)) {
            ToastUtils.show("请选择背景");
        } else {
            long stamp = 0;
            try {
                // The label text is parsed back into a timestamp; if parsing throws, stamp stays 0
                // and "0" is sent.
                stamp = DateUtils.dateToStamp1(tx_time.getText().toString().trim());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String anniversaryId;
            if (bean != null) {
                anniversaryId = String.valueOf(bean.getId());
            } else {
                // An empty id marks a new entry; in edit mode the bean's id is sent instead.
                anniversaryId = "";
            }

            AUMSManager.getInstance().addJilian(anniversaryId, getIntent().getStringExtra("bindId"), edit_title.getText().toString().trim(), String.valueOf(stamp), imagebgUrl, isJs, new ACallback<JinianDayBean>() {
                @Override
                public void onSuccess(JinianDayBean anniversary) {
                    ToastUtils.show("成功");
                    Intent i = new Intent();
                    // The caller receives result code 100 with the saved entry under
                    // "accountBean".
                    i.putExtra("accountBean", anniversary);
                    setResult(100, i);
                    finish();
                }


                @Override
                public void onError(int code, String desc) {
                    // On failure the activity stays open with its input kept and shows the
                    // callback's message.
                    ToastUtils.show(desc);
                }
            });
        }
    }

    /**
     * 获取背景列表
     */
    public void getBg() {
        AUMSManager.getInstance().getBg(new ACallback<List<JinianDayBgBean>>() {
            @Override
            public void onSuccess(List<JinianDayBgBean> backgrounds) {

                // The sheet opens only after the list arrives; on error only a toast is shown and
                // no sheet appears.
                showSheetDialog(backgrounds);

            }


            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }

    private void showQuitDialog() {
        // Built once and reused on later back presses.
        if (mQuitDialog == null) {
            mQuitDialog = new TipDialog.Builder(this)
                    .setMessage("未保存，是否确认退出？")
                    .setCanCancelOutside(true)
                    .setEnsureClickListener(new TipDialog.EnsureClickListener() {
                        @Override
                        public void onEnsureClick(TipDialog tipDialog) {
                            // Confirming closes the dialog and the activity without saving;
                            // cancelling leaves the form as it was.
                            tipDialog.dismiss();
                            finish();
                        }
                    })
                    .build();
        }
        mQuitDialog.show();
    }

}
