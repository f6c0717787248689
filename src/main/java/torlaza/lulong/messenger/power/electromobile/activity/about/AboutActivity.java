/*
 * Shows a fixed layout and finishes when the toolbar's navigation button is pressed. It keeps no
 * other state.
 */
package torlaza.lulong.messenger.power.electromobile.activity.about;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import torlaza.lulong.messenger.power.R;

/**
 * The app's name under the e-bike toolbar.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.electro_activity_about);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
