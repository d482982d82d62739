/*
 * Holds the fixed strings the app uses to reach its backend and local files. These are a base
 * address, relative endpoint paths grouped by server module prefix, a few complete web addresses,
 * short opaque identifiers, and the location of a welcome image on external storage. Every member
 * is public static final, so the class is a plain namespace with no per-instance state. Most
 * values are compile-time constants that the compiler copies into each class reading them. The
 * welcome-image paths are instead computed once at class initialization, because they call the
 * Android storage API.
 */
package com.dalrario.apilibrary.contact;

import android.os.Environment;

/**
 * Only static final fields and no methods, so callers read values through the class name and never
 * need an instance.
 */
public class URLConstant {

    /**
     * Concatenating the File returned by the storage call with a String uses its path text. On a
     * device whose external storage root is /storage/emulated/0, this becomes
     * /storage/emulated/0/welcome. The call runs once, when the class is first initialized, and
     * the result is then fixed for the process.
     */
    public static final String WELCOME_PATH = Environment.getExternalStorageDirectory() + "/welcome";
    /**
     * Bare file name with no directory part; joined to WELCOME_PATH on the next line.
     */
    public static final String WELCOME_NAME = "welcome.jpg";
    /**
     * Joins directory and file name with a single slash, giving
     * /storage/emulated/0/welcome/welcome.jpg for the example above. Because it depends on
     * WELCOME_PATH, a method result, this is not a compile-time constant either and is resolved at
     * class initialization rather than inlined into callers.
     */
    public static final String WELCOME_PIC_NAME = WELCOME_PATH + "/" + WELCOME_NAME;

    public static final String URL_BASE = "https://api.example/";

    /**
     * Paths from here on are relative compile-time constants. The compiler copies their text into
     * every class that uses them, so after editing a value all dependent classes must be rebuilt
     * to pick it up.
     */
    public static final String URL_REGISTER = "sys/registerUser";
    /**
     * The braced segment marks the part that varies per call; a number 5551234 in its place gives
     * mobile/loginCode/5551234.
     */
    public static final String URL_LOGIN_CODE = "mobile/loginCode/{number}";
    /**
     * Uses the same {number} placeholder as URL_LOGIN_CODE, but sits under mobile/code rather than
     * mobile/loginCode.
     */
    public static final String URL_SEND_CODE = "mobile/code/{number}";
    /**
     * The address paths live under shopping/api rather than app/, so they share the base address
     * but not the module prefix of most endpoints.
     */
    public static final String URL_ADD_ADDRESS = "shopping/api/userAddress";
    /**
     * Identical string to URL_ADD_ADDRESS, so the two constants cannot be told apart by value.
     * Whatever makes add and update behave differently must come from how the request is made, not
     * from this path.
     */
    public static final String URL_UPDATE_ADDRESS = "shopping/api/userAddress";
    /**
     * Appends an {id} segment to the address path; id 7 gives shopping/api/userAddress/7.
     */
    public static final String URL_DELETE_ADDRESS = "shopping/api/userAddress/{id}";
    /**
     * The {id} segment selects one goods record under shopping/api/goods.
     */
    public static final String URL_GOOD_DETAIL = "shopping/api/goods/{id}";
    /**
     * A separate route from UPDATE_HEAD_IMAGE further down, though both sit under app/user.
     */
    public static final String URL_UPLOAD_HEAD_PIC = "app/user/upload";
    //短信验证码（完整地址）
    public static final String URL_VERIFY_CODE = URL_BASE + "prod-api/" + URLConstant.GET_SMS_CAPTCHA;

    //这是登录注册的
    public static final String GET_SMS_CAPTCHA = "app/common/getSmsCaptcha";
    /**
     * Account paths share the app/user/ prefix and differ only in their final segment, which has
     * to match the server route exactly, including letter case.
     */
    public static final String LOGIN = "app/user/login";
    public static final String RESET_PASSWORD = "app/user/resetPassword";
    public static final String GETUSERINFO = "app/user/getUserInfo";
    public static final String GETWALLETINFO = "app/user/getWalletInfo";
    public static final String MODIFY_PASSWORD = "app/user/modifyPassword";
    //修改通讯通知偏好设置
    public static final String UPDATE_NOTIFY_TYPE = "app/user/updateNotifyType";

