/*
 * Holds, as string constants, the server endpoint paths the client calls, grouped by server
 * module: "app/", "user_exchange/", "config/", "news/", "customer/", "card/", "daka/" and
 * "snapUpNew/". Most are relative paths. The MyHttpUtil helpers turn them into full URLs by
 * prepending BaseHttpConfig.MINI_APP_URL, or HOST_PROMISUS for the promisus helpers, whenever the
 * string does not start with "http". A few constants already carry MINI_APP_URL, some are built by
 * joining the URL_APP or URL_USER_EXCHANGE prefixes with a name, and some end in "/" or a query
 * key so the caller appends a value. The class has no methods or mutable state.
 */
package com.pritania.http;

import com.sw.basiclib.http.BaseHttpConfig;

/**
 * Only paths are stored here. The HTTP method, body format and token header that go with a path
 * are decided by whichever MyHttpUtil helper a caller chooses.
 */
public class HttpAPI {
    /**
     * Already absolute, because MINI_APP_URL is joined when the class initialises. The MyHttpUtil
     * helpers leave a url alone when it starts with "http", so passing this constant to them adds
     * no second base as long as MINI_APP_URL itself starts with "http".
     */
    public static final String URL_UPDATE_PHONE = BaseHttpConfig.MINI_APP_URL + "app/updateTelephone";
    /**
     * The bidding paths below are relative to the app module and get their host only when a
     * MyHttpUtil helper resolves them. For example, "app/bidding" becomes MINI_APP_URL +
     * "app/bidding".
     */
    public static final String URL_BIDDING_RECEIVE = "app/receiveBiddingProduct";
    public static final String URL_BIDDING_SUCCESS = "app/getBiddingSuccessList";
    public static final String URL_GET_BIDDING_PRODUCT = "app/getBiddingProductList";
    public static final String URL_GET_BIDDING_INFO = "app/getBiddingInfo";
    public static final String URL_OUT_BIDDING_INFO = "app/getOutBiddingInfo";
    public static final String URL_READ_BIDDING_INFO = "app/readBiddingInfo";
    public static final String URL_GET_BIDDING = "app/bidding";

    public static final String URL_GET_OUT_DRAW_INFO = "app/getOutDrawInfo";


    /**
     * TokenInterceptor.login sends this through MyHttpUtil.post. That means a JSON body with no
     * token header, since this is the call that obtains a new token.
     */
    public static final String URL_LOGIN = "app/appLogin";
    //检测设备是否注册过
    //参数：deviceId
    public static final String URL_CHECK_DEVICE = "app/checkDevice";
    public static final String URL_GET_BANNER = "app/getBanners";
    //获取跑马灯内容
    public static final String URL_GET_PRAISIES = "app/getPraisies";
    //获取用户积分活动
    public static final String URL_GET_USER_ACTIVITY = "app/getUserActivity";
    public static final String URL_GET_ACTIVITIES = "app/getActivities";
    //获取积分类型
    //参数：userId
    public static final String URL_GET_INTEGRAL_TYPE = "app/getSkinIntegralCacheTypeHasRealName";
    //获取指定类型积分详情
    //参数：userId，type
    public static final String URL_GET_INTEGRAL_INFO = "app/getIntegralInfo";
    //获取所有的积分活动
    public static final String URL_GET_INTEGRAL_ACTIVITIES = "app/getSkinNewIntegralActivitiesByStyle";


