/*
 * Drives the Prashnavali activity under Robolectric by clicking its dialogs and grid squares, then
 * reading back texts, backgrounds and started activities. Each test builds a fresh activity, which
 * opens with the opening dialog showing. Proceed dismisses that dialog and leaves the 225-square
 * grid. The squares fall into nine groups by index modulo 9, and group g belongs to chaupai g + 1.
 * A tap highlights its whole group and opens the chaupai dialog, whose language button swaps Hindi
 * and English; try again returns to a plain grid, while cancel and back start MainActivity.
 */
package brarera.kunjbihari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Prashnavali screen: its opening dialog, the grid and the chaupai dialog, and back. */
@RunWith(RobolectricTestRunner.class)
public class PrashnavaliTest {

    /**
     * Reads a view's text from a dialog; the id must name a TextView in that dialog's layout, or
     * the null view or the cast throws.
     */
    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Gives the drawable resource the square's background was inflated from, so tests tell the
     * selected shape from the plain one by id rather than by pixels.
     */
    private static int background(Button square) {
        return shadowOf(square.getBackground()).getCreatedFromResId();
    }

    @Test
    public void openingDialogTogglesLanguageAndCancelGoesToMainActivity() {
        Prashnavali screen = Robolectric.buildActivity(Prashnavali.class).setup().get();
        assertTrue(screen.openingDialog.isShowing());
        // A fresh screen shows the header in Hindi first.
        assertEquals(screen.getString(R.string.opening_dialog_Header_Hindi), text(screen.openingDialog, R.id.openingdialogheader));
        Button language = screen.openingDialog.findViewById(R.id.openingdialog_button_Language);
        language.performClick();
        assertEquals(screen.getString(R.string.opening_dialog_description_English), text(screen.openingDialog, R.id.openingdialog_description));
        // The button names the language it switches to, so after one tap to English it reads
        // Hindi.
        assertEquals("Hindi", language.getText().toString());
        language.performClick();
        assertEquals(screen.getString(R.string.opening_dialog_Header_Hindi), text(screen.openingDialog, R.id.openingdialogheader));
        assertEquals("English", language.getText().toString());

        screen.openingDialog.findViewById(R.id.openingdialog_button_cancel).performClick();
        assertFalse(screen.openingDialog.isShowing());
        // Cancel both dismisses the dialog and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTappedSquareHighlightsItsChaupaiAndOpensItInHindiThenEnglish() {
        Prashnavali screen = Robolectric.buildActivity(Prashnavali.class).setup().get();
        screen.openingDialog.findViewById(R.id.openingdialog_button_proceed).performClick();
        assertFalse(screen.openingDialog.isShowing());
        // After proceed, each of the 225 squares carries the label from buttonLabels at the same
        // index.
        for (int slot = 0; slot < 225; slot++) {
            assertEquals(screen.buttonLabels[slot], screen.gridButtons[slot].getText().toString());
        }

        // Square 20 is in group 20 % 9 = 2, so slots 2, 11, ..., 218 are highlighted and chaupai 3
        // opens.
        screen.gridButtons[20].performClick();
        for (int slot = 0; slot < 225; slot++) {
            int expected = slot % 9 == 2 ? R.drawable.shapeforprashnavaliselectedchaupaiindrawable
                    : R.drawable.shapeforprashnavalibuttonsindrawable;
            // The slot in the message names the square that failed.
            assertEquals("slot " + slot, expected, background(screen.gridButtons[slot]));
        }
        assertTrue(screen.chaupaiDialog.isShowing());
        assertEquals(screen.getString(R.string.dialog_Header_Hindi), text(screen.chaupaiDialog, R.id.dialogheader));
        assertEquals(screen.getString(R.string.chaupai3_Hindi1), text(screen.chaupaiDialog, R.id.Chaupai_1));
        assertEquals(screen.getString(R.string.arth3_hindi), text(screen.chaupaiDialog, R.id.Arth));

        Button language = screen.chaupaiDialog.findViewById(R.id.button_Language);
        language.performClick();
        assertEquals(screen.getString(R.string.arth_Header_English), text(screen.chaupaiDialog, R.id.Arth_heading));
        assertEquals(screen.getString(R.string.chaupai3_english2), text(screen.chaupaiDialog, R.id.Chaupai_2));
        assertEquals(screen.getString(R.string.prasang3_english), text(screen.chaupaiDialog, R.id.Prasang));
        language.performClick();
        assertEquals(screen.getString(R.string.chaupai_Header_Hindi), text(screen.chaupaiDialog, R.id.Chaupai_heading));
        assertEquals(screen.getString(R.string.chaupai3_Hindi2), text(screen.chaupaiDialog, R.id.Chaupai_2));

        // Leaving the dialog in English before try again lets the later tap check that the
        // language starts over.
        language.performClick();
        screen.chaupaiDialog.findViewById(R.id.button_tryagain).performClick();
        assertFalse(screen.chaupaiDialog.isShowing());
        for (int slot = 0; slot < 225; slot++) {
            assertEquals(R.drawable.shapeforprashnavalibuttonsindrawable, background(screen.gridButtons[slot]));
        }
        // Try again resets the grid without starting any activity.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // A dialog left in English: the next one opens in Hindi, and its first tap gives English.
        screen.gridButtons[7].performClick();
        language = screen.chaupaiDialog.findViewById(R.id.button_Language);
        assertEquals("English", language.getText().toString());
        language.performClick();
        // Square 7 falls in group 7, so this dialog holds chaupai 8.
        assertEquals(screen.getString(R.string.chaupai8_english1), text(screen.chaupaiDialog, R.id.Chaupai_1));
        language.performClick();
        assertEquals(screen.getString(R.string.chaupai8_Hindi1), text(screen.chaupaiDialog, R.id.Chaupai_1));
    }

