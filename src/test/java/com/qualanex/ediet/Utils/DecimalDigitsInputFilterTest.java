/*
 * Each case builds a real EditText whose only filter is DecimalDigitsInputFilter and checks the
 * text left after typing, pasting, inserting, replacing or deleting. An edit the filter refuses
 * leaves the earlier text unchanged rather than trimming it.
 */
package com.qualanex.ediet.Utils;

import android.text.Editable;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The weight and measurement fields (4 digits before the point, 2 after) refuse edits past those limits. */
@RunWith(RobolectricTestRunner.class)
public class DecimalDigitsInputFilterTest {

    /**
     * The whole string is appended in one edit, so the filter judges it as a single paste, not key
     * by key.
     */
    private static Editable field(int before, int after, String text) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(before, after)});
        editText.append(text);
        return editText.getText();
    }

    /**
     * Appends one character at a time with limits 4 and 2, so each key is judged against the text
     * so far. For example, "12345.567" keeps 1234, drops the fifth digit, takes the point and 5,
     * 6, and drops the 7.
     */
    private static String typed(String keys) {
        Editable text = field(4, 2, "");
        for (char key : keys.toCharArray()) text.append(String.valueOf(key));
        return text.toString();
    }

    @Test
    public void typingStopsAtTheDigitLimits() {
        assertEquals("1234.56", typed("1234.56"));
        assertEquals("1234.56", typed("12345.567"));
        assertEquals("70.5", typed("70.5"));
        assertEquals(".5", typed(".5"));
        assertEquals("12.3", typed("12..3"));
        assertEquals("45", typed("4a-5 "));
        // Other limits: "123.45" fits 3 and 2, and "12345.6" fits 5 and 2.
        assertEquals("123.45", field(3, 2, "123.45").toString());
        assertEquals("12345.6", field(5, 2, "12345.6").toString());
    }

    @Test
    public void pastesAndInsertsAreCheckedAsAWhole() {
        // "12345" has five digits before any point and "1.234" has three after it, so each paste
        // is refused as a whole and the field stays empty.
        assertEquals("", field(4, 2, "12345").toString());
        assertEquals("", field(4, 2, "1.234").toString());
        assertEquals("99.99", field(4, 2, "99.99").toString());
        Editable text = field(4, 2, "123.4");
        // The first 9 makes four digits before the point; the second would make five and is
        // refused. A 5 at the end gives two decimals, while a 0 at index 5 would give "9123.045"
        // with three and is refused.
        text.insert(0, "9");
        assertEquals("9123.4", text.toString());
        text.insert(0, "9");
        assertEquals("9123.4", text.toString());
        text.insert(6, "5");
        assertEquals("9123.45", text.toString());
        text.insert(5, "0");
        assertEquals("9123.45", text.toString());
    }

    @Test
    public void refusedReplacementsAndDeletionsLeaveTheTextAsItWas() {
        Editable text = field(4, 2, "1234.56");
        // Removing the point would join the text into "123456", six digits before any point, so
        // the deletion is refused. Likewise "55" in place of the 1 would give five leading digits,
        // while "5" keeps four.
        text.delete(4, 5);
        assertEquals("1234.56", text.toString());
        text.replace(0, 1, "55");
        assertEquals("1234.56", text.toString());
        text.replace(0, 1, "5");
        assertEquals("5234.56", text.toString());
        text.delete(6, 7);
        assertEquals("5234.5", text.toString());
    }
}