    public static final String URL_TAKE_INTEGRAL = "app/takeIntegral";
    //冲刺记录
    //参数：activityId，userId
    public static final String URL_SPRINT_RECORD = "app/sprintRecord";
    /**
     * Same string as URL_GET_SPRINT_CARD_RECORD further down, so both names reach one endpoint as
     * long as the two literals stay equal.
     */
    public static final String URL_GET_SPRINT_CARD = "user_exchange/getSprintCardRecord";
    //获取中奖名单
    //参数：userId
    public static final String URL_GET_WIN_LIST = "app/getWinList";
    public static final String URL_GET_DRAW_INFO_LIST_BY_TYPE = "app/getDrawInfoListByType";
    public static final String URL_GET_WIN_LIST_BY_DRAW_ID = "app/getWinListByDrawId";
    //获取领奖方式信息
    //参数：drawId，userId
    public static final String URL_GET_DRAW_INFO = "app/getDrawInfo";
    /*
        获取抽奖人数信息
        参数：typeCode,userId
        typeCode是抽奖方式的标识码 0:固定时间抽奖，1:抽奖人数达到 ,2:转发抽奖，3:币抽，4:时间冲刺，5:消耗qq币，6:每周达人
    */
    public static final String URL_GET_DRAW_USERS = "app/getDrawUsers";
    //提交抽奖信息
    //参数：drawId，userId，appId
    public static final String URL_TAKE_DRAW = "app/takeDraw";
    //获取兑奖参与页面
    //参数：userId
    public static final String URL_GET_PAR_TAKE_LIST = "app/getPartakeList";
    //获取兑奖列表
    //参数：userId,page
    public static final String URL_GET_DRAWED_LIST = "app/getDrawedList";
    public static final String URL_TAKE_FRAGMENT = "app/takeFragment";
    //获取兑换订单历史列表
    //参数：useId,page
    public static final String URL_NEW_EXCHANGE_ORDER = "app/getNewExchangeOrderList";
    //获取兑换订单信息
    //参数：orderId
    public static final String URL_NEW_ORDER_BY_ID = "app/getNewOrderById";
    public static final String URL_EXCHANGE = "app/new_exchange";
    //冲刺抽奖
    //参数：userId, drawId
    public static final String URL_TAKE_DRAW_HELP = "app/takeDrawHelp";
    public static final String URL_HELP = "app/help";
    //获取抽奖类型
    //参数:userId
    public static final String URL_GET_DRAW_TYPE = "app/getDrawType";
    //获取皮肤抽奖类型
    //参数:userId
    public static final String URL_GET_DRAW_CARD_TYPE = "app/getTJTypeNew";
    //参数:userId
    public static final String URL_GET_CARD_LIST = "app/getCardList";
    /*
        获取抽奖类型信息 抽奖导航页面
        参数：userId
            typeCode 抽奖类型 参见getDrawType接口
            page     此类型抽奖列表页
            row      此类型抽奖数量
    */
    public static final String URL_GET_CARD_INTEGRAL_ACTIVITIES = "app/getTJList";
    //抽卡
    //参数userId,cardId
    public static final String URL_GET_CARD_COLLECT_CARD = "app/collectCard";
    //扭蛋抽卡
    public static final String URL_GET_CARD_COLLECT_CARD_BY_ID = "app/collectCardById";
    //合成卡片
    //参数userId,cardId
    public static final String URL_GET_CARD_COMPOSE_CARD = "app/composeCard";
    /*
        确认卡片合成状态
        参数userId
    */
    public static final String URL_GET_CARD_CONFIRM_COMPOSE = "app/confirmComposeStatus";
    /*
        获取合成卡片列表
        参数userId
    */
    public static final String URL_GET_CARD_COMPOSE_CARD_LIST = "app/getComposeCardList";