    /**
     * Payment-password change is its own route, distinct from MODIFY_PASSWORD here and from the
     * api/pay paths further down.
     */
    public static final String MODIFY_PAY_PASSWORD = "app/user/modifyPayPassword";
    public static final String MODIFY_NICK_NAME = "app/user/modifyNickname";
    public static final String MODIFY_TALK_NAME = "app/user/modifyTalkName";
    public static final String UNSUBSCRIBE = "app/user/unsubscribe";
    /**
     * Constant name and route differ: the path segment is updateFriends.
     */
    public static final String HANDLE_FRIEND_APPLY = "app/user/updateFriends";
    public static final String UPDATE_ALIAS = "app/user/updateAlias";
    public static final String QUERY_PHONE_EXISTS = "app/user/queryExists";
    public static final String AUTO_ADD_FRIEND = "app/user/autoAddFriend";
    /**
     * The contact list comes from app/user, while blacklist and per-contact settings below come
     * from app/wablacklist.
     */
    public static final String GETCONTACTSLIST = "app/user/getContactsList";
    //删除漫游会话
    public static final String DELETE_ROAMING_MESSAGE = "app/user/delRoamSession";

    //邀请其他人注册
    public static final String SHARE_PAGE_TITLE = "app/user/sharePageTitle";
    public static final String UPDATE_DEVICE_INFO = "app/user/updateDeviceInfo";
    /**
     * Sits under app/wafriends, the only path in this class with that module prefix.
     */
    public static final String REMOVE_FRIEND_ADD_LIST = "app/wafriends/removeList";
    public static final String UPDATE_BLACK_LIST = "app/wablacklist/updayeBlackList";
    /**
     * Top, notice and message-deletion settings for a chat partner are kept under app/wablacklist,
     * alongside the blacklist itself.
     */
    public static final String SET_USER_TOP = "app/wablacklist/setTop";
    public static final String SET_USER_NOTICE = "app/wablacklist/setNotice";
    public static final String QUERY_BLACK_LIST = "app/wablacklist/blackList";
    /**
     * Group operations mostly share the app/wahuhighgroup prefix; the group list and create-group
     * routes are two of them.
     */
    public static final String QUERY_GROUP_LIST = "app/wahuhighgroup/queryGroupList";
    public static final String QUERY_TOP_OR_NOTICE = "app/user/queryTopOrNotice";
    public static final String CREATEGROUP = "app/wahuhighgroup/createGroup";
    public static final String SET_DEL_MSG = "app/wablacklist/setDelMsg";
    //群成员查询
    public static final String QUERY_USERS = "app/user/queryUsers";
    public static final String GETGROUPUSERINFO = "app/wahuhighgroup/getGroupUserInfo";

    //记账
    public static final String GET_MY_BILL = "app/wabill/getMyBill";
    /**
     * Bill detail is reached through the generic final segment get under app/wabill.
     */
    public static final String BILLDETAIL = "app/wabill/get";
    public static final String ADDUSERREPORT = "app/wareport/addUserReport";
    public static final String GET_REPORT_ITEM = "app/wareportitem/getReportItem";

    public static final String PUBLISH_VIP = "app/wauservip/publishVip";
    public static final String VIP_LIST = "app/wavip/getVipList";
    public static final String GET_ACTIVE_USER = "app/wahuhighgroup/getActiveUser";
    /**
     * Pending-invitee routes share app/pendinginviteduser with HANDLE_PENDING below.
     */
    public static final String PENDING_USER_LIST = "app/pendinginviteduser/pendingUserList";

