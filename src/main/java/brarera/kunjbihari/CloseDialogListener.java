/*
 * Closes the chaupai dialog and restores the unselected background on all 225 grid buttons,
 * removing the highlight set by ChaupaiClickListener. It then starts MainActivity and shows the
 * interstitial ad if one has loaded.
 */
package brarera.kunjbihari;

import android.content.Intent;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {

    final ChaupaiClickListener clickListener;
    CloseDialogListener(ChaupaiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        clickListener.prashnavali.chaupaiDialog.dismiss();
        for (int chaupaiResetColorChange = 0; chaupaiResetColorChange <= 224; chaupaiResetColorChange ++){
            clickListener.prashnavali.gridButtons[chaupaiResetColorChange].setBackgroundResource(R.drawable.shapeforprashnavalibuttonsindrawable);
        }
        Intent intent = new Intent(clickListener.prashnavali, MainActivity.class);
        clickListener.prashnavali.startActivity(intent);
        clickListener.prashnavali.showInterstitialAd();
    }
}
