/*
 * Retrofit declaration of the backend endpoints, each path resolved against the base URL the
 * Retrofit builder is given. Every method returns an RxJava Observable of the AResult envelope
 * wrapping the typed payload, so the builder needs an RxJava call adapter, and the request runs
 * when the Observable is subscribed. Most calls are form-encoded POSTs whose @Field names must
 * match the server spelling exactly: bindID, bindId and bind_id all occur and are not
 * interchangeable. Calls without fields carry no @FormUrlEncoded, because Retrofit rejects a
 * form-encoded method that has no field. pl and pltwo post to the same comment endpoint with the
 * same fields and differ only in the type the reply is parsed into.
 */
package com.dalvavia.loveing.request;

import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.AResult;
import com.dalvavia.loveing.request.bean.AdBean;
import com.dalvavia.loveing.request.bean.CommunityBean;
import com.dalvavia.loveing.request.bean.CommunityDetailsBean;
import com.dalvavia.loveing.request.bean.CommunityListBean;
import com.dalvavia.loveing.request.bean.CreatePhotoBean;
import com.dalvavia.loveing.request.bean.DiaryBean;
import com.dalvavia.loveing.request.bean.FindBindListBean;
import com.dalvavia.loveing.request.bean.HdBean;
import com.dalvavia.loveing.request.bean.HomeBean;
import com.dalvavia.loveing.request.bean.JieSuoBean;
import com.dalvavia.loveing.request.bean.JinianDayBean;
import com.dalvavia.loveing.request.bean.JinianDayBgBean;
import com.dalvavia.loveing.request.bean.MyMessageBean;
import com.dalvavia.loveing.request.bean.MyTailsBean;
import com.dalvavia.loveing.request.bean.PeriodBean;
import com.dalvavia.loveing.request.bean.PeriodListBean;
import com.dalvavia.loveing.request.bean.PhotoBean;
import com.dalvavia.loveing.request.bean.RecordByInsuranceBean;
import com.dalvavia.loveing.request.bean.SignBean;
import com.dalvavia.loveing.request.bean.SignCardBean;
import com.dalvavia.loveing.request.bean.ThisWeekBean;
import com.dalvavia.loveing.request.bean.UpdateInfo;
import com.dalvavia.loveing.request.bean.WhetherInsuranceBean;
import com.dalvavia.loveing.request.bean.WxPayBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * API包含的内容：接口配置URL
 */


public interface APIService {
    //登录
    @FormUrlEncoded
    @POST("user/login")
    Observable<AResult<AAccount>> loginAccount(@Field("telephone") String telephone, @Field("verificationCode") String verificationCode, @Field("registerId") String registerId, @Field("deviceType") String deviceType);
    //照片的创建，删除，更新，图片的添加和图片的删除请求
    @FormUrlEncoded
    @POST("album/createAlbums")
    Observable<AResult<CreatePhotoBean>> createPhoto(@Field("bindID") int bindID, @Field("title") String title, @Field("describe") String describe, @Field("pictures") String pictures);
    /**
     * Deletes the album id within the couple identified by bindID; the reply is typed as
     * AResult<String>, so no album object comes back.
     */
    @FormUrlEncoded
    @POST("album/delAlbums")
    Observable<AResult<String>> delPhoto(@Field("bindID") int bindID, @Field("id") int id);
    /**
     * Changes only the title and description of album id; its pictures are changed through
     * uploadPic and delPic below.
     */
    @FormUrlEncoded
    @POST("album/updateAlbums")
    Observable<AResult<String>> updatePhoto(@Field("bindID") int bindID, @Field("id") int id, @Field("title") String title, @Field("describe") String describe);
    /**
     * Despite the method name, this posts to album/uploadPic. The pictures are sent as one String
     * field, the same form createPhoto uses, so several pictures have to be packed into that
     * single value by the caller.
     */
    @FormUrlEncoded
    @POST("album/uploadPic")
    Observable<AResult<String>> updatePic(@Field("bindID") int bindID, @Field("id") int id, @Field("pictures") String pictures);
    /**
     * Removes pictures from album id; pictureIDs is one form field, so several ids must be
     * combined into a single string before the call.
     */
    @FormUrlEncoded
    @POST("album/delPic")
    Observable<AResult<String>> delPic(@Field("bindID") int bindID, @Field("id") int id, @Field("pictureIDs") String pictureIDs);

