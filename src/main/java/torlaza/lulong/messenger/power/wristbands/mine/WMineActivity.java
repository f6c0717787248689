/*
 * Shows a plain screen: onCreate restores any saved state, then inflates the activity_wmine
 * layout, with no further logic.
 */
package torlaza.lulong.messenger.power.wristbands.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import torlaza.lulong.messenger.power.R;

public class WMineActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wmine);
    }
}
