/*
 * Checks that ViewOffsetBehavior's onLayoutChild lets the CoordinatorLayout place the child and
 * records the resulting top in its offset helper.
 */
package behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.View.MeasureSpec;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewOffsetBehaviorTest {

    @Test
    public void onLayoutChildLaysOutThroughParentAndKeepsThatPlace() {
        CoordinatorLayout parent = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        // The parent lays the child out inside its padding, so the expected left is 12 and the
        // expected top is 30.
        parent.setPadding(12, 30, 0, 0);
        View child = new View(parent.getContext());
        parent.addView(child);
        child.measure(MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY));
        // The anonymous subclass has no overrides, so only the base behaviour runs.
        ViewOffsetBehavior behavior = new ViewOffsetBehavior() { };

        // onLayoutChild must return true, telling the parent the child was laid out.
        assertTrue(behavior.onLayoutChild(parent, child, View.LAYOUT_DIRECTION_LTR));
        assertEquals(30, child.getTop());
        assertEquals(12, child.getLeft());
        // The bottom is the top 30 plus the measured height 40, which gives 70.
        assertEquals(70, child.getBottom());
        // The helper keeps the laid-out top 30 as its base for later offsets.
        assertEquals(30, behavior.offsetHelper.layoutTop);
    }
}
