/*
 * A Gson-mapped configuration that pairs a privilege level with the withdraw level it unlocks.
 * getConfig scans config_list in order and returns the first entry for the requested level.
 * isValid guards that scan against a missing or empty list.
 */
package com.app.meta.sdk.ui.privilege;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 权益
 */
public class PrivilegeWithdraw {

    @SerializedName("config_list")
    private List<Config> configList;

    public List<Config> getConfigList() {
        return configList;
    }

    /**
     * Returns the first entry with a matching level, or null when the list is missing, empty or
     * has no match. For example, with entries for levels 1 and 2, a request for 2 returns the
     * second entry and a request for 3 returns null.
     */
    public Config getConfig(int privilegeLevel) {
        if (isValid()) {
            for (Config config : configList) {
                if (config.getPrivilegeLevel() == privilegeLevel) {
                    return config;
                }
            }
        }
        return null;
    }

    public boolean isValid() {
        return configList != null && !configList.isEmpty();
    }

    @Override
    public String toString() {
        return "PrivilegeWithdrawConfig{" +
                "mConfigList=" + configList +
                '}';
    }

    public static class Config {
        @SerializedName("privilege_level")
        private int privilegeLevel;
        @SerializedName("unlock_withdraw_level")
        private int unLockWithdrawLevel;//提现等级

        public int getPrivilegeLevel() {
            return privilegeLevel;
        }

        public int getUnLockWithdrawLevel() {
            return unLockWithdrawLevel;
        }

        @Override
        public String toString() {
            return "Config{" +
                    "mPrivilegeLevel=" + privilegeLevel +
                    ", mUnLockWithdrawLevel=" + unLockWithdrawLevel +
                    '}';
        }
    }
}
