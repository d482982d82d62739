/*
 * Wraps the backend service from HttpServiceManager.getRetrofit() in static calls, each shaping
 * its arguments into what the service method takes: plain values, a BaseRequestBean body, a UTF-8
 * JSON RequestBody, or a multipart body with file parts. Many wrappers also write a line to
 * LogRecorder, then hand the resulting Observable to request or to one of the two request2
 * overloads. Those dispatchers subscribe on the io scheduler and deliver on the Android main
 * thread. They turn the BaseResponseData code into onSuccess or onFailure on the caller's
 * listener, passing the caller's requestCode back with every callback. Errors raised by the call
 * itself become one of two fixed messages, chosen by whether the network is available. download
 * takes its own path, streaming the body to a local file through writeResponseBodyToDisk; the
 * class keeps no mutable state beyond its two constants.
 */
package com.dalrario.apilibrary.http;

import android.text.TextUtils;
import android.util.Log;

import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.ImageBean;
import com.dalrario.apilibrary.log.LogRecorder;
import com.dalrario.apilibrary.util.AppGlobals;
import com.dalrario.apilibrary.util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class HttpClient {
    /**
     * Used only as the android.util.Log tag for logcat lines; lines written through LogRecorder
     * carry no tag.
     */
    public static final String TAG = "HttpClient";


    /**
     * The request is a multipart body built by hand instead of a BaseRequestBean, so every value
     * must already be a String; the result comes back through request under the given requestCode.
     */
    public static void CollectMessage(final String type, final String msgId, final String content, final String targetUserId, final String path, final File file, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("CollectMessage type = " + type + ", msgId = " + msgId + ", content = " + content + ", targetUserId = " + targetUserId + ", path = " + path);
        MultipartBody body;
        // type is compared with equals, so it must be non-null. Only the exact string "1" takes
        // this branch and sends content. Any other value, such as "2", "01" or " 1", sends path
        // instead. targetUserId+"" turns a null targetUserId into the four-letter text "null", not
        // an absent part.
        if(type.equals("1")){
            body = new MultipartBody.Builder()
                    .addFormDataPart("type", type+"")
                    .addFormDataPart("msgId", msgId)
                    .addFormDataPart("content", content)
                    .addFormDataPart("targetUserId", targetUserId+"")
                    .build();
        }else{
            // In this branch the part named content carries path, and the content argument is not
            // sent at all. The part order also differs: targetUserId comes before content.
            body = new MultipartBody.Builder()
                    .addFormDataPart("type", type+"")
                    .addFormDataPart("msgId", msgId)
                    .addFormDataPart("targetUserId", targetUserId+"")
                    .addFormDataPart("content", path)
                    .build();
        }

        // Whichever branch ran, addFavoriteMsg receives one complete MultipartBody, and the
        // server's code is judged by request: "0" or a null code means success.
        request(HttpServiceManager.getRetrofit().addFavoriteMsg(body), httpInterface, requestCode);
    }

    /**
     * The service method takes one argument and is always given the empty string; nothing is
     * written to LogRecorder for this call.
     */
    public static void aboutUs(final HttpInterface httpInterface, final int requestCode){
        request(HttpServiceManager.getRetrofit().aboutUs(""), httpInterface, requestCode);
    }

    /**
     * The three strings reach add2BlackList in the same order they arrive here; type is passed
     * through as text, not converted.
     */
    public static void add2BlackList(final String groupId, final String userId, final String type, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("add2BlackList groupId = " + groupId + ", userId = " + userId + ", type = " + type);
        request(HttpServiceManager.getRetrofit().add2BlackList(groupId, userId, type), httpInterface, requestCode);
    }

    /**
     * No log line is written, so contact and address details never reach LogRecorder. status stays
     * an int and is handed to the service unchanged.
     */
    public static void addAddress(final String contactName, final String phoneNumber,
                                  final String province, final String city, final String county,
                                  final String detailAddr, final int status, final HttpInterface httpInterface,
                                  final int requestCode){
        request(HttpServiceManager.getRetrofit().addAddress(contactName, phoneNumber, province, city, county, detailAddr, status), httpInterface, requestCode);
    }

    /**
     * Passes an empty string as the fourth service argument. The overload further down forwards
     * the caller's alias instead.
     */
    public static void addFriends(final String userId, final String aesId, final String msg, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("addFriends userId = " + userId + ", aesId = " + aesId + ", msg = " + msg);
        request(HttpServiceManager.getRetrofit().addFriends(userId, aesId, msg, ""), httpInterface, requestCode);
    }

    /**
     * files must be non-null because size() is read directly; an empty list is allowed and yields
     * a body with only the content part.
     */
    public static void addSuggest(String text, List<File> files, HttpInterface httpInterface, int requestCode){
        LogRecorder.getInstance().write("addSuggest content = " + text + ", files = " + files);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("content", text);
        // Every file becomes its own part under the shared name "files", with File.getName() as
        // the filename, so directory paths are not sent. For example, two files give three parts:
        // content plus two "files".
        for (int i = 0; i < files.size(); i++) {
            // The media type here is the Content-Type of this one part, not of the whole body.
            // RequestBody.create with a File reads the file only when OkHttp writes the body,
            // which happens on the io thread after request subscribes.
            RequestBody requestFile =
                    RequestBody.create(
                            MediaType.parse("multipart/form-data"),
                            files.get(i));
            builder.addFormDataPart("files", files.get(i).getName(), requestFile);
        }

        // OkHttp's build() rejects a multipart body with no parts. That cannot happen here,
        // because the content part is always added before the loop.
        MultipartBody body = builder.build();
        request(HttpServiceManager.getRetrofit().addSuggest(body), httpInterface, requestCode);
    }

    /**
     * All eight values are put into one BaseRequestBean. The two ints become decimal text, so
     * reportedId 42 is sent as "42" and type 3 as "3"; the strings go in unchanged.
     */
    public static void addUserReport(String content, int reportedId, int type, String targetId, String reportContent, String images, String idCardFront, String idCardBack, HttpInterface httpInterface, int requestCode){
        LogRecorder.getInstance().write("addUserReport content = " + content + ", reportedId = " + reportedId + ", type = " + type + ", images = " + images + ", idCardFront = " + idCardFront + ", idCardBack = " + idCardBack + ", targetId = " + targetId + ", reportContent = " + reportContent);
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("content", content);
        baseRequestBean.addParams("reportedId", ""+reportedId);
        baseRequestBean.addParams("type", ""+type);
        baseRequestBean.addParams("targetId", targetId);
        baseRequestBean.addParams("images", images);
        baseRequestBean.addParams("idCardFront", idCardFront);
        baseRequestBean.addParams("idCardBack", idCardBack);
        baseRequestBean.addParams("reportContent", reportContent);
        // getBody() is read after all addParams calls, so it reflects all eight values; calling it
        // earlier would miss whatever was added after that point.
        request(HttpServiceManager.getRetrofit().addUserReport(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * The log labels allProhibited as "type", so log searches for this call must use that label.
     */
    public static void allProhibitRedPacket(final String groupId, final String allProhibited, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("allProhibitRedPacket groupId = " + groupId + ", type = " + allProhibited);
        request(HttpServiceManager.getRetrofit().allProhibitRedPacket(groupId, allProhibited), httpInterface, requestCode);
    }

    /**
     * count and clientIp are passed through, and the service's third argument is always 0; the log
     * records only the first two.
     */
    public static void autoAddFriend(final int count, final String clientIp, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("autoAddFriend count = " + count + ", clientIp = " + clientIp);
        request(HttpServiceManager.getRetrofit().autoAddFriend(count, clientIp, 0), httpInterface, requestCode);
    }

    /**
     * Like the other BaseRequestBean wrappers, this calls getBody() twice, once to build the log
     * text and once for the service call, so the body's text form ends up in LogRecorder.
     */
    public static void cancelMute(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("cancelMute " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().cancelMute(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void changeOwner(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("changeOwner " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().changeOwner(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void changePhoneNumber(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("changePhoneNumber " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().changePhoneNumber(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * uniqueId is forwarded as the only argument and is logged under the label "id".
     */
    public static void changeUserId(final String uniqueId, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("changeUserId id = " + uniqueId);
        request(HttpServiceManager.getRetrofit().changeUserId(uniqueId), httpInterface, requestCode);
    }

    public static void checkPacket(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("checkPacket " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().checkPacket(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * The json text is wrapped with MediaType_JSON, so it is sent as UTF-8 with an
     * application/json Content-Type. Only the method name is logged, not the json.
     */
    public static void commonSmsForgetPayPwd(final String json, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("commonSmsForgetPayPwd");
        RequestBody body = RequestBody.create(MediaType_JSON, json);
        // The listener's static type is HttpInterface, so Java resolves this call to the request2
        // overload that takes HttpInterface. That overload treats "200" as success, not "0".
        request2(HttpServiceManager.getRetrofit().commonSmsForgetPayPwd(body), httpInterface, requestCode);
    }

    /**
     * ids is a single string handed over as is; any joining of several ids must already be done by
     * the caller.
     */
    public static void createGroup(final String ids, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("createGroup accIds = " + ids);
        request(HttpServiceManager.getRetrofit().createGroup(ids), httpInterface, requestCode);
    }

    public static void createRedPackage(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("createRedPackage " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().createRedPackage(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void createWallet(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("createWallet " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().createWallet(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void delFriends(final String userId, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("delFriends id = " + userId);
        request(HttpServiceManager.getRetrofit().delFriends(userId), httpInterface, requestCode);
    }

    /**
     * This call logs through Log.d only, so it appears in logcat but not in LogRecorder. The
     * service method it calls is named delete.
     */
    public static void deleteAddress(final String id, final HttpInterface httpInterface, final int requestCode){
        Log.d(TAG, "OkHttp deleteAddress: id = " + id);
        request(HttpServiceManager.getRetrofit().delete(id), httpInterface, requestCode);
    }

    public static void deleteGroup(final String groupId, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("deleteGroup groupId = " + groupId);
        request(HttpServiceManager.getRetrofit().deleteGroup(groupId), httpInterface, requestCode);
    }

    public static void deleteMyNew(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("deleteMyNew " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().deleteMyNew(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void deleteRomaingMessage(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("deleteRomaingMessage " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().deleteRomaingMessage(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * Unlike the pay* wrappers, the json string is passed to the service as a plain String, not
     * wrapped in a JSON RequestBody. The result goes through request, where "0" is success.
     */
    public static void deleteTradeRecord(final String json, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("deleteTradeRecord");
        request(HttpServiceManager.getRetrofit().deleteTradeRecord(json), httpInterface, requestCode);
    }

    /**
     * The file is written on the io thread, before onNext. A failed write is reported as
     * onSuccess(false), not onFailure. onFailure is used only for errors from the call itself and
     * gets getMessage(), which can be null.
     */
    public static void download(final String url, final String localPath, final DownloadInterface downloadInterface){
        LogRecorder.getInstance().write("download url = " + url + ", savePath = " + localPath);
        // No response code is checked on this path. The raw ResponseBody goes straight to
        // writeResponseBodyToDisk, and its Boolean is what onSuccess receives. There is no
        // requestCode, and the observer is not kept, so this class offers no handle to cancel a
        // running download.
        HttpServiceManager.getRetrofit()
                .downloadFileWithDynamicUrlSync(url).subscribeOn(Schedulers.io())
                .map(responseBody -> writeResponseBodyToDisk(responseBody, localPath))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Boolean>() {
                    // In RxJava, onComplete follows a normal onNext, and it is never called after
                    // onError. On failure, downloadInterface gets onFailure and nothing else.
                    @Override
                    public void onComplete() {
                        downloadInterface.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        downloadInterface.onFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean writtenToDisk) {
                        downloadInterface.onSuccess(writtenToDisk);
                    }
                });
    }

    public static void exitGroup(final String groupId, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("exitGroup groupId = " + groupId);
        request(HttpServiceManager.getRetrofit().exitGroup(groupId), httpInterface, requestCode);
    }

    public static void forbiddenUser(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("forbiddenUser " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().forbiddenUser(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * gameAuth takes no arguments here and writes no log line; its outcome is judged by request.
     */
    public static void gameAuth(final HttpInterface httpInterface, final int requestCode){
        request(HttpServiceManager.getRetrofit().gameAuth(), httpInterface, requestCode);
    }

    /**
     * groupId is forwarded unchanged, and the log records it so a failed call can be matched to
     * its group.
     */
    public static void getActiveUser(final String groupId, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getActiveUser groupId = " + groupId);
        request(HttpServiceManager.getRetrofit().getActiveUser(groupId), httpInterface, requestCode);
    }

    public static void getAddressList(final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getAddressList");
        request(HttpServiceManager.getRetrofit().getAddressList(), httpInterface, requestCode);
    }

    /**
     * getAppConfig and getConfig below call two different service methods, each with no arguments.
     * Both go through request with the caller's requestCode.
     */
    public static void getAppConfig(final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("getAppConfig");
        request(HttpServiceManager.getRetrofit().getAppConfig(), httpInterface, requestCode);
    }

    public static void getBillDetail(final String tradeRecordId, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getBillDetail tradeRecordId = " + tradeRecordId);
        request(HttpServiceManager.getRetrofit().getBillDetail(tradeRecordId), httpInterface, requestCode);
    }

    public static void getCardInfo(final String accountId, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getCardInfo accId = " + accountId);
        request(HttpServiceManager.getRetrofit().getCardInfo(accountId), httpInterface, requestCode);
    }

    public static void getConfig(final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("getConfig");
        request(HttpServiceManager.getRetrofit().getConfig(), httpInterface, requestCode);
    }

    public static void getContactsList(final HttpInterface httpInterface, final int requestCode) {
        request(HttpServiceManager.getRetrofit().getContactsList(), httpInterface, requestCode);
    }

    /**
     * Goes through the HttpInterface overload of request2, so the server must answer "200" for
     * onSuccess. Nothing is logged before the call.
     */
    public static void getFirstClassify(final BaseRequestBean requestBean, final HttpInterface httpInterface, final int requestCode){
        request2(HttpServiceManager.getRetrofit().getFirstClassify(requestBean.getBody()), httpInterface, requestCode);
    }

    public static void getGroupUserInfo(final String teamId, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("getGroupUserInfo tId = " + teamId);
        request(HttpServiceManager.getRetrofit().getGroupUserInfo(teamId), httpInterface, requestCode);
    }

    public static void getHelpCenter(final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getHelpCenter");
        request(HttpServiceManager.getRetrofit().getHelpCenter(), httpInterface, requestCode);
    }

    /**
     * The three ints are forwarded in order. The log line records only the method name, not the
     * module type or paging values.
     */
    public static void getHomepageModulList(int activityModulType, int pageNum, int pageSize, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getHomepageModulList");
        request(HttpServiceManager.getRetrofit().getHomepageModulList(activityModulType, pageNum, pageSize), httpInterface, requestCode);
    }

    /**
     * No log line is written. The outcome is reported through request like the other parameterless
     * calls.
     */
    public static void getLastVersion(final HttpInterface httpInterface, final int requestCode)  {
        request(HttpServiceManager.getRetrofit().getLastVersion(), httpInterface, requestCode);
    }

    public static void getMyBill(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getMyBill " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().getMyBill(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void getMyNewsList(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getMyNewsList " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().getMyNewsList(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void getMyWalletList(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getMyWalletList " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().getMyWalletList(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void getNewsList(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getNewsList " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().getNewsList(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void getOtherUserInfo(final String accId, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getOtherUserInfo userId = " + accId);
        request(HttpServiceManager.getRetrofit().getOtherUserInfo(accId), httpInterface, requestCode);
    }

    public static void getOwnerAndAdmin(final String groupId, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getOwnerAndAdmin groupId = " + groupId);
        request(HttpServiceManager.getRetrofit().getOwnerAndAdmin(groupId), httpInterface, requestCode);
    }

    public static void getPartnerData(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("getPartnerData " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().getPartnerData(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * Although it sets up a payment order, this wrapper uses request, not request2, so success
     * here is code "0" or a null code.
     */
    public static void getPayOrderInfo_ali(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getPayOrderInfo_ali " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().getPayOrderInfo_ali(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * id stays an int and goes to the service as is; no log line is written.
     */
    public static void getProductDetail(final int id, final HttpInterface httpInterface, final int requestCode) {
        request(HttpServiceManager.getRetrofit().getProductDetail(id), httpInterface, requestCode);
    }

    public static void getReportItem(final int type, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getReportItem type = " + type);
        request(HttpServiceManager.getRetrofit().getReportItem(type), httpInterface, requestCode);
    }

    public static void getServiceInfo(final HttpInterface httpInterface, final int requestCode){
        request(HttpServiceManager.getRetrofit().getServiceInfo(), httpInterface, requestCode);
    }

    /**
     * cateId, typeId, pageNum and pageSize go to the service in this order; the log line carries
     * none of them.
     */
    public static void getShoppingGoodList(final String cateId, final int typeId, final int pageNum, final int pageSize, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getShoppingGoodList");
        request(HttpServiceManager.getRetrofit().getShoppingGoodList(cateId, typeId, pageNum, pageSize), httpInterface, requestCode);
    }

    /**
     * Same paging pattern as getShoppingGoodList but without a type id; page and size are
     * forwarded unchanged.
     */
    public static void getShoppingGoodOtherList(final String cateId, final int page, final int size, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getShoppingGoodOtherList");
        request(HttpServiceManager.getRetrofit().getShoppingGoodOtherList(cateId, page, size), httpInterface, requestCode);
    }

    public static void getShoppingTypeList(final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getShoppingTypeList");
        request(HttpServiceManager.getRetrofit().getShoppingTypeList(), httpInterface, requestCode);
    }

    public static void getSystemNotice(final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getSystemNotice");
        request(HttpServiceManager.getRetrofit().getSystemNotice(), httpInterface, requestCode);
    }

    public static void getSystemUser(final int accType, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("getSystemUser type = " + accType);
        request(HttpServiceManager.getRetrofit().getSystemUser(accType), httpInterface, requestCode);
    }

    public static void getTheme(final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getTheme");
        request(HttpServiceManager.getRetrofit().getTheme(), httpInterface, requestCode);
    }

    public static void getVipList(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getVipList " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().getVipList(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void getWalletInfo(final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getWalletInfo");
        request(HttpServiceManager.getRetrofit().getWalletInfo(), httpInterface, requestCode);
    }

    public static void getuserInfo(final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("getuserInfo");
        request(HttpServiceManager.getRetrofit().getuserInfo(), httpInterface, requestCode);
    }

    /**
     * grabPackage, grabPacket and grapRedpacket are three separate wrappers, each calling its own
     * service method with the same BaseRequestBean pattern.
     */
    public static void grabPackage(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("grabPackage " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().grabPackage(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void grabPacket(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("grabPacket " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().grabPacket(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void grapRedpacket(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("grapRedpacket " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().grapRedpacket(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void groupAnnouncementList(final String groupId, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("groupAnnouncementList groupId = " + groupId);
        request(HttpServiceManager.getRetrofit().groupAnnouncementList(groupId), httpInterface, requestCode);
    }

    public static void groupDetail(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("groupDetail " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().groupDetail(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void groupSetNotice(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("groupSetNotice " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().groupSetNotice(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * type is a String here and is passed on as text; the log records it next to accId.
     */
    public static void handleFriendApply(final String accId, final String type, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("handleFriendApply id = " + accId + ", type = " + type);
        request(HttpServiceManager.getRetrofit().handleFriendApply(accId, type), httpInterface, requestCode);
    }

    public static void handlePending(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("handlePending " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().handlePending(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void hasExpire(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("hasExpire " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().hasExpire(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void helpCenter(final HttpInterface httpInterface, final int requestCode){
        request(HttpServiceManager.getRetrofit().helpCenter(), httpInterface, requestCode);
    }

    /**
     * homeData and homeGoods below both go through the HttpInterface overload of request2, so they
     * succeed only on code "200". Neither writes a log line.
     */
    public static void homeData(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        request2(HttpServiceManager.getRetrofit().homeData(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void homeGoods(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        request2(HttpServiceManager.getRetrofit().homeGoods(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * accIds is one string forwarded unchanged, with groupId first, matching the service's
     * argument order.
     */
    public static void inviteGroupUser(final String groupId, final String accIds, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("inviteGroupUser groupId = " + groupId + ", accIds = " + accIds);
        request(HttpServiceManager.getRetrofit().inviteGroupUser(groupId, accIds), httpInterface, requestCode);
    }

    /**
     * All four strings are forwarded in order. scanVerify and ownerId are logged without "="
     * separators, unlike the other fields.
     */
    public static void inviteNewUser(final String groupId, final String userId, final String scanVerify, final String ownerId, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("inviteNewUser groupId = " + groupId + ", userId = " + userId + ", scan " + scanVerify + ", ownerId " + ownerId);
        request(HttpServiceManager.getRetrofit().inviteNewUser(groupId, userId, scanVerify, ownerId), httpInterface, requestCode);
    }

    public static void kickUser(final String groupId, final String userId, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("kickUser gId = " + groupId + ", uId = " + userId);
        request(HttpServiceManager.getRetrofit().kickUser(groupId, userId), httpInterface, requestCode);
    }

    public static void likeActive(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("likeActive " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().likeActive(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * Only the word "login" is logged, so the request body never reaches LogRecorder. This
     * overload goes through request, with success on "0" or a null code.
     */
    public static void login(BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("login");
        request(HttpServiceManager.getRetrofit().login(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void modifyNickname(final String nickname, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("modifyNickname username = " + nickname);
        request(HttpServiceManager.getRetrofit().modifyNickname(nickname), httpInterface, requestCode);
    }

    /**
     * Like login, only the method name is logged, so the BaseRequestBean content is not written to
     * LogRecorder.
     */
    public static void modifyPassword(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("modifyPassword");
        request(HttpServiceManager.getRetrofit().modifyPassword(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void modifyPayPassword(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("modifyPayPassword");
        request(HttpServiceManager.getRetrofit().modifyPayPassword(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void modifyTalkName(final String groupId, final String talkName, final String userId, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("modifyTalkName groupId = " + groupId + ", talkName = " + talkName + ", userId " + userId);
        request(HttpServiceManager.getRetrofit().modifyTalkName(groupId, talkName, userId), httpInterface, requestCode);
    }

    public static void msgList(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("msgList " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().msgList(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void myFavorite(final HttpInterface httpInterface, final int requestCode){
        request(HttpServiceManager.getRetrofit().myFavorite(), httpInterface, requestCode);
    }

    public static void onekeyPacket(final String groupId, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("onekeyPacket groupId = " + groupId);
        request(HttpServiceManager.getRetrofit().onekeyPacket(groupId), httpInterface, requestCode);
    }

    public static void orderPayCreate(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("orderPayCreate " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().orderPayCreate(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void packetStatus(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("packetStatus " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().packetStatus(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * The caller must supply finished JSON text; it is sent as a UTF-8 application/json body and
     * judged by the "200" rule of the HttpInterface request2 overload.
     */
    public static void payAddBankCard(final String json, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("payAddBankCard");
        RequestBody body = RequestBody.create(MediaType_JSON, json);
        request2(HttpServiceManager.getRetrofit().payAddBankCard(body), httpInterface, requestCode);
    }

    public static void payAddConfirmBind(final String json, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("payAddConfirmBind");
        RequestBody body = RequestBody.create(MediaType_JSON, json);
        request2(HttpServiceManager.getRetrofit().payAddConfirmBind(body), httpInterface, requestCode);
    }

    /**
     * Takes a BaseRequestBean instead of JSON text but still uses the HttpInterface request2
     * overload; nothing is logged.
     */
    public static void payBankCardSupports(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        request2(HttpServiceManager.getRetrofit().payBankCardSupports(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void payBankCardUnbind(final String json, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("payBankCardUnbind");
        RequestBody body = RequestBody.create(MediaType_JSON, json);
        request2(HttpServiceManager.getRetrofit().payBankCardUnbind(body), httpInterface, requestCode);
    }

    /**
     * No request data is sent. Success needs code "200", because this goes through the
     * HttpInterface request2 overload.
     */
    public static void payBankCards(final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("payBankCards");
        request2(HttpServiceManager.getRetrofit().payBankCards(), httpInterface, requestCode);
    }

    /**
     * Unlike the request-based BaseRequestBean wrappers, this logs only the method name, not
     * getBody().
     */
    public static void payBills(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("payBills");
        request2(HttpServiceManager.getRetrofit().payBills(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * Parameterless call through the HttpInterface request2 overload; any code other than "200" or
     * null becomes onFailure with the server message.
     */
    public static void payCreateAccount(final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("payCreateAccount");
        request2(HttpServiceManager.getRetrofit().payCreateAccount(), httpInterface, requestCode);
    }

    public static void payForgetPassword(final String json, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("payForgetPassword");
        RequestBody body = RequestBody.create(MediaType_JSON, json);
        request2(HttpServiceManager.getRetrofit().payForgetPassword(body), httpInterface, requestCode);
    }

    public static void payInitPassword(final String json, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("payInitPassword");
        RequestBody body = RequestBody.create(MediaType_JSON, json);
        request2(HttpServiceManager.getRetrofit().payInitPassword(body), httpInterface, requestCode);
    }

    public static void payPacketDetail(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        request2(HttpServiceManager.getRetrofit().payPacketDetail(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * The full json is printed to System.out, which on Android shows in logcat. LogRecorder
     * receives only the method name.
     */
    public static void payPacketGrab(final String json, final HttpInterface httpInterface, final int requestCode){
        System.out.println("payPacketGrab--" + json);
        LogRecorder.getInstance().write("payPacketGrab");
        RequestBody body = RequestBody.create(MediaType_JSON, json);
        request2(HttpServiceManager.getRetrofit().payPacketGrab(body), httpInterface, requestCode);
    }

    public static void payPacketGrabeds(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        request2(HttpServiceManager.getRetrofit().payPacketGrabeds(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * Same split as payPacketGrab: the json is printed in full to System.out, while LogRecorder
     * gets only the method name.
     */
    public static void payPacketOpen(final String json, final HttpInterface httpInterface, final int requestCode){
        System.out.println("payPacketOpen--" + json);
        LogRecorder.getInstance().write("payPacketOpen");
        RequestBody body = RequestBody.create(MediaType_JSON, json);
        request2(HttpServiceManager.getRetrofit().payPacketOpen(body), httpInterface, requestCode);
    }

    /**
     * Sends the json as a UTF-8 JSON body, and only the method name is logged.
     */
    public static void payPacketSend(final String json, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("payPacketSend");
        RequestBody body = RequestBody.create(MediaType_JSON, json);
        request2(HttpServiceManager.getRetrofit().payPacketSend(body), httpInterface, requestCode);
    }

    public static void payPacketSendeds(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        request2(HttpServiceManager.getRetrofit().payPacketSendeds(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * No body is sent. The account query is judged by the "200" rule of the HttpInterface request2
     * overload.
     */
    public static void payQueryAccount(final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("payQueryAccount");
        request2(HttpServiceManager.getRetrofit().payQueryAccount(), httpInterface, requestCode);
    }

    /**
     * No log line and no arguments; the outcome follows the "200" rule of the HttpInterface
     * request2 overload.
     */
    public static void payRealName(final HttpInterface httpInterface, final int requestCode){
        request2(HttpServiceManager.getRetrofit().payRealName(), httpInterface, requestCode);
    }

    /**
     * payRealNameVerifyQuery and payRealNameVerifyToken below share the same JSON-body pattern and
     * call separate service methods.
     */
    public static void payRealNameVerifyQuery(final String json, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("payRealNameVerifyQuery");
        RequestBody body = RequestBody.create(MediaType_JSON, json);
        request2(HttpServiceManager.getRetrofit().payRealNameVerifyQuery(body), httpInterface, requestCode);
    }

    public static void payRealNameVerifyToken(final String json, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("payRealNameVerifyToken");
        RequestBody body = RequestBody.create(MediaType_JSON, json);
        request2(HttpServiceManager.getRetrofit().payRealNameVerifyToken(body), httpInterface, requestCode);
    }

    /**
     * The json goes out unchanged as the request body. Failures with a server code reach onFailure
     * with getMsg(), and the code itself is not passed on.
     */
    public static void payRecharge(final String json, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("payRecharge");
        RequestBody body = RequestBody.create(MediaType_JSON, json);
        request2(HttpServiceManager.getRetrofit().payRecharge(body), httpInterface, requestCode);
    }

    public static void payRechargeConfirm(final String json, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("payRechargeConfirm");
        RequestBody body = RequestBody.create(MediaType_JSON, json);
        request2(HttpServiceManager.getRetrofit().payRechargeConfirm(body), httpInterface, requestCode);
    }

    public static void payResetPassword(final String json, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("payResetPassword");
        RequestBody body = RequestBody.create(MediaType_JSON, json);
        request2(HttpServiceManager.getRetrofit().payResetPassword(body), httpInterface, requestCode);
    }

    public static void payWithdraw(final String json, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("payWithdraw");
        RequestBody body = RequestBody.create(MediaType_JSON, json);
        request2(HttpServiceManager.getRetrofit().payWithdraw(body), httpInterface, requestCode);
    }

    public static void pendingUserList(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("pendingUserList " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().pendingUserList(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * The log labels accidFlag as "number" and phoneFlag as "type", so the log names do not match
     * the parameters.
     */
    public static void privacySetting(final int accidFlag, final int phoneFlag, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("privacySetting number = " + accidFlag + ", type = " + phoneFlag);
        request(HttpServiceManager.getRetrofit().privacySetting(accidFlag, phoneFlag), httpInterface, requestCode);
    }

    /**
     * text is sent as "outUrl", and payStatus is always "0".
     */
    public static void publishNews(final String text, final String longitude, final String latitude, final String title, final List<ImageBean> imageBeans,
                                   final String clientIp, final HttpInterface httpInterface, final int requestCode){
        // text is logged under the label "outUrl", matching the part it is sent as.
        LogRecorder.getInstance().write("publishNews outUrl = " + text + ", longitude = " + longitude + ", latitude = " + latitude + ", title = " + title + ", imageBeans = " + imageBeans + ", clientIp = " + clientIp);
        // The six text parts are added before any file parts, so the server receives them first in
        // the body.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("outUrl", text)
                .addFormDataPart("longitude", longitude)
                .addFormDataPart("latitude", latitude)
                .addFormDataPart("clientIp", clientIp)
                .addFormDataPart("payStatus", "0")
                .addFormDataPart("title", title);

        // imageBeans must be non-null. Entries whose image path is null or empty are skipped by
        // TextUtils.isEmpty. For example, three beans with one empty path give two "files" parts.
        for (int i = 0; i < imageBeans.size(); i++) {
            if(!TextUtils.isEmpty(imageBeans.get(i).getImage())){
                // getImage() is treated as a local file path. The file is not checked for
                // existence here; it is read only when the body is written.
                File file = new File(imageBeans.get(i).getImage());

                RequestBody requestFile =
                        RequestBody.create(
                                MediaType.parse("multipart/form-data"),
                                file);
                // Only the file's name goes out as the filename, so two images with the same name
                // in different folders reach the server under the same name.
                builder.addFormDataPart("files", file.getName(), requestFile);
            }
        }
        MultipartBody body = builder.build();
        request(HttpServiceManager.getRetrofit().publishNews(body), httpInterface, requestCode);
    }

    public static void publishVip(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("publishVip " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().publishVip(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * query is forwarded as one string and logged in full.
     */
    public static void queryBlackList(final String query, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("queryBlackList query = " + query);
        request(HttpServiceManager.getRetrofit().queryBlackList(query), httpInterface, requestCode);
    }

    /**
     * groupId and name are forwarded in order; name is logged as typed.
     */
    public static void queryExitUserList(final String groupId, final String name, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("queryExitUserList groupId = " + groupId + ", name = " + name);
        request(HttpServiceManager.getRetrofit().queryExitUserList(groupId, name), httpInterface, requestCode);
    }

    public static void queryFriendTodoCount(final HttpInterface httpInterface, final int requestCode){
        request(HttpServiceManager.getRetrofit().queryFriendTodoCount(), httpInterface, requestCode);
    }

    public static void queryFriendTodoList(final HttpInterface httpInterface, final int requestCode){
        request(HttpServiceManager.getRetrofit().queryFriendTodoList(), httpInterface, requestCode);
    }

    public static void queryGroupList(final String name, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("queryGroupList name = " + name);
        request(HttpServiceManager.getRetrofit().queryGroupList(name), httpInterface, requestCode);
    }

    public static void queryMyGroupList(final HttpInterface httpInterface, final int requestCode){
        request(HttpServiceManager.getRetrofit().queryMyGroupList(), httpInterface, requestCode);
    }

    public static void queryNoneAcceptRedPacket(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("queryNoneAcceptRedPacket " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().queryNoneAcceptRedPacket(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void queryOrderPayStatus(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("queryOrderPayStatus " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().queryOrderPayStatus(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void queryPayWay(final String tId, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("queryPayWay tId = " + tId);
        request(HttpServiceManager.getRetrofit().queryPayWay(tId), httpInterface, requestCode);
    }

    public static void queryPhoneExists(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("queryPhoneExists " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().queryPhoneExists(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * type is an int passed through unchanged, and the log records it next to accId.
     */
    public static void queryTopOrNotice(final String accId, final int type, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("queryTopOrNotice id = " + accId + ", type = " + type);
        request(HttpServiceManager.getRetrofit().queryTopOrNotice(accId, type), httpInterface, requestCode);
    }

    public static void queryTranByOrderNo(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("queryTranByOrderNo " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().queryTranByOrderNo(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * query is logged under the label "name", even though it is forwarded as the search text.
     */
    public static void queryUsers(final String query, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("queryUsers name = " + query);
        request(HttpServiceManager.getRetrofit().queryUsers(query), httpInterface, requestCode);
    }

    public static void rePublishMyNew(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("rePublishMyNew " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().rePublishMyNew(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void redPackageQuery(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("redPackageQuery " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().redPackageQuery(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void register(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("register");
        request(HttpServiceManager.getRetrofit().register(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void removeAdmin(final String groupId, final String userId, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("removeAdmin groupId = " + groupId + ", userId = " + userId);
        request(HttpServiceManager.getRetrofit().removeAdmin(groupId, userId), httpInterface, requestCode);
    }

    public static void removeAnno(final String groupId, final String nId, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("removeAnno groupId = " + groupId + ", anno = " + nId);
        request(HttpServiceManager.getRetrofit().removeAnno(groupId, nId), httpInterface, requestCode);
    }

    public static void removeFavorite(final String id, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("removeFavorite id = " + id);
        request(HttpServiceManager.getRetrofit().removeFavorite(id), httpInterface, requestCode);
    }

    public static void removeFriendAddList(final String id, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("removeFriendAddList id = " + id);
        request(HttpServiceManager.getRetrofit().removeFriendAddList(id), httpInterface, requestCode);
    }

    /**
     * Dispatcher for most wrappers. Success is a response code of "0" or a null code; any other
     * code becomes onFailure with the server message. Each callback carries the caller's
     * requestCode.
     */
    public static void request(Observable<BaseResponseData> observable, final HttpInterface httpInterface, final int requestCode) {
        // subscribeOn moves the network call onto the io scheduler, and observeOn moves every
        // callback onto the Android main thread, so listeners may touch views directly. The
        // observer is not stored, so the call cannot be disposed from here.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResponseData>() {
                    // Runs after onNext for a normal response. RxJava never calls it after
                    // onError, so a failed call gets onFailure without onComplete.
                    @Override
                    public void onComplete() {
                        httpInterface.onComplete();
                        Log.e(TAG, "onComplete: requestCode = " + requestCode );
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: requestCode = " + requestCode + ", message = " + e.getMessage());
                        LogRecorder.getInstance().write("onError: requestCode = " + requestCode + ", message = " + e.getMessage());
                        // Any Throwable from the call, whatever its cause, maps to one of two
                        // fixed messages. The choice depends only on whether Util.isNetAvailable
                        // reports a network at the moment of the error; e.getMessage() is only
                        // logged.
                        if(!Util.isNetAvailable(AppGlobals.getApplication())){
                            httpInterface.onFailure(requestCode,"网络出问题了，请稍后再试");
                        }else{
                            httpInterface.onFailure(requestCode,"无法连接到服务器，请检查网络或稍后再试");
                        }
                    }

                    @Override
                    public void onNext(BaseResponseData def) {
                        // RxJava does not emit null items, so def is never null here; only its
                        // code and fields may be null.
                        Log.e(TAG, "onNext: requestCode = " + requestCode + ", data = " + def.getData());
                        LogRecorder.getInstance().write("onNext: requestCode = " + requestCode + ", data = " + def.getData());
                        // Code 401 is passed only to EventBus.getDefault().post("401") and never reaches the
                        // listener, so a caller waiting on onSuccess or onFailure for this
                        // requestCode gets neither.
                        if(def.getCode() != null && def.getCode().equals("401")){
                            EventBus.getDefault().post("401");
                        }else if(def.getCode() != null && !def.getCode().equals("0")){
                            // For code 20031 the listener's message is the literal "20031", not
                            // the server's text; every other non-zero code keeps getMsg().
                            if("20031".equals(def.getCode())){
                                def.setMsg("20031");
                            }
                            httpInterface.onFailure(requestCode, def.getMsg());
                        }else{
                            // The whole BaseResponseData is handed over, so the listener reads the
                            // payload itself through def.
                            httpInterface.onSuccess(requestCode, def);
                        }
                    }
                });
    }

    /**
     * Same flow as request, but the failure callback takes a third argument. It is the server
     * code, or "-1" when the call itself raised an error. Only login with an HttpInterface2
     * listener reaches this overload.
     */
    public static void request2(Observable<BaseResponseData> observable, final HttpInterface2 httpInterface, final int requestCode) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResponseData>() {
                    @Override
                    public void onComplete() {
                        httpInterface.onComplete();
                        Log.e(TAG, "onComplete: requestCode = " + requestCode );
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: requestCode = " + requestCode + ", message = " + e.getMessage());
                        LogRecorder.getInstance().write("onError: requestCode = " + requestCode + ", message = " + e.getMessage());
                        if(!Util.isNetAvailable(AppGlobals.getApplication())){
                            // "-1" stands in the code slot because no response exists yet. The
                            // message is again chosen by network availability at the moment of the
                            // error.
                            httpInterface.onFailure(requestCode,"网络出问题了，请稍后再试", "-1");
                        }else{
                            httpInterface.onFailure(requestCode,"无法连接到服务器，请检查网络或稍后再试", "-1");
                        }
                    }

                    @Override
                    public void onNext(BaseResponseData def) {
                        Log.e(TAG, "onNext: requestCode = " + requestCode + ", data = " + def.getData());
                        LogRecorder.getInstance().write("onNext: requestCode = " + requestCode + ", data = " + def.getData());
                        if(def.getCode() != null && def.getCode().equals("401")){
                            EventBus.getDefault().post("401");
                        }else if(def.getCode() != null && !def.getCode().equals("0")){
                            if("20031".equals(def.getCode())){
                                def.setMsg("20031");
                            }
                            // For 20031, both the message and the code arrive as "20031"; for
                            // other codes the listener gets the server message and the code.
                            httpInterface.onFailure(requestCode, def.getMsg(), def.getCode());
                        }else{
                            httpInterface.onSuccess(requestCode, def);
                        }
                    }
                });
    }

    /**
     * Only the method name is logged, keeping the body out of LogRecorder. Success follows the "0"
     * rule of request.
     */
    public static void resetPassword(BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("resetPassword");
        request(HttpServiceManager.getRetrofit().resetPassword(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void resetUserActive(final String groupId, final String userId, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("resetUserActive groupId = " + groupId + ", userId = " + userId);
        request(HttpServiceManager.getRetrofit().resetUserActive(groupId, userId), httpInterface, requestCode);
    }

    /**
     * This logs the BaseRequestBean object itself, through its string form, not getBody(). tel
     * goes to the service as a separate argument beside the body.
     */
    public static void sendCode(BaseRequestBean baseRequestBean, final String tel, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("sendCode baseRequestBean baseRequestBean = " + baseRequestBean);
        request(HttpServiceManager.getRetrofit().sendCode(baseRequestBean.getBody(), tel), httpInterface, requestCode);
    }

    /**
     * Unlike sendCode, this logs getBody() and the tel value, and then passes both to
     * sendLoginCode.
     */
    public static void sendLoginCode(BaseRequestBean baseRequestBean, final String tel, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("sendLoginCode baseRequestBean " + baseRequestBean.getBody() + ", number = " + tel);
        request(HttpServiceManager.getRetrofit().sendLoginCode(baseRequestBean.getBody(), tel), httpInterface, requestCode);
    }

    public static void sendRedpacket(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("sendRedpacket " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().sendRedpacket(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * The service method is getSendRpList. The log labels dateTime as "dataTime"; pageIndex stays
     * an int and direction a string.
     */
    public static void sendRpList(final String dateTime, final int pageIndex, final String direction, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("sendRpList dataTime = " + dateTime + ", pageIndex = " + pageIndex + ", direction = " + direction);
        request(HttpServiceManager.getRetrofit().getSendRpList(dateTime, pageIndex, direction), httpInterface, requestCode);
    }

    public static void setAdmin(final String groupId, final String userId, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("setAdmin groupId = " + groupId + ", userId = " + userId);
        request(HttpServiceManager.getRetrofit().setAdmin(groupId, userId), httpInterface, requestCode);
    }

    /**
     * delMsg is an int flag forwarded unchanged and logged as "type".
     */
    public static void setDelMsg(final String accId, final int delMsg, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("setDelMsg accid = " + accId + ", type = " + delMsg);
        request(HttpServiceManager.getRetrofit().setDelMsg(accId, delMsg), httpInterface, requestCode);
    }

    /**
     * setGroupTop, setUserNotice and setUserTop below follow the same pattern, an id plus one int
     * flag, each with its own service method.
     */
    public static void setGroupTop(final String groupId, final int top, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("setGroupTop tId = " + groupId + ", type = " + top);
        request(HttpServiceManager.getRetrofit().setGroupTop(groupId, top), httpInterface, requestCode);
    }

    public static void setTheme(final int id, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("setTheme id = " + id);
        request(HttpServiceManager.getRetrofit().setTheme(id), httpInterface, requestCode);
    }

    public static void setUserNotice(final String accId, final int freeDisturb, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("setUserNotice accId = " + accId + ", type = " + freeDisturb);
        request(HttpServiceManager.getRetrofit().setUserNotice(accId, freeDisturb), httpInterface, requestCode);
    }

    public static void setUserTop(final String accId, final int top, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("setUserTop accId = " + accId + ", type = " + top);
        request(HttpServiceManager.getRetrofit().setUserTop(accId, top), httpInterface, requestCode);
    }

    public static void sharePage(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("sharePage " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().sharePage(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void sharePageTitle(final HttpInterface httpInterface, final int requestCode) {
        request(HttpServiceManager.getRetrofit().sharePageTitle(), httpInterface, requestCode);
    }

    /**
     * data is forwarded as the search text, but the log line records only the method name.
     */
    public static void shoppingSearch(final String data, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("shoppingSearch");
        request(HttpServiceManager.getRetrofit().shoppingSearch(data), httpInterface, requestCode);
    }

    public static void themeList(final HttpInterface httpInterface, final int requestCode){
        request(HttpServiceManager.getRetrofit().themeList(), httpInterface, requestCode);
    }

    public static void tran2Wallet(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("tran2Wallet " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().tran2Wallet(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void transformConfirm(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("transformConfirm " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().transformConfirm(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void transformCreate(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("transformCreate " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().transformCreate(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void uPayCreateToken(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("uPayCreateToken " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().uPayCreateToken(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void uPayPrepareOrder(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("uPayPrepareOrder " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().uPayPrepareOrder(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * The wrapper's name differs from the service method it calls, withdrewCreate; searches for
     * the endpoint must use the service name.
     */
    public static void uPayWithdrewCreate(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("uPayWithdrewCreate " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().withdrewCreate(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * Like aboutUs, the single service argument is always the empty string, and nothing is logged.
     */
    public static void unsubscribe(final HttpInterface httpInterface, final int requestCode){
        request(HttpServiceManager.getRetrofit().unsubscribe(""), httpInterface, requestCode);
    }

    /**
     * Same fields as addAddress, with the address id placed first; nothing is logged.
     */
    public static void updateAddress(final int id, final String contactName, final String phoneNumber,
                                     final String province, final String city, final String county,
                                     final String detailAddr, final int status, final HttpInterface httpInterface,
                                     final int requestCode){
        request(HttpServiceManager.getRetrofit().updateAddress(id, contactName, phoneNumber, province, city, county, detailAddr, status), httpInterface, requestCode);
    }

    /**
     * id and status go through as ints. No log line is written.
     */
    public static void updateAddressDefault(final int id, final int status, final HttpInterface httpInterface, final int requestCode){
        request(HttpServiceManager.getRetrofit().updateAddressDefault(id, status), httpInterface, requestCode);
    }

    /**
     * id is an int and alias a string, both forwarded unchanged and logged.
     */
    public static void updateAlias(final int id, final String alias, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("updateAlias id = " + id + ", alias = " + alias);
        request(HttpServiceManager.getRetrofit().updateAlias(id, alias), httpInterface, requestCode);
    }

    /**
     * addflag is an int passed through unchanged and logged under the label "type".
     */
    public static void updateBlackList(final String accId, final int addflag, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("updateBlackList userId = " + accId + ", type = " + addflag);
        request(HttpServiceManager.getRetrofit().updateBlackList(accId, addflag), httpInterface, requestCode);
    }

    public static void updateClearMsg(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("updateClearMsg " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().updateClearMsg(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void updateDeviceInfo(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("updateDeviceInfo " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().updateDeviceInfo(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void updateGroupInfo(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("updateGroupInfo " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().updateGroupInfo(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * groupIcon is sent as a text part, not a file, so it must already be a value the server
     * accepts, such as an uploaded image's reference. type becomes decimal text, so 2 is sent as
     * "2".
     */
    public static void updateGroupInfoHead(final int type, final String groupIcon, final String groupId, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("updateGroupInfoHead type = " + type + ", groupIcon = " + groupIcon + ", gId = " + groupId);
        MultipartBody body = new MultipartBody.Builder()
                .addFormDataPart("type", type + "")
                .addFormDataPart("groupId", groupId)
                .addFormDataPart("groupIcon", groupIcon)
                .build();
        request(HttpServiceManager.getRetrofit().updateGroupInfoHead(body), httpInterface, requestCode);
    }

    /**
     * headerPic is a string handed to the service, unlike uploadHeadPic, which sends a local File.
     */
    public static void updateHeadImage(final String headerPic, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("updateHeadImage url = " + headerPic);
        request(HttpServiceManager.getRetrofit().updateHeadImage(headerPic), httpInterface, requestCode);
    }

    /**
     * "images" carries originalImage unchanged, while new local files are added as repeated
     * "files" parts.
     */
    public static void updateMyNew(final int id, final String text, final String longitude, final String latitude, final String title, final String originalImage, final List<ImageBean> imageBeans, final HttpInterface httpInterface, final int requestCode){
        // originalImage is logged under "oldImageUrls" and text under "outUrl", matching how they
        // are sent.
        LogRecorder.getInstance().write("updateMyNew id = " + id + ", outUrl = " + text + ", longitude = " + longitude + ", latitude = " + latitude + ", title = " + title + ", oldImageUrls = " + originalImage + ", imageBeans = " + imageBeans);
        // The int id becomes decimal text, so 15 is sent as "15"; text parts come before file
        // parts, as in publishNews.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("id", ""+id)
                .addFormDataPart("outUrl", text)
                .addFormDataPart("longitude", longitude)
                .addFormDataPart("latitude", latitude)
                .addFormDataPart("images", originalImage)
                .addFormDataPart("title", title);

        // imageBeans must be non-null. Beans with a null or empty path are skipped, so a list
        // holding only already-uploaded images sends no "files" parts, and only the "images" text
        // carries them.
        for (int i = 0; i < imageBeans.size(); i++) {
            if(!TextUtils.isEmpty(imageBeans.get(i).getImage())){
                File file = new File(imageBeans.get(i).getImage());

                RequestBody requestFile =
                        RequestBody.create(
                                MediaType.parse("multipart/form-data"),
                                file);
                builder.addFormDataPart("files", file.getName(), requestFile);
            }
        }
        MultipartBody body = builder.build();
        request(HttpServiceManager.getRetrofit().updateMyNew(body), httpInterface, requestCode);
    }

    public static void updateNotifyType(final int type, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("updateNotifyType type = " + type);
        request(HttpServiceManager.getRetrofit().updateNotifyType(type), httpInterface, requestCode);
    }

    public static void updateScreenNotify(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("updateScreenNotify " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().updateScreenNotify(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void updateShowName(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("updateShowName " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().updateShowName(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    public static void updateUpayMobile(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("updateUpayMobile " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().updateUpayMobile(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * file must be non-null because getName() is read while building the parts. Only its name
     * travels as the filename, and its content is read when OkHttp writes the body.
     */
    public static void uploadAppLog(File file, String param, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("uploadAppLog file = " + file + ", deviceInfo = " + param);
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        file);
        MultipartBody body = new MultipartBody.Builder()
                .addFormDataPart("deviceInfo", param)
                .addFormDataPart("file", file.getName(), requestFile)
                .build();
        request(HttpServiceManager.getRetrofit().uploadAppLog(body), httpInterface, requestCode);
    }

    public static void uploadHeadPic(File file, final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("uploadHeadPic file = " + file);
        // Only this builder sets the FORM type. It stays on the discarded MultipartBody, because
        // only the part is passed on.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The part is labelled image/jpeg whatever the file's real format is.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        builder.addFormDataPart("file", file.getName(), photoRequestBody);
        // Exactly one part was added, so part(0) is the file part. The service receives that Part
        // alone instead of a whole body.
        MultipartBody.Part filePart = builder.build().part(0);
        request(HttpServiceManager.getRetrofit().uploadHeadPic(filePart), httpInterface, requestCode);
    }

    public static void userInfoByAccId(final BaseRequestBean baseRequestBean, final HttpInterface httpInterface, final int requestCode){
        LogRecorder.getInstance().write("userInfoByAccId " + baseRequestBean.getBody());
        request(HttpServiceManager.getRetrofit().userInfoByAccId(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    /**
     * The verification code is written to LogRecorder before being forwarded unchanged.
     */
    public static void verifyFormerPhone(final String code,  final HttpInterface httpInterface, final int requestCode) {
        LogRecorder.getInstance().write("verifyFormerPhone code = " + code);
        request(HttpServiceManager.getRetrofit().verifyFormerPhone(code), httpInterface, requestCode);
    }

    /**
     * Returns true only when every byte has been read and written and the output flushed. Any
     * IOException along the way yields false instead of propagating, so download's map step always
     * emits a Boolean.
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body, String localPath) {
        LogRecorder.getInstance().write("writeResponseBodyToDisk path = " + localPath + ", body = " + body.toString());
        try {
            File file = new File(localPath);
            // createNewFile throws IOException when the parent directory does not exist, and the
            // outer catch turns that into false.
            if(!file.exists()){
                file.createNewFile();
            }
            // Data moves in chunks of at most 4096 bytes. For example, a 10000-byte body takes at
            // least three reads, such as 4096, 4096 and 1808.
            byte[] buffer = new byte[4096];

            body.contentLength();

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                inputStream = body.byteStream();
                // FileOutputStream without append mode truncates an existing file, so an older
                // file at localPath is overwritten, not extended.
                outputStream = new FileOutputStream(file);

                while (true) {
                    // read returns -1 only at end of stream; otherwise it returns between 1 and
                    // 4096, and only that many bytes are written.
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);
                }

                // The flush comes before true is returned, so buffered bytes reach the file before
                // success is reported.
                outputStream.flush();

                return true;
            } catch (IOException e) {
                e.printStackTrace();

                return false;
            } finally {
                // Both streams are closed on every exit from the inner try, whether it returned
                // true, returned false or threw.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * The charset tells RequestBody.create to encode the JSON string as UTF-8. Every wrapper that
     * takes raw JSON text uses this value.
     */
    public static final MediaType MediaType_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Same endpoint as the four-argument addFriends, with alias passed through unchanged.
     */
    public static void addFriends(final String userId, final String aesId, final String msg, final String alias, final HttpInterface httpInterface, final int requestCode) {
        // Unlike the four-argument overload, this log line also records alias.
        LogRecorder.getInstance().write("addFriends userId = " + userId + ", aesId = " + aesId + ", msg = " + msg + ", alias = " + alias);
        request(HttpServiceManager.getRetrofit().addFriends(userId, aesId, msg, alias), httpInterface, requestCode);
    }

    /**
     * Same service method as the HttpInterface login, but the HttpInterface2 listener sends it to
     * the three-argument request2. Success is still "0" or a null code, while failures also carry
     * the code and the log shows "login2".
     */
    public static void login(BaseRequestBean baseRequestBean, final HttpInterface2 httpInterface, final int requestCode){
        LogRecorder.getInstance().write("login2");
        request2(HttpServiceManager.getRetrofit().login(baseRequestBean.getBody()), httpInterface, requestCode);
    }

    // Unlike request(), success here is code "200" and there is no 401 handling.
    public static void request2(Observable<BaseResponseData> observable, final HttpInterface httpInterface, final int requestCode) {
        // Java overload resolution sends every request2 call made with an HttpInterface listener
        // here. That covers every pay* wrapper and also homeData, homeGoods, getFirstClassify and
        // commonSmsForgetPayPwd.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseResponseData>() {
                    @Override
                    public void onComplete() {
                        httpInterface.onComplete();
                        Log.e(TAG, "onComplete: requestCode = " + requestCode );
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: requestCode = " + requestCode + ", message = " + e.getMessage());
                        LogRecorder.getInstance().write("onError: requestCode = " + requestCode + ", message = " + e.getMessage());
                        // Errors raised by the call are handled exactly as in request: one of two
                        // fixed messages, chosen by network availability.
                        if(!Util.isNetAvailable(AppGlobals.getApplication())){
                            httpInterface.onFailure(requestCode,"网络出问题了，请稍后再试");
                        }else{
                            httpInterface.onFailure(requestCode,"无法连接到服务器，请检查网络或稍后再试");
                        }
                    }

                    @Override
                    public void onNext(BaseResponseData def) {
                        Log.e(TAG, "onNext: requestCode = " + requestCode + ", data = " + def.getData());
                        LogRecorder.getInstance().write("onNext: requestCode = " + requestCode + ", data = " + def.getData());
                        // Worked cases: "200" or a null code goes to onSuccess; "0", "401" and
                        // "20031" all go to onFailure with the server's getMsg(), unchanged.
                        if(def.getCode() != null && !def.getCode().equals("200")){
                            httpInterface.onFailure(requestCode, def.getMsg());
                        }else{
                            httpInterface.onSuccess(requestCode, def);
                        }
                    }
                });
    }

}