    //根据队列id查询队列中用户进度详情：
    public static final String QUERY_FRIEND_TODO_LIST = "app/user/queryFriendTodoList";
    //根据队列id查询队列中用户人数
    public static final String QUERY_FRIEND_TODO_COUNT = "app/user/queryFriendTodoCount";

    //处理被待邀请用户：
    public static final String HANDLE_PENDING = "app/pendinginviteduser/handlePending";


    //修改对方昵称
    public static final String UPDATE_SHOW_NAME = "app/wahuhighgroup/updateShowName";


    public static final String UPDATE_HEAD_IMAGE = "app/user/updateHeadImage";
    /**
     * Sits next to CHANGE_PHONE_NUMBER under app/user; both routes handle the account phone
     * number.
     */
    public static final String VERIFYFORMERPHONE = "app/user/verifyFormerPhone";
    public static final String CHANGE_PHONE_NUMBER = "app/user/changePhoneNumber";
    /**
     * This and the next three values hold short strings with no slash or route segment, unlike the
     * paths around them. Their meaning is set wherever they are read.
     */
    public static final String PAY = "62awu6qb";
    public static final String STAFF = "r0sqs4x9";
    public static final String STAFF2 = "k6t24idy";
    public static final String ROBOT = "51qq28o4";
    /**
     * A complete address on another host, used as it stands rather than joined with URL_BASE.
     */
    public static final String ROBOT_AVATER = "https://nim-nosdn.netease.im/MjE4NDkxNTc=/bmltYV8zMjU5NjQ4MTI2Ml8xNjI1ODE0NjUyNzczX2Q0YjA1OTQyLTYyNGQtNGI3Ny05Mjg0LTgyNmQ2ZWE5NTViYg==";
    public static final String REMOVE_ANNO = "app/wahuhighgroup/removeAnno";
    public static final String EXIT_GROUP = "app/wahuhighgroup/exitGroup";
    public static final String GETCARDINFO = "app/wahuhighgroup/getCardInfo";

    public static final String PRIVACY_SETTING = "app/user/privacySetting";
    public static final String GET_APP_CONFIG = "app/common/getAppConfig";
    public static final String CANCEL_MUTE = "app/wahuhighgroup/cancelMute";
    public static final String GROUP_ANNOUNCEMENT_LIST = "app/wagroupannouncement/announcementList";
    public static final String QUERY_EXIT_USER_LIST = "app/wauserexit/queryExitUserList";
    public static final String RESET_USER_ACTIVE = "app/wauseractive/resetUserActive";

    //群组禁言
    public static final String FORBIDDEN_USER = "app/wahuhighgroup/forbiddenUser";

    //支付接口
    //发送红包
    public static final String REDPACKET_SEND = "app/red/send";
    //抢红包
    public static final String REDPACKET_GRAP = "app/red/grab";
    /**
     * The route is app/red/risk, next to the red packet send and grab paths under app/red.
     */
    public static final String CONFIG = "app/red/risk";


    //新的发红包
    public static final String CREATE_RED_PACKAGE = "app/createRedPackage";
    //新的抢红包
    public static final String GRAB_PACKAGE = "app/grabPackage";
    public static final String SHARE_PAGE = "app/user/sharePage";
    /**
     * Sits directly under app/ with no module segment, like CREATE_RED_PACKAGE and GRAB_PACKAGE
     * just above.
     */
    public static final String PACKAGE_DETAIL = "app/packageDetail";

