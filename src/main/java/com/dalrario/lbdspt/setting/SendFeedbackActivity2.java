/*
 * Reuses the feedback screen and changes only the prefilled text and the send() endpoint; start()
 * puts type, targetId and content into the Intent.
 */
package com.dalrario.lbdspt.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrario.apilibrary.http.HttpClient;

/**
 * The feedback screen as the team screen opens it, the given content already typed in. The text
 * goes to the server as a report with the type (2: a team) and the target (the team's tid).
 */
public class SendFeedbackActivity2 extends SendFeedbackActivity {

    public static void start(Context context, int type, String targetId, String content) {
        Intent intent = new Intent(context, SendFeedbackActivity2.class);
        intent.putExtra("type", type);
        intent.putExtra("targetId", targetId);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, where feedbackEdit is found; before that call the field is
        // still null.
        feedbackEdit.setText(getIntent().getStringExtra("content"));
    }

    @Override
    protected void send(String text) {
        // Sends the edited text, not the original content extra. Type reads 0 when missing.
        HttpClient.addUserReport(text, 0, getIntent().getIntExtra("type", 0), getIntent().getStringExtra("targetId"), "", "", "", "", this, 10001);
    }
}
