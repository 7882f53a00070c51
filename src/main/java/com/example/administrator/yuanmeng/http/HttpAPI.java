/*
 * Holds the app's server endpoints as string constants. Most are relative paths of the form
 * "/app.php?m=…&c=…&a=…", where the query picks a module, a controller and an action. HttpClient's
 * post and get overloads put HOST in front of a relative path. Its post1, getNull and binary get
 * take a URL as given, so the absolute constants here belong with those. Several paths end in an
 * open parameter such as "page=", "id=", "cate_id=" or "user_id=", and the caller appends the
 * value before the request is sent.
 */
package com.example.administrator.yuanmeng.http;

/**
 * Interface fields are implicitly public, static and final, and these are compile-time constants,
 * so javac copies each value into every class that reads it; after changing one, its users have to
 * be recompiled or they keep the old text.
 */
public interface HttpAPI {
    /**
     * 服务器地址
     */
    public final static String HOST = "http://www.shop.example";

    public final static String HOT = "/app.php?m=Home&c=Goods&a=hot_goods&page=";
    public final static String ORDERS = "/app.php?m=Home&c=Goods&a=orders";
    /**
     * Same open "page=" ending as HOT, here for the exchange_search action of a controller written
     * in lowercase as "goods".
     */
    public final static String EXCHANGE_SEARCH = "/app.php?m=Home&c=goods&a=exchange_search&page=";

    /**
     * Relative form of the notifyurl action. WXHUIDIAO below has the same query on a host other
     * than HOST. ZHIFUBAOM differs from this only in spelling the controller "member".
     */
    public final static String NOTIFYURL = "/app.php?m=home&c=Member&a=notifyurl";
    public final static String WXHUIDIAO = "http://www.notify.example/app.php?m=home&c=Member&a=notifyurl";
    /**
     * Absolute counterpart of DAFENLEI_GOODS on HOST's host, ending in "cate_id=" for the category
     * id to be appended; like WXHUIDIAO it cannot go through the HOST-prefixing methods.
     */
    public final static String TUPIAN1 = "http://www.shop.example/app.php?m=Home&c=Goods&a=goods_lists&cate_id=";
    //充值
    public final static String MONEY_RECHARGE = "/app.php?m=home&c=Member&a=money_recharge";
    //兑换订单提交
    public final static String EXCHANGE_CONFIRM_ORDER = "/app.php?m=home&c=member&a=exchange_confirm_order";


    /**
     * 公益购物车
     */
    public final static String SHOPPING_LIST = "/app.php?m=home&c=Carshop&a=orderlist";

    /**
     * 附近
     */
    public final static String FUJIN = "/app.php?m=home&c=System&a=fujin";

    /**
     * 附近商家
     */
    public final static String UNION = "/app.php?m=Home&c=Goods&a=merchant_list";

    /**
     * 商家介绍
     */
    public final static String MERCHANT_INTRO = "/app.php?m=home&c=Member&a=merchant_intro";

    /**
     * 上传朋友圈图片（请带上 id
     */
    public final static String DOA = "/app.php?m=home&c=Json&a=sj_photo&id=";

    /**
     * 获取朋友圈图片
     */
    public final static String FA = "/app.php?m=home&c=Goods&a=detail_photo&id=";



    /**
     * 版本
     */
    public final static String CONTROL = "/app.php?m=Home&c=System&a=control";

    /**
     * 用户合约
     */
    public final static String REG_SEV = "/app.php?m=home&c=Json&a=law_agreement";

    /**
     * APP下载地址
     */
    public final static String APP = "/Public/App/app.apk";

    /**
     * 修改地址
     */
    public final static String UPDATE_RESS = "/app.php?m=home&c=Json&a=updata_ress";

    /**
     * 轮播图 a 值
     */
    public final static String BANNER = "/app.php?m=Home&c=Goods&a=banner";

    /**
     * 新闻列表a 值
     */
    public final static String NEWS = "/app.php?m=Home&c=News&a=news";

    /**
     * 新闻详情 a 值
     */
    public final static String NEWSID = "/app.php?m=Home&c=News&a=news_deta";

    /**
     * 地址ID a 值
     */
    public final static String ADDRESS = "/app.php?m=home&c=Json&a=address";

    /**
     * 获取用户地址（请带上用户 id a 值
     */
    public final static String DEFAULTRESS = "/app.php?m=home&c=Json&a=default_ress";

    /**
     * 城市搜索 a 值
     */

    public final static String CITY = "/app.php?m=home&c=Json&a=city";

