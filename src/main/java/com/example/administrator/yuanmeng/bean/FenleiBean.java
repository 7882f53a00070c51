/*
 * One top-level category: cate_id, cate_name, pic, its son list and the cat selection flag.
 * ListViewFenLeiAdapter draws the left list from these beans, and ListAdapter2 draws a son list as
 * cells.
 */
package com.example.administrator.yuanmeng.bean;

import java.util.List;

public class FenleiBean {

    private String cate_id;
    private String cate_name;
    private String pic;
    private List<SonBean> son;

    /**
     * Client-side flag marking the selected category; not sent by the server.
     */
    private boolean cat;

    public boolean isCat() {
        return cat;
    }

    /**
     * Setting cat changes only this bean. The adapter checks each row on its own, so several beans
     * with cat set are all highlighted, and colors change only once the list is redrawn.
     */
    public void setCat(boolean cat) {
        this.cat = cat;
    }

    public String getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getPic() {
        return pic;
    }

    public List<SonBean> getSon() {
        return son;
    }

    public static class SonBean {

        private String cate_id;
        private String cate_name;

        public String getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }
    }
}
