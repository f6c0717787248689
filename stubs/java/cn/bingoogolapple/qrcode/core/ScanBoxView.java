// Stand-in for BGAQRCode's ScanBoxView (cn.bingoogolapple.qrcode.core): the scan frame, here a
// framed text showing the tip.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class ScanBoxView extends TextView {

    private String tipText = "";

    public ScanBoxView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        setText(tipText);
    }
}
