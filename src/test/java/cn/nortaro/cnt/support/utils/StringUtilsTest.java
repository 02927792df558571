/*
 * Checks StringUtils against a Robolectric app: a string resource looked up by name, with the name
 * itself returned when no such resource exists, and the emptiness check for text and for an edit
 * field, where text of only whitespace counts as empty.
 */
package cn.nortaro.cnt.support.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void stringResourceByNameFallsBackToTheName() {
        assertEquals("CNT", StringUtils.getStringResourceByName(app, "app_name"));
        assertEquals("no_such_string", StringUtils.getStringResourceByName(app, "no_such_string"));
    }

    @Test
    public void blankTextAndFieldsAreEmpty() {
        // The cast picks the text overload, as a bare null would also fit the edit field one.
        assertTrue(StringUtils.isNullOrEmpty((CharSequence) null));
        assertTrue(StringUtils.isNullOrEmpty(""));
        assertTrue(StringUtils.isNullOrEmpty(" \t\n"));
        assertFalse(StringUtils.isNullOrEmpty(" a "));

        // A new field has no text, so it counts as empty until text is set.
        EditText field = new EditText(app);
        assertTrue(StringUtils.isNullOrEmpty(field));
        field.setText("word");
        assertFalse(StringUtils.isNullOrEmpty(field));
    }
}
