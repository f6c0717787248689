/*
 * Starts UnderConstructionActivity, checks that its toolbar title reads 建设中, and clicks the
 * toolbar's navigation button to confirm that this finishes the activity.
 */
package torlaza.lulong.messenger.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import torlaza.lulong.messenger.power.activity.UnderConstructionActivity;

@RunWith(RobolectricTestRunner.class)
public class UnderConstructionActivityTest {

    @Test
    public void showsItsToolbarAndCloses() {
        UnderConstructionActivity activity = Robolectric.buildActivity(UnderConstructionActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("建设中", toolbar.getTitle().toString());
        // The navigation button is found by type among the toolbar's children, not by id. Every
        // ImageButton found is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