    //新接口，获取卡片信息
    //参数userId,cardId
    public static final String URL_GET_CARD_INFO_BY_ID = "app/getCardById";
    // 兑换卡片次数
    //参数:userId,cardId，exchangeCardNum
    public static final String URL_EXCHANGE_CARD_NUM = "app/exchangeCardNum";
    //卡片，合成，投胎，扣积分
    //参数:userId,appId
    public static final String URL_REDUCE_INTEGRAL = "app/reduceIntegral";
    // 冲刺碎片
    //参数:userId,fgId
    public static final String URL_GET_CARD_SPRINT = "app/cardSprint";
    //我的背包页详情页
    //参数:userId
    public static final String URL_GET_KNAPSACK_INFO = "user_exchange/getKnapsackInfo";
    //兑换页配置信息
    //参数:userId
    public static final String URL_GET_EXCHANGE_DETAIL = "user_exchange/getNewExchangeById";
    /**
     * Identical to URL_GET_EXCHANGE_DETAIL, so the two names are interchangeable while both
     * literals match.
     */
    public static final String URL_GET_EXCHANGE_BY_ID = "user_exchange/getNewExchangeById";
    //兑换列表
    //参数:userId,page
    public static final String URL_GET_EXCHANGE_LIST = "user_exchange/getNewExchangeAllList";
    //碎片列表
    //参数:userId,cardId
    public static final String URL_GET_EXCHANGE_FRAGMENT = "user_exchange/getExchangeFragment";
    //获取最新兑换列表
    //参数:userId
    public static final String URL_GET_LAST_EXCHANGE_FRAGMENT = "user_exchange/getLastExchangeFragment";
    //领取兑奖
    //参数:userId,id,phone
    public static final String URL_RECEIVE_REWARD = "user_exchange/receiveNew";
    //过期碎片
    //参数:userId,page
    public static final String URL_GET_OUT_TIME_FRAGMENT = "user_exchange/getOutTimeFragmentRecordByBatchId";
    /**
     * Differs from URL_GET_OUT_TIME_FRAGMENT only by the missing "ByBatchId" suffix, so despite
     * the shared prefix the two are separate endpoints.
     */
    public static final String URL_GET_OUT_TIME_FRAGMENT_RECORD = "user_exchange/getOutTimeFragmentRecord";
    //发布冲刺活动
    //参数:userId,id
    public static final String URL_USE_SPRINT_CARD = "user_exchange/newUseSprintCard";
    //每周达人兑奖记录
    //参数:userId,page
    public static final String URL_GET_OLDER_EXCHANGE_LIST = "user_exchange/getOlderExChangeList";
    //奖励领取
    //参数:userId,id
    public static final String URL_RECEIVE_OLDER_REWARD = "user_exchange/receiveOld";
    //我的包裹
    //参数:userId
    public static final String URL_GET_RECEIVING_ORDER = "user_exchange/getReceivingOrder";
    //添加排行
    //参数:userId,id
    public static final String URL_ADD_JUMP_RANKING = "user_exchange/newAddJump";
    public static final String URL_GET_HAS_OLD_RECORD = "user_exchange/hasOldRecord";
    //获取排行
    //参数:userId,page
    public static final String URL_JUMP_RANKING = "user_exchange/newJumpRanking";
    //我的兑换列表
    //参数:userId
    public static final String URL_GET_LAST_DRAW_INFO = "user_exchange/getLastDrawInfo";
    /**
     * These user_exchange paths carry no parameter notes; the keys a call sends come only from the
     * map its caller builds.
     */
    public static final String URL_GET_LAST_QUEUE_INFO = "user_exchange/getLastQueueInfo";
    /**
     * Same literal as URL_GET_SPRINT_CARD near the top.
     */
    public static final String URL_GET_SPRINT_CARD_RECORD = "user_exchange/getSprintCardRecord";
    public static final String URL_GET_USER_DRAW_COUNT = "user_exchange/getUserDrawCount";
    //无偿帮助
    //参数:userId,id
    public static final String URL_FRIEND_HELP = "user_exchange/newFriendHelp";
    //我的助力
    //参数:userId
    public static final String URL_HELP_LIST = "user_exchange/helpList";
    //获取途游跳跳状态
    //参数:userId
    public static final String URL_CAN_POP_TOWER = "app/canPopTower";
    //有币
    public static final String URL_HAS_TOWER_COUNT = "user_exchange/hasTowerCountAndReminder";
    //有助力通知
    public static final String HAS_TOWER_POP = "user_exchange/hasTowerPop";
    //助力情况
    public static final String URL_GET_HELP_INFO = "user_exchange/getHelpInfo";
    //更新兑换记录
    public static final String URL_UPDATE_QUEUE_STATUS = "user_exchange/updateQueueStatus";
    //关注领币
    public static final String URL_SUP_SIGN = "app/supNewSign";
    //关注领币成功，放弃领币
    public static final String URL_GIVE_UP_SUP = "app/newGiveUpSupSign";
    //注册兑换排行
    //参数:userId
    public static final String URL_TO_RANKING = "app/toNewQueueRanking";
    public static final String URL_TO_EXCHANGE_ENTITY_GOODS = "user_exchange/toNewQueueWelfareExchange";
    /**
     * Sits under user_exchange/ like URL_TO_EXCHANGE_ENTITY_GOODS, while URL_TO_RANKING sits under
     * app/. The module prefix changes only the path, since both still resolve against
     * MINI_APP_URL.
     */
    public static final String MINI_EXCHANGE_SKIN_GOODS = "user_exchange/toNewQueueMiniFamilyExchange";
    //邀请用户
    //参数:userId,id
    public static final String INVITED_USER = "app/invitedUser";

