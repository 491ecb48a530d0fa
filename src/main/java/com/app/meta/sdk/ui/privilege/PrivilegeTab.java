/*
 * Holds one privilege tab: its level, its title and an ordered list of item cards. Data is a
 * serializable item with chainable setters, so PrivilegeManager builds each card in one
 * expression. Its id takes one of the ID constants to tell item kinds apart.
 */
package com.app.meta.sdk.ui.privilege;

import java.io.Serializable;
import java.util.ArrayList;

public class PrivilegeTab {

    public int level;
    public String title;
    /**
     * Null until setDataList; the list is stored as given, not copied.
     */
    public ArrayList<Data> dataList;

    public PrivilegeTab(int level, String title) {
        this.level = level;
        this.title = title;
    }

    public ArrayList<Data> getDataList() {
        return dataList;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public void setDataList(ArrayList<Data> dataList) {
        this.dataList = dataList;
    }

    @Override
    public String toString() {
        return "PrivilegeTab{" +
                "mLevel=" + level +
                ", mTitle='" + title + '\'' +
                ", mDataList=" + dataList +
                '}';
    }

    public static class Data implements Serializable {

        public int id;
        public int iconResId;
        public String title;
        public String desc;

        /**
         * Only id is set here; icon, title and desc stay 0 or null until the chained setters run.
         */
        public Data(int id) {
            this.id = id;
        }

        public String getDesc() {
            return desc;
        }

        public int getIconResId() {
            return iconResId;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Each setter returns this so the calls can be chained.
         */
        public Data setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Data setIconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public Data setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "mId=" + id +
                    ", mIconResId=" + iconResId +
                    ", mTitle='" + title + '\'' +
                    ", mDesc='" + desc + '\'' +
                    '}';
        }

        /**
         * Item kinds used as Data ids, numbered 1 to 5; each PrivilegeManager factory assigns one.
         */
        public interface ID {
            int Make_Purchase = 1;
            int Earn_Coin = 2;
            int Earn_Gem = 3;
            int UnLock_Withdraw = 4;
            int Avatar_Frame = 5;
        }
    }
}
