/*
 * Shows the signed-in user's message list, loaded once through AUMSManager.myxx, and lets the user
 * reply to an entry or open its detail screen. Tapping an item's linlay_del child stores its
 * position in itemPostion, shows the bottom input bar and opens the keyboard. The send button then
 * reads that shared position to pick the comment whose user id goes to pl. A successful reply
 * removes that entry from both the list and the adapter. The emotion pager and the
 * IMKeyboardLayout listener hand the space below the input back and forth, and the emotion panel
 * takes the last reported keyboard height.
 */
package com.dalvavia.loveing.ui.main.community;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.adpater.MyMessageAdapter;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.library.im.emotion.IMEmotionGroup;
import com.dalvavia.loveing.library.im.emotion.IMEmotionItem;
import com.dalvavia.loveing.library.im.emotion.IMEmotionManager;
import com.dalvavia.loveing.library.im.emotion.IMEmotionPager;
import com.dalvavia.loveing.library.im.utils.IMKeyboardLayout;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.CommunityDetailsBean;
import com.dalvavia.loveing.request.bean.MyMessageBean;
import com.dalvavia.loveing.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends AppActivity {

    @BindView(R.id.rv_list)
    RecyclerView rcvList;
    @BindView(R.id.im_chat_bottom_rl)
    RelativeLayout im_chat_bottom_rl;
    @BindView(R.id.im_chat_input_et)
    EditText mInputET;
    @BindView(R.id.im_chat_input_send_btn)
    ImageButton mSendBtn;
    @BindView(R.id.im_chat_ext_emotion_rl)
    RelativeLayout mExtEmotionContainer;
    @BindView(R.id.im_chat_keyboard_layout)
    IMKeyboardLayout mKeyboardLayout;
    @BindView(R.id.im_chat_bottom_ext_rl)
    RelativeLayout mExtContainer;
    @BindView(R.id.im_chat_input_emotion_btn)
    ImageView mEmotionBtn;
    @BindView(R.id.linlay_back)
    LinearLayout linlay_back;

    private MyMessageAdapter mAdapter;
    /**
     * Starts at 0, so the panel below the input has zero height until the keyboard listener
     * reports a real height.
     */
    private int mKeyboardHeight;
    /**
     * Adapter position of the last item tapped for reply or opening; the send button and pl's
     * success callback both read it.
     */
    private int itemPostion;
    /**
     * The same list instance is handed to the adapter, so changing it and then calling the notify
     * methods updates the screen.
     */
    private List<MyMessageBean> mMessageList = new ArrayList<>();
    AAccount account;

    @Override
    protected int layoutId() {
        return R.layout.my_message;
    }

    @Override
    protected void initUI() {
        super.initUI();


    }

    @Override
    protected void initData() {
        linlay_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        account = ASignManager.getInstance().getCurrentAccount();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rcvList.setLayoutManager(layoutManager);
        // The adapter is built over mMessageList itself, which getList and pl later change in
        // place.
        mAdapter = new MyMessageAdapter(mMessageList);
        // Any touch on the list closes the reply bar, the keyboard and the emotion panel;
        // returning false leaves the event to the RecyclerView, so scrolling and item clicks still
        // work.
        rcvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                im_chat_bottom_rl.setVisibility(View.GONE);
                mKeyboardLayout.hideKeyboard(MyMessageActivity.this, mInputET);//隐藏键盘
                mEmotionBtn.setSelected(false);
                changeEmotion();
                return false;
            }
        });
        // Whole-item clicks do nothing here; both actions go through the child click listener
        // below.
        mAdapter.setOnItemClickListener(new MyMessageAdapter.OnItemClickListener() {
            @Override
            public void onClick(int postion) {
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Reply action: the hint names the user of CommentOneVO when present,
                    // otherwise of CommentTwoVO, and the keyboard opens with resizing on.
                    case R.id.linlay_del:
                        itemPostion = position;
                        im_chat_bottom_rl.setVisibility(View.VISIBLE);
                        if (mMessageList.get(itemPostion).getCommentOneVO() != null) {
                            mInputET.setHint("回复" + mMessageList.get(itemPostion).getCommentOneVO().getUserName());
                            mKeyboardLayout.setResizeLayout(MyMessageActivity.this, true);
                            mKeyboardLayout.showKeyboard(MyMessageActivity.this, mInputET);
                        } else {
                            mInputET.setHint("回复" + mMessageList.get(itemPostion).getCommentTwoVO().getUserName());
                            mKeyboardLayout.setResizeLayout(MyMessageActivity.this, true);
                            mKeyboardLayout.showKeyboard(MyMessageActivity.this, mInputET);
                        }
                        break;
                    // Opens the detail screen, passing the entry's id as a string extra under
                    // "dynamicId".
                    case R.id.ll_item:
                        itemPostion = position;
                        Intent intent = new Intent(MyMessageActivity.this, CommunityDetailsActivity.class);
                        intent.putExtra("dynamicId", "" + mMessageList.get(position).getId());
                        startActivity(intent);
                        break;
                }
            }
        });
        // The adapter is attached before getList, so its callback's notify reaches a RecyclerView
        // that already has an adapter.
        rcvList.setAdapter(mAdapter);
        getList();
        initInputWatcher();
        initKeyboardListener();
        initEmotionView();
        // Each click flips the selected state, and changeEmotion then shows or hides the panel
        // from that state.
        mEmotionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmotionBtn.setSelected(!mEmotionBtn.isSelected());
                changeEmotion();
            }
        });
        // Picks the reply target by the same rule as the hint: CommentOneVO's user id if present,
        // else CommentTwoVO's, always for the entry at itemPostion.
        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMessageList.get(itemPostion).getCommentOneVO() != null) {
                    pl(String.valueOf(mMessageList.get(itemPostion).getId()),
                            mInputET.getText().toString(),
                            String.valueOf(mMessageList.get(itemPostion).getCommentOneVO().getUserId()));
                } else {
                    pl(String.valueOf(mMessageList.get(itemPostion).getId()),
                            mInputET.getText().toString(),
                            String.valueOf(mMessageList.get(itemPostion).getCommentTwoVO().getUserId()));
                }
            }
        });
    }

    /**
     * The send button is shown only while the input holds text. Clearing the field, as pl does
     * after a successful reply, hides it again.
     */
    private void initInputWatcher() {
        mInputET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    mSendBtn.setVisibility(View.GONE);
                } else {
                    mSendBtn.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Adds an emotion pager to the panel. Inserts are handled only for small inner emotions; other
     * groups are ignored.
     */
    private void initEmotionView() {
        IMEmotionPager imEmotionView = new IMEmotionPager(this);
        mExtEmotionContainer.addView(imEmotionView);
        imEmotionView.stEmotionListener(new IMEmotionPager.IIMEmotionListener() {

            @Override
            public void onInsertEmotion(IMEmotionGroup group, IMEmotionItem emotionItem) {
                if (group.isInnerEmotion && !group.isBigEmotion) {//小表情文本
                    SpannableString spannableString = IMEmotionManager.getInstance().getEmotionSpannable(
                            emotionItem.mResId, emotionItem.mDesc);
                    // The span goes in at the selection start, so any selected text stays and the
                    // emotion lands before it.
                    int currentIndex = mInputET.getSelectionStart();
                    Editable edit = mInputET.getText();
                    edit.insert(currentIndex, spannableString);
                }
            }

            @Override
            public void onDeleteEmotion() {
                int selection = mInputET.getSelectionStart();
                String text = mInputET.getText().toString();
                int selectStart = mInputET.getSelectionStart();
                int selectEnd = mInputET.getSelectionEnd();
                // At cursor position 0 there is nothing to the left to delete, so only a selection goes.
                if (selectEnd > 0) {
                    // A non-empty selection is deleted as a whole. Otherwise deleteEmotion gives
                    // how many characters before the cursor to remove; for example, a count of 4
                    // with the cursor at 10 deletes characters 6 to 10.
                    if ((selectEnd - selectStart) > 0) {
                        mInputET.getText().delete(selectStart, selectEnd);
                    } else {
                        int count = IMEmotionManager.getInstance().deleteEmotion(selectStart, text);
                        if (count > 0) {
                            mInputET.getText().delete(selection - count, selection);
                        }
                    }
                }
            }
        });

        // Data loads only after the listener is set, so no insert or delete event comes before the
        // handler exists.
        imEmotionView.loadData();
    }

    /**
     * update emotion container layout params
     */
    private void setupExtContainerParams() {
        // Gives the panel the same height as the soft keyboard, using the last value the keyboard
        // listener stored.
        ViewGroup.LayoutParams lp = mExtContainer.getLayoutParams();
        lp.height = mKeyboardHeight;
        mExtContainer.setLayoutParams(lp);
    }

    private void initKeyboardListener() {
        // Runs before any keyboard height is known, so this first call sets the panel height to 0.
        setupExtContainerParams();
        // Tapping the input hides the panel and turns resizing on 220 ms later, posted on the
        // keyboard layout.
        mInputET.setOnClickListener(v -> mKeyboardLayout.postDelayed(() -> {
            mExtContainer.setVisibility(View.GONE);
            mKeyboardLayout.setResizeLayout(MyMessageActivity.this, true);
        }, 220));

        // Acts only when the keyboard reports itself active. It resizes the panel when the height
        // changed, then clears the emotion selection so changeEmotion hides the panel.
        mKeyboardLayout.setKeyboardListener((active, height) -> {
            if (active) {
                if (mKeyboardHeight != height) {
                    mKeyboardHeight = height;
                    setupExtContainerParams();
                }

                mEmotionBtn.setSelected(false);
                changeEmotion();
            }
        });
    }

    /**
     * Four cases from keyboard state and button selection. A selected button turns resizing off
     * and shows the panel, closing the keyboard first if it is open. An unselected button hides
     * the panel and turns resizing back on.
     */
    private void changeEmotion() {
        if (mKeyboardLayout.isActive()) {
            if (mEmotionBtn.isSelected()) {
                mKeyboardLayout.setResizeLayout(MyMessageActivity.this, false);
                mKeyboardLayout.hideKeyboard(MyMessageActivity.this, mInputET);
                mExtContainer.setVisibility(View.VISIBLE);
                mExtEmotionContainer.setVisibility(View.VISIBLE);
            } else {
                mExtContainer.setVisibility(View.GONE);
                mKeyboardLayout.setResizeLayout(MyMessageActivity.this, true);
            }
        } else {
            if (mEmotionBtn.isSelected()) {
                mKeyboardLayout.setResizeLayout(MyMessageActivity.this, false);
                mExtContainer.setVisibility(View.VISIBLE);
                mExtEmotionContainer.setVisibility(View.VISIBLE);
            } else {
                mExtContainer.setVisibility(View.GONE);
                mKeyboardLayout.setResizeLayout(MyMessageActivity.this, true);
            }
        }
    }

    /**
     * Appends the fetched messages to the list rather than replacing it. A null result changes
     * nothing, and an empty one still triggers a refresh.
     */
    public void getList() {
        AUMSManager.getInstance().myxx(new ACallback<List<MyMessageBean>>() {
            @Override
            public void onSuccess(List<MyMessageBean> messages) {

                if (messages != null) {
                    if (messages.size() > 0) {
                        mMessageList.addAll(messages);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String desc) {
                // Failures only show the server's description; the list keeps its current content.
                ToastUtils.show(desc);

            }
        });
    }

    /**
     * 动态评论
     */
    public void pl(String id, String content, String userid) {
        // The check reads the input field, not content; from the send button both hold the same
        // text.
        if (TextUtils.isEmpty(mInputET.getText().toString())) {
            ToastUtils.show("请输入评论");
            return;
        }
        // Sends the reply with the entry id, the text and the target user id.
        AUMSManager.getInstance().plTwo(id, content, userid, new ACallback<CommunityDetailsBean.ListComVoBean.ListComTwoBean>() {
            @Override
            public void onSuccess(CommunityDetailsBean.ListComVoBean.ListComTwoBean reply) {
                // Clearing the text also hides the send button through the input watcher.
                mInputET.setText("");
                mKeyboardLayout.setResizeLayout(MyMessageActivity.this, false);
                mKeyboardLayout.hideKeyboard(MyMessageActivity.this, mInputET);
                ToastUtils.show("评论成功");
                // The reply bar goes with the replied item; the next reply starts from a new tap.
                im_chat_bottom_rl.setVisibility(View.GONE);

                // With 5 items and itemPostion 1, the entry is removed, 4 remain, and the range
                // refresh covers positions 1 to 3 so their bound positions shift down by one.
                mMessageList.remove(itemPostion);
                mAdapter.notifyItemRemoved(itemPostion);
                //刷新被删除数据，以及其后面的数据
                mAdapter.notifyItemRangeChanged(itemPostion, mMessageList.size() - itemPostion);
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }

}