    //收货地址
    //获取收货列表
    //参数:userId
    public static final String URL_GET_USER_ADDRESS = "app/user-address/getUserAddress/";
    //根据id获取收货
    //参数:userId,id
    public static final String URL_GET_USER_ADDRESS_BY_ID = "app/user-address/getUserAddressById/";
    //默认收货
    //参数:userId
    public static final String URL_DEFAULT_ADDRESS = "app/user-address/getUserDefaultAddress";
    //删除收货地址
    //参数:userId,id
    public static final String URL_DELETE_USER_ADDRESS_BY_ID = "app/user-address/deleteUserAddressById/";
    //保存收货地址
    //参数:userId,id
    public static final String URL_SAVE_ADDRESS = "app/user-address/saveAddress";

    //获取公用配置
    public static final String URL_GET_COMMON_CONFIG = "config/getCommonConfig";
    //获取配置
    public static final String URL_GET_GAME_CONFIG = "app/gameConfig?type=";
    //获取预加载配置
    public static final String URL_GET_PRELOAD_CONFIG = "config/get_preload_config?pkg=";
    //是否展示广告3.0
    public static final String URL_SHOW_AD = "config/showNewAd3";
    //是否随机图
    public static final String URL_GET_RANDOM_IMG = "config/randomImg";

    /**
     * A module prefix ending in "/". Joining it with a bare name yields a relative path such as
     * "config/showNewAd3", the same form as the literal config paths above.
     */
    public static final String URL_CONFIG = "config/";

    //资讯配置
    public static final String URL_NEWS = "news/";
    /**
     * Written out in full rather than as URL_NEWS + "get_types"; both forms give the same string
     * "news/get_types".
     */
    public static final String URL_GET_TYPES = "news/get_types";
    //根据栏目编号获取资讯列表
    //参数：typeId，page
    public static final String URL_GET_TYPE_DETAIL = "news/get_type_detail";
    //点击，加点击量
    //参数：articleId
    public static final String URL_ADD_READ_COUNT = "news/add_read_count";

    /**
     * Prefix joined onto bare names below; for example, URL_APP + "logoutUser" gives
     * "app/logoutUser" for DELETE_ACCOUNT. Both parts are compile-time constants, so the joined
     * value is itself a constant fixed at compile time and inlined where used. The order of
     * declarations in this class therefore does not affect it.
     */
    public static final String URL_APP = "app/";
    /**
     * Same joining rule for the user_exchange module; for example, URL_USER_EXCHANGE +
     * "canTowerByPid" gives "user_exchange/canTowerByPid".
     */
    public static final String URL_USER_EXCHANGE = "user_exchange/";

    //参数：userId，appId，pointId
    public static final String URL_ADD_ACTIVITY = "app/addActivity";

