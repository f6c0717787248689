/*
 * Shows the bind screen from the activity_wbind layout and adds no further logic.
 */
package torlaza.lulong.messenger.power.wristbands.bind;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import torlaza.lulong.messenger.power.R;

public class WBindActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must run before the layout is set.
        setContentView(R.layout.activity_wbind);
    }
}