    // 申请认证对公账户
    public static final String PAY_CREATE_ACCOUNT = "api/acct/create";
    // 获取账户信息
    public static final String PAY_QUERY_ACCOUNT = "api/acct";
    // 账户充值
    public static final String PAY_RECHARGE = "api/trade/recharge";
    // 充值确认
    public static final String PAY_RECHARGE_CONFIRM = "api/trade/recharge_confirm";
    // 账户提现
    public static final String PAY_WITHDRAW = "api/trade/withdraw";
    // 对公实名认证
    public static final String PAY_REALNAME = "api/acct/realname";
    // 获取认证 token
    public static final String PAY_REALNAME_VERIFY_TOKEN = "api/acct/realname/verify_token";
    // 查询认证状态
    public static final String PAY_REALNAME_VERIFY_QUERY = "api/acct/realname/verify_query";
    // 绑定银行卡
    public static final String PAY_Add_BANK_CARD = "api/acct/bankcard/bind";
    // 解绑银行卡
    public static final String PAY_BANK_UNBIND = "api/acct/bankcard/unbind";
    // 确认绑卡
    public static final String PAY_BANK_CONFIRM_BIND = "api/acct/bankcard/confirm_bind";
    // 获取支持的银行卡列表
    public static final String PAY_BANK_CARD_SUPPORTS = "api/acct/bankcard/supports";
    // 获取绑定的银行卡列表
    public static final String PAY_BANK_CARDS = "api/acct/bankcards";
    //重置支付密码
    public static final String PAY_FORGET_PWD = "api/pay/forget_pwd";
    //验证验证码1
    public static final String COMMON_CAPTCHA_FORGET_PAYPWD = "walletapi/api/common/captcha/forget_paypwd";
    //发送验证码2
    public static final String COMMON_SMS_FORGET_PAYPWD = "api/common/sms/forget_paypwd";
    //设置支付密码
    public static final String PAY_RESET_PWD = "api/pay/reset_pwd";
    // 发送红包
    public static final String PAY_PACKET_SEND = "api/packet/send";
    // 打开红包
    public static final String PAY_PACKET_OPEN = "api/packet/open";
    // 抢红包
    public static final String PAY_PACKET_GRAB = "/api/packet/grab";
    // 获取红包详情
    public static final String PAY_PACKET_DETAIL = "api/packet/detail";
    // 获取已抢红包
    public static final String PAY_PACKET_GRABEDS = "/api/packet/grabeds";
    // 获取已发红包
    public static final String PAY_PACKET_SENDEDS = "/api/packet/sendeds";
    // 交易流水
    public static final String PAY_BILLS = "api/bill/bills";
    // 初始化支付密码
    public static final String PAY_INIT_PWD = "api/pay/init_pwd";
    // 添加银行卡信息
    public static final String ADD_BANK_INFO = "app/wabank/addBankInfo";

