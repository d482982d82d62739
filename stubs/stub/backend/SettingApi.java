/*
 * Part of the backend stand-in (see BackendServer): the phone number change of the settings screens (main
 * domain): a code sent to the current number (mobile/code/*), then the new number.
 */
package stub.backend;

import static stub.backend.BackendServer.check;

final class SettingApi {

    private SettingApi() {
    }

    static void register(BackendServer s) {
        s.main("POST app/user/changePhoneNumber", c -> {
            String mobile = c.user.getString("mobile");
            check(!c.str("code").isEmpty() && c.str("code").equals(s.lastSms(mobile)), "验证码错误");
            check(c.str("phone").matches("1\\d{10}"), "手机号格式不正确");
            check(s.user(c.str("phone")) == null, "该手机号已注册");
            c.user.put("mobile", c.str("phone"));
            s.data().getJSONObject("sms").remove(mobile);
            return null;
        });
    }
}
