/*
 * Gives the app one Retrofit client for the whole server API and turns each call into a
 * main-thread callback. The single instance builds an OkHttp client whose interceptor adds the
 * current account's token. Each public method hands one APIService call to request(), which
 * subscribes on the io scheduler, unwraps the AResult envelope and maps failures to a code and a
 * message. Replies about accounts are routed through ASignManager.storing, so the stored login
 * stays current.
 */
package com.dalvavia.loveing.common;

import com.dalvavia.loveing.BuildConfig;
import com.dalvavia.loveing.base.ACallback;
import com.dalvavia.loveing.request.APIService;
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
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 业务数据管理：APIService 的每个调用，结果在主线程回调
 */
public class AUMSManager {

    /** Reply code of a successful call. */
    public static final int SUCCESS = 200;

    /**
     * Retrofit proxy built once in the constructor; ASignManager reaches it through api().
     */
    private final APIService api;

    private AUMSManager() {
        // Every request after login carries the signed-in account's token in the "token" header.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // The token is read at send time on OkHttp's thread, so a login that finishes between
            // two calls changes the header of the second; getCurrentAccount is synchronized for
            // this cross-thread read.
            Request request = chain.request();
            AAccount account = ASignManager.getInstance().getCurrentAccount();
            // With no account or no token yet, as during login itself, the request goes out
            // without the header.
            if (account != null && account.getUserToken() != null) {
                request = request.newBuilder().header("token", account.getUserToken()).build();
            }
            return chain.proceed(request);
        }).build();
        // BuildConfig.baseUrl is the server root; Gson parses each reply body into the AResult
        // envelope declared in APIService, and RxJava2 returns it as an Observable.
        api = new Retrofit.Builder().baseUrl(BuildConfig.baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(APIService.class);
    }

    public static final AUMSManager getInstance() {
        return InnerHolder.INSTANCE;
    }

    private static class InnerHolder {
        private static final AUMSManager INSTANCE = new AUMSManager();
    }

    /**
     * Package-private so ASignManager can issue the account calls that need its storing wrapper.
     */
    APIService api() {
        return api;
    }

    /**
     * Runs the request on the io thread and answers on the main thread: data when the code is
     * SUCCESS, otherwise the server's message; a failed request gets a readable message.
     */
    static <T> void request(Observable<AResult<T>> observable, ACallback<T> callback) {
        // The Disposable from subscribe is dropped, so a started request runs to its end and its
        // callback still fires if the calling screen has gone; callers must cope with that.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            // Example: a reply with code 200 and data X calls onSuccess(X), where X may be null;
            // any other code goes to onError with that code.
            if (result.getCode() == SUCCESS) {
                callback.onSuccess(result.getData());
            } else {
                // A non-success reply with no message falls back to a generic request-failed text,
                // so the desc given to onError here is never null.
                callback.onError(result.getCode(), result.getMsg() == null ? "请求失败" : result.getMsg());
            }
        }, e -> {
            // A non-2xx HTTP status such as 502 arrives as HttpException; that status becomes the
            // code and a fixed server-error text the message.
            if (e instanceof HttpException) {
                callback.onError(((HttpException) e).code(), "服务器错误，请稍后重试");
            } else if (e instanceof IOException || e instanceof JsonParseException) {
                // No connection, a timeout or an unparsable body all report code -1, apart from
                // the HTTP and server codes.
                callback.onError(-1, "网络连接失败，请检查网络");
            } else {
                // An exception thrown by the screen's own callback is not a request failure.
                throw Exceptions.propagate(e);
            }
        });
    }

    /**
     * The album calls from here to getPhotoDetails take bindID first; pictures and pictureIDs are
     * single strings sent as given.
     */
    public void createPhoto(int bindID, String title, String describe, String pictures, ACallback<CreatePhotoBean> callback) {
        request(api.createPhoto(bindID, title, describe, pictures), callback);
    }

    public void delPhoto(int bindID, int id, ACallback<String> callback) {
        request(api.delPhoto(bindID, id), callback);
    }

    public void updatePhoto(int bindID, int id, String title, String describe, ACallback<String> callback) {
        request(api.updatePhoto(bindID, id, title, describe), callback);
    }

    public void updatePic(int bindID, int id, String pictures, ACallback<String> callback) {
        request(api.updatePic(bindID, id, pictures), callback);
    }

    /**
     * pictureIDs is one string holding the ids to remove, sent unchanged; nothing splits or checks
     * it here.
     */
    public void delPic(int bindID, int id, String pictureIDs, ACallback<String> callback) {
        request(api.delPic(bindID, id, pictureIDs), callback);
    }

    public void getPhotoList(int bindID, ACallback<List<PhotoBean>> callback) {
        request(api.getPhotoList(bindID), callback);
    }

    public void getPhotoDetails(int bindID, int id, ACallback<CreatePhotoBean> callback) {
        request(api.getPhotoDetails(bindID, id), callback);
    }

    /**
     * Finishes sign-up; the stored account is replaced by the finished one (its token kept).
     */
    public void createAccount(int id, String headPortrait, String name, String gender, String telPeer, ACallback<AAccount> callback) {
        // Unlike the other calls here, the reply passes through ASignManager.storing: with a
        // token, or with the signed-in id, it replaces the current account before the callback
        // runs.
        request(api.createAccount(id, headPortrait, name, gender, telPeer), ASignManager.getInstance().storing(callback));
    }

    public void getBdList(int userID, ACallback<List<FindBindListBean>> callback) {
        request(api.getBdList(userID), callback);
    }

    public void checkUpdata(String type, ACallback<UpdateInfo> callback) {
        request(api.checkUpdata(type), callback);
    }

    /**
     * bd and handleBind name the other person by phone number, while removeBind takes their user
     * id.
     */
    public void bd(String telephonePeer, ACallback<String> callback) {
        request(api.bd(telephonePeer), callback);
    }

    public void handleBind(String telephonePeer, int flag, ACallback<String> callback) {
        request(api.handleBind(telephonePeer, flag), callback);
    }

    public void removeBind(int userIDPeer, ACallback<String> callback) {
        request(api.removeBind(userIDPeer), callback);
    }

    public void sumbitFk(int userID, String feedback, ACallback<String> callback) {
        request(api.sumbitFk(userID, feedback), callback);
    }

    public void addHomeBg(int userID, String userBackground, ACallback<String> callback) {
        request(api.addHomeBg(userID, userBackground), callback);
    }

    /**
     * getPeriod sends both bind_id and user_id, while getPeriodList and setPeriod send only
     * bind_id.
     */
    public void getPeriod(int bind_id, int user_id, ACallback<PeriodBean> callback) {
        request(api.getPeriod(bind_id, user_id), callback);
    }

    public void getPeriodList(int bind_id, ACallback<List<PeriodListBean>> callback) {
        request(api.getPeriodList(bind_id), callback);
    }

    /**
     * No paging state is kept here; the screen tracks currentPage and pageSize, as for
     * getJilianDayList and getDiaryList.
     */
    public void getCommunityList(String isMyself, int currentPage, int pageSize, ACallback<CommunityListBean> callback) {
        request(api.getCommunityList(isMyself, currentPage, pageSize), callback);
    }

    /**
     * Forwards to APIService.fabudongtai; the names differ but the arguments pass in the same
     * order.
     */
    public void addCommunity(String content, String pictures, String openTails, ACallback<CommunityBean> callback) {
        request(api.fabudongtai(content, pictures, openTails), callback);
    }

    public void getHomeAd(String advertisingType, ACallback<AdBean> callback) {
        request(api.getHomeAd(advertisingType), callback);
    }

    public void dz(int dynamicId, ACallback<String> callback) {
        request(api.dz(dynamicId), callback);
    }

    public void getCommunityDetails(int dynamicId, ACallback<CommunityDetailsBean> callback) {
        request(api.getCommunityDetails(dynamicId), callback);
    }

    public void delfabu(int dynamicId, ACallback<String> callback) {
        request(api.delfabu(dynamicId), callback);
    }

    public void getFabulousRank(String isOld, ACallback<ThisWeekBean> callback) {
        request(api.getFabulousRank(isOld), callback);
    }

    public void getCommentRank(String isOld, ACallback<ThisWeekBean> callback) {
        request(api.getCommentRank(isOld), callback);
    }

    public void getHome(ACallback<HomeBean> callback) {
        request(api.getHome(), callback);
    }

    public void getHomeMBg(ACallback<List<HomeBean>> callback) {
        request(api.getHomeMBg(), callback);
    }

    public void getBg(ACallback<List<JinianDayBgBean>> callback) {
        request(api.getBg(), callback);
    }

    public void getJilianDayList(int bindId, int currentPage, int pageSize, ACallback<List<JinianDayBean>> callback) {
        request(api.getJilianDayList(bindId, currentPage, pageSize), callback);
    }

    /**
     * getWxOrder and getOrder take the same arguments and differ in reply type: a WxPayBean, or
     * the data as a plain string.
     */
    public void getWxOrder(int userID, String title, String tradeFrom, ACallback<WxPayBean> callback) {
        request(api.getWxOrder(userID, title, tradeFrom), callback);
    }

    public void getOrder(int userID, String title, String tradeFrom, ACallback<String> callback) {
        request(api.getOrder(userID, title, tradeFrom), callback);
    }

    public void getMyTails(ACallback<MyTailsBean> callback) {
        request(api.getMyTails(), callback);
    }

    public void setMyTails(String content, String pictureUrl, ACallback<MyTailsBean> callback) {
        request(api.setMyTails(content, pictureUrl), callback);
    }

    /**
     * plTwo and pl take the same arguments and differ in endpoint and in reply type, a nested
     * ListComTwoBean or a ListComVoBean.
     */
    public void plTwo(String targetId, String content, String targetUserId, ACallback<CommunityDetailsBean.ListComVoBean.ListComTwoBean> callback) {
        request(api.pltwo(targetId, content, targetUserId), callback);
    }

    public void pl(String targetId, String content, String targetUserId, ACallback<CommunityDetailsBean.ListComVoBean> callback) {
        request(api.pl(targetId, content, targetUserId), callback);
    }

    public void getPlxq(int comOneId, ACallback<CommunityDetailsBean.ListComVoBean> callback) {
        request(api.getplxq(comOneId), callback);
    }

    public void getDiaryList(int bindID, int currentPage, int pageSize, ACallback<List<DiaryBean>> callback) {
        request(api.getDiaryList(bindID, currentPage, pageSize), callback);
    }

    /**
     * addDiary takes bindID as a string while getDiaryList takes it as an int; both go to the
     * server as given.
     */
    public void addDiary(String bindID, String content, String pictures, ACallback<DiaryBean> callback) {
        request(api.addDiary(bindID, content, pictures), callback);
    }

    /**
     * A diary entry is deleted by user id plus entry id, not by bind id.
     */
    public void delDiary(int userId, int id, ACallback<String> callback) {
        request(api.delDiary(userId, id), callback);
    }

    public void addJilian(String anniversaryId, String bindId, String title, String anniDate, String background, String type, ACallback<JinianDayBean> callback) {
        request(api.addJilian(anniversaryId, bindId, title, anniDate, background, type), callback);
    }

    public void myxx(ACallback<List<MyMessageBean>> callback) {
        request(api.myxx(), callback);
    }

    /**
     * The url comes before bindID here, the reverse of most calls in this class.
     */
    public void addBg(String url, int bindID, ACallback<String> callback) {
        request(api.addBg(url, bindID), callback);
    }

    public void setPeriod(int bind_id, String menstrualStartTime, String cycle, String menstrualDays, ACallback<String> callback) {
        request(api.setPeriod(bind_id, menstrualStartTime, cycle, menstrualDays), callback);
    }

    /**
     * come and out send a start or end time string exactly as the screen formats it, and both
     * reply with a PeriodBean.
     */
    public void come(int bind_id, String startTime, ACallback<PeriodBean> callback) {
        request(api.come(bind_id, startTime), callback);
    }

    public void out(int bind_id, String endTime, ACallback<PeriodBean> callback) {
        request(api.out(bind_id, endTime), callback);
    }

    public void getRecordByInsurance(int bindID, ACallback<List<RecordByInsuranceBean>> callback) {
        request(api.getRecordByInsurance(bindID), callback);
    }

    public void getWhetherInsurance(int bindID, ACallback<WhetherInsuranceBean> callback) {
        request(api.getWhetherInsurance(bindID), callback);
    }

    public void activityPublic(int bindID, ACallback<JieSuoBean> callback) {
        request(api.activityPublic(bindID), callback);
    }

    public void getHdList(ACallback<List<HdBean>> callback) {
        request(api.getHdList(), callback);
    }

    public void updateHd(int activityId, String content, String pictureUrl, String isLight, ACallback<String> callback) {
        request(api.updateHd(activityId, content, pictureUrl, isLight), callback);
    }

    public void getSignCardList(ACallback<List<SignCardBean>> callback) {
        request(api.getSignCardList(), callback);
    }

    /**
     * The two insurance payment calls share arguments; getWechatPayInsurance replies with a
     * WxPayBean and aliPayInsurance with a plain string.
     */
    public void getWechatPayInsurance(int bindID, String title, String tradeFrom, ACallback<WxPayBean> callback) {
        request(api.getWechatPayInsurance(bindID, title, tradeFrom), callback);
    }

    public void aliPayInsurance(int bindID, String title, String tradeFrom, ACallback<String> callback) {
        request(api.aliPayInsurance(bindID, title, tradeFrom), callback);
    }

    public void getqdList(ACallback<SignBean> callback) {
        request(api.getqdList(), callback);
    }

    public void upQd(ACallback<String> callback) {
        request(api.upQd(), callback);
    }

    /**
     * upQd takes no argument while upbQd sends a signDate string as given; both reply with a plain
     * string.
     */
    public void upbQd(String signDate, ACallback<String> callback) {
        request(api.upbQd(signDate), callback);
    }
}
