/*
 * Declares the app's HTTP endpoints for Retrofit. Each method pairs an HTTP verb with a path
 * relative to the base URL set in ApiManager, which turns the interface into a working client
 * through retrofit.create. Objects marked @Body are serialized to JSON by the Gson converter,
 * @Query values are appended to the URL, and every reply is parsed into an HttpResult wrapping the
 * typed payload. The methods return RxJava 2 Observables, so nothing is sent until a caller
 * subscribes, and each new subscription sends the request again.
 */
package com.valvatro.qtchat.http;

import com.valvatro.base.http.HttpResult;
import com.valvatro.qtchat.model.request.BindWXRequest;
import com.valvatro.qtchat.model.request.BlackPersonRequest;
import com.valvatro.qtchat.model.request.CheckUserAuthFaceRequest;
import com.valvatro.qtchat.model.request.CheckUserAuthRequest;
import com.valvatro.qtchat.model.request.ComplainRequest;
import com.valvatro.qtchat.model.request.DestroyAccountRequest;
import com.valvatro.qtchat.model.request.DynamicCommentRequest;
import com.valvatro.qtchat.model.request.DynamicDeleteRequest;
import com.valvatro.qtchat.model.request.DynamicListRequest;
import com.valvatro.qtchat.model.request.DynamicReleaseRequest;
import com.valvatro.qtchat.model.request.ExistNickNameRequest;
import com.valvatro.qtchat.model.request.FindAllTagRequest;
import com.valvatro.qtchat.model.request.GeneralListRequest;
import com.valvatro.qtchat.model.request.GetPayOrderRequest;
import com.valvatro.qtchat.model.request.GetVerifyCodeRequest;
import com.valvatro.qtchat.model.request.LikeOneRequest;
import com.valvatro.qtchat.model.request.PersonDynamicListRequest;
import com.valvatro.qtchat.model.request.RemoveBlackListRequest;
import com.valvatro.qtchat.model.request.ReportPersonRequest;
import com.valvatro.qtchat.model.request.SaveFirstLoginInfoRequest;
import com.valvatro.qtchat.model.request.SaveLocationRequest;
import com.valvatro.qtchat.model.request.SavePersonInfoRequest;
import com.valvatro.qtchat.model.request.SavePersonPhotoRequest;
import com.valvatro.qtchat.model.request.ThirdAuthRequest;
import com.valvatro.qtchat.model.request.UpdateFollowRequest;
import com.valvatro.qtchat.model.request.UpdateLikeRequest;
import com.valvatro.qtchat.model.request.UserPagerListRequest;
import com.valvatro.qtchat.model.request.VerifyCodeLoginRequest;
import com.valvatro.qtchat.model.request.WxWithdrawRequest;
import com.valvatro.qtchat.model.response.AccostWorldResponse;
import com.valvatro.qtchat.model.response.BannerResponse;
import com.valvatro.qtchat.model.response.BlackListResponse;
import com.valvatro.qtchat.model.response.CommentResponse;
import com.valvatro.qtchat.model.response.CustomServiceInfoResponse;
import com.valvatro.qtchat.model.response.DynamicDetailResponse;
import com.valvatro.qtchat.model.response.DynamicListResponse;
import com.valvatro.qtchat.model.response.FindHobbiesResponse;
import com.valvatro.qtchat.model.response.FindNormalResponse;
import com.valvatro.qtchat.model.response.FindTagResponse;
import com.valvatro.qtchat.model.response.FollowListResponse;
import com.valvatro.qtchat.model.response.GetPersonStatusResponse;
import com.valvatro.qtchat.model.response.GetPicUrlResponse;
import com.valvatro.qtchat.model.response.HomeUserListResponse;
import com.valvatro.qtchat.model.response.InvitationDetailResponse;
import com.valvatro.qtchat.model.response.InviteRecordListResponse;
import com.valvatro.qtchat.model.response.LikeStatusResponse;
import com.valvatro.qtchat.model.response.MatchListResponse;
import com.valvatro.qtchat.model.response.MineIndexResponse;
import com.valvatro.qtchat.model.response.OccupationResponse;
import com.valvatro.qtchat.model.response.PersonDetailResponse;
import com.valvatro.qtchat.model.response.QiNiuResponse;
import com.valvatro.qtchat.model.response.RecommendAccostUserResponse;
import com.valvatro.qtchat.model.response.RegisterPayStatusResponse;
import com.valvatro.qtchat.model.response.SaveFirstUserInfoResponse;
import com.valvatro.qtchat.model.response.SystemNotifyResponse;
import com.valvatro.qtchat.model.response.VerifyCodeResponse;
import com.valvatro.qtchat.model.response.VipProductResponse;
import com.valvatro.qtchat.model.response.VisitorListResponse;
import com.valvatro.qtchat.model.response.WXPayResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * 30 * 1000 = 30000. ApiManager passes this with TimeUnit.MILLISECONDS as both the connect and
     * the read timeout, giving 30 seconds each. As an interface field it is implicitly public
     * static final and a compile-time constant, so code that uses it has the value copied in when
     * it is compiled.
     */
    int DEFAULT_TIMEOUT = 30 * 1000;


    /**
     * 获取验证码
     *
     * @param getVerifyCodeRequest
     * @return
     */
    @POST("qt-app/getVerifyCode")
    Observable<HttpResult<Object>> getVerifyCode(
        @Body GetVerifyCodeRequest getVerifyCodeRequest);

    /**
     * 验证码登录
     * @param request
     * @return
     */
    @POST("qt-app/verifyLogin")
    Observable<HttpResult<VerifyCodeResponse>> verifyLogin(@Body VerifyCodeLoginRequest request);


    /**
     * 是否存在昵称
     * @param request
     * @return
     */
    @POST("qt-app/user/existNickName")
    Observable<HttpResult<Object>> existNickName(@Body ExistNickNameRequest request);

    /**
     * 获取所有职业行业
     * @return
     */
    @GET("qt-app/industry/findAll")
    Observable<HttpResult<List<OccupationResponse>>> findAllOccupation();

    /**
     * 保存首次登录信息
     * @param request
     * @return
     */
    @POST("qt-app/user/save")
    Observable<HttpResult<SaveFirstUserInfoResponse>> saveFirstRegisterUserInfo(@Body SaveFirstLoginInfoRequest request);

    /**
     * 获取融云token
     * @return
     */
    @POST("qt-app/rongCloud/findRcToken")
    Observable<HttpResult<SaveFirstUserInfoResponse>>findRcToken();

    /**
     * 生成七牛云token
     * @return
     */
    @POST("qt-app/qiniu/getToken")
    Observable<HttpResult<QiNiuResponse>>getQiNiuToken();

    /**
     * 根据性别获取随机昵称
     * @param sex
     * @return
     */
    @GET("qt-app/user/randomNickName")
    Observable<HttpResult<String>>randomNickName(@Query("sex")int sex);

    /**
     * qq登录
     * @param request
     * @return
     */
    @POST("qt-app/qqLogin")
    Observable<HttpResult<VerifyCodeResponse>>qqLogin(@Body ThirdAuthRequest request);

    /**
     * 微信登录
     * @param request
     * @return
     */
    @POST("qt-app/wxLogin")
    Observable<HttpResult<VerifyCodeResponse>>wxLogin(@Body ThirdAuthRequest request);

    /**
     * 获取用户首页信息
     * @return
     */
    @GET("qt-app/mine/index")
    Observable<HttpResult<MineIndexResponse>>mineIndex();

    /**
     * 找喜欢列表
     * @param request
     * @return
     */
    @POST("qt-app/user/matchList")
    Observable<HttpResult<List<MatchListResponse>>> matchList(@Body GeneralListRequest request);

    /**
     * 修改个人信息
     * @param request
     * @return
     */
    @POST("qt-app/mine/saveDetail")
    Observable<HttpResult<Object>> saveUserInfo(@Body SavePersonInfoRequest request);

    /**
     * 绑定微信号
     * @param request
     * @return
     */
    @POST("qt-app/mine/saveWeChatId")
    Observable<HttpResult<Object>> bindWeChat(@Body BindWXRequest request);

    /**
     * 查询是否已存在微信号
     * @return
     */
    @POST("qt-app/mine/isExistWechatId")
    Observable<HttpResult<BindWXRequest>> isExistWechatId();

    /**
     * 获取标签
     * @param request
     * @return
     */
    @POST("qt-app/userTag/findAll")
    Observable<HttpResult<List<FindTagResponse>>> findAllTag(@Body FindAllTagRequest request);

    /**
     * 获取爱好
     * @param request
     * @return
     */
    @POST("qt-app/userHobbies/findAll")
    Observable<HttpResult<List<FindHobbiesResponse>>> findAllHobbies(@Body FindAllTagRequest request);

    /**
     * 常规列表
     * 倾心列表(喜欢我或者我喜欢的人的列表)
     * @param request
     * @return
     */
    @POST("qt-app/mine/likerEach")
    Observable<HttpResult<List<FollowListResponse>>> findEachList(@Body GeneralListRequest request);

    /**
     * 访问人列表
     * @param request
     * @return
     */
    @POST("qt-app/mine/reader")
    Observable<HttpResult<List<VisitorListResponse>>> findVisitorList(@Body GeneralListRequest request);

    /**
     * 我收藏的人列表
     * @param request
     * @return
     */
    @POST("qt-app/mine/iLike")
    Observable<HttpResult<List<FollowListResponse>>> findFavoriteList(@Body GeneralListRequest request);

    /**
     * 喜欢我的人列表
     * @param request
     * @return
     */
    @POST("qt-app/mine/liker")
    Observable<HttpResult<List<VisitorListResponse>>> findFansList(@Body GeneralListRequest request);

    /**
     * 喜欢一个人
     * @param request
     * @return
     */
    @POST("qt-app/mine/likeUser")
    Observable<HttpResult<Object>> likeUser(@Body LikeOneRequest request);

    /**
     * 获取系统通知列表
     * @param request
     * @return
     */
    @POST("qt-app/notify/pageList")
    Observable<HttpResult<List<SystemNotifyResponse>>> getSystemNotifyList(@Body GeneralListRequest request);

    /**
     * 删除用户动态
     * @param request
     * @return
     */
    @POST("qt-app/dynamic/deleteById")
    Observable<HttpResult<Object>> deleteDynamic(@Body DynamicDeleteRequest request);

    /**
     * 获取个人详情
     * @param userId
     * @return
     */
    @GET("qt-app/mine/detail")
    Observable<HttpResult<PersonDetailResponse>> getPersonDetail(@Query("userId") String userId);

    /**
     * 判断是否为vip
     * @param userId
     * @return
     */
    @GET("qt-app/mine/isVip")
    Observable<HttpResult<GetPersonStatusResponse>> isVip(@Query("userId") String userId);

    /**
     * 获取用户支付的类型
     * @return
     */
    @GET("qt-app/getUserPayType?platType=0")
    Observable<HttpResult<RegisterPayStatusResponse>> getUserPayType();

    /**
     * 获取首页列表
     * @param request
     * @return
     */
    @POST("qt-app/home/userPageList")
    Observable<HttpResult<List<HomeUserListResponse>>> userPageList(@Body UserPagerListRequest request);

    /**
     * 获取客服信息
     * @return
     */
    @GET("qt-app/customer/findOne")
    Observable<HttpResult<CustomServiceInfoResponse>> getSystemServiceId();

    /**
     * 获取评论列表
     * @param request
     * @return
     */
    @POST("qt-app/dynamic/findComment")
    Observable<HttpResult<List<CommentResponse>>> getCommentNotifyList(@Body GeneralListRequest request);

    /**
     * 获取会员商品列表
     * @return
     */
    @GET("qt-app/vipProduct/findSale")
    Observable<HttpResult<List<VipProductResponse>>> getVipProduct();

    /**
     * 查找正常的会员
     * @return
     */
    @GET("qt-app/vipProduct/findNormal")
    Observable<HttpResult<FindNormalResponse>> findNormal();

    /**
     * 关注好友
     * @param request
     * @return
     */
    @POST("qt-app/talk/friend/updateFollow")
    Observable<HttpResult<Object>> updateFollow(@Body UpdateFollowRequest request);

    /**
     * 是否关注某人
     * @param followUserId
     * @return
     */
    @GET("qt-app/talk/friend/isFollow")
    Observable<HttpResult<LikeStatusResponse>> isFollow(@Query("followUserId")String followUserId);

    /**
     * 获取我关注的列表
     * @param request
     * @return
     */
    @POST("qt-app/talk/friend/findMyFollow")
    Observable<HttpResult<List<FollowListResponse>>> findMyFollow(@Body GeneralListRequest request);

    /**
     * 获取关注我的列表
     * @param request
     * @return
     */
    @POST("qt-app/talk/friend/findFollowMe")
    Observable<HttpResult<List<FollowListResponse>>> findFollowMe(@Body GeneralListRequest request);

    /**
     * 获取互相关注对象的列表
     * @param request
     * @return
     */
    @POST("qt-app/talk/friend/findFollowEach")
    Observable<HttpResult<List<FollowListResponse>>> findFollowEach(@Body GeneralListRequest request);



    /**
     * 获取用户黑名单列表
     * @param request
     * @return
     */
    @POST("qt-app/blackList/pageList")
    Observable<HttpResult<List<BlackListResponse>>> getBlackList(@Body GeneralListRequest request);

    /**
     * 获取个人动态列表
     * @return
     */
    @POST("qt-app/mine/dynamics")
    Observable<HttpResult<List<DynamicListResponse>>> getPersonDynamicList(@Body PersonDynamicListRequest request);

    /**
     * 调起支付宝支付获取编号
     * @return
     */
    @POST("qt-app/vipOrder/placeAliOrder")
    Observable<HttpResult<String>>placeAliOrder(@Body GetPayOrderRequest request);

    /**
     * 调起微信支付获取编号
     * @return
     */
    @POST("qt-app/vipOrder/placeWxOrder")
    Observable<HttpResult<WXPayResponse>> placeWeChatOrder(@Body GetPayOrderRequest request);

    /**
     * 拉黑用户
     * @param request
     * @return
     */
    @POST("qt-app/personal/doBlackList")
    Observable<HttpResult<Object>> blackPerson(@Body BlackPersonRequest request);

    /**
     * 移出黑名单
     * @param request
     * @return
     */
    @POST("qt-app/personal/removeBlackList")
    Observable<HttpResult<Object>> removeBlackList(@Body RemoveBlackListRequest request);


    /**
     * POSTs a ComplainRequest as JSON. The payload is typed Object, so Gson builds whatever the
     * JSON holds: a map, a list, a string, a Double for any number, a Boolean, or null.
     */
    @POST("qt-app/personal/doComplaint")
    Observable<HttpResult<Object>> doComplaint(@Body ComplainRequest request);

    /**
     * Same shape as doComplaint, with a ReportPersonRequest and the doReport path. Because the
     * returned Observable is cold, subscribing twice or applying retry() sends the report again.
     */
    @POST("qt-app/personal/doReport")
    Observable<HttpResult<Object>> reportPerson(@Body ReportPersonRequest request);

    /**
     * 获取图片地址
     * @return
     */
     @GET("qt-app/home/getPicUrl")
    Observable<HttpResult<GetPicUrlResponse>> getPicUrl();


     /**
      * 查看指定动态
      * @param dynamicId
      * @return
      */
    @GET("qt-app/dynamic/detail")
    Observable<HttpResult<DynamicDetailResponse>> getDynamicDetail(@Query("dynamicId") String dynamicId);

    /**
     * 动态列表
     * @return
     */
    @POST("qt-app/dynamic/pageList")
    Observable<HttpResult<List<DynamicListResponse>>> getDynamicList(@Body DynamicListRequest request);

    /**
     * 点赞，取消点赞
     * @return
     */
    @POST("qt-app/dynamic/updateLike")
    Observable<HttpResult<Object>> updateLike(@Body UpdateLikeRequest request);

    /**
     * 发布动态
     * @return
     */
    @POST("qt-app/dynamic/save")
    Observable<HttpResult<Object>> saveDynamic(@Body DynamicReleaseRequest request);

    /**
     * 轮播图
     * @return
     */
    @GET("qt-app/banner/findAll")
    Observable<HttpResult<List<BannerResponse>>> getDynamicBanner();

    /**
     * 评论动态
     * @return
     */
    @POST("qt-app/dynamic/comment")
    Observable<HttpResult<Object>> dynamicComment(@Body DynamicCommentRequest request);

    /**
     * 点赞列表
     * @return
     */
    @POST("qt-app/dynamic/findLike")
    Observable<HttpResult<List<CommentResponse>>> getPraiseNotifyList(@Body GeneralListRequest request);

    /**
     * 保存位置
     * @param request
     * @return
     */
    @POST("qt-app/personal/savePosition")
    Observable<HttpResult<Object>> saveLocation(@Body  SaveLocationRequest request);

    /**
     * 保存照片
     * @param request
     * @return
     */
    @POST("qt-app/mine/savePhoto")
    Observable<HttpResult<Object>> savePhoto(@Body  SavePersonPhotoRequest request);

    /**
     * 邀请记录列表
     * @return
     */
    @POST("qt-app/invitation/pageList")
    Observable<HttpResult<List<InviteRecordListResponse>>> getInvitationList(@Body  GeneralListRequest request);

    /**
     * 邀请详情
     * @return
     */
    @POST("qt-app/invitation/detail")
    Observable<HttpResult<InvitationDetailResponse>> getInvitationDetail();

    /**
     * 注销账号
     * @param request
     * @return
     */
    @POST("qt-app/mine/destroyAccount")
    Observable<HttpResult<Object>> destroyAccount(@Body DestroyAccountRequest request);

    /**
     * 接收user搭讪语
     * @param toUserId
     * @return
     */
    @GET("qt-app/talkMessage/findMsg")
    Observable<HttpResult<AccostWorldResponse>> findAccostWord(@Query("toUserId")String toUserId);

    /**
     * 提现
     * @param request
     * @return
     */
    @POST("qt-app/wallet/withdraw")
    Observable<HttpResult<Object>> wxWithdraw(@Body WxWithdrawRequest request);

    /**
     * 真人验证
     * @param request
     * @return
     */
    @POST("qt-app/user/checkUserAuthFace")
    Observable<HttpResult<Object>> checkUserAuthFace(@Body CheckUserAuthFaceRequest request);

    /**
     * Posts a CheckUserAuthRequest; it differs from checkUserAuthFace just above only in path and
     * request type. Both return an untyped Object payload, and like every method here the request
     * runs on the subscribing thread.
     */
    @POST("qt-app/user/checkUserAuth")
    Observable<HttpResult<Object>> checkUserAuth(@Body CheckUserAuthRequest request);

    /**
     * 搭讪推荐
     * @return
     */
    @GET("qt-app/home/userRecommend")
    Observable<HttpResult<List<RecommendAccostUserResponse>>> userRecommend();
}
