/*
 * Declares a backend's HTTP endpoints as a Retrofit service interface, from which a Retrofit
 * instance generates a client where each call builds one request from the method's annotations and
 * arguments. Nearly every call returns an RxJava Observable of BaseResponseData, so decoding the
 * reply is left to the Retrofit instance's converter. The one exception is
 * downloadFileWithDynamicUrlSync, which takes a full URL and returns the raw ResponseBody. Each
 * request carries a custom domain header: main for most calls, home for the three storefront
 * calls, and pay for the payment calls. The interface holds no state, so calls can be made in any
 * order.
 */
package com.dalrario.apilibrary.http;

import com.dalrario.apilibrary.bean.BaseResponseData;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface RetrofitInterface
{
    /**
     * 获取短信验证码
     *
     * @return
     */
    @GET("app/common/getSmsCaptcha")
    @Headers({"domain:main"})
    Observable<BaseResponseData> getSmsCaptcha();

    /**
     * 登陆
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("mobile/loginCode/{number}")
    Observable<BaseResponseData> sendLoginCode(@FieldMap Map<String,Object> params,
                                                   @Path("number") String number);

    /**
     * 获取验证码
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("mobile/code/{number}")
    Observable<BaseResponseData> sendCode(@FieldMap Map<String,Object> params,
                                              @Path("number") String number);

    /**
     * 登陆
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/login")
    Observable<BaseResponseData> login(@FieldMap Map<String,Object> params);

    /**
     * 退出登录
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/unsubscribe")
    Observable<BaseResponseData> unsubscribe(@Field("tt") String tt);

    /**
     * 获取客服蛙公号信息
     *
     * @return
     */
    @Headers({"domain:main"})
    @POST("app/user/getServiceInfo")
    Observable<BaseResponseData> getServiceInfo();

    /**
     * 修改过期手机号验证
     *
     * @return
     */
    @GET("app/user/verifyFormerPhone")
    @Headers({"domain:main"})
    Observable<BaseResponseData> verifyFormerPhone(@Query("code") String code);


    /**
     * 修改手机号
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/changePhoneNumber")
    Observable<BaseResponseData> changePhoneNumber(@FieldMap Map<String,Object> params);

    /**
     * 获取首页内容
     *
     * @return
     */
    @GET("shopping/api/homepagemodul/list")
    @Headers({"domain:main"})
    Observable<BaseResponseData> getHomepageModulList(@Query("activityModulType") int activityModulType,@Query("pageNum") int pageNum,@Query("pageSize") int pageSize);

    /**
     * 获取商品类型
     *
     * @return
     */
    @GET("shopping/api/type/list")
    @Headers({"domain:main"})
    Observable<BaseResponseData> getShoppingTypeList();
    /**
     * 获取商品列表
     *
     * @return
     */
    @GET("shopping/api/goods/goodsList")
    @Headers({"domain:main"})
    Observable<BaseResponseData> getShoppingGoodList(@Query("cateId") String cateId,@Query("typeId") int typeId,@Query("pageNum") int pageNum,@Query("pageSize") int pageSize);

    /**
     * 获取商品列表
     *
     * @return
     */
    @GET("shopping/api/goods/goodsList")
    @Headers({"domain:main"})
    Observable<BaseResponseData> getShoppingGoodOtherList(@Query("cateId") String cateId,@Query("pageNum") int pageNum,@Query("pageSize") int pageSize);    /**
     * 获取搜索
     *
     * @return
     */
    @GET("shopping/api/goods/goodsFuzzyQueryList")
    @Headers({"domain:main"})
    Observable<BaseResponseData> shoppingSearch(@Query("storeName") String storeName);


    /**
     * 获取商品详情
     *
     * @return
     */
    @GET("shopping/api/goods/{id}")
    @Headers({"domain:main"})
    Observable<BaseResponseData> getProductDetail(@Path("id") int id);


    /**
     * 获取 当前用户 用户地址列表
     *
     * @return
     */
    @GET("shopping/api/userAddress/userAddressList")
    @Headers({"domain:main"})
    Observable<BaseResponseData> getAddressList();

    /**
     * 新增 地址
     *
     * @return
     */
    @Headers({"domain:main"})
    @POST("shopping/api/userAddress")
    Observable<BaseResponseData> addAddress(@Query("realName") String realName,@Query("phone") String phone, @Query("province") String province,
                                     @Query("city") String city, @Query("district") String district,
                                     @Query("detail") String detail, @Query("isDefault") int isDefault);

    /**
     * 修改
     *
     * @return
     */
    @Headers({"domain:main"})
    @PUT("shopping/api/userAddress")
    Observable<BaseResponseData> updateAddress(@Query("id") int id,@Query("realName") String realName,@Query("phone") String phone, @Query("province") String province,
                                        @Query("city") String city, @Query("district") String district,
                                        @Query("detail") String detail, @Query("isDefault") int isDefault);

    /**
     * 修改
     *
     * @return
     */
    @Headers({"domain:main"})
    @PUT("shopping/api/userAddress")
    Observable<BaseResponseData> updateAddressDefault(@Query("id") int id,@Query("isDefault") int isDefault);

    /**
     * 删除
     *
     * @return
     */
    @DELETE("shopping/api/userAddress/{id}")
    @Headers({"domain:main"})
    Observable<BaseResponseData> delete(@Path("id") String id);

    /**
     * 注册
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("sys/registerUser")
    Observable<BaseResponseData> register(@FieldMap Map<String,Object> params);

    /**
     * 重设密码
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/resetPassword")
    Observable<BaseResponseData> resetPassword(@FieldMap Map<String,Object> params);

    /**
     * 配置
     *
     * @return
     */
    @GET("app/red/risk")
    @Headers({"domain:main"})
    Observable<BaseResponseData> getConfig();

    /**
     * 发送红包
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/red/send")
    Observable<BaseResponseData> sendRedpacket(@FieldMap Map<String,Object> params);

    /**
     * 抢红包
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/red/grab")
    Observable<BaseResponseData> grapRedpacket(@FieldMap Map<String,Object> params);

    /**
     * 群详情
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/groupDetail")
    Observable<BaseResponseData> groupDetail(@FieldMap Map<String,Object> params);

    /**
     * 电子红包 及红包账户
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/upay/queryOrderPayStatus")
    Observable<BaseResponseData> queryOrderPayStatus(@FieldMap Map<String,Object> params);

    /**
     * 拆电子红包
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/upay/grabPacket")
    Observable<BaseResponseData> grabPacket(@FieldMap Map<String,Object> params);

    /**
     * 获取电子红包领取状态
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/upay/packetStatus")
    Observable<BaseResponseData> packetStatus(@FieldMap Map<String,Object> params);

    /**
     * 反注册支付账户
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/updateUpayMobile")
    Observable<BaseResponseData> updateUpayMobile(@FieldMap Map<String,Object> params);

    /**
     * 创建支付账户
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/upay/createToken")
    Observable<BaseResponseData> uPayCreateToken(@FieldMap Map<String,Object> params);

    /**
     * 支付宝
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/upay/orderPayCreate")
    Observable<BaseResponseData> orderPayCreate(@FieldMap Map<String,Object> params);

    /**
     * 提现
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/upay/withdrewCreate")
    Observable<BaseResponseData> withdrewCreate(@FieldMap Map<String,Object> params);

    /**
     * 电子红包 及红包账户
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/upay/redPackageQuery")
    Observable<BaseResponseData> redPackageQuery(@FieldMap Map<String,Object> params);

    /**
     * 红包记录
     *
     * @return
     */
    @GET("app/upaypacket/sendPacketList")
    @Headers({"domain:main"})
    Observable<BaseResponseData> getSendRpList(@Query("dateTime") String dateTime, @Query("pageIndex") int pageIndex,@Query("direction") String direction);

    /**
     * 电子零钱原路退款时查询转账是否已退款
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/watranbill/queryByOrderNo")
    Observable<BaseResponseData> queryTranByOrderNo(@FieldMap Map<String,Object> params);

    /**
     * 创建电子红包
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/upay/redPackageCreate")
    Observable<BaseResponseData> redPackageCreate(@FieldMap Map<String,Object> params);

    /**
     * 当前用户信息 显示
     *
     * @return
     */
    @GET("app/user/getUserInfo")
    @Headers({"domain:main"})
    Observable<BaseResponseData> getuserInfo();

    /**
     * 检查版本升级
     *
     * @return
     */
    @GET("app/version/getLastVersion")
    @Headers({"domain:main"})
    Observable<BaseResponseData> getLastVersion();

    /**
     * startup page
     *
     * @return
     */
    @GET("app/common/getStartUpPage")
    @Headers({"domain:main"})
    Observable<BaseResponseData> getTheme();

    /**
     * 主题列表
     *
     * @return
     */
    @Headers({"domain:main"})
    @POST("app/watheme/themeList")
    Observable<BaseResponseData> themeList();

    /**
     * 设置主题
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/watheme/setTheme")
    Observable<BaseResponseData> setTheme(@Field("themeId") int themeId);

    /**
     * 共享页 标题
     *
     * @return
     */
    @Headers({"domain:main"})
    @POST("app/user/sharePageTitle")
    Observable<BaseResponseData> sharePageTitle();

    /**
     * 共享页 愿望
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/sharePage")
    Observable<BaseResponseData> sharePage(@FieldMap Map<String,Object> params);

    /**
     * 好友列表
     *
     * @return
     */
    @GET("app/user/getContactsList")
    @Headers({"domain:main"})
    Observable<BaseResponseData> getContactsList();

    /**
     * 修改好友别名
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/updateAlias")
    Observable<BaseResponseData> updateAlias(@Field("id") int id,@Field("alias") String alias);

    /**
     * 头像修改
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/updateHeadImage")
    Observable<BaseResponseData> updateHeadImage(@Field("url") String url);

    /**
     *  好友申请处理、通过或者拒绝
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/updateFriends")
    Observable<BaseResponseData> handleFriendApply(@Field("id") String id,@Field("type") String type);

    /**
     * 查询好友申请列表
     *
     * @return
     */
    @POST("app/user/queryFriendTodoList")
    @Headers({"domain:main"})
    Observable<BaseResponseData> queryFriendTodoList();

    /**
     * 查询好友代办数量
     *
     * @return
     */
    @POST("app/user/queryFriendTodoCount")
    @Headers({"domain:main"})
    Observable<BaseResponseData> queryFriendTodoCount();

    /**
     * query users 根据昵称或匹配
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/queryUsers")
    Observable<BaseResponseData> queryUsers(@Field("name") String name);

    /**
     * query userInfoByAccid
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/userInfoByAccId")
    Observable<BaseResponseData> userInfoByAccId(@FieldMap Map<String,Object> params);

    /**
     * del 删除好友
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/delFriends")
    Observable<BaseResponseData> delFriends(@Field("id") String id);

    /**
     * add 添加好友 之前的数据
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wafriends/removeList")
    Observable<BaseResponseData> removeFriendAddList(@Field("id") String id);

    /**
     * add 添加好友
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/addFriends")
    Observable<BaseResponseData> addFriends(@Field("userId") String userId,@Field("aesId") String aesId,@Field("msg") String msg,@Field("alias") String alias);

    /**
     * F扫唯一id  changeUserId
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/changeUserId")
    Observable<BaseResponseData> changeUserId(@Field("uniqueId") String uniqueId);

    /**
     * 根据手机号或者昵称查询用户 queryExist
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/queryExists")
    Observable<BaseResponseData> queryPhoneExists(@FieldMap Map<String,Object> params);

    /**
     * query userInfo by userId
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/userInfoByUserId")
    Observable<BaseResponseData> getOtherUserInfo(@Field("userId") String userId);

    /**
     * 获取我的钱包信息
     *
     * @return
     */
    @GET("app/user/getWalletInfo")
    @Headers({"domain:main"})
    Observable<BaseResponseData> getWalletInfo();

    /**
     * query accountHistory
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wabill/accountHistory")
    Observable<BaseResponseData> getMyWalletList(@FieldMap Map<String,Object> params);

    /**
     * query PrepareOrder
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/upay/prepareOrder")
    Observable<BaseResponseData> uPayPrepareOrder(@FieldMap Map<String,Object> params);

    /**
     * checkPacket
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/upay/checkPacket")
    Observable<BaseResponseData> checkPacket(@FieldMap Map<String,Object> params);

    /**
     * switchGroupSetting
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/updateGroupInfo")
    Observable<BaseResponseData> updateGroupInfo(@FieldMap Map<String,Object> params);

    /**
     * uploadAppLog
     *
     * @return
     */
    @Headers({"domain:main"})
    @POST("app/user/uploadAppLog")
    Observable<BaseResponseData> uploadAppLog(@Body RequestBody body);

    /**
     * tradeRecordDetail
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wabill/get")
    Observable<BaseResponseData> getBillDetail(@Field("tradeRecordId") String tradeRecordId);

    /**
     * file download
     * @param url
     * @return
     */
    @GET
    @Headers({"domain:main"})
    Observable<ResponseBody> downloadFileWithDynamicUrlSync(@Url String url);

    /**
     * 判断红包是否领取
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/queryNoneAcceptRedPacket")
    Observable<BaseResponseData> queryNoneAcceptRedPacket(@FieldMap Map<String,Object> params);

    /**
     * 拆封钱包红包
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/grabPackage")
    Observable<BaseResponseData> grabPackage(@FieldMap Map<String,Object> params);

    /**
     * 根据红包id获取红包详情
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/packageDetail")
    Observable<BaseResponseData> packageDetail(@FieldMap Map<String,Object> params);

    /**
     * 拉起支付
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/createRedPackage")
    Observable<BaseResponseData> createRedPackage(@FieldMap Map<String,Object> params);

    /**
     * DeleteMyBill
     *
     * @return
     */
    @Headers({"domain:main"})
    @POST("app/wabill/tradeRecordDelete")
    Observable<BaseResponseData> deleteTradeRecord(@Query("tradeRecordIds") String tradeRecordIds);

    /**
     * addFavoriteMsg
     *
     * @return
     */
    @Headers({"domain:main"})
    @POST("app/wafavoritemsg/addFavorite")
    Observable<BaseResponseData> addFavoriteMsg(@Body RequestBody body);

    /**
     * myFavorite
     *
     * @return
     */
    @Headers({"domain:main"})
    @POST("app/wafavoritemsg/myFavorite")
    Observable<BaseResponseData> myFavorite();

    /**
     * RemoveFavorite
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wafavoritemsg/removeFa")
    Observable<BaseResponseData> removeFavorite(@Field("id") String id);

    /**
     * addReport
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wareport/addReport")
    Observable<BaseResponseData> addReport(@FieldMap Map<String,Object> params);

    /**
     * addUserReport
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wareport/addUserReport")
    Observable<BaseResponseData> addUserReport(@FieldMap Map<String,Object> params);

    /**
     * getReportItem
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wareportitem/getReportItem")
    Observable<BaseResponseData> getReportItem(@Field("type") int type);

    /**
     * addSuggest
     *
     * @return
     */
    @Headers({"domain:main"})
    @POST("app/wasuggest/addSuggest")
    Observable<BaseResponseData> addSuggest(@Body RequestBody body);

    /**
     * updateMyNew
     *
     * @return
     */
    @Headers({"domain:main"})
    @POST("app/happyhouse/update2App")
    Observable<BaseResponseData> updateMyNew(@Body RequestBody body);

    /**
     * publishNews
     *
     * @return
     */
    @Headers({"domain:main"})
    @POST("app/happyhouse/publishNews")
    Observable<BaseResponseData> publishNews(@Body RequestBody body);

    /**
     * uploadHeadPic
     *
     * @return
     */
    @Multipart
    @Headers({"domain:main"})
    @POST("app/user/upload")
    Observable<BaseResponseData> uploadHeadPic(@Part MultipartBody.Part file);

    /**
     * getView Of help center
     *
     * @return
     */
    @Headers({"domain:main"})
    @POST("app/waquestion/helpCenter")
    Observable<BaseResponseData> helpCenter();

    /**
     * getView Of help center
     *
     * @return
     */
    @GET("app/version/getHelpCenter")
    @Headers({"domain:main"})
    Observable<BaseResponseData> getHelpCenter();

    /**
     * updateNotify
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/updateNotifyType")
    Observable<BaseResponseData> updateNotifyType(@Field("type") int type);

    /**
     * pendingUserList
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/pendinginviteduser/pendingUserList")
    Observable<BaseResponseData> pendingUserList(@FieldMap Map<String,Object> params);

    /**
     * handlePending
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/pendinginviteduser/handlePending")
    Observable<BaseResponseData> handlePending(@FieldMap Map<String,Object> params);

    /**
     * privacySettings
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/privacySetting")
    Observable<BaseResponseData> privacySetting(@Field("number") int number,@Field("type") int type);

    /**
     * queryMyGroupList
     *
     * @return
     */
    @Headers({"domain:main"})
    @POST("app/wauserhighgroup/myGroupList")
    Observable<BaseResponseData> queryMyGroupList();

    /**
     * groupSetNotice
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/setNotice")
    Observable<BaseResponseData> groupSetNotice(@FieldMap Map<String,Object> params);

    /**
     * GameAuth
     *
     * @return
     */
    @GET("app/user/gameAuth")
    @Headers({"domain:main"})
    Observable<BaseResponseData> gameAuth();

    /**
     * forbiddenUser
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/forbiddenUser")
    Observable<BaseResponseData> forbiddenUser(@FieldMap Map<String,Object> params);

    /**
     * cancelMute
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/cancelMute")
    Observable<BaseResponseData> cancelMute(@FieldMap Map<String,Object> params);

    /**
     * updateScreenNotify
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/updateScreenNotify")
    Observable<BaseResponseData> updateScreenNotify(@FieldMap Map<String,Object> params);

    /**
     * deleteRomaingMessage
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/delRoamSession")
    Observable<BaseResponseData> deleteRomaingMessage(@FieldMap Map<String,Object> params);

    /**
     * updateDeviceInfo
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/updateDeviceInfo")
    Observable<BaseResponseData> updateDeviceInfo(@FieldMap Map<String,Object> params);

    /**
     * modifyPayPassword
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/modifyPayPassword")
    Observable<BaseResponseData> modifyPayPassword(@FieldMap Map<String,Object> params);

    /**
     * modifyPassword
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/modifyPassword")
    Observable<BaseResponseData> modifyPassword(@FieldMap Map<String,Object> params);

    /**
     * updateClearMsg
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/updateClearMsg")
    Observable<BaseResponseData> updateClearMsg(@FieldMap Map<String,Object> params);

    /**
     * modifyTalkName
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/modifyTalkName")
    Observable<BaseResponseData> modifyTalkName(@Field("groupId") String groupId,@Field("talkName") String talkName,@Field("userId") String userId);

    /**
     * modifyNickname
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/modifyNickname")
    Observable<BaseResponseData> modifyNickname(@Field("username") String username);

    /**
     * queryGroupList
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/queryGroupList")
    Observable<BaseResponseData> queryGroupList(@Field("name") String name);

    /**
     * updateShowName
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/updateShowName")
    Observable<BaseResponseData> updateShowName(@FieldMap Map<String,Object> params);

    /**
     * queryBlackList
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wablacklist/blackList")
    Observable<BaseResponseData> queryBlackList(@Field("query") String query);

    /**
     * queryTopOrNotice
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/queryTopOrNotice")
    Observable<BaseResponseData> queryTopOrNotice(@Field("id") String id,@Field("type") int type);

    /**
     * setDelMsg
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wablacklist/setDelMsg")
    Observable<BaseResponseData> setDelMsg(@Field("accid") String accid,@Field("type") int type);

    /**
     * setGroupTop
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/setTop")
    Observable<BaseResponseData> setGroupTop(@Field("id") String id,@Field("type") int type);

    /**
     * setUserNotice
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wablacklist/setNotice")
    Observable<BaseResponseData> setUserNotice(@Field("userId") String userId,@Field("type") int type);

    /**
     * updateBlackList
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wablacklist/updayeBlackList")
    Observable<BaseResponseData> updateBlackList(@Field("userId") String userId,@Field("type") int type);

    /**
     * setUserTop
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wablacklist/setTop")
    Observable<BaseResponseData> setUserTop(@Field("userId") String userId,@Field("type") int type);

    /**
     * getActiveUser
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/getActiveUser")
    Observable<BaseResponseData> getActiveUser(@Field("groupId") String groupId);

    /**
     * resetUserActive
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wauseractive/resetUserActive")
    Observable<BaseResponseData> resetUserActive(@Field("groupId") String groupId,@Field("userId") String userId);

    /**
     * updateGroupInfoHead
     *
     * @return
     */
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/updateGroupInfo")
    Observable<BaseResponseData> updateGroupInfoHead(@Body RequestBody body);

    /**
     * queryExitUserList
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wauserexit/queryExitUserList")
    Observable<BaseResponseData> queryExitUserList(@Field("groupId") String groupId,@Field("name") String name);

    /**
     * getPayOrderInfo_ali
     *
     * @return
     */
    @Headers({"domain:main"})
    @POST("app/payment/preparedOrder")
    Observable<BaseResponseData> getPayOrderInfo_ali(@QueryMap Map<String,Object> params);

    /**
     * 创建红包钱包账户
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/upay/createWallet")
    Observable<BaseResponseData> createWallet(@FieldMap Map<String,Object> params);

    /**
     * getNewsList
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/happyhouse/getNewsList")
    Observable<BaseResponseData> getNewsList(@FieldMap Map<String,Object> params);

    /**
     * getMyNewsList
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/happyhouse/getMyNewsList")
    Observable<BaseResponseData> getMyNewsList(@FieldMap Map<String,Object> params);

    /**
     * deleteMyNew
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/happyhouse/deleteOne")
    Observable<BaseResponseData> deleteMyNew(@FieldMap Map<String,Object> params);

    /**
     * likeActive
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/happyhouse/likeActive")
    Observable<BaseResponseData> likeActive(@FieldMap Map<String,Object> params);

    /**
     * rePublishMyNew
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/happyhouse/reUpShelf")
    Observable<BaseResponseData> rePublishMyNew(@FieldMap Map<String,Object> params);

    /**
     * 系统通知
     *
     * @return
     */
    @GET("app/platmsg/systemNotice")
    @Headers({"domain:main"})
    Observable<BaseResponseData> getSystemNotice();

    /**
     * 消息列表
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/platmsg/msgList")
    Observable<BaseResponseData> msgList(@FieldMap Map<String,Object> params);

    /**
     * 群公告查询
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wagroupannouncement/announcementList")
    Observable<BaseResponseData> groupAnnouncementList(@Field("groupId") String groupId);

    /**
     * 自动添加好友
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/autoAddFriend")
    Observable<BaseResponseData> autoAddFriend(@Field("num") int num,@Field("clientIp") String clientIp,@Field("payStatus") int payStatus);

    /**
     * 关于我们
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/waaboutus/aboutUs")
    Observable<BaseResponseData> aboutUs(@Field("emptyText") String emptyText);

    /**
     * hasExpire
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/hasExpire")
    Observable<BaseResponseData> hasExpire(@FieldMap Map<String,Object> params);

    /**
     * setAdmin
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/setAdmin")
    Observable<BaseResponseData> setAdmin(@Field("groupId") String groupId,@Field("userId") String userId);

    /**
     * removeAdmin
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/removeAdmin")
    Observable<BaseResponseData> removeAdmin(@Field("groupId") String groupId,@Field("userId") String userId);

    /**
     * removeAnno
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/removeAnno")
    Observable<BaseResponseData> removeAnno(@Field("groupId") String groupId,@Field("anno") String anno);

    /**
     * exitGroup
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/exitGroup")
    Observable<BaseResponseData> exitGroup(@Field("groupId") String groupId);

    /**
     * inviteNewUser
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/inviteNewUser")
    Observable<BaseResponseData> inviteNewUser(@Field("groupId") String groupId,@Field("userId") String userId,@Field("scan") String scan,@Field("ownerId") String ownerId);

    /**
     * inviteGroupUser
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/inviteGroupUser")
    Observable<BaseResponseData> inviteGroupUser(@Field("groupId") String groupId,@Field("accIds") String accIds);

    /**
     * kickUser
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/kickUser")
    Observable<BaseResponseData> kickUser(@Field("groupId") String groupId,@Field("userId") String userId);

    /**
     * deleteGroup
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/deleteGroup")
    Observable<BaseResponseData> deleteGroup(@Field("groupId") String groupId);

    /**
     * createGroup
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/createGroup")
    Observable<BaseResponseData> createGroup(@Field("accIds") String accIds);

    /**
     * 添加银行卡
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wabank/addBankInfo")
    Observable<BaseResponseData> addBankInfo(@FieldMap Map<String,Object> params);

    /**
     * getMyBill
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wabill/getMyBill")
    Observable<BaseResponseData> getMyBill(@FieldMap Map<String,Object> params);

    /**
     * getPartnerData
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wapartner/getPartnerData")
    Observable<BaseResponseData> getPartnerData(@FieldMap Map<String,Object> params);

    /**
     * OnekeyPacket
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/OnekeyPacket")
    Observable<BaseResponseData> onekeyPacket(@Field("groupId") String groupId);

    /**
     * allProhibitRedPacket
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/prohibitGroupUserGrabPackage")
    Observable<BaseResponseData> allProhibitRedPacket(@Field("groupId") String groupId,@Field("type") String type);

    /**
     * getVipList
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wavip/getVipList")
    Observable<BaseResponseData> getVipList(@FieldMap Map<String,Object> params);

    /**
     * publishVip
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wauservip/publishVip")
    Observable<BaseResponseData> publishVip(@FieldMap Map<String,Object> params);

    /**
     * add2BlackList
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/add2BlackList")
    Observable<BaseResponseData> add2BlackList(@Field("groupId") String groupId,@Field("userId") String userId,@Field("type") String type);

    /**
     * changeOwner
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/changeOwner")
    Observable<BaseResponseData> changeOwner(@FieldMap Map<String,Object> params);

    /**
     * getCardInfo
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/getCardInfo")
    Observable<BaseResponseData> getCardInfo(@Field("accId") String accId);

    /**
     * getOwnerAndAdmin
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wahuhighgroup/getOwnerAndAdmin")
    Observable<BaseResponseData> getOwnerAndAdmin(@Field("groupId") String groupId);

    /**
     * tran2Wallet
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wabill/tran2Wallet")
    Observable<BaseResponseData> tran2Wallet(@FieldMap Map<String,Object> params);

    /**
     * getAppConfig
     *
     * @return
     */
    @GET("app/common/getAppConfig")
    @Headers({"domain:main"})
    Observable<BaseResponseData> getAppConfig();

    /**
     * 获取群成员信息
     *
     * @return
     */
    @GET("app/wahuhighgroup/getGroupUserInfo")
    @Headers({"domain:main"})
    Observable<BaseResponseData> getGroupUserInfo(@Query("tId") String tId);

    /**
     * 获取系统
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/user/getSystemUser")
    Observable<BaseResponseData> getSystemUser(@Field("type") int type);

    /**
     * queryPayWay
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/wapayway/queryPayWay")
    Observable<BaseResponseData> queryPayWay(@Field("tId") String tId);

    /**
     * transformCreate
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/upay/transformCreate")
    Observable<BaseResponseData> transformCreate(@FieldMap Map<String,Object> params);

    /**
     * transformConfirm
     *
     * @return
     */
    @FormUrlEncoded
    @Headers({"domain:main"})
    @POST("app/upay/transformConfirm")
    Observable<BaseResponseData> transformConfirm(@FieldMap Map<String,Object> params);


    /**
     *
     * 商店页面 商品列表右侧的数据
     *
     * @return
     */
    @GET("api/canvas/getCanvas")
    @Headers({"domain:home"})
    Observable<BaseResponseData> homeData(@QueryMap Map<String, Object> params);

    /**
     *
     * 商店页面商品列表
     *
     * @return
     */
    @GET("api/canvas/getProducts")
    @Headers({"domain:home"})
    Observable<BaseResponseData> homeGoods(@QueryMap Map<String, Object> params);

    /**
     *
     * 分类
     *
     * @return
     */
    @GET("api/classify/getFirstClassify")
    @Headers({"domain:home"})
    Observable<BaseResponseData> getFirstClassify(@QueryMap Map<String, Object> params);

    /**
     *
     * 发送短信验证码(忘记支付密码)
     *
     * @return
     */
    @Headers({"Content-Type: application/json","domain:pay"})
    @POST("api/common/sms/forget_paypwd")
    Observable<BaseResponseData> commonSmsForgetPayPwd(@Body RequestBody body);

    /**
     *
     * 创建用户信息
     *
     * @return
     */
    @Headers({"Content-Type: application/json","domain:pay"})
    @POST("api/acct/create")
    Observable<BaseResponseData> payCreateAccount();

    /**
     *
     * 获取用户信息和账户信息
     *
     * @return
     */
    @GET("api/acct")
    @Headers({"Content-Type: application/json","domain:pay"})
    Observable<BaseResponseData> payQueryAccount();

    /**
     *
     * 获取用户实名信息
     *
     * @return
     */
    @GET("api/acct/realname")
    @Headers({"Content-Type: application/json","domain:pay"})
    Observable<BaseResponseData> payRealName();

    /**
     *
     * 提交实名请求
     *
     * @return
     */
    @Headers({"Content-Type: application/json","domain:pay"})
    @POST("api/acct/realname/verify_token")
    Observable<BaseResponseData> payRealNameVerifyToken(@Body RequestBody body);

    /**
     *
     * 查询实名请求
     *
     * @return
     */
    @Headers({"Content-Type: application/json","domain:pay"})
    @POST("api/acct/realname/verify_query")
    Observable<BaseResponseData> payRealNameVerifyQuery(@Body RequestBody body);

    /**
     *
     * 获取用户绑定的银行卡信息
     *
     * @return
     */
    @GET("api/acct/bankcards")
    @Headers({"Content-Type: application/json","domain:pay"})
    Observable<BaseResponseData> payBankCards();

    /**
     *
     * 查询支持的银行信息
     *
     * @return
     */
    @GET("api/acct/bankcard/supports")
    @Headers({"Content-Type: application/json","domain:pay"})
    Observable<BaseResponseData> payBankCardSupports(@QueryMap Map<String,Object> params);

    /**
     *
     * 解绑银行卡
     *
     * @return
     */
    @Headers({"Content-Type: application/json","domain:pay"})
    @POST("api/acct/bankcard/unbind")
    Observable<BaseResponseData> payBankCardUnbind(@Body RequestBody body);

    /**
     * 充值
     *
     * @return
     */
    @Headers({"Content-Type: application/json","domain:pay"})
    @POST("api/trade/recharge")
    Observable<BaseResponseData> payRecharge(@Body RequestBody body);

    /**
     * 充值确认 根据返回是一阶还是二阶
     *
     * @return
     */
    @Headers({"Content-Type: application/json","domain:pay"})
    @POST("api/trade/recharge_confirm")
    Observable<BaseResponseData> payRechargeConfirm(@Body RequestBody body);

    /**
     * 提现
     *
     * @return
     */
    @Headers({"Content-Type: application/json","domain:pay"})
    @POST("api/trade/withdraw")
    Observable<BaseResponseData> payWithdraw(@Body RequestBody body);

    /**
     *
     * 查询订单列表
     *
     * @return
     */
    @GET("api/bill/bills")
    @Headers({"domain:pay"})
    Observable<BaseResponseData> payBills(@QueryMap Map<String,Object> params);

    /**
     *
     * 绑定银行卡
     *
     * @return
     */
    @Headers({"Content-Type: application/json","domain:pay"})
    @POST("api/acct/bankcard/bind")
    Observable<BaseResponseData> payAddBankCard(@Body RequestBody body);

    /**
     *
     * 绑定银行卡验证
     *
     * @return
     */
    @Headers({"Content-Type: application/json","domain:pay"})
    @POST("api/acct/bankcard/confirm_bind")
    Observable<BaseResponseData> payAddConfirmBind(@Body RequestBody body);


    /**
     *
     * 发红包
     *
     * @return
     */
    @Headers({"Content-Type: application/json","domain:pay"})
    @POST("api/packet/send")
    Observable<BaseResponseData> payPacketSend(@Body RequestBody body);

    /**
     *
     * 查询红包金额
     *
     * @return
     */
    @Headers({"domain:pay"})
    @GET("api/packet/detail")
    Observable<BaseResponseData> payPacketDetail(@QueryMap Map<String,Object> params);

    /**
     *
     * 抢红包
     *
     * @return
     */
    @Headers({"Content-Type: application/json","domain:pay"})
    @POST("/api/packet/grab")
    Observable<BaseResponseData> payPacketGrab(@Body RequestBody body);

    /**
     *
     * 查询别人发红包列表
     *
     * @return
     */
    @Headers({"domain:pay"})
    @GET("/api/packet/grabeds")
    Observable<BaseResponseData> payPacketGrabeds(@QueryMap Map<String,Object> params);

    /**
     *
     * 查询已发红包列表
     *
     * @return
     */
    @Headers({"domain:pay"})
    @GET("/api/packet/sendeds")
    Observable<BaseResponseData> payPacketSendeds(@QueryMap Map<String,Object> params);

    /**
     *
     * 打开红包
     *
     * @return
     */
    @Headers({"Content-Type: application/json","domain:pay"})
    @POST("api/packet/open")
    Observable<BaseResponseData> payPacketOpen(@Body RequestBody body);


    /**
     *
     * 设置支付密码
     *
     * @return
     */
    @Headers({"Content-Type: application/json","domain:pay"})
    @POST("api/pay/init_pwd")
    Observable<BaseResponseData> payInitPassword(@Body RequestBody body);

    /**
     *
     * 重置密码
     *
     * @return
     */
    @Headers({"Content-Type: application/json","domain:pay"})
    @POST("api/pay/reset_pwd")
    Observable<BaseResponseData> payResetPassword(@Body RequestBody body);

    /**
     *
     * 重置支付时忘记密码
     *
     * @return
     */
    @Headers({"Content-Type: application/json","domain:pay"})
    @POST("api/pay/forget_pwd")
    Observable<BaseResponseData> payForgetPassword(@Body RequestBody body);
}
