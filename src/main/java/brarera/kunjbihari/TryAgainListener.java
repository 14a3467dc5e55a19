/*
 * Closes the chaupai dialog and restores the unselected background on all 225 grid buttons. The
 * user stays on the grid to pick again, with no activity change and no ad.
 */
package brarera.kunjbihari;

import android.view.View;

class TryAgainListener implements View.OnClickListener{
    final ChaupaiClickListener clickListener;
    TryAgainListener(ChaupaiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        clickListener.prashnavali.chaupaiDialog.dismiss();
            for (int chaupaiReinitialiseButton = 0; chaupaiReinitialiseButton <= 224; chaupaiReinitialiseButton++) {
                clickListener.prashnavali.gridButtons[chaupaiReinitialiseButton].setBackgroundResource(R.drawable.shapeforprashnavalibuttonsindrawable);
            }

    }
}