    // 上传日志
    public static final String UPLOAD_APP_LOG = "app/user/uploadAppLog";
    /**
     * Same string as UPDATE_GROUP_INFO_HEAD further down, so both constants reach one route.
     */
    public static final String UPDATE_GROUP_INFO = "app/wahuhighgroup/updateGroupInfo";
    public static final String ADD_FAVORITE_MSG = "app/wafavoritemsg/addFavorite";
    public static final String MY_FAVORITE = "app/wafavoritemsg/myFavorite";
    public static final String REMOVE_FA = "app/wafavoritemsg/removeFa";
    public static final String SET_ADMIN = "app/wahuhighgroup/setAdmin";
    public static final String KICK_USER = "app/wahuhighgroup/kickUser";
    public static final String ADD_REPORT = "app/wareport/addReport";
    public static final String UPDATE_CLEAR_MSG = "app/wahuhighgroup/updateClearMsg";
    /**
     * No module segment between app/ and the route, unlike its neighbours.
     */
    public static final String ADD2BLACKLIST = "app/add2BlackList";
    public static final String ADD_SUGGEST = "app/wasuggest/addSuggest";
    public static final String INVITEGROUPUSER = "app/wahuhighgroup/inviteGroupUser";
    public static final String REMOVE_ADMIN = "app/wahuhighgroup/removeAdmin";
    public static final String SET_THEME = "app/watheme/setTheme";
    public static final String CHANGE_OWNER = "app/wahuhighgroup/changeOwner";
    public static final String CHANGE_USER_ID = "app/user/changeUserId";
    public static final String ABOUTUS = "app/waaboutus/aboutUs";
    public static final String INVITE_NEW_USER = "app/wahuhighgroup/inviteNewUser";
    public static final String GROUP_HAS_EXPIRE = "app/wahuhighgroup/hasExpire";
    /**
     * Ends in setTop like SET_USER_TOP, but the prefix is app/wahuhighgroup rather than
     * app/wablacklist, so the two reach different routes.
     */
    public static final String SET_GROUP_TOP = "app/wahuhighgroup/setTop";
    public static final String GET_OWNER_AND_ADMIN = "app/wahuhighgroup/getOwnerAndAdmin";
    public static final String THEME_LIST = "app/watheme/themeList";
    public static final String DELETE_GROUP = "app/wahuhighgroup/deleteGroup";
    public static final String MY_GROUP_LIST = "app/wauserhighgroup/myGroupList";
    /**
     * The happyhouse routes from here cover publishing, listing, liking, updating, deleting and
     * re-listing entries, all under app/happyhouse.
     */
    public static final String PUBLISH_NEWS = "app/happyhouse/publishNews";
    public static final String GET_NEWS_LIST = "app/happyhouse/getNewsList";
    public static final String LIKE_ACTIVE = "app/happyhouse/likeActive";
    public static final String DEL_FRIENDS = "app/user/delFriends";
    public static final String ADD_FRIENDS = "app/user/addFriends";
    public static final String SYSTEM_NOTICE = "app/platmsg/systemNotice";
    public static final String MSG_LIST = "app/platmsg/msgList";
    public static final String UPDATE_MY_NEW = "app/happyhouse/update2App";
    public static final String DELETE_MY_NEW = "app/happyhouse/deleteOne";
    public static final String RE_PUBLISH_MY_NEW = "app/happyhouse/reUpShelf";
    public static final String GET_MY_NEWS_LIST = "app/happyhouse/getMyNewsList";
    /**
     * Looks up another user keyed by user id; the next constant does the same keyed by acc id.
     */
    public static final String GET_OTHER_USER_INFO = "app/user/userInfoByUserId";
    public static final String GET_OTHER_USER_INFO_BY_ACCID = "app/user/userInfoByAccId";
    /**
     * Duplicates UPDATE_GROUP_INFO's value; if one changes, the other must be edited to match or
     * the two will point at different routes.
     */
    public static final String UPDATE_GROUP_INFO_HEAD = "app/wahuhighgroup/updateGroupInfo";
    public static final String UPDATE_SCREEN_NOTIFY = "app/wahuhighgroup/updateScreenNotify";
    public static final String ALLPROHIBITREDPACKET = "app/prohibitGroupUserGrabPackage";
    public static final String GAMEAUTH = "app/user/gameAuth";
    /**
     * A full http address on its own host. It is used whole and never combined with URL_BASE; the
     * privacy address on the next line works the same way.
     */
    public static final String AGGREMENT = "http://terms.example/userAgent.html";
    public static final String AGGREMENT_PRIVACY = "http://terms.example/agreement.html";
    //系统设置-帮助中心
    public static final String HELP_CENTER = "app/waquestion/helpCenter";


    //========================================转账，转包====================================================================
    //删除交易记录
    public static final String TRADERECORDDELETE = "app/wabill/tradeRecordDelete";
    //我的记账交易记录
    public static final String GET_ACCOUNT_HISTIRY = "app/wabill/accountHistory";
    //查询转包订单
    public static final String QUERY_TRAN_BY_ORDER_NO = "app/watranbill/queryByOrderNo";
    //查询当前用户待领取红包个数
    public static final String QUERY_NONE_ACCEPT_RED_PACKET = "app/queryNoneAcceptRedPacket";
    //单独发包
    public static final String ONEKEYPACKET = "app/OnekeyPacket";
    //多人发包
    public static final String SENDPACKETLIST = "app/upaypacket/sendPacketList";
    //选择支付方式
    public static final String QUERY_PAY_WAY = "app/wapayway/queryPayWay";
    /**
     * Shares the app/wabill prefix with the bill and trade-record paths.
     */
    public static final String TRAN_2_WALLET = "app/wabill/tran2Wallet";

