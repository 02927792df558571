/*
 * Checks the clear icon of XEditText: absent while the field is empty, shown once text is set, and
 * a tap on it clears the text and hides it again, while a tap elsewhere leaves the text alone.
 */
package cn.nortaro.cnt.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XEditTextTest {

    /**
     * A down and an up at the same point and time, 10 pixels from the top, make one tap.
     */
    private static void tap(XEditText field, float x) {
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void clearIconShowsWithTextAndATapOnItClears() {
        XEditText field = new XEditText(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        // Laying out 300 by 60 gives the field its right edge at x 300 for the tap test.
        field.layout(0, 0, 300, 60);
        // Index 2 of the compound drawables is the right-hand one.
        assertNull(field.getCompoundDrawables()[2]);

        field.setText("word");
        assertNotNull(field.getCompoundDrawables()[2]);
        // A tap at the left edge is off the icon and must keep the text.
        tap(field, 5);
        assertEquals("word", field.getText().toString());

        // One pixel left of the right padding lands inside the icon, which sits just within that
        // padding.
        tap(field, 300 - field.getPaddingRight() - 1);
        assertEquals("", field.getText().toString());
        assertNull(field.getCompoundDrawables()[2]);
    }
}