    /**
     * 省、市联动 a 值
     */

    public final static String QV = "/app.php?m=home&c=City&a=qv";

    /**
     * 省、区联动 a 值
     */

    public final static String SHENG = "/app.php?m=home&c=Json&a=sheng";

    /**
     * 省 a 值
     */

    public final static String SHENGC = "/app.php?m=home&c=City&a=sheng";

    /**
     * 市 a 值
     */

    public final static String SHI = "/app.php?m=home&c=City&a=shi";

    /**
     * 获取分类的数据
     */

    public final static String DAFENLEI_GOODS = "/app.php?m=home&c=Goods&a=goods_lists";
/**
 * Differs from DAFENLEI_GOODS only by the action name, "goods_list" against "goods_lists", so the
 * two are easy to swap by mistake.
 */
public final static String GOODS_LIST = "/app.php?m=home&c=Goods&a=goods_list";
    /**
     * 获取首次进入的数据 a 值
     */

    public final static String GOODS = "/app.php?m=Home&c=Json&a=hot_goods";

    /**
     * 商家接入(加盟) a 值
     */

    public final static String MERCHANT = "/app.php?m=home&c=Member&a=merchant";

    /**
     * 查询行业 a 值
     */

    public final static String HANGYE = "/app.php?m=home&c=Json&a=hangye";

    /**
     * 图片地址 a 值
     */

    public final static String FACE = "http://www.shop.example//Uploads/";
    /**
     * Calls the "big_fen" action, while ZONGFENLEI below calls "fen" on the same Goods controller.
     */
    public final static String FENLEI = "/app.php?m=Home&c=Goods&a=big_fen";
    public final static String ZONGFENLEI = "/app.php?m=Home&c=Goods&a=fen";

    /**
     * 批量删除 a 值
     */

    public final static String DELETE = "/app.php?m=home&c=Goods&a=delete";

    /**
     * 删除商品 a 值
     */

    public final static String GOODS_DELETE = "/app.php?m=home&c=Goods&a=goods_delete";

    /**
     * 推荐 a 值
     */
    public final static String LOVE = "/app.php?m=Home&c=Goods&a=love";

    /**
     * 个人中心修改 a 值
     */
    public final static String CENTER_UPDATA = "/app.php?m=Home&c=Member&a=member_info";

    /**
     * 商家 a 值
     */
    public final static String STORE_POST = "/app.php?m=home&c=Goods&a=shop_post";

    /**
     * 添加商家 a 值
     */
    public final static String ASTORE_POST = "/app.php?m=home&c=Member&a=add_shop_post";

    /**
     * 商家 a 值
     */
    public final static String GOODS_POST = "/app.php?m=home&c=Goods&a=goods_post";

    /**
     * 登录 a 值
     */
    public final static String LOGIN = "/app.php?m=Home&c=Login&a=login";

    /**
     * 获取支付宝 a 值
     */
    public final static String DOALIPAY = "/app.php?m=home&c=Pay&a=doalipay";
    public final static String EXCHANGE_GOODS_LIST = "/app.php?m=home&c=Goods&a=exchange_goods_list";
    /**
     * Some constants further down share one string: COMREG and SELFREG are identical, as are
     * VERIFYCODE and GET_PWD_SMS, so the server receives the same URL for either of a pair.
     */
    public final static String MEMBER_INFORMATION = "/app.php?m=Home&c=Member&a=member_information";
    /**
     * 验证码登录 a 值
     */
    public final static String LOGIN2 = "/app.php?m=Home&c=Login&a=login_pwd";

    /**
     * 会员注册 a 值
     */
    public final static String COMREG = "/app.php?m=Home&c=Login&a=register";

    /**
     * 商家注册 a 值
     */
    public final static String SELFREG = "/app.php?m=Home&c=Login&a=register";

    /**
     * 个人资料 a 值
     */
    public final static String ACCOUNT = "/app.php?m=Home&c=Member&a=account";

    /**
     * 发送验证码 a 值
     */
    public final static String VERIFYCODE = "/app.php?m=Home&c=Login&a=get_sms";

    /**
     * 重置密码 a 值
     */
    public final static String RETURN_PWD = "/app.php?m=Home&c=Member&a=updepassword";

    /**
     * 密码修改 a 值
     */
    public final static String DOMODIFYPWD = "/app.php?m=Home&c=Member&a=doModifyPwd";