    public static final String URL_GET_SIGN = "app/getNewSigns";
    //领币签到
    //参数：userId
    public static final String URL_SIGN = "app/newSign";
    /**
     * Plain app/ paths with no declared parameters, so a caller needing none can pass them to
     * MyHttpUtil.get(url) without a map.
     */
    public static final String URL_GET_VERSION_INFO = "app/getVersionInfo";
    public static final String URL_GET_CUSTOMER_SERVICE = "app/getCusSers";
    /**
     * The fragment, mini-family and welfare-exchange orders each have a get path and an update
     * path. The fragment pair lives under app/, while the other two pairs live under
     * user_exchange/.
     */
    public static final String UPDATE_FRAGMENT_ORDER = "app/updateFragmentOrder";
    public static final String GET_FRAGMENT_ORDER = "app/getFragmentOrder";
    public static final String GET_MINI_FAMILY_ORDER = "user_exchange/getMiniFamilyOrder";
    public static final String UPDATE_MINI_FAMILY_ORDER = "user_exchange/updateMiniFamilyOrder";
    public static final String GET_WELFARE_EXCHANGE_ORDER = "user_exchange/getWelfareExchangeOrder";
    public static final String UPDATE_WELFARE_EXCHANGE_ORDER = "user_exchange/updateWelfareExchangeOrder";

    // ====================================抽奖==================================================
    //参数：userId
    public static final String URL_GET_WATERFALL_FLOW_GROUP = "app/getWaterfallFlowGroup";
    public static final String ADD_HIT_RECORD = "app/addHitRecord";
    //参数：userId、productId
    public static final String URL_RECEIVE_HIT_PRODUCT = "app/receiveHitProduct";
    public static final String GET_HIT_RECORD = "app/getHitRecord";
    //参数：userId
    public static final String GET_RANDOM_TOWER_PRODUCT = "app/getRandomTowerProduct";
    public static final String GET_HIGH_PRICE_PRODUCT = "app/getHighPriceProduct";
    public static final String DELETE_ACCOUNT = HttpAPI.URL_APP + "logoutUser";
    /**
     * The customer paths form their own customer/ module, but none starts with "http", so the
     * MyHttpUtil helpers still prefix them with MINI_APP_URL.
     */
    public static final String CUSTOMER_SERVICE = "customer/commitInfo";
    public static final String GET_CLOCK_IN_INFO = "daka/get_cache_pifu";
    public static final String GET_CARDS = "card/get_cache_cards";
    /**
     * The invite paths are joined from URL_APP, so they resolve exactly like the literal "app/..."
     * constants; for example, GET_INVITE_CODE is "app/getInvitedCode".
     */
    public static final String GET_INVITE_INFO = HttpAPI.URL_APP + "getInvitedInfo";
    public static final String HAS_NEW_INVITED_USER = HttpAPI.URL_APP + "hasNewInvitedUser";
    public static final String GET_INVITED_USER_LIST = HttpAPI.URL_APP + "getInvitedUserList";
    public static final String GET_INVITED_USER = HttpAPI.URL_APP + "getInvitedUser";
    public static final String GET_INVITE_CODE = HttpAPI.URL_APP + "getInvitedCode";
    public static final String CUSTOMER_SERVICE_RECORD = "customer/getCommitList";
    public static final String CUSTOMER_SERVICE_REPLY_INFO = "customer/replyList";
    public static final String CUSTOMER_SERVICE_REPLY = "customer/reply";

    /**
     * The snapUpNew/ module starts here. Its paths are relative like the others and, apart from
     * TAKE_SNAP_UP_DRAW, have no leading slash.
     */
    public static final String GET_LAST_DRAW_RECORD = "snapUpNew/getLastDrawRecord";
    
