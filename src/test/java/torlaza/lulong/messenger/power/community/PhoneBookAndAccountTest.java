/*
 * Covers the phone book screen and the account screen. The phone book test lays out every row to
 * collect the letter headers, then drives the side letter bar with a raw touch and checks that the
 * list jumps. It then taps a number twice: the first tap meets the runtime permission request, and
 * after the permission is granted the second tap places the call. The account test starts its
 * screen with and without a phone extra.
 */
package torlaza.lulong.messenger.power.community;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.mvp.account.AccountInfoActivity;
import torlaza.lulong.messenger.power.mvp.tel.UsefulTelActivity;
import torlaza.lulong.messenger.power.view.LetterView;

@RunWith(RobolectricTestRunner.class)
public class PhoneBookAndAccountTest extends CommunityTest {

    @Test
    public void listsThePhoneBookByPinyinAndCalls() throws Exception {
        login("1");
        UsefulTelActivity activity = Robolectric.buildActivity(UsefulTelActivity.class, new Intent()).setup().get();
        RecyclerView list = activity.findViewById(R.id.contact_recyclerview);
        // The adapter is set only once the phone book arrives, so its presence marks the answer.
        waitUntil(() -> list.getAdapter() != null);
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i).itemView;
            // Header rows are the views whose id is R.id.character, and the other rows are
            // contacts.
            if (row.getId() == R.id.character) {
                letters.add(((TextView) row).getText().toString());
            }
        }
        // the phone book in use (not the one out of use), A-Z by pinyin, numbers under #
        assertArrayEquals(new String[]{"C", "F", "J", "L", "X", "Y", "#"}, letters.toArray());
        // 15 rows: the seven letter headers plus eight contacts.
        assertEquals(15, list.getAdapter().getItemCount());
        // Rows 7 and 8 are the last two before the X group, in this order. Each row's text joins
        // the name and the number with a newline.
        assertEquals("卢龙县公安局\n0335-7012110", text(list, 7, R.id.contact_name));
        assertEquals("卢龙县人民医院\n0335-7011120", text(list, 8, R.id.contact_name));

        // touching X on the letter bar brings its group to the top
        LetterView bar = activity.findViewById(R.id.letter_view);
        // The bar is sized by hand so that touch coordinates fall on letters, and the touch at x
        // 12, y 235 is the one taken as X.
        bar.layout(0, 0, 24, 270);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 12, 235, 0));
        // The list is laid out again so the scroll takes effect before the first visible row is
        // read. Row 9 is the X header.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        assertEquals(9, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        // a tap asks for the calling permission, then calls once it is allowed
        row(list, 3).itemView.performClick();
        // Without CALL_PHONE granted, the tap starts the system's permission request instead of a
        // call.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The same row, tapped again now that the permission is granted, places an ACTION_CALL to
        // its number 96110.
        row(list, 3).itemView.performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:96110", call.getDataString());
    }

    @Test
    public void showsTheAccountsPhone() {
        AccountInfoActivity activity = Robolectric.buildActivity(AccountInfoActivity.class,
                new Intent().putExtra("phone", "13800000001")).setup().get();
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.account_phone)).getText().toString());
        // Without the phone extra, the screen falls back to 未绑定手机号.
        activity = Robolectric.buildActivity(AccountInfoActivity.class, new Intent()).setup().get();
        assertEquals("未绑定手机号", ((TextView) activity.findViewById(R.id.account_phone)).getText().toString());
    }
}
