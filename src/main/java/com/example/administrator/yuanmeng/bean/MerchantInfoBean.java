package com.example.administrator.yuanmeng.bean;

public class MerchantInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The merchant's member row, as StoerBean.DataBean, and whether the user follows it.
     */
    public static class DataBean extends StoerBean.DataBean {

        /**
         * An int, unlike the inherited string fields; reads 0 when the response omits it.
         */
        private int collect;

        public int getCollect() {
            return collect;
        }
    }
}