    /**
     * 二级密码点击确定按钮 a 值
     */
    public final static String DOMODIFYSECPWD = "/app.php?m=Home&c=Member&a=doModifySecPwd";

    /**
     * 忘记密码 a 值
     */
    public final static String FORGRT_PASSWPRD = "/app.php?m=Home&c=Login&a=forget_password";

    /**
     * 忘记密码获取验证码 a 值
     */
    public final static String GET_PWD_SMS = "/app.php?m=Home&c=Login&a=get_sms";

    /**
     * 兑换支付 a 值
     */
    public final static String PAY_INDEX2 = "/app.php?m=home&c=Pay&a=pay_index2";

    /**
     * 现金充值 C 值
     */
    public final static String PAY_XXCZ = "/app.php?m=Home&c=Member&a=pay_xxcz";

    //====================================  商城 ========================================================

    /**
     * 购物车接口
     */
    public final static String CART = "/app.php?m=Home&c=Member&a=cart";

    /**
     * 购物车添加商品
     */
    public final static String EXCHANGE_CART = "/app.php?m=Home&c=Member&a=exchange_cart&user_id=";


    /**
     * 点击立即购买按钮
     */
    public final static String BUY_NOW = "/app.php?m=Home&c=Member&a=buy_now";
    public final static String EXCHANGE_SHOPPING_LIST = "/app.php?m=home&c=Member&a=exchange_shopping_list";
    public final static String BUY_NOW_ACCOUNT = "/app.php?m=Home&c=Member&a=buy_now_account";
    public final static String SHIPMENT = "/app.php?m=Home&c=Member&a=shipment";
    public final static String SHIPMENT_XIAO = "/app.php?m=Home&c=Member&a=shipment_xiao";

    /**
     * Ends with "page=" like HOT; the page number is appended by the caller.
     */
    public final static String SEARCH = "/app.php?m=home&c=Goods&a=search&page=";

    public final static String DELIVERGOODS = "/app.php?m=Home&c=Member&a=Delivergoods";


    /**
     * 微信支付
     */
    public final static String WEIXINPAY = "https://api.mch.weixin.qq.com/pay/unifiedorder";


    /////////////////////////// 特卖场 ///////////////////////////////////////////////////
    /**
     * 购买逛购
     */

    public final static String STORE_COLLECT = "/app.php?m=home&c=Member&a=store_collect";

    public final static String STORE_GOODS = "/app.php?m=home&c=Goods&a=store_goods";

    public final static String STORE_GOODS_LIST = "/app.php?m=Home&c=Goods&a=list_goods";

    /////////////////////////// 买卖超市 ///////////////////////////////////////////////////

    public final static String MEMBERFLEA = "/app.php?m=home&c=Json&a=member_flea";

    /**
     * Targets the del_flea action of the Json controller, the same controller as MEMBERFLEA's
     * member_flea.
     */
    public final static String DELETE_ADDRESS = "/app.php?m=home&c=Json&a=del_flea";

    public final static String USER_FLEA = "/app.php?m=home&c=member&a=user_flea";

    public final static String UPDATE_COLLECT = "/app.php?m=Home&c=Member&a=update_collect";

    public final static String GOODS_SALE = "/app.php?m=home&c=Goods&a=goods_sale";

    public final static String GOODS_UPDATE = "/app.php?m=home&c=Goods&a=goods_update";

    public final static String GOODS_UPDATE_IMG = "/app.php?m=home&c=Goods&a=goods_update_img";

    /**
     * Calls orderlist on the Member controller; SHOPPING_LIST calls an action of the same name on
     * Carshop, so the two reach different endpoints.
     */
    public final static String MY_CONSULT = "/app.php?m=Home&c=Member&a=orderlist";

    public final static String MONEY_LOGS = "/app.php?m=home&c=Member&a=money_logs";

    public final static String VOUCHER = "/app.php?m=Home&c=Member&a=voucher";

    public final static String BALANCE_PAYMENT = "/app.php?m=Home&c=Member&a=balance_payment";

    /**
     * 点击提交按钮传递地址
     */

    public final static String UPDATE_SHIPPING = "/app.php?m=Home&c=Member&a=update_shipping";

    public final static String GET_USER_DATA = "/app.php?m=home&c=Member&a=get_user";

    public final static String ADD_GOODS = "/app.php?m=home&c=Goods&a=add_goods";

    public final static String ADD_SHOUCANG = "/app.php?m=home&c=Member&a=add_shoucang";

    public final static String ADD_CART = "/app.php?m=Home&c=Member&a=add_cart";