    /**
     * Looks the string up at run time by the name chaupai<n>_Hindi<line>, so all nine chaupais can
     * be read in a loop; a missing name gives id 0, and getString then throws
     * Resources.NotFoundException.
     */
    private static String hindi(Prashnavali screen, int chaupai, int line) {
        return screen.getString(screen.getResources().getIdentifier("chaupai" + chaupai + "_Hindi" + line, "string", screen.getPackageName()));
    }

    @Test
    public void eachGroupOfSquaresSpellsItsChaupai() {
        Prashnavali screen = Robolectric.buildActivity(Prashnavali.class).setup().get();
        for (int group = 0; group < 9; group++) {
            StringBuilder squares = new StringBuilder();
            // Group g takes slots g, g + 9, g + 18 and so on, 25 squares in all, in grid order.
            for (int slot = group; slot < 225; slot += 9) {
                squares.append(screen.buttonLabels[slot]);
            }
            String chaupai = hindi(screen, group + 1, 1) + hindi(screen, group + 1, 2);
            // Both Hindi lines are stripped of whitespace, commas, danda marks, and ASCII and
            // Devanagari digits, and must then equal the group's labels read in order. For group
            // 0, those are the labels of squares 0, 9, ..., 216.
            assertEquals("chaupai " + (group + 1), chaupai.replaceAll("[\\s,।॥0-9०-९]", ""), squares.toString());
        }
    }

    @Test
    public void closeAndBackGoToMainActivity() {
        Prashnavali screen = Robolectric.buildActivity(Prashnavali.class).setup().get();
        screen.openingDialog.findViewById(R.id.openingdialog_button_proceed).performClick();
        screen.gridButtons[0].performClick();
        // Square 0 is in group 0, so chaupai 1 opens.
        assertEquals(screen.getString(R.string.chaupai1_Hindi1), text(screen.chaupaiDialog, R.id.Chaupai_1));
        screen.chaupaiDialog.findViewById(R.id.button_cancel).performClick();
        assertFalse(screen.chaupaiDialog.isShowing());
        // Square 9 shares group 0 with the tapped square, so its plain background shows that
        // cancel cleared the highlight.
        assertEquals(R.drawable.shapeforprashnavalibuttonsindrawable, background(screen.gridButtons[9]));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Back also starts MainActivity; the earlier check popped cancel's intent, so this one
        // comes from back.
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
