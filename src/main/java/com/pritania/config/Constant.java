/*
 * Shared configuration holding relative API paths, daily and consecutive-day clock-in limits,
 * fixed rule-page and image URLs, a hidden folder name and a few feature flags. The String paths,
 * the int values without final and the boolean flags are mutable statics, so any code can change
 * them at runtime and every later reader sees the new value. The remaining fields are compile-time
 * constants.
 */
package com.pritania.config;

public class Constant {

    /**
     * Relative paths; callers presumably join them to a base address.
     */
    public static String GET_CARDS = "card/get_cards";

    public static String GET_PK_QUES = "question/get_pk_ques_by_type";

    public static String FEEDBACK = "feedback/feedback";

    public static final int CLOCK_IN_TIMES = 12;//每天打卡次数
    public static final int CLOCK_IN_DAYS = 10;//连续天数

    public static final String URL_JB_SIGN_FREE_RULE = "http://www.rewards-app.example/static/html/jb_sign_free_rule.html";
    public static final String URL_MINI_PRAWN_FRAGMENT_EXCHANGE_RULE = "http://www.rewards-app.example/static/html/skin_fragment_rule.html";
    public static final String URL_SKIN_FRAGMENT_EXCHANGE_RULE = "http://www.rewards-app.example/static/html/ticket_rule_jb_game.html";
    public static final String URL_ENTITY_FRAGMENT_EXCHANGE_RULE = "http://www.rewards-app.example/static/html/ticket_rule_jb_phone.html";
    public static final String URL_SKIN_DRAW_RULE = "http://www.rewards-app.example/static/html/session_reward_rule_jb_game.html";
    public static final String URL_ENTITY_DRAW_RULE = "http://www.rewards-app.example/static/html/session_reward_rule_jb_phone.html";
    public static final String URL_ENTITY_RANKING_RULE = "http://www.rewards-app.example/static/html/ranking_rule_jb_phone.html";
    public static final String URL_SKIN_RANKING_RULE = "http://www.rewards-app.example/static/html/ranking_rule_jb_game.html";
    public static final String URL_GET_REWARD_RULE = "http://www.rewards-app.example/static/html/get_reward_rule_jb_skin.html";
    /**
     * Ends in "token=", so the caller must append a token value.
     */
    public static final String URL_MY_ADDRESS = "https://www.rewards-app.example/static/html/address/index.html#/?token=";
    public static final String URL_ZERO_BIDDING_RULE = "http://www.rewards-app.example/static/html/zero_bidding_rule_jb.html";
    public static final String URL_WELFARE_GET_RULE = "http://www.rewards-app.example/static/html/welfare_get_rule_jb.html";
    public static final String URL_WELFARE_GET_RULE_PRODUCT_RULE = "http://www.rewards-app.example/static/html/welfare_get_rule_product_zs.html";
    public static final String URL_DEFAULT_DEAD = "http://www.rewards-app.example/static/head/head_black.png";
    /**
     * Ends in "uid=", so a user id has to be appended.
     */
    public static final String URL_FEEDBACK_RECORD = "http://www.rewards-app.example/static/html/app/index.html#/pages/reply/list?uid=";
    public static final String URL_CUSTOMER_SERVICE = "http://www.rewards-app.example/static/html/app/index.html#/pages/problem/problem";
    public static final String URL_PRODUCT_BOTTOM = "http://www.rewards-app.example/static/product_bottom.png";
    public static final String URL_USER_AGREEMENT = "http://www.rewards-app.example/static/html/mzsm.html";

    /**
     * The leading dot makes the folder hidden on Unix-style file systems.
     */
    public static final String FILE_FOLDER = ".sw";

    public static int SHOW_LOCATION_PERMISSION_NEED_AD_TIMES = 10;//显示定位权限弹窗所需要显示广告次数

    /**
     * Not final, so these flags can be toggled while the app runs.
     */
    public static boolean IS_SKIN = true;

    public static boolean OPEN_NORMAL_OUGOUT = true;

    public static boolean OPEN_SHARE = true;

    /**
     * A plain int sentinel, mutable like the flags above.
     */
    public static int HOT_TYPE = -99;
}
