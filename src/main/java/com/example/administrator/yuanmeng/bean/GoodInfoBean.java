/*
 * Mutable holder of 47 product values with a getter and setter pair for each and no logic of its
 * own. Most values are Strings, love and collect are int, and photos is a List of String. Thirteen
 * fields are typed Object, so they keep whatever value is assigned. It does not implement
 * Serializable, unlike FundsBean and ImageBean.
 */
package com.example.administrator.yuanmeng.bean;

import java.util.List;

public class GoodInfoBean {

    /**
     * Object-typed fields like this one accept any value, including numbers, strings or null; a
     * reader must check the runtime type before casting.
     */
    private Object area_id;
    private String belong;
    private String instructions;
    private String benefit;
    private Object shopcate_id;
    /**
     * Flag-like values such as is_mall, closed, audit and is_vs1 are held as text; test them with
     * equals, not ==.
     */
    private String is_mall;
    private Object select4;
    private Object select5;
    /**
     * Being an int, this reads 0 until set rather than null, so a missing value and a stored zero
     * cannot be told apart.
     */
    private int love;
    private String city_id;
    /**
     * The date is kept as text with no parsing or format check.
     */
    private String end_date;
    private String title;
    private Object details;
    private Object wei_pic;
    private Object business_id;
    private String closed;
    /**
     * Money-like values (commission, mall_price, price, score_price, settlement_price) are
     * Strings; nothing here parses them, so "9.90" stays text until a caller converts it.
     */
    private String commission;
    private String exchange;
    private Object branch_id;
    private String use_integral;
    private String shop_id;
    /**
     * Counts such as sold_num, num and views are also text, so sorting them as Strings compares
     * characters, for example "10" before "9".
     */
    private String sold_num;
    private String mall_price;
    private Object create_ip;
    private String audit;
    private String cate_id;
    private String photo;
    private String intro;
    /**
     * Starts null, not empty; code that loops over getPhotos must handle null first.
     */
    private List<String> photos;
    private String discuss_3;
    private String is_vs1;
    private String num;
    private String price;
    private String score_price;
    private String discuss_2;
    private String views;
    private String settlement_price;
    private String discuss_1;
    private String goods_id;
    private Object create_time;
    private String orderby;
    private String admin_id;
    private String guige;
    private int collect;
    private Object guige_code;
    private Object select2;
    private Object select3;

    /**
     * Returns the stored reference; no accessor in this class copies or converts anything.
     */
    public Object getSelect2() {
        return select2;
    }

    public void setSelect2(Object select2) {
        this.select2 = select2;
    }

    public Object getSelect3() {
        return select3;
    }

    public void setSelect3(Object select3) {
        this.select3 = select3;
    }

    public Object getArea_id() {
        return area_id;
    }

    /**
     * Stores any Object as it is; no type is enforced on assignment.
     */
    public void setArea_id(Object area_id) {
        this.area_id = area_id;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getBenefit() {
        return benefit;
    }

    public void setBenefit(String benefit) {
        this.benefit = benefit;
    }

    public Object getShopcate_id() {
        return shopcate_id;
    }

    public void setShopcate_id(Object shopcate_id) {
        this.shopcate_id = shopcate_id;
    }

    public String getIs_mall() {
        return is_mall;
    }

    public void setIs_mall(String is_mall) {
        this.is_mall = is_mall;
    }

    public Object getSelect4() {
        return select4;
    }

    public void setSelect4(Object select4) {
        this.select4 = select4;
    }

    public Object getSelect5() {
        return select5;
    }

    public void setSelect5(Object select5) {
        this.select5 = select5;
    }

    /**
     * Returns the int as stored, which is 0 when nothing was assigned.
     */
    public int getLove() {
        return love;
    }

    /**
     * Takes a primitive int, so a null cannot be stored here.
     */
    public void setLove(int love) {
        this.love = love;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the Object as assigned; the caller decides whether it is text or a structured value.
     */
    public Object getDetails() {
        return details;
    }

    public void setDetails(Object details) {
        this.details = details;
    }

    public Object getWei_pic() {
        return wei_pic;
    }

    public void setWei_pic(Object wei_pic) {
        this.wei_pic = wei_pic;
    }

    public Object getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(Object business_id) {
        this.business_id = business_id;
    }

    public String getClosed() {
        return closed;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public Object getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(Object branch_id) {
        this.branch_id = branch_id;
    }

    public String getUse_integral() {
        return use_integral;
    }

    public void setUse_integral(String use_integral) {
        this.use_integral = use_integral;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getSold_num() {
        return sold_num;
    }

    public void setSold_num(String sold_num) {
        this.sold_num = sold_num;
    }

    public String getMall_price() {
        return mall_price;
    }

    /**
     * Stores the text without checking that it is numeric.
     */
    public void setMall_price(String mall_price) {
        this.mall_price = mall_price;
    }

    public Object getCreate_ip() {
        return create_ip;
    }

    public void setCreate_ip(Object create_ip) {
        this.create_ip = create_ip;
    }

    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Returns the same List instance that was stored, so changes made through it are visible in
     * the bean.
     */
    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Keeps the caller's list reference as given, with no copy; later edits to that list show up
     * here, and null is accepted.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public String getDiscuss_3() {
        return discuss_3;
    }

    public void setDiscuss_3(String discuss_3) {
        this.discuss_3 = discuss_3;
    }

    public String getIs_vs1() {
        return is_vs1;
    }

    public void setIs_vs1(String is_vs1) {
        this.is_vs1 = is_vs1;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Price text comes back exactly as stored; for example "12.00" returns "12.00", with its
     * formatting preserved.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getScore_price() {
        return score_price;
    }

    public void setScore_price(String score_price) {
        this.score_price = score_price;
    }

    public String getDiscuss_2() {
        return discuss_2;
    }

    public void setDiscuss_2(String discuss_2) {
        this.discuss_2 = discuss_2;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    /**
     * Returns the text unchanged; any comparison with price needs both values parsed first.
     */
    public String getSettlement_price() {
        return settlement_price;
    }

    public void setSettlement_price(String settlement_price) {
        this.settlement_price = settlement_price;
    }

    public String getDiscuss_1() {
        return discuss_1;
    }

    public void setDiscuss_1(String discuss_1) {
        this.discuss_1 = discuss_1;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * Object-typed time value; nothing here formats or converts it.
     */
    public Object getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Object create_time) {
        this.create_time = create_time;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public String getGuige() {
        return guige;
    }

    /**
     * Stores the text as given; guige_code is set separately, so this class does not keep the two
     * in step.
     */
    public void setGuige(String guige) {
        this.guige = guige;
    }

    /**
     * Reads 0 until setCollect is called.
     */
    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    /**
     * guige_code is Object while guige is a String, so the two can hold values of different types.
     */
    public Object getGuige_code() {
        return guige_code;
    }

    public void setGuige_code(Object guige_code) {
        this.guige_code = guige_code;
    }
}
