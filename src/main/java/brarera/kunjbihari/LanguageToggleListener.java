/*
 * Switches an open chaupai dialog between Hindi and English on each tap of its language button. It
 * works entirely through the views and the count that ChaupaiClickListener stored on the
 * Prashnavali activity, so it needs that listener to have filled them for the current dialog. Each
 * tap first sets the button label, the four text sizes and the four headings. It then advances the
 * count, and finally uses the new count's parity together with index % 9 to load one of nine sets
 * of Hindi or English texts.
 */
package brarera.kunjbihari;

import android.view.View;

class LanguageToggleListener implements View.OnClickListener{

    /**
     * The grid listener whose dialog this button belongs to. Its index chooses the chaupai, and
     * its activity holds the shared views and the count.
     */
    final ChaupaiClickListener clickListener;
    LanguageToggleListener(ChaupaiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // The count lives on the activity; each new chaupai dialog starts it at 0, in Hindi. Here
        // it is read before the increment. Even switches headings and sizes to English, and odd
        // switches them to Hindi. The button text names the language the next tap will give.
        if (clickListener.prashnavali.chaupaiToggleCount % 2 == 0) {
            clickListener.prashnavali.chaupaiLanguageButton.setText("Hindi");
            // The English size is read from its own dimension resource and converted as in
            // ChaupaiClickListener: pixels divided by density, truncated to int, and then taken as
            // sp by setTextSize.
            clickListener.prashnavali.chaupaiTextOne.setTextSize((int) ((clickListener.prashnavali.getResources().getDimension(R.dimen.chaupaienglishtextsize)) / clickListener.prashnavali.getResources().getDisplayMetrics().density));
            clickListener.prashnavali.chaupaiTextTwo.setTextSize((int) ((clickListener.prashnavali.getResources().getDimension(R.dimen.chaupaienglishtextsize)) / clickListener.prashnavali.getResources().getDisplayMetrics().density));
            clickListener.prashnavali.prasangText.setTextSize((int) ((clickListener.prashnavali.getResources().getDimension(R.dimen.chaupaienglishtextsize)) / clickListener.prashnavali.getResources().getDisplayMetrics().density));
            clickListener.prashnavali.arthText.setTextSize((int) ((clickListener.prashnavali.getResources().getDimension(R.dimen.chaupaienglishtextsize)) / clickListener.prashnavali.getResources().getDisplayMetrics().density));
            clickListener.prashnavali.dialogHeader.setText(R.string.dialog_Header_English);
            clickListener.prashnavali.chaupaiHeading.setText(R.string.chaupai_Header_English);
            clickListener.prashnavali.prasangHeading.setText(R.string.prasang_Header_English);
            clickListener.prashnavali.arthHeading.setText(R.string.arth_Header_English);
        } else {
            clickListener.prashnavali.chaupaiLanguageButton.setText("English");
            // This branch restores the Hindi dimension. Each tap sets the size for the language
            // being shown from the resource, so repeated taps never compound a scaling.
            clickListener.prashnavali.chaupaiTextOne.setTextSize((int) ((clickListener.prashnavali.getResources().getDimension(R.dimen.chaupaihinditextsize)) / clickListener.prashnavali.getResources().getDisplayMetrics().density));
            clickListener.prashnavali.chaupaiTextTwo.setTextSize((int) ((clickListener.prashnavali.getResources().getDimension(R.dimen.chaupaihinditextsize)) / clickListener.prashnavali.getResources().getDisplayMetrics().density));
            clickListener.prashnavali.prasangText.setTextSize((int) ((clickListener.prashnavali.getResources().getDimension(R.dimen.chaupaihinditextsize)) / clickListener.prashnavali.getResources().getDisplayMetrics().density));
            clickListener.prashnavali.arthText.setTextSize((int) ((clickListener.prashnavali.getResources().getDimension(R.dimen.chaupaihinditextsize)) / clickListener.prashnavali.getResources().getDisplayMetrics().density));
            clickListener.prashnavali.dialogHeader.setText(R.string.dialog_Header_Hindi);
            clickListener.prashnavali.chaupaiHeading.setText(R.string.chaupai_Header_Hindi);
            clickListener.prashnavali.prasangHeading.setText(R.string.prasang_Header_Hindi);
            clickListener.prashnavali.arthHeading.setText(R.string.arth_Header_Hindi);
        }
        // The heading block above read the count before this increment, and the text blocks below
        // read it after. After a tap, an odd count means English text and an even count means
        // Hindi, which matches the headings just set. Traced from a new dialog: count 0 gives
        // English headings, the count becomes 1, and English text loads. The next tap gives Hindi
        // headings, the count becomes 2, and Hindi text loads.
        clickListener.prashnavali.chaupaiToggleCount++;
        //first
        if (clickListener.index % 9 == 0) {
            // After the increment, an even count means this tap came back to Hindi.
            if (clickListener.prashnavali.chaupaiToggleCount % 2 == 0) {
                // These are the same Hindi ids that ChaupaiClickListener loads for remainder 0, so
                // a round trip shows the text the dialog opened with.
                clickListener.prashnavali.chaupaiTextOne.setText(R.string.chaupai1_Hindi1);
                clickListener.prashnavali.chaupaiTextTwo.setText(R.string.chaupai1_Hindi2);
                clickListener.prashnavali.prasangText.setText(R.string.prasang1_hindi);
                clickListener.prashnavali.arthText.setText(R.string.arth1_hindi);
            } else {
                clickListener.prashnavali.chaupaiTextOne.setText(R.string.chaupai1_english1);
                clickListener.prashnavali.chaupaiTextTwo.setText(R.string.chaupai1_english2);
                clickListener.prashnavali.prasangText.setText(R.string.prasang1_english);
                clickListener.prashnavali.arthText.setText(R.string.arth1_english);
            }
        }
        //second
        if (clickListener.index % 9 == 1) {
            if (clickListener.prashnavali.chaupaiToggleCount % 2 == 0) {
                clickListener.prashnavali.chaupaiTextOne.setText(R.string.chaupai2_Hindi1);
                clickListener.prashnavali.chaupaiTextTwo.setText(R.string.chaupai2_Hindi2);
                clickListener.prashnavali.prasangText.setText(R.string.prasang2_hindi);
                clickListener.prashnavali.arthText.setText(R.string.arth2_hindi);
            } else {
                clickListener.prashnavali.chaupaiTextOne.setText(R.string.chaupai2_english1);
                clickListener.prashnavali.chaupaiTextTwo.setText(R.string.chaupai2_english2);
                clickListener.prashnavali.prasangText.setText(R.string.prasang2_english);
                clickListener.prashnavali.arthText.setText(R.string.arth2_english);
            }
        }
//third
        if (clickListener.index % 9 == 2) {
            if (clickListener.prashnavali.chaupaiToggleCount % 2 == 0) {
                clickListener.prashnavali.chaupaiTextOne.setText(R.string.chaupai3_Hindi1);
                clickListener.prashnavali.chaupaiTextTwo.setText(R.string.chaupai3_Hindi2);
                clickListener.prashnavali.prasangText.setText(R.string.prasang3_hindi);
                clickListener.prashnavali.arthText.setText(R.string.arth3_hindi);
            } else {
                clickListener.prashnavali.chaupaiTextOne.setText(R.string.chaupai3_english1);
                clickListener.prashnavali.chaupaiTextTwo.setText(R.string.chaupai3_english2);
                clickListener.prashnavali.prasangText.setText(R.string.prasang3_english);
                clickListener.prashnavali.arthText.setText(R.string.arth3_english);
            }
        }
        //fourth
        if (clickListener.index % 9 == 3) {
            if (clickListener.prashnavali.chaupaiToggleCount % 2 == 0) {
                clickListener.prashnavali.chaupaiTextOne.setText(R.string.chaupai4_Hindi1);
                clickListener.prashnavali.chaupaiTextTwo.setText(R.string.chaupai4_Hindi2);
                clickListener.prashnavali.prasangText.setText(R.string.prasang4_hindi);
                clickListener.prashnavali.arthText.setText(R.string.arth4_hindi);
            } else {
                clickListener.prashnavali.chaupaiTextOne.setText(R.string.chaupai4_english1);
                clickListener.prashnavali.chaupaiTextTwo.setText(R.string.chaupai4_english2);
                clickListener.prashnavali.prasangText.setText(R.string.prasang4_english);
                clickListener.prashnavali.arthText.setText(R.string.arth4_english);
            }
        }
        //fifth
        if (clickListener.index % 9 == 4) {
            if (clickListener.prashnavali.chaupaiToggleCount % 2 == 0) {
                clickListener.prashnavali.chaupaiTextOne.setText(R.string.chaupai5_Hindi1);
                clickListener.prashnavali.chaupaiTextTwo.setText(R.string.chaupai5_Hindi2);
                clickListener.prashnavali.prasangText.setText(R.string.prasang5_hindi);
                clickListener.prashnavali.arthText.setText(R.string.arth5_hindi);
            } else {
                clickListener.prashnavali.chaupaiTextOne.setText(R.string.chaupai5_english1);
                clickListener.prashnavali.chaupaiTextTwo.setText(R.string.chaupai5_english2);
                clickListener.prashnavali.prasangText.setText(R.string.prasang5_english);
                clickListener.prashnavali.arthText.setText(R.string.arth5_english);
            }
        }
        //sixth
        if (clickListener.index % 9 == 5) {
            if (clickListener.prashnavali.chaupaiToggleCount % 2 == 0) {
                clickListener.prashnavali.chaupaiTextOne.setText(R.string.chaupai6_Hindi1);
                clickListener.prashnavali.chaupaiTextTwo.setText(R.string.chaupai6_Hindi2);
                clickListener.prashnavali.prasangText.setText(R.string.prasang6_hindi);
                clickListener.prashnavali.arthText.setText(R.string.arth6_hindi);
            } else {
                clickListener.prashnavali.chaupaiTextOne.setText(R.string.chaupai6_english1);
                clickListener.prashnavali.chaupaiTextTwo.setText(R.string.chaupai6_english2);
                clickListener.prashnavali.prasangText.setText(R.string.prasang6_english);
                clickListener.prashnavali.arthText.setText(R.string.arth6_english);
            }
        }
        //seventh
        if (clickListener.index % 9 == 6) {
            if (clickListener.prashnavali.chaupaiToggleCount % 2 == 0) {
                clickListener.prashnavali.chaupaiTextOne.setText(R.string.chaupai7_Hindi1);
                clickListener.prashnavali.chaupaiTextTwo.setText(R.string.chaupai7_Hindi2);
                clickListener.prashnavali.prasangText.setText(R.string.prasang7_hindi);
                clickListener.prashnavali.arthText.setText(R.string.arth7_hindi);
            } else {
                clickListener.prashnavali.chaupaiTextOne.setText(R.string.chaupai7_english1);
                clickListener.prashnavali.chaupaiTextTwo.setText(R.string.chaupai7_english2);
                clickListener.prashnavali.prasangText.setText(R.string.prasang7_english);
                clickListener.prashnavali.arthText.setText(R.string.arth7_english);
            }
        }
        //eighth
        if (clickListener.index % 9 == 7) {
            if (clickListener.prashnavali.chaupaiToggleCount % 2 == 0) {
                clickListener.prashnavali.chaupaiTextOne.setText(R.string.chaupai8_Hindi1);
                clickListener.prashnavali.chaupaiTextTwo.setText(R.string.chaupai8_Hindi2);
                clickListener.prashnavali.prasangText.setText(R.string.prasang8_hindi);
                clickListener.prashnavali.arthText.setText(R.string.arth8_hindi);
            } else {
                clickListener.prashnavali.chaupaiTextOne.setText(R.string.chaupai8_english1);
                clickListener.prashnavali.chaupaiTextTwo.setText(R.string.chaupai8_english2);
                clickListener.prashnavali.prasangText.setText(R.string.prasang8_english);
                clickListener.prashnavali.arthText.setText(R.string.arth8_english);
            }
        }
        //ninth
        if (clickListener.index % 9 == 8) {
            if (clickListener.prashnavali.chaupaiToggleCount % 2 == 0) {
                clickListener.prashnavali.chaupaiTextOne.setText(R.string.chaupai9_Hindi1);
                clickListener.prashnavali.chaupaiTextTwo.setText(R.string.chaupai9_Hindi2);
                clickListener.prashnavali.prasangText.setText(R.string.prasang9_hindi);
                clickListener.prashnavali.arthText.setText(R.string.arth9_hindi);
            } else {
                clickListener.prashnavali.chaupaiTextOne.setText(R.string.chaupai9_english1);
                clickListener.prashnavali.chaupaiTextTwo.setText(R.string.chaupai9_english2);
                clickListener.prashnavali.prasangText.setText(R.string.prasang9_english);
                clickListener.prashnavali.arthText.setText(R.string.arth9_english);
            }
        }
    }
}
