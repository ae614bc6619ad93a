/*
 * Shows one community post with its comments, and lets the user like the post and add comments
 * through a bottom input bar that switches between the soft keyboard and an emoji panel. initData
 * sets up the comment list, the input listeners and the emoji pager, then getList fetches the post
 * by the "dynamicId" intent extra and fills the header views, the image grid and the comment list.
 * A like tap goes through dz, which flips the cached like state and count in communityDetailsBean
 * and posts an UpdataEvent on EventBus. A send goes through pl, which appends the returned comment
 * to the adapter. The bottom extension container is sized to the stored keyboard height, and that
 * height is updated whenever the keyboard is shown, so the emoji panel takes the keyboard's place.
 */
package com.dalvavia.loveing.ui.main.community;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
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
import com.dalvavia.loveing.adpater.CommunityPlListAdapter;
import com.dalvavia.loveing.adpater.ImageViewAdapter;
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
import com.dalvavia.loveing.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

// 发布动态详情界面
public class CommunityDetailsActivity extends AppActivity{


    /**
     * Vertical comment list; row i shows mCommentList.get(i).
     */
    @BindView(R.id.rv_list) RecyclerView rcvList;
    /**
     * Grid of the post's pictures; it gets an adapter only when the loaded post has a non-empty
     * pictures string.
     */
    @BindView(R.id.rv_list_item) RecyclerView rv_list_item;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.tx_ts)
    TextView tx_ts;
    @BindView(R.id.tx_time)
    TextView tx_time;
    @BindView(R.id.tx_content)
    TextView tx_content;
    @BindView(R.id.tx_dz)
    TextView tx_dz;
    @BindView(R.id.tx_pl)
    TextView tx_pl;
    /**
     * Made visible once a load returns a comment list or a new comment is posted; it is never
     * hidden again here.
     */
    @BindView(R.id.tx_rp)
    TextView tx_rp;

    /**
     * Like tap target; its click listener is attached only after a successful load, because it
     * needs the post id.
     */
    @BindView(R.id.linlay_dz)
    LinearLayout linlay_dz;

    /**
     * Its background shows the like state: icon_axs when fabulous is non-zero, icon_axw when it is
     * 0.
     */
    @BindView(R.id.image_dz)
    ImageView image_dz;


    // 输入框
    @BindView(R.id.im_chat_input_et)
    EditText mInputET;
    // 发送按钮
    @BindView(R.id.im_chat_input_send_btn)
    ImageButton mSendBtn;

    // 表情容器
    @BindView(R.id.im_chat_ext_emotion_rl)
    RelativeLayout mExtEmotionContainer;

    // 键盘切换容器
    @BindView(R.id.im_chat_keyboard_layout)
    IMKeyboardLayout mKeyboardLayout;

    // 扩展容器
    @BindView(R.id.im_chat_bottom_ext_rl)
    RelativeLayout mExtContainer;

    // 表情按钮
    @BindView(R.id.im_chat_input_emotion_btn)
    ImageView mEmotionBtn;
    // 返回按钮
    @BindView(R.id.linlay_back)
    LinearLayout linlay_back;

    // 键盘高度
    private int mKeyboardHeight;


    /**
     * The item click handler reads the comment id from mCommentList.get(i), so list order must
     * match adapter order.
     */
    private List<CommunityDetailsBean.ListComVoBean> mCommentList = new ArrayList<>();

    private CommunityPlListAdapter mAdapter;
    private boolean noMoreData = true;
    private int currentPage = 1;//初始化当前页为第一页
    private int itemPostion;
    AAccount account;
    /**
     * Last loaded post; dz changes its fabulous flag and like count in place, so the label can
     * update without a reload.
     */
    CommunityDetailsBean communityDetailsBean;
    @Override
    protected int layoutId() {
        return R.layout.community_details;
    }

    @Override
    protected void initUI() {
        super.initUI();

    }

    /**
     * Order matters: mAdapter is built before getList so the load callback has an adapter to
     * notify, and mKeyboardHeight is read before initKeyboardListener sizes the extension
     * container with it.
     */
    @Override
    protected void initData() {
        // 读取本地存储的键盘高度
        mKeyboardHeight = IMSPManager.getInstance().getKeyboardHeight();
        account = ASignManager.getInstance().getCurrentAccount();// 获取当前账号信息

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvList.setLayoutManager(layoutManager);
        // Touching the comment list closes both the keyboard and the emoji panel; returning false
        // leaves the touch to the RecyclerView, so scrolling still works.
        rcvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 强制隐藏输入和表情
                mKeyboardLayout.hideKeyboard(CommunityDetailsActivity.this, mInputET);
                // Deselecting first makes changeEmotion take its hide branch.
                mEmotionBtn.setSelected(false);
                changeEmotion();
                return false;
            }
        });
        mAdapter = new CommunityPlListAdapter( mCommentList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()){
                    // Only ll_item clicks are handled; they open the reply screen with the tapped
                    // comment's id passed as the string extra "comOneId".
                    case R.id.ll_item:
                        // 评论条目的点击事件
                        Intent intent = new Intent(CommunityDetailsActivity.this,CommunityDetailsTwoActivity.class);
                        intent.putExtra("comOneId",mCommentList.get(i).getId()+"");
                        startActivity(intent);
                        break;
                }
            }
        });
        rcvList.setAdapter(mAdapter);

        getList();
        initInputWatcher();
        // 初始化键盘和表情监听
        initKeyboardListener();
        // 准备表情视图
        initEmotionView();
        mEmotionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the selected state first, because changeEmotion reads it to decide
                // whether to show or hide the panel.
                mEmotionBtn.setSelected(!mEmotionBtn.isSelected());
                changeEmotion();
            }
        });
        // 发送
        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pl();
            }
        });
        linlay_back .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
