package com.dalrario.lbdspt.setting;

import static com.dalrario.lbdspt.setting.SettingTestSupport.click;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback goes to the server's suggestion box; an empty text is refused there and then. */
@RunWith(RobolectricTestRunner.class)
public class SendFeedbackActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void feedbackReachesTheSuggestionBox() {
        SettingTestSupport app = new SettingTestSupport(Backend.DEMO);
        try {
            SendFeedbackActivity a = SettingTestSupport.launch(SendFeedbackActivity::start);
            click(a, R.id.feedback_submit);
            assertEquals("请输入反馈内容", SettingTestSupport.toast());
            a.feedbackEdit.setText(" 希望增加夜间模式 ");
            click(a, R.id.feedback_submit);
            Backend.await(a::isFinishing);
            JSONObject s = Backend.server().data().getJSONArray("suggestions").getJSONObject(0);
            assertEquals("希望增加夜间模式", s.getString("content"));
            assertEquals("u1001", s.getString("accid"));
        } finally {
            app.close();
        }
    }
}