    //相册列表
    @FormUrlEncoded
    @POST("album/selectAlbums")
    Observable<AResult<List<PhotoBean>>> getPhotoList(@Field("bindID") int bindID);
    //相册内容
    @FormUrlEncoded
    @POST("album/getAlbums")
    Observable<AResult<CreatePhotoBean>> getPhotoDetails(@Field("bindID") int bindID, @Field("id") int id);


    //创建账户
    @FormUrlEncoded
    @POST("user/addInfo")
    Observable<AResult<AAccount>> createAccount(@Field("id") int id, @Field("headPortrait") String headPortrait, @Field("name") String name, @Field("gender") String gender, @Field("telPeer") String telPeer);


    //绑定列表
    @FormUrlEncoded
    @POST("user/findBindRequest")
    Observable<AResult<List<FindBindListBean>>> getBdList(@Field("userID") int userID);

    // 退出登录
    @FormUrlEncoded
    @POST("user/logout")
    Observable<AResult<String>> logoOut(@Field("userID") int userID);

    //升级
    @FormUrlEncoded
    @POST("apkVersion/getVersionInfo")
    Observable<AResult<UpdateInfo>> checkUpdata(@Field("type") String type);


    //查询用户信息
    @FormUrlEncoded
    @POST("user/findUserInfo")
    Observable<AResult<AAccount>> getInfo(@Field("userID") int userID);

    //用户信息修改
    @FormUrlEncoded
    @POST("user/updateUserInfo")
    Observable<AResult<AAccount>> upInfo(@Field("userID") int userID, @Field("headPortrait") String headPortrait, @Field("name") String name, @Field("gender") String gender);

    //绑定的发送
    @FormUrlEncoded
    @POST("user/bindRequest")
    Observable<AResult<String>> bd(@Field("telephonePeer") String telephonePeer);

    //绑定的接受
    @FormUrlEncoded
    @POST("user/handleBind")
    Observable<AResult<String>> handleBind(@Field("telephonePeer") String telephonePeer, @Field("flag") int flag);

    //绑定的解绑
    @FormUrlEncoded
    @POST("user/RemoveBindRrelationship")
    Observable<AResult<String>> removeBind(@Field("userIDPeer") int userIDPeer);

    //app版本信息添加
    @FormUrlEncoded
    @POST("userExtra/addUserExtra")
    Observable<AResult<String>> updateAz(@Field("deviceType") String deviceType);

    //反馈
    @FormUrlEncoded
    @POST("user/submitFeedback")
    Observable<AResult<String>> sumbitFk(@Field("userID") int userID, @Field("feedback") String feedback);

    //设置聊天背景
    @FormUrlEncoded
    @POST("user/uploadCharBackground")
    Observable<AResult<String>> addChatBg(@Field("userID") int userID, @Field("userCharBackground") String userCharBackground);

    //添加首页背景
    @FormUrlEncoded
    @POST("user/uploadBackground")
    Observable<AResult<String>> addHomeBg(@Field("userID") int userID, @Field("userBackground") String userBackground);

    //例假设置查询
    @FormUrlEncoded
    @POST("period/getPeriodRecords")
    Observable<AResult<PeriodBean>> getPeriod(@Field("bind_id") int bind_id, @Field("user_id") int user_id);

    //例假记录
    @FormUrlEncoded
    @POST("period/menstrualRecord")
    Observable<AResult<List<PeriodListBean>>> getPeriodList(@Field("bind_id") int bind_id);

