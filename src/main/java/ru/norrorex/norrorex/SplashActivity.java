/*
 * Startup screen that sets up the shared API client, hands over to the login activity at once, and
 * finishes itself so Back does not return here.
 */
package ru.norrorex.norrorex;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ru.norrorex.norrorex.jsons.NorrorexApiController;
import ru.norrorex.norrorex.loginFragments.LoginFragmentActivity;
import ru.norrorex.norrorex.model.SessionVariables;

public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toLogin();
    }

    private void toLogin() {
        // The API is stored before the login activity starts, so it is ready when that activity
        // needs it.
        SessionVariables.norrorexApi = NorrorexApiController.getApi();
        startActivity(new Intent(this, LoginFragmentActivity.class));
        finish();
    }
}