finish();            }
        });
    }

    /**
     * Loads the full post and fills every header view. The "dynamicId" extra must be a decimal
     * integer string, or Integer.valueOf throws NumberFormatException before any request is made.
     * On failure only the server's message is toasted.
     */
    public void getList() {
        AUMSManager.getInstance().getCommunityDetails(Integer.valueOf(getIntent().getStringExtra("dynamicId")), new ACallback<CommunityDetailsBean>() {
            @Override
            public void onSuccess(CommunityDetailsBean data) {
                communityDetailsBean = data;
                IPictureLoader.Options options = new IPictureLoader.Options(data.getHeadPortrait());
                options.isRadius=true;
                // The 1 dp corner radius is converted to pixels for the loader.
                options.radiusSize= VMDimen.dp2px(1);
                ALoader.load(CommunityDetailsActivity.this,options,profile_image);
                // fabulous 0 means not liked, the same reading dz uses when it toggles.
                if (data.getFabulous()==0){
                    image_dz.setBackgroundResource(R.drawable.icon_axw);
                }else {
                    image_dz.setBackgroundResource(R.drawable.icon_axs);
                }
                tx_ts.setText(data.getUserName());
                // createTime is read as epoch milliseconds and shown relative to the current time,
                // for example "3 hours ago".
                tx_time.setText(DateUtils.getRelativeTimeSpanString(Long.valueOf(data.getCreateTime())));
                tx_content.setText(data.getContent());
                tx_dz.setText(data.getCountUndo()+"人");
                // Because the listener is set only here, tapping like before a successful load
                // does nothing, and dz always finds communityDetailsBean set.
                linlay_dz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dz(data.getId());
                    }
                });
                tx_pl.setText(""+data.getCountCom()+"");
                // pictures is a comma-separated list: "a.jpg,b.jpg" gives two cells in the first
                // row of three. Each load builds a new adapter, and an empty string leaves the
                // grid as it was.
                if(!TextUtils.isEmpty(data.getPictures())){
                    List<String> myList = Arrays.asList(data.getPictures().split(","));
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(CommunityDetailsActivity.this, 3);
                    rv_list_item.setLayoutManager(gridLayoutManager);
                    ImageViewAdapter imageViewAdapter = new ImageViewAdapter(myList);
                    rv_list_item.setAdapter(imageViewAdapter);
                    imageViewAdapter.notifyDataSetChanged();

                }
                if (data.getList_comVo()!=null){
                    tx_rp.setVisibility(View.VISIBLE);
                    // Comments are appended, never cleared, so calling this again on the same
                    // activity would duplicate every row; mCommentList is the adapter's backing
                    // list, so it must be changed in place.
                    mCommentList.addAll(data.getList_comVo());//把数据加载到list中
                    mAdapter.notifyDataSetChanged();
                }


            }
            @Override
            public void onError(int error, String desc) {
                ToastUtils.show(desc);
            }
        });
    }
    /**
     * Reloads the same post but refreshes only the like state, time, like count, comment count and
     * comments; the avatar, name, content and image grid stay as they were, and onError does
     * nothing.
     */
    public void getList1() {
        AUMSManager.getInstance().getCommunityDetails(Integer.valueOf(getIntent().getStringExtra("dynamicId")), new ACallback<CommunityDetailsBean>() {
            @Override
            public void onSuccess(CommunityDetailsBean data) {

                communityDetailsBean = data;
                if (data.getFabulous()==0){
                    image_dz.setBackgroundResource(R.drawable.icon_axw);
                }else {
                    image_dz.setBackgroundResource(R.drawable.icon_axs);
                }
                tx_time.setText(DateUtils.getRelativeTimeSpanString(Long.valueOf(data.getCreateTime())));
                tx_dz.setText(data.getCountUndo()+"人");
                linlay_dz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dz(data.getId());
                    }
                });
                tx_pl.setText(""+data.getCountCom()+"");
                // Appends to the same backing list as getList.
                if (data.getList_comVo()!=null){
                    tx_rp.setVisibility(View.VISIBLE);
                    mCommentList.addAll(data.getList_comVo());//把数据加载到list中
                    mAdapter.notifyDataSetChanged();
                }


            }
            @Override
            public void onError(int error, String desc) {
            }
        });
    }
    // 初始化文本输入监听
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
                // Only a fully empty field hides the send button; a single space still shows it.
                if (s.toString().equals("")) {
                    mSendBtn.setVisibility(View.GONE);
                } else {
                    mSendBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // 初始化表情视图
    private void initEmotionView() {
        // One pager is created and added to the emoji container; its callbacks edit mInputET
        // directly.
        final IMEmotionPager emotionPager = new IMEmotionPager(this);
        mExtEmotionContainer.addView(emotionPager);

        emotionPager.stEmotionListener(new IMEmotionPager.IIMEmotionListener() {
            @Override
            public void onInsertEmotion(IMEmotionGroup emotionGroup, IMEmotionItem emotionItem) {
                // 只有内置小表情才插入到输入框
                if (emotionGroup.isInnerEmotion && !emotionGroup.isBigEmotion) {
                    // 获取插入 SpannableString
                    SpannableString spannableString = IMEmotionManager.getInstance().getEmotionSpannable(emotionItem.mResId, emotionItem.mDesc);
                    // The emoji is inserted at the selection start; Editable.insert does not
                    // replace a selected range, so any selection stays after the new emoji.
                    int currentIndex = mInputET.getSelectionStart();
                    Editable editable = mInputET.getText();
                    // 当前插入位置，如果不是在最后的话，注意插入位置
                    editable.insert(currentIndex, spannableString );
                }
            }

            @Override
            public void onDeleteEmotion() {
                // Acts like backspace for the emoji panel: it removes a selected range, or asks
                // IMEmotionManager how much text before the cursor to remove.
                int selection = mInputET.getSelectionStart();
                String text = mInputET.getText().toString();
                int start = mInputET.getSelectionStart();
                int end = mInputET.getSelectionEnd();
                // At position 0 there is nothing before the cursor, so only a selection is deleted.
                if (end > 0) {
                    // With a range selected, only that range is deleted.
                    if (end - start > 0) {
                        mInputET.getText().delete(start, end);
                    } else {
                        // deleteEmotion takes the cursor position and the whole text and returns
                        // how many characters before the cursor to remove. For example, 4 with the
                        // cursor at 10 removes characters 6 to 10; 0 removes nothing.
                        int deleteLength = IMEmotionManager.getInstance().deleteEmotion(start, text);
                        if (deleteLength > 0) {
                            mInputET.getText().delete(selection - deleteLength, selection);
                        }
                    }
                }
            }
        });
        // Data is loaded after the listener is set.
        emotionPager.loadData();
    }

    // 设置扩展容器参数
    private void setupExtContainerParams() {
        // The panel container's height in pixels becomes the last known keyboard height, so
        // opening the emoji panel keeps the input bar at the same position.
        ViewGroup.LayoutParams params = mExtContainer.getLayoutParams();
        params.height = mKeyboardHeight;
        mExtContainer.setLayoutParams(params);
    }

    // 初始化键盘切换时监听
    private void initKeyboardListener() {
        // Sized at once from the stored height, so the panel is correct even before the keyboard
        // has been shown on this screen.
        setupExtContainerParams();
        // 软键盘输入框点击监听
        mInputET.setOnClickListener(v -> mKeyboardLayout.postDelayed(() -> {
            // Runs 220 ms after the input field is tapped: it hides the emoji container and turns
            // layout resizing back on for the keyboard.
            mExtContainer.setVisibility(View.GONE);
            mKeyboardLayout.setResizeLayout(CommunityDetailsActivity.this, true);
        }, 220L));

        // 软键盘切换监听
        mKeyboardLayout.setKeyboardListener((shown, height) -> {
            // Only show events are handled; hide events are ignored.
            if (shown) {
                // A new keyboard height is kept in memory and the container is resized to match.
                if (mKeyboardHeight != height) {
                    mKeyboardHeight = height;
                    setupExtContainerParams();
                }
                // A keyboard that appears forces the emoji button off, so the keyboard and the
                // panel are never open at the same time.
                mEmotionBtn.setSelected(false);
                changeEmotion();
            }
        });
    }

    /**
     * Shows or hides the emoji panel from the button's selected state. Showing turns layout
     * resizing off, hides the keyboard if it is active, and reveals both containers; hiding
     * removes the extension container and turns resizing back on.
     */
    private void changeEmotion() {
        // 添加表情
        if (mKeyboardLayout.isActive()) {
            if (mEmotionBtn.isSelected()) {
                mKeyboardLayout.setResizeLayout(this, false);
                mKeyboardLayout.hideKeyboard(this, mInputET);
                mExtContainer.setVisibility(View.VISIBLE);
                mExtEmotionContainer.setVisibility(View.VISIBLE);
            } else {
                mExtContainer.setVisibility(View.GONE);
                mKeyboardLayout.setResizeLayout(CommunityDetailsActivity.this, true);
            }
        } else {
            // The keyboard is not active, so nothing needs hiding before the panel opens.
            if (mEmotionBtn.isSelected()) {
                mKeyboardLayout.setResizeLayout(this, false);
                mExtContainer.setVisibility(View.VISIBLE);
                mExtEmotionContainer.setVisibility(View.VISIBLE);
            } else {
                mExtContainer.setVisibility(View.GONE);
                mKeyboardLayout.setResizeLayout(CommunityDetailsActivity.this, true);
            }
        }
    }

    /**
     * 点赞
     */
    public void dz(int id) {
        // Sends a like toggle for the post and, on success, flips the local state. For example,
        // with fabulous 0 and 5 likes, a success sets fabulous 1, shows "6人", switches to icon_axs
        // and posts an event of type "0". Local state changes only after the server accepts the
        // toggle.
        AUMSManager.getInstance().dz( id, new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.show(data);
                        UpdataEvent event = new UpdataEvent();
                        if (communityDetailsBean.getFabulous() == 0) {
                            communityDetailsBean.setFabulous(1);
                            communityDetailsBean.setCountUndo(communityDetailsBean.getCountUndo() + 1);
                            image_dz.setBackgroundResource(R.drawable.icon_axs);
                            event.setType("0");
                        } else {
                            communityDetailsBean.setFabulous(0);
                            communityDetailsBean.setCountUndo(communityDetailsBean.getCountUndo() - 1);
                            // Type "1" marks an unlike and "0" a like for EventBus subscribers.
                            event.setType("1");

                            image_dz.setBackgroundResource(R.drawable.icon_axw);

                        }
                        // Posted after communityDetailsBean has been updated.
                        EventBus.getDefault().post(event);
                        tx_dz.setText( communityDetailsBean.getCountUndo()+"人");

                    }

                    @Override
                    public void onError(int error, String desc) {
                        ToastUtils.show(desc);

                    }
                });
    }

    /**
     * 评论
     */

    public void pl(){
        // The empty check reads the raw text, so whitespace-only input is sent.
        if (TextUtils.isEmpty(mInputET.getText().toString())) {
            ToastUtils.show("请输入评论");
        }else {
            // The post id comes from the intent, so a comment can be sent before or without a
            // successful details load.
            AUMSManager.getInstance().pl(getIntent().getStringExtra("dynamicId"),mInputET.getText().toString(),"", new ACallback<CommunityDetailsBean.ListComVoBean>() {
                @Override
                public void onSuccess(CommunityDetailsBean.ListComVoBean  data) {
                    // Clearing the field triggers the text watcher, which hides the send button
                    // again.
                    mInputET.setText("");
                    tx_rp.setVisibility(View.VISIBLE);
                    ToastUtils.show("评论成功");
                    // addData appends to the same list the adapter was built on, so mCommentList
                    // and the adapter stay in sync without a separate notify call.
                    mAdapter.addData(data);


                }
                @Override
                public void onError(int error, String desc) {
                    ToastUtils.show(desc);

                }
            });
        }
    }
    // 设置图片布局参数
    private void setImgLayoutParams(ImageView img) {
        // Makes a 210 by 210 pixel square with 20 pixel right and bottom gaps and centre-crop
        // scaling, for an image inside a LinearLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
        lp.width = 210;
        lp.height = lp.width;
        //---设置图片间的间隔
        lp.rightMargin = 20;
        lp.bottomMargin = 20;

        img.setLayoutParams(lp);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

}