    //动态列表
    @FormUrlEncoded
    @POST("dynamic/getDynamicList")
    Observable<AResult<CommunityListBean>> getCommunityList(@Field("isMyself") String isMyself, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    //发布动态
    @FormUrlEncoded
    @POST("dynamic/releaseDynamic")
    Observable<AResult<CommunityBean>> fabudongtai(@Field("content") String content, @Field("pictures") String pictures, @Field("openTails") String openTails);

    //首页广告加载
    @FormUrlEncoded
    @POST("advertise/fristPage")
    Observable<AResult<AdBean>> getHomeAd(@Field("advertisingType") String advertisingType);

    //动态点赞
    @FormUrlEncoded
    @POST("fabulous/startFabulous")
    Observable<AResult<String>> dz(@Field("dynamicId") int dynamicId);
    //动态详情
    @FormUrlEncoded
    @POST("dynamic/selDynamicDetails")
    Observable<AResult<CommunityDetailsBean>> getCommunityDetails(@Field("dynamicId") int dynamicId);

    //动态删除
    @FormUrlEncoded
    @POST("dynamic/deleteDynamic")
    Observable<AResult<String>> delfabu(@Field("dynamicId") int dynamicId);

    //点赞排名
    @FormUrlEncoded
    @POST("fabulous/getFabulousRank")
    Observable<AResult<ThisWeekBean>> getFabulousRank(@Field("isOld") String isOld);

    //评论排名
    @FormUrlEncoded
    @POST("comment/getCommentRank")
    Observable<AResult<ThisWeekBean>> getCommentRank(@Field("isOld") String isOld);

    //首页
    @GET("user/findFristPageUserInfo")
    Observable<AResult<HomeBean>> getHome();

    //获取系统背景图
    @GET("user/selectBackground")
    Observable<AResult<List<HomeBean>>> getHomeMBg();

    //获取系统背景图
    @GET("anniversary/selectBack")
    Observable<AResult<List<JinianDayBgBean>>> getBg();

    //纪念日列表
    @FormUrlEncoded
    @POST("anniversary/select")
    Observable<AResult<List<JinianDayBean>>> getJilianDayList(@Field("bindId") int bindId, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    //获取微信支付订单
    @FormUrlEncoded
    @POST("weixinPay/getWechatPayVIP")
    Observable<AResult<WxPayBean>> getWxOrder(@Field("userID") int userID, @Field("title") String title, @Field("tradeFrom") String tradeFrom);

    //获取订单详情
    @FormUrlEncoded
    @POST("alipay/aliPayVIP")
    Observable<AResult<String>> getOrder(@Field("userID") int userID, @Field("title") String title, @Field("tradeFrom") String tradeFrom);

    //获取我的尾巴列表
    @POST("tails/getMyTails")
    Observable<AResult<MyTailsBean>> getMyTails();

    //创建尾巴获取我的尾巴列表
    @FormUrlEncoded
    @POST("tails/setMyTails")
    Observable<AResult<MyTailsBean>> setMyTails(@Field("content") String content, @Field("pictureUrl") String pictureUrl);

    // 动态二级回复
    @FormUrlEncoded
    @POST("dynamic/commentDynamic")
    Observable<AResult<CommunityDetailsBean.ListComVoBean.ListComTwoBean>> pltwo(@Field("targetId") String targetId, @Field("content") String content, @Field("targetUserId") String targetUserId);

    //动态评论
    @FormUrlEncoded
    @POST("dynamic/commentDynamic")
    Observable<AResult<CommunityDetailsBean.ListComVoBean>> pl(@Field("targetId") String targetId, @Field("content") String content, @Field("targetUserId") String targetUserId);

    // 动态评论详情
    @FormUrlEncoded
    @POST("comment/selCommentDetails")
    Observable<AResult<CommunityDetailsBean.ListComVoBean>> getplxq(@Field("comOneId") int comOneId);

    //备忘录列表
    @FormUrlEncoded
    @POST("note/selectNote")
    Observable<AResult<List<DiaryBean>>> getDiaryList(@Field("bindID") int bindID, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    //备忘录添加
    @FormUrlEncoded
    @POST("note/write")
    Observable<AResult<DiaryBean>> addDiary(@Field("bindID") String bindID, @Field("content") String content, @Field("pictures") String pictures);

    //备忘录删除
    @FormUrlEncoded
    @POST("note/delNote")
    Observable<AResult<String>> delDiary(@Field("userId") int userId, @Field("id") int id);

    //纪念日添加更新
    @FormUrlEncoded
    @POST("anniversary/update")
    Observable<AResult<JinianDayBean>> addJilian(@Field("anniversaryId") String anniversaryId, @Field("bindId") String bindId, @Field("title") String title, @Field("anniDate") String anniDate, @Field("background") String background, @Field("type") String type);

    //我的消息列表
    @POST("dynamic/getDynamicUndo")
    Observable<AResult<List<MyMessageBean>>> myxx();

    //上传首页背景图
    @FormUrlEncoded
    @POST("advertise/uploadFristPage")
    Observable<AResult<String>> addBg(@Field("url") String url, @Field("bindID") int bindID);

    //创建例假记录
    @FormUrlEncoded
    @POST("period/setPeriodRecords")
    Observable<AResult<String>> setPeriod(@Field("bind_id") int bind_id, @Field("menstrualStartTime") String menstrualStartTime, @Field("cycle") String cycle, @Field("menstrualDays") String menstrualDays);

    //我来了，例假开始
    @FormUrlEncoded
    @POST("period/menstrualCome")
    Observable<AResult<PeriodBean>> come(@Field("bind_id") int bind_id, @Field("startTime") String startTime);

    //我走了，例假结束
    @FormUrlEncoded
    @POST("period/menstrualOut")
    Observable<AResult<PeriodBean>> out(@Field("bind_id") int bind_id, @Field("endTime") String endTime);

    //保险记录
    @FormUrlEncoded
    @POST("insurance/getRecordByInsurance")
    Observable<AResult<List<RecordByInsuranceBean>>> getRecordByInsurance(@Field("bindID") int bindID);

    //是否购买保险
    @FormUrlEncoded
    @POST("insurance/getWhetherInsurance")
    Observable<AResult<WhetherInsuranceBean>> getWhetherInsurance(@Field("bindID") int bindID);
    //判断是否可以提交私密活动
    @FormUrlEncoded
    @POST("activityPublic/WhetherSatisfyConditions")
    Observable<AResult<JieSuoBean>> activityPublic(@Field("bindID") int bindID);

    //私密活动列表
    @POST("activityPrivate/getActivityPrivateList")
    Observable<AResult<List<HdBean>>> getHdList();

    //更新我的私密点灯说说，是否点灯
    @FormUrlEncoded
    @POST("activityPrivate/modifyActivityPrivate")
    Observable<AResult<String>> updateHd(@Field("activityId") int activityId, @Field("content") String content,
                                          @Field("pictureUrl") String pictureUrl, @Field("isLight") String isLight);

    //签到卡列表
    @POST("sign/getSignCardList")
    Observable<AResult<List<SignCardBean>>> getSignCardList();

    //获取微信支付的参数
    @FormUrlEncoded
    @POST("weixinPay/getWechatPayInsurance")
    Observable<AResult<WxPayBean>> getWechatPayInsurance(@Field("bindID") int bindID, @Field("title") String title, @Field("tradeFrom") String tradeFrom);

    //获取支付宝的参数
    @FormUrlEncoded
    @POST("alipay/aliPayInsurance")
    Observable<AResult<String>> aliPayInsurance(@Field("bindID") int bindID, @Field("title") String title, @Field("tradeFrom") String tradeFrom);

    //签到记录
    @POST("sign/getSignList")
    Observable<AResult<SignBean>> getqdList();

    //签到
    @POST("sign/signInUp")
    Observable<AResult<String>> upQd();

    //补签
    @FormUrlEncoded
    @POST("sign/SupSignature")
    Observable<AResult<String>> upbQd(@Field("signDate") String signDate);
}
