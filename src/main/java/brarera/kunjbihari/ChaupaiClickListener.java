/*
 * Handles a tap on one of the 225 grid buttons. It highlights every button that shares the tapped
 * button's remainder modulo 9, opens a fresh chaupai dialog through the activity, and fills that
 * dialog in Hindi with the texts chosen by index % 9. It stores the dialog's views on the shared
 * Prashnavali activity and resets the language count there; LanguageToggleListener later reads and
 * changes both. It then wires the dialog's three buttons to listeners that each hold this object,
 * so they reach the same activity and index.
 */
package brarera.kunjbihari;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class ChaupaiClickListener implements View.OnClickListener {

    final Prashnavali prashnavali;
    /**
     * Grid position from 0 to 224 that this listener was made for; only index % 9 affects what the
     * dialog shows.
     */
    final int index;

    ChaupaiClickListener(Prashnavali prashnavali, int index) {
        this.prashnavali = prashnavali;
        this.index = index;
    }

@Override
public void onClick(View v) {
    // For index 40 the remainder is 4, so buttons 4, 13, 22 ... 220 change, and 229 would pass the
    // 224 limit. Because 225 is 25 × 9, each remainder marks exactly 25 buttons.
    for (int chaupaiButtonColorChange = index%9; chaupaiButtonColorChange <=224; chaupaiButtonColorChange += 9){
        prashnavali.gridButtons[chaupaiButtonColorChange].setBackgroundResource(R.drawable.shapeforprashnavaliselectedchaupaiindrawable);
    }
    // This must come before the lookups below. It builds a new Dialog and sets its layout, and on
    // the first tap chaupaiDialog is still null, so findViewById here would fail or would search
    // an old dialog.
    prashnavali.showChaupaiDialog();
    prashnavali.dialogHeader = (TextView) prashnavali.chaupaiDialog.findViewById(R.id.dialogheader);
    prashnavali.chaupaiHeading = (TextView) prashnavali.chaupaiDialog.findViewById(R.id.Chaupai_heading);
    prashnavali.prasangHeading = (TextView) prashnavali.chaupaiDialog.findViewById(R.id.Prasang_heading);
    prashnavali.arthHeading = (TextView) prashnavali.chaupaiDialog.findViewById(R.id.Arth_heading);

    //Assign hindi
    prashnavali.chaupaiToggleCount = 0;
    // The count was set to 0 just above to match these Hindi headings, so the first language tap
    // in this dialog switches to English.
    prashnavali.dialogHeader.setText(R.string.dialog_Header_Hindi);
    prashnavali.chaupaiHeading.setText(R.string.chaupai_Header_Hindi);
    prashnavali.prasangHeading.setText(R.string.prasang_Header_Hindi);
    prashnavali.arthHeading.setText(R.string.arth_Header_Hindi);

    prashnavali.chaupaiTextOne = (TextView) prashnavali.chaupaiDialog.findViewById(R.id.Chaupai_1);
    prashnavali.chaupaiTextTwo = (TextView) prashnavali.chaupaiDialog.findViewById(R.id.Chaupai_2);
    prashnavali.prasangText = (TextView) prashnavali.chaupaiDialog.findViewById(R.id.Prasang);
    prashnavali.arthText = (TextView) prashnavali.chaupaiDialog.findViewById(R.id.Arth);
    //Assign chaupais
    float textSize = prashnavali.getResources().getDimension(R.dimen.chaupaihinditextsize);
    // getDimension returns pixels, and dividing by the screen density turns that back into a
    // density-independent number that setTextSize treats as sp; the int cast drops any fraction.
    // For example, a 16dp resource on a density 2.0 screen gives 32 / 2.0 = 16.
    prashnavali.chaupaiTextOne.setTextSize((int)(textSize / prashnavali.getResources().getDisplayMetrics().density));
    prashnavali.chaupaiTextTwo.setTextSize((int)(textSize / prashnavali.getResources().getDisplayMetrics().density));
    prashnavali.prasangText.setTextSize((int)(textSize / prashnavali.getResources().getDisplayMetrics().density));
    prashnavali.arthText.setTextSize((int)(textSize / prashnavali.getResources().getDisplayMetrics().density));
    //first
    if (index%9 == 0){
        prashnavali.chaupaiTextOne.setText(R.string.chaupai1_Hindi1);
        prashnavali.chaupaiTextTwo.setText(R.string.chaupai1_Hindi2);
        prashnavali.prasangText.setText(R.string.prasang1_hindi);
        prashnavali.arthText.setText(R.string.arth1_hindi);
    }
//second
    if (index%9 == 1){
        prashnavali.chaupaiTextOne.setText(R.string.chaupai2_Hindi1);
        prashnavali.chaupaiTextTwo.setText(R.string.chaupai2_Hindi2);
        prashnavali.prasangText.setText(R.string.prasang2_hindi);
        prashnavali.arthText.setText(R.string.arth2_hindi);
    }
    //third
    if (index%9 == 2){
        prashnavali.chaupaiTextOne.setText(R.string.chaupai3_Hindi1);
        prashnavali.chaupaiTextTwo.setText(R.string.chaupai3_Hindi2);
        prashnavali.prasangText.setText(R.string.prasang3_hindi);
        prashnavali.arthText.setText(R.string.arth3_hindi);
    }
    //fourth
    if (index%9 == 3){
        prashnavali.chaupaiTextOne.setText(R.string.chaupai4_Hindi1);
        prashnavali.chaupaiTextTwo.setText(R.string.chaupai4_Hindi2);
        prashnavali.prasangText.setText(R.string.prasang4_hindi);
        prashnavali.arthText.setText(R.string.arth4_hindi);
    }
    //fifth
    if (index%9 == 4){
        prashnavali.chaupaiTextOne.setText(R.string.chaupai5_Hindi1);
        prashnavali.chaupaiTextTwo.setText(R.string.chaupai5_Hindi2);
        prashnavali.prasangText.setText(R.string.prasang5_hindi);
        prashnavali.arthText.setText(R.string.arth5_hindi);
    }
    //sixth
    if (index%9 == 5){
        prashnavali.chaupaiTextOne.setText(R.string.chaupai6_Hindi1);
        prashnavali.chaupaiTextTwo.setText(R.string.chaupai6_Hindi2);
        prashnavali.prasangText.setText(R.string.prasang6_hindi);
        prashnavali.arthText.setText(R.string.arth6_hindi);
    }
//seventh
    if (index%9 == 6){
        prashnavali.chaupaiTextOne.setText(R.string.chaupai7_Hindi1);
        prashnavali.chaupaiTextTwo.setText(R.string.chaupai7_Hindi2);
        prashnavali.prasangText.setText(R.string.prasang7_hindi);
        prashnavali.arthText.setText(R.string.arth7_hindi);
    }
//eighth
    if (index%9 == 7){
        prashnavali.chaupaiTextOne.setText(R.string.chaupai8_Hindi1);
        prashnavali.chaupaiTextTwo.setText(R.string.chaupai8_Hindi2);
        prashnavali.prasangText.setText(R.string.prasang8_hindi);
        prashnavali.arthText.setText(R.string.arth8_hindi);
    }
    //ninth
    if (index%9 == 8){
        prashnavali.chaupaiTextOne.setText(R.string.chaupai9_Hindi1);
        prashnavali.chaupaiTextTwo.setText(R.string.chaupai9_Hindi2);
        prashnavali.prasangText.setText(R.string.prasang9_hindi);
        prashnavali.arthText.setText(R.string.arth9_hindi);
    }
    // The language button is kept on the activity so that LanguageToggleListener can change its
    // label.
    prashnavali.chaupaiLanguageButton = (Button) prashnavali.chaupaiDialog.findViewById(R.id.button_Language);
    // The three listeners get this object rather than just the activity, since
    // LanguageToggleListener needs index to pick the same chaupai in the other language.
    prashnavali.chaupaiLanguageButton.setOnClickListener(new LanguageToggleListener(this));
    Button dialogButton = (Button) prashnavali.chaupaiDialog.findViewById(R.id.button_cancel);
    dialogButton.setOnClickListener(new CloseDialogListener(this));
    dialogButton = (Button) prashnavali.chaupaiDialog.findViewById(R.id.button_tryagain);
    dialogButton.setOnClickListener(new TryAgainListener(this));
}
}