    /////////////////////////////////////////////个人中心/////////////////////////////////////////////////

    public final static String MONEY_LOGS_RETURN = "/app.php?m=home&c=Member&a=money_logs_return";

    /**
     * Like MONEY_LOGS_RETURN above and the two below, this is its own action sharing the
     * money_logs_ prefix with MONEY_LOGS, a distinct endpoint rather than a parameter of
     * MONEY_LOGS.
     */
    public final static String MONEY_LOGS_VOUCHER = "/app.php?m=home&c=Member&a=money_logs_voucher";

    public final static String MONEY_LOGS_ORDER = "/app.php?m=home&c=Member&a=money_logs_order";

    public final static String MONEY_LOGS_REFERRER = "/app.php?m=home&c=Member&a=money_logs_referrer";

    /**
     * Login action of the Agemts controller, separate from LOGIN and LOGIN2 on the Login
     * controller.
     */
    public final static String AGEMTS_LOGIN = "/app.php?m=Home&c=Agemts&a=login";

    public final static String O_REFUSE = "/app.php?m=Home&c=Member&a=o_refuse";

    public final static String ORDER_DETAIL = "/app.php?m=Home&c=Member&a=order_detail";

    public final static String ORDER_REFUSE = "/app.php?m=Home&c=Member&a=order_refuse";

    public final static String ID_CARD = "/app.php?m=Home&c=Member&a=id_card";

    public final static String ID_CARD_ADD = "/app.php?m=home&c=member&a=id_card_add";

    public final static String SCENEORDER = "/app.php?m=Home&c=Member&a=sceneorder";

    /**
     * Absolute like TUPIAN1, with "id=" left open for the goods id; passing it to the
     * HOST-prefixing methods would put the host in twice.
     */
    public final static String GOODS_DETAILID = "http://www.shop.example/app.php?m=Home&c=Goods&a=goods_detail&id=";

    /**
     * MERCHANT_INTRO plus an open "&user_id="; it stays relative, so it goes through post or get
     * with the user id appended.
     */
    public final static String MERCHANT_INTROID = "/app.php?m=home&c=Member&a=merchant_intro&user_id=";
    public final static String ZHIFUBAOM = "/app.php?m=home&c=member&a=notifyurl";
    /**
     * The notify action of the Pay controller, the same controller as DOALIPAY and PAY_INDEX2.
     */
    public final static String RETURNURL = "/app.php?m=home&c=Pay&a=notify";
    public final static String USERS_GOLD = "/app.php?m=home&c=Member&a=gold";
    public final static String CONFIRM_ORDER = "/app.php?m=home&c=member&a=confirm_order";
    public final static String DELETE_ORDER = "/app.php?m=home&c=member&a=delete_order";
    public final static String SHIPPING_ADDRESS = "/app.php?m=home&c=member&a=shipping_address";


    public final static String ADD_COLLECT_STORE = "/app.php?m=Home&c=Member&a=add_collect_store";

    public final static String DELETE_COLLECT_STORE = "/app.php?m=home&c=Member&a=delete_collect_store";

    public final static String COLLECT = "/app.php?m=Home&c=Member&a=collect";

    public final static String UPDATE_MERCHANT_INFO = "/app.php?m=home&c=Member&a=update_merchant_info";

    public final static String GOLD_MATCHS = "/app.php?m=Home&c=Member&a=gold_matchs";

    public final static String RANK_DEL = "/app.php?m=Home&c=Member&a=rank_del";

    public final static String RANK_ADD = "/app.php?m=Home&c=Member&a=rank_add";

    public final static String RANK = "/app.php?m=Home&c=Member&a=rank";

    public final static String DELECT_GWC = "/app.php?m=home&c=member&a=delect_gwc";

    public final static String GOUWUCHE_NUM = "/app.php?m=home&c=member&a=gouwuche_num";

    /**
     * The constant's name and its action differ: the query calls pay_sum on the Member controller.
     */
    public final static String EXCHANGE_PAYMENT = "/app.php?m=Home&c=Member&a=pay_sum";

    public final static String GOLD_NOW = "/app.php?m=Home&c=Member&a=gold_now";

    public final static String CONSUM = "/app.php?m=Home&c=Member&a=consum";

    /**
     * Calls add_goods_post on Member, whereas ADD_GOODS calls add_goods on Goods; the constant
     * names alone do not show which controller is hit.
     */
    public final static String ADD_GOODS_POST = "/app.php?m=home&c=Member&a=add_goods_post";

}
