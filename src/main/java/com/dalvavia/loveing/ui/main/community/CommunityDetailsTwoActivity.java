/*
 * Shows one top-level comment and its replies, and lets the user post a reply either to that
 * comment or to one of the listed replies. initData sets up the list, input box, emoji panel and
 * keyboard handling, then calls getList, which fetches the comment named by the "comOneId" intent
 * extra and fills the header views and mReplyList. Tapping a reply row sets isplType and
 * itemPostion, and the send button reads them to choose the target it passes to pl, which appends
 * the server's returned reply to the adapter. The emoji panel and the soft keyboard share the
 * bottom area: changeEmotion picks which one shows from mEmotionBtn's selected state and whether
 * the keyboard is active, and the panel's height follows the last keyboard height reported.
 */
package com.dalvavia.loveing.ui.main.community;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.vmloft.develop.library.tools.utils.VMDimen;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.adpater.CommunityPlDetailsListAdapter;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.base.AppActivity;
import com.dalvavia.loveing.common.ASignManager;
import com.dalvavia.loveing.common.AUMSManager;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.library.im.common.IMSPManager;
import com.dalvavia.loveing.library.im.emotion.IMEmotionGroup;
import com.dalvavia.loveing.library.im.emotion.IMEmotionItem;
import com.dalvavia.loveing.library.im.emotion.IMEmotionManager;
import com.dalvavia.loveing.library.im.emotion.IMEmotionPager;
import com.dalvavia.loveing.library.im.utils.IMKeyboardLayout;
import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.CommunityDetailsBean;
import com.dalvavia.loveing.ui.view.AutoNextLineLinearlayout;
import com.dalvavia.loveing.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommunityDetailsTwoActivity extends AppActivity {

    @BindView(R.id.rv_list)
    RecyclerView rcvList;

    @BindView(R.id.profile_image)
    CircleImageView profile_image;

    @BindView(R.id.tx_ts)  TextView tx_ts;    //名字

    @BindView(R.id.tx_time)  TextView tx_time;   //时间

    @BindView(R.id.tx_content)  TextView tx_content;   //评论内容

    @BindView(R.id.linearlayout_image)  AutoNextLineLinearlayout linearLayout;  //动态中图片布局

    @BindView(R.id.tx_dz)  TextView tx_dz;   //动态中点赞

    @BindView(R.id.tx_pl)  TextView tx_pl;   //动态中评论

    @BindView(R.id.tx_rp)  TextView tx_rp;   //动态中热评

    @BindView(R.id.linlay_dz)   LinearLayout linlay_dz;   //接口的点赞

    @BindView(R.id.image_dz)    ImageView image_dz;   //接口的点赞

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

    private CommunityPlDetailsListAdapter mAdapter;

    private List<CommunityDetailsBean.ListComVoBean.ListComTwoBean> mReplyList = new ArrayList<>();

    private boolean noMoreData = true;

    private int currentPage = 1;

    /**
     * Pixel height given to the bottom panel so that the emoji pager fills the keyboard's space.
     * It starts from the height saved in IMSPManager and is replaced whenever the keyboard
     * listener reports a different one.
     */
    private int mKeyboardHeight;

    AAccount account;

    /**
     * Top comment set by getList. It stays null until that call succeeds with a non-null body,
     * which is why the send button checks it first.
     */
    CommunityDetailsBean.ListComVoBean commentBean;

    /**
     * Null or empty means a send goes to the top comment. Both row click paths set it to "1", and
     * no code here clears it, so later sends keep answering the last row chosen.
     */
    private String isplType;

    /**
     * Index into mReplyList of the reply being answered. It is only meaningful while isplType is
     * set.
     */
    private int itemPostion;

    @Override
    protected int layoutId() {
        return R.layout.community_details_two;
    }

    @Override
    protected void initUI() {
        super.initUI();


    }

    @Override
    protected void initData() {
        // Must be read before initKeyboardListener, which sizes the bottom panel from this value.
        mKeyboardHeight = IMSPManager.getInstance().getKeyboardHeight();
        account = ASignManager.getInstance().getCurrentAccount();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvList.setLayoutManager(manager);
        // Touching the list closes the keyboard and, by deselecting the emoji button, the emoji
        // panel too. Returning false leaves the event unconsumed, so the list still scrolls.
        rcvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                mKeyboardLayout.hideKeyboard(CommunityDetailsTwoActivity.this, mInputET);
                mEmotionBtn.setSelected(false);
                changeEmotion();
                return false;
            }
        });
        mAdapter = new CommunityPlDetailsListAdapter(mReplyList);
        // Two listeners choose a reply target: this adapter callback and the ll_item child click
        // below. Both set isplType and itemPostion, open the keyboard and set the hint, but only
        // the child-click path also hides the bottom panel.
        mAdapter.setOnItemClickListener(new CommunityPlDetailsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int postion) {
                isplType = "1";
                itemPostion = postion;
                // Resize mode is switched on before the keyboard opens, matching what
                // changeEmotion does whenever the panel is hidden.
                mKeyboardLayout.setResizeLayout(CommunityDetailsTwoActivity.this,true);
                mKeyboardLayout.showKeyboard(CommunityDetailsTwoActivity.this, mInputET);
                // The hint names the row's author, to whom the reply is sent.
                mInputET.setHint("回复："+mReplyList.get(postion).getUserName());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only ll_item is handled; clicks on any other child view are ignored.
                switch (view.getId()){
                    case R.id.ll_item:
                        isplType = "1";
                        itemPostion = position;
                        mExtContainer.setVisibility(View.GONE);

                        mKeyboardLayout.setResizeLayout(CommunityDetailsTwoActivity.this,true);

                        mKeyboardLayout.showKeyboard(CommunityDetailsTwoActivity.this, mInputET);
                        mInputET.setHint("回复："+mReplyList.get(position).getUserName());
                        break;
                }
            }
        });

        rcvList.setAdapter(mAdapter);
        getList();

        initInputWatcher();

        initKeyboardListener();

        initEmotionView();

        mEmotionBtn.setOnClickListener(view -> {
            mEmotionBtn.setSelected(!mEmotionBtn.isSelected());
            changeEmotion();
        });

        mSendBtn.setOnClickListener(view -> {
            // Choose the target: with no reply selected, the comment id and author of the top
            // comment are sent. Otherwise the selected reply's comment id and user id are sent.
            // Until getList has succeeded there is no top comment to answer, so nothing is sent.
            if (commentBean == null) {
                return;
            }
            if(TextUtils.isEmpty(isplType)){
                pl(String.valueOf(commentBean.getId()), mInputET.getText().toString(), String.valueOf(commentBean.getUserId()));
            }else{
                pl(String.valueOf(mReplyList.get(itemPostion).getCommentId()), mInputET.getText().toString(), String.valueOf(mReplyList.get(itemPostion).getUserId()));
            }

        });

        linlay_back.setOnClickListener(view -> finish());

    }

    /**
     * Loads the top comment and its replies. Replies are appended to whatever mReplyList already
     * holds, so calling this twice duplicates them. A failure shows the server's message.
     */
    public void getList() {
        // The extra must be a numeric string. Integer.valueOf throws NumberFormatException when it
        // is missing or non-numeric, before any request is made.
        AUMSManager.getInstance().getPlxq(Integer.valueOf(getIntent().getStringExtra("comOneId")),new ACallback<CommunityDetailsBean.ListComVoBean>() {
            @Override
            public void onSuccess(CommunityDetailsBean.ListComVoBean comment) {
                    // A null body leaves the header empty and commentBean null, so the send button
                    // keeps doing nothing.
                    if(comment != null){

                        commentBean = comment;

                        IPictureLoader.Options options = new IPictureLoader.Options(comment.getHeadPortrait());
                        options.isRadius = true;
                        // Gives the avatar corners of 1 dp, converted to pixels for the current
                        // screen.
                        options.radiusSize = VMDimen.dp2px(1);
                        ALoader.load(CommunityDetailsTwoActivity.this, options, profile_image);

                        tx_ts.setText(comment.getUserName());

                        // createTime must parse as a long in epoch milliseconds. DateUtils renders
                        // it relative to now, for example "5 minutes ago".
                        tx_time.setText(DateUtils.getRelativeTimeSpanString(Long.valueOf(comment.getCreateTime())));

                        tx_content.setText(comment.getContent());

                        // tx_rp becomes visible whenever the reply list is non-null, even if it is
                        // empty. The only other place that shows it is pl after a successful post.
                        if(comment.getList_comTwo() != null){
                            tx_rp.setVisibility(View.VISIBLE);
                            mReplyList.addAll(comment.getList_comTwo());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.show(desc);
            }
        });
    }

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
                // The send button shows only while the box holds text. Inserted emotions count as
                // text, since they go into the same Editable.
                if (s.toString().equals("")){
                    mSendBtn.setVisibility(View.GONE);
                }else {
                    mSendBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initEmotionView() {
        // The pager is created and added to the panel once. loadData is called last, after its
        // listener is attached.
        IMEmotionPager emotionPager = new IMEmotionPager(this);
        mExtEmotionContainer.addView(emotionPager);
        emotionPager.stEmotionListener(new IMEmotionPager.IIMEmotionListener() {
            @Override
            public void onInsertEmotion(IMEmotionGroup emotionGroup, IMEmotionItem item) {
                // Only inner, non-big emotions are inserted; the others are dropped without any
                // feedback.
                if (!emotionGroup.isInnerEmotion || emotionGroup.isBigEmotion) {
                    return;
                }
                SpannableString span = IMEmotionManager.getInstance().getEmotionSpannable(item.mResId, item.mDesc);
                int index = mInputET.getSelectionStart();
                Editable editable = mInputET.getText();
                // The emotion is inserted at the selection start, so a selected range is kept and
                // ends up after the emotion instead of being replaced.
                editable.insert(index, span);
            }

            @Override
            public void onDeleteEmotion() {
                int currentIndex = mInputET.getSelectionStart();

                int selectionStart = mInputET.getSelectionStart();
                int selectionEnd = mInputET.getSelectionEnd();

                // Nothing happens at caret 0 unless text is selected. A selected range is deleted as a
                // whole. Otherwise IMEmotionManager returns how many characters before the caret
                // to remove. For example, caret 10 with a 4-character emotion code deletes 6..10.
                if (selectionEnd > 0) {
                    // 如果有选择内容
                    if (selectionEnd - selectionStart > 0) {
                        mInputET.getText().delete(selectionStart, selectionEnd);
                    } else {
                        String text = mInputET.getText().toString();
                        int index = mInputET.getSelectionStart();
                        int deleteLength = IMEmotionManager.getInstance().deleteEmotion(index, text);
                        if (deleteLength > 0) {
                            // currentIndex equals the caret here because this branch runs only
                            // when no range is selected.
                            mInputET.getText().delete(currentIndex - deleteLength, currentIndex);
                        }
                    }
                }
            }
        });

        emotionPager.loadData();
    }

    /**
     * Called at setup and again whenever the keyboard height changes, so the panel keeps the last
     * known keyboard height.
     */
    private void setupExtContainerParams() {
        ViewGroup.LayoutParams params = mExtContainer.getLayoutParams();
        params.height = mKeyboardHeight;
        mExtContainer.setLayoutParams(params);
    }

    private void initKeyboardListener() {
        setupExtContainerParams();
        // EditText
        mInputET.setOnClickListener(view -> mKeyboardLayout.postDelayed(() -> {
            mExtContainer.setVisibility(View.GONE);
            mKeyboardLayout.setResizeLayout(this, true);
        }, 220));
        // 键盘布局相关
        mKeyboardLayout.setKeyboardListener((active, height) -> {
            // Only openings of the keyboard are handled. A new height, for example 780 in place of
            // a saved 690, resizes the panel, and each opening deselects the emoji button so that
            // the panel closes.
            if (!active) return;
            if (mKeyboardHeight != height) {
                mKeyboardHeight = height;
                setupExtContainerParams();
            }

            mEmotionBtn.setSelected(false);
            changeEmotion();
        });
    }

    /**
     * mEmotionBtn's state decides the result. When it is selected, resize is turned off and the
     * panel shown, and the keyboard is also hidden if it is active. When it is not selected, both
     * keyboard states hide the panel and turn resize back on.
     */
    private void changeEmotion() {
        if (mKeyboardLayout.isActive()) {
            if (mEmotionBtn.isSelected()) {
                mKeyboardLayout.setResizeLayout(this, false);
                mKeyboardLayout.hideKeyboard(this, mInputET);
                mExtContainer.setVisibility(View.VISIBLE);
                mExtEmotionContainer.setVisibility(View.VISIBLE);
            } else {
                mExtContainer.setVisibility(View.GONE);
                mKeyboardLayout.setResizeLayout(this, true);
            }
        } else {
            if (mEmotionBtn.isSelected()) {
                mKeyboardLayout.setResizeLayout(this, false);
                mExtContainer.setVisibility(View.VISIBLE);
                mExtEmotionContainer.setVisibility(View.VISIBLE);
            } else {
                mExtContainer.setVisibility(View.GONE);
                mKeyboardLayout.setResizeLayout(this, true);
            }
        }
    }

    /**
     * Posts content as a reply under comment id, addressed to userid. The empty check reads the
     * input box, not content, though the send button passes that same text. On success the box is
     * cleared, which also hides the send button through the watcher, and the returned reply is
     * appended by the adapter. isplType is left unchanged.
     */
    public void pl(String id, String content, String userid){
        if(TextUtils.isEmpty(mInputET.getText().toString())){
            ToastUtils.show("请输入评论");
        }else{
            AUMSManager.getInstance().plTwo(id, content, userid,new ACallback<CommunityDetailsBean.ListComVoBean.ListComTwoBean>() {
                @Override
                public void onSuccess(CommunityDetailsBean.ListComVoBean.ListComTwoBean reply) {
                    mInputET.setText("");
                    tx_rp.setVisibility(View.VISIBLE);
                    ToastUtils.show("评论成功");
                    mAdapter.addData(reply);
                }

                @Override
                public void onError(int code, String desc) {
                    ToastUtils.show(desc);
                }
            });
        }

    }

    /**
     * The sizes are raw pixels, not dp, so the image's physical size changes with screen density.
     */
    private void setImgLayoutParams(ImageView img) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
        lp.width = 210;
        lp.height = lp.width;
        lp.rightMargin = 20;
        lp.bottomMargin = 20;
        img.setLayoutParams(lp);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

}