    //========================================各大联盟====================================================================
    // 查询系统用户
    public static final String GET_SYSTEM_USER = "app/user/getSystemUser";

    //========================================小羊联盟====================================================================
    // 商城首页类型列表
    public static final String HOMEPAGE_MODUL_LIST = "shopping/api/homepagemodul/list";
    // 商品模板
    public static final String SHOPPING_TYPE_LIST = "shopping/api/type/list";
    // 首页推荐接口
    public static final String HOME_DATA = "api/canvas/getCanvas";
    // 首页分类模块
    public static final String HOME_FIRST_CLASSIFY = "api/classify/getFirstClassify";
    /**
     * Under api/canvas with HOME_DATA, not under shopping/api like the other mall paths.
     */
    public static final String HOME_GOODS = "api/canvas/getProducts";
    //商城好物列表
    public static final String SHOPPING_GOOD_LIST = "shopping/api/goods/goodsList";
    //商城商品模糊查询
    public static final String SHOPPING_SEARCH = "shopping/api/goods/goodsFuzzyQueryList";
    //收货地址列表
    public static final String USER_ADDRESS_LIST = "shopping/api/userAddress/userAddressList";

    //========================================支付====================================================================
    //创建资金账号
    public static final String UPAY_CREATE_TOKEN = "app/upay/createToken";
    //绑定手机号
    public static final String UPAY_UPDATE_MOBILE = "app/user/updateUpayMobile";
    //创建红包
    public static final String UPAY_PREPARE_ORDER = "app/upay/prepareOrder";
    //红包状态
    public static final String UPAY_RED_PACKET_STATUS = "app/upay/packetStatus";
    //红包查询
    public static final String UPAY_RED_PACKAGE_QUERY = "app/upay/redPackageQuery";
    //抢红包
    public static final String UPAY_GRAB_PACKET = "app/upay/grabPacket";
    //订单状态查询
    public static final String UPAY_QUERY_ORDER_PAY_STATUS = "app/upay/queryOrderPayStatus";
    //转账
    public static final String UPAY_TRANSFORM_CREATE = "app/upay/transformCreate";
    //转账确认
    public static final String UPAY_TRANSFORM_CONFIRM = "app/upay/transformConfirm";
    //支付转账
    public static final String UPAY_ORDER_PAY_CREATE = "app/upay/orderPayCreate";
    //创建钱包
    public static final String CREATE_WALLET = "app/upay/createWallet";
    //判定用户钱包状态
    public static final String CHECKPACKET = "app/upay/checkPacket";
    //用户提现
    public static final String UPAY_WITHDREW_CREATE = "app/upay/withdrewCreate";
    //创建红包订单
    public static final String UPAY_REDPACKAGE_CREATE = "app/upay/redPackageCreate";

    //========================================支付宝====================================================================
    //支付宝下单接口
    public static final String GET_ALI_PAY_ORDER_INFO = "app/payment/preparedOrder";

    //========================================其他====================================================================
    public static final String GET_LAST_VERSION = "app/version/getLastVersion";
    public static final String GET_SERVICE_INFO = "app/user/getServiceInfo";
    public static final String GET_HELP_CENTER = "app/version/getHelpCenter";
    public static final String GET_PARTNER_DATA = "app/wapartner/getPartnerData";
    /**
     * The route segment is getStartUpPage under app/common, whatever the constant's name suggests.
     */
    public static final String GET_ONE_THEME = "app/common/getStartUpPage";
    /**
     * Ends in setNotice like SET_USER_NOTICE, but lives under app/wahuhighgroup, so it is a
     * separate route.
     */
    public static final String GROUP_SETNOTICE = "app/wahuhighgroup/setNotice";
    public static final String GROUP_DETAIL = "app/wahuhighgroup/groupDetail";
}