    //=================新版兑换=====================
    //可换途游
    public static final String CAN_TOWER_BY_PID = HttpAPI.URL_USER_EXCHANGE + "canTowerByPid";
    //====================开奖记录==========================
    public static final String GET_DRAW_RECORD = "snapUpNew/getDrawRecord";
    //====================开奖记录==========================
    public static final String GET_LAST_SEVEN_DAY_RECORD = "snapUpNew/getLastSevenDayRecord";
    //====================抢购==========================
    //参数：level、order
    public static final String GET_SNAP_UP_NEW_BANNER = "snapUpNew/getNewBanner";
    public static final String GET_SNAP_UP_GET_JACKPOT = "snapUpNew/getJackpot";
    /**
     * Unlike the other snapUpNew paths, this one begins with "/". The helpers join base and path
     * by plain string concatenation, so that slash is kept in the full URL directly after
     * MINI_APP_URL.
     */
    public static final String TAKE_SNAP_UP_DRAW = "/snapUpNew/takeDrawNew";
    /*
        开奖广告
            通用参数： status 1开奖的，2等待开奖的
            /snapUpNew/getNewDetails
            通用参数：userType    0:如果新人，买过就不推荐了，  1:全部返
            通用参数：orderBy     1:按转换率排序 2:按人气排序  默认是按金额 3:首页进来是所有人气,4级别倒序(级别高的才显示级别低的)
            通用参数：level   级别，根据上面的orderBy 按级别,金额,人气查找
            /snapUpNew/getWaitQD
            通用参数：userType    0:如果新人，买过就不推荐了，  1:全部返
            通用参数：orderBy     1:按转换率排序 2:按人气排序  默认是按金额 3:首页进来是所有人气
            通用参数：level   级别，根据上面的orderBy 按级别,金额,人气查找(只在orderBy为1,2时生效)
            获取历史开奖
            /snapUpNew/openList
            通用参数：userType    0:如果新人，买过就不推荐了，  1:全部返
            通用参数：orderBy     1:按转换率排序 2:按人气排序  默认是按金额 3:首页进来是所有人气
            通用参数：level   级别，根据上面的orderBy 按级别,金额,人气查找(只在orderBy为1,2时生效)
    */
    public static final String GET_SNAP_UP_NEW_DETAIL = "snapUpNew/getNewDetails";
    //服务热词
    public static final String URL_GET_HOT_WORDS = HttpAPI.URL_APP + "getHotWords";
    //积分区分兑换券和皮肤币
    public static final String URL_GET_INTEGRAL_TYPE_Super = HttpAPI.URL_APP + "getSkinIntegralCacheTypeHasIcon";
    public static final String URL_GET_INTEGRAL_SECOND_TYPE = HttpAPI.URL_APP + "getIntegralSecondType";
    public static final String URL_GET_SHARE_INFO = HttpAPI.URL_APP + "getShareInfo";
    public static final String URL_GET_SHARE_PEOPLE = HttpAPI.URL_APP + "getSharePeoples";
    public static final String URL_GET_FRAGMENT_LIST = HttpAPI.URL_APP + "getFragmentList";
    public static final String URL_GET_FIRST_KNIFE_ACTIVITY = HttpAPI.URL_APP + "getFirstActivity"; // 获取免单活动


    // 口令分享
    public static final String URL_SHARE_CODE = HttpAPI.URL_APP + "getShareCode";
    // 吸粉赠送碎片
    public static final String URL_DRAW_FRAGMENT = HttpAPI.URL_USER_EXCHANGE + "drawFragment";
    /**
     * Joined from URL_USER_EXCHANGE to give "user_exchange/getFragmentRecord".
     */
    public static final String URL_GET_FRAGMENT_RECORD = HttpAPI.URL_USER_EXCHANGE + "getFragmentRecord";
    /**
     * Absolute like URL_UPDATE_PHONE and ends with the query key "keyword=", so the search text is
     * concatenated straight onto it. Any encoding of that text is left to the caller or to
     * OkHttp's URL parsing.
     */
    public static final String URL_SEARCH = BaseHttpConfig.MINI_APP_URL + "app/getActivityById?keyword=";

}
