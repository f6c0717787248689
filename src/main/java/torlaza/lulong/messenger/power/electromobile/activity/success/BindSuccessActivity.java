/*
 * Shows a static confirmation screen by inflating the activity_bind_success layout, with no state,
 * input handling or network calls.
 */
package torlaza.lulong.messenger.power.electromobile.activity.success;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import torlaza.lulong.messenger.power.R;

public class BindSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_success);
    }
}
