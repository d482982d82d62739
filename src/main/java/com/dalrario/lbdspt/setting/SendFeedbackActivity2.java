package com.dalrario.lbdspt.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The feedback screen as the team screen opens it, the given content already typed in. The
 * suggestion call has no field for the type and target (the team's tid), so they go no further.
 */
public class SendFeedbackActivity2 extends SendFeedbackActivity {

    public static void start(Context context, int type, String targetId, String content) {
        Intent intent = new Intent(context, SendFeedbackActivity2.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedbackEdit.setText(getIntent().getStringExtra("content"));
    }
}
