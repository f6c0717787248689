/*
 * Exercises the patrol map screen against the stub server. The day's points arrive as markers
 * joined by a polyline, the map follows reported positions, and the spot at the current position
 * can be reported with a note. count tallies overlays by class, centre converts the view's middle
 * pixel back to coordinates, and tap sends a down and up pair at one pixel.
 */
package torlaza.lulong.messenger.power.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lulong.stub.StubServer;
import torlaza.lulong.messenger.power.R;
import torlaza.lulong.messenger.power.mvp.patroal.PatrolActivity;

@RunWith(RobolectricTestRunner.class)
public class PatrolTest extends ReportingTest {

    /**
     * Counts overlays that are instances of kind, so subclasses count as well.
     */
    private static int count(BaiduMap map, Class<? extends Overlay> kind) {
        int n = 0;
        for (Overlay o : map.getOverlays()) {
            n += kind.isInstance(o) ? 1 : 0;
        }
        return n;
    }

    /**
     * Uses the map projection at the view's middle pixel, so the result depends on the view's
     * current size and on what the map shows there.
     */
    private static LatLng centre(MapView view) {
        return view.getMap().getProjection().fromScreenLocation(new Point(view.getWidth() / 2, view.getHeight() / 2));
    }

    private static void tap(MapView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and one point, 50 ms apart, so there is no movement
        // between them.
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void patrolsShowsTheDaysPointsAndReportsTheSpot() throws Exception {
        login("2");
        PatrolActivity activity = Robolectric.buildActivity(PatrolActivity.class, new Intent()).setup().get();
        MapView view = activity.findViewById(R.id.bmapView);
        BaiduMap map = view.getMap();
        // Two markers and one polyline mean the day's two points and the line through them have
        // been drawn.
        waitUntil(() -> count(map, Marker.class) == 2 && count(map, Polyline.class) == 1);

        // the map rests on the day's last point: tapping it opens its detail
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("地址：卢龙县文化广场", ((TextView) detail.findViewById(R.id.detail_address)).getText().toString());
        assertEquals("备注:路灯损坏", ((TextView) detail.findViewById(R.id.detail_note)).getText().toString());
        detail.dismiss();

        // the map follows the position
        locate(39.8900, 118.8700, 0);
        // The info window appears once a position is known; the centre must be within 0.01 degrees
        // of the new latitude.
        waitUntil(() -> map.getInfoWindow() != null && Math.abs(centre(view).latitude - 39.8900) < 0.01);
        // The second position lies 0.06 degrees north and 0.08 degrees east of the first, far
        // enough that the centre must move. Longitude gets the wider 0.02 tolerance.
        locate(39.9500, 118.9500, 10);
        waitUntil(() -> Math.abs(centre(view).latitude - 39.9500) < 0.01 && Math.abs(centre(view).longitude - 118.9500) < 0.02);

        // uploading the spot: its address, a note, then the new point shows
        map.getInfoWindow().getView().performClick();
        // Waits for a dialog other than the closed detail, one that holds the upload address
        // field.
        waitUntil(() -> ShadowDialog.getLatestDialog() != detail && ShadowDialog.getLatestDialog().findViewById(R.id.patrol_address) != null);
        Dialog upload = ShadowDialog.getLatestDialog();
        assertEquals("卢龙县文化广场", ((TextView) upload.findViewById(R.id.patrol_address)).getText().toString());
        ((EditText) upload.findViewById(R.id.patrol_content_et)).setText("一切正常");
        upload.findViewById(R.id.patrol_tv_submit).performClick();
        // A third marker shows the uploaded spot beside the day's two points.
        waitUntil(() -> "上报成功".equals(ShadowToast.getTextOfLatestToast()) && count(map, Marker.class) == 3);
        StubServer.Request sent = last("SubmitCheckPointHistory");
        // Point is sent as longitude first, then latitude, separated by a comma.
        String[] lngLat = sent.get("Point").split(",");
        assertEquals(118.95, Double.parseDouble(lngLat[0]), 0.02);
        assertEquals(39.95, Double.parseDouble(lngLat[1]), 0.01);
        assertEquals("卢龙县文化广场", sent.get("PointName"));
        assertEquals("一切正常", sent.get("QRcodeMsg"));
        assertFalse(upload.isShowing());
    }
}
