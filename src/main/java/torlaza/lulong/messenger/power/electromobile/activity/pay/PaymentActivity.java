/*
 * Shows the payment layout and nothing else; it keeps no state, handles no input and sets no
 * result.
 */
package torlaza.lulong.messenger.power.electromobile.activity.pay;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import torlaza.lulong.messenger.power.R;

public class PaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
    }
}
