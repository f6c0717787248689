/*
 * Shows a screen with no behaviour of its own: onCreate lets the framework restore saved state,
 * then inflates the activity_wrange_switch_manage layout.
 */
package torlaza.lulong.messenger.power.wristbands.manage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import torlaza.lulong.messenger.power.R;

public class WRangeSwitchManageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrange_switch_manage);
    }
}
