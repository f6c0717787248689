/*
 * Shows one saved account string in a text view and finishes when the toolbar's navigation button
 * is pressed.
 */
package torlaza.lulong.messenger.power.electromobile.activity.user;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.util.PrefsUtils;

/**
 * The e-bike user's own account, as the login saved it (prefs "user").
 */
public class UserInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or the lookups below find nothing. If no account was
        // saved, the text view gets the empty default rather than null.
        setContentView(R.layout.electro_activity_user_info);
        ((TextView) findViewById(R.id.user_info_account_tv)).setText(PrefsUtils.getCfg(this, "user", ""));
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
