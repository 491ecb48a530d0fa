/*
 * Groups the integer result codes for PlayWell login, Google token checks and email binding,
 * numbered from 5402 to 5414. The class holds nothing else but a shared instance.
 */
package com.app.meta.sdk.api.user.playwell;

public final class PlayWellCode {

    public static final int USER_ID_NOT_EXIST = 5402; //玩伴登录相关错误码
    public static final int WRONG_LOGIN_MODE = 5410; // api传递的登录方式错误导致
    public static final int BIND_GMAIL_INCONSISTENT = 5411;//玩伴会返回和cache不符的google email和label
    public static final int VERIFY_GOOGLE_TOKEN_FAIL = 5412;//google校验失败
    public static final int DEVICE_CHANGE_GMAIL_LOGIN = 5413;//设备修改过导致切换邮箱
    public static final int RICH_BIND_GMAIL_FAIL = 5414;//三方商户绑定邮箱失败
    public static final PlayWellCode INSTANCE = new PlayWellCode();
}
