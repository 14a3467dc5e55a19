/*
 * Runs the grid screen: 225 buttons labelled from a fixed array, each of which opens a chaupai
 * dialog chosen by its index % 9. onCreate sets the layout and shows a non-cancelable opening
 * dialog with its own Hindi/English toggle. It starts loading an interstitial ad, then binds,
 * labels, sizes and wires the grid buttons in that order. The public fields are shared state:
 * ChaupaiClickListener fills the chaupai dialog views and count, LanguageToggleListener changes
 * them, and CloseDialogListener and TryAgainListener reset the grid backgrounds. Leaving through
 * back or a close button starts MainActivity.
 */
package brarera.kunjbihari;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Prashnavali extends Activity{

    /**
     * chaupaiDialog is replaced by a new Dialog on every grid tap, while openingDialog is made
     * once in onCreate; both are null until then.
     */
    public Dialog chaupaiDialog, openingDialog;
    /**
     * The slots stay null until bindGridButtons runs. Every grid loop uses indices 0 through 224,
     * so the length must stay 225.
     */
    Button [] gridButtons = new Button [225];

//Function to initialise the listeners of the 225 grid buttons
    public void setupGridListeners() {
        // Each button gets its own listener holding its index, which is how a tap knows its
        // position. This needs bindGridButtons to have run first; otherwise the slots are null and
        // this throws NullPointerException.
        for (int chaupaiInitialiseListeners=0; chaupaiInitialiseListeners <=224; chaupaiInitialiseListeners ++){
            gridButtons[chaupaiInitialiseListeners].setOnClickListener(new ChaupaiClickListener(this, chaupaiInitialiseListeners));
        }
    }
//Function to resize the text of certain buttons to fit their bigger chaupais
    public void applyGridTextSizes() {
        // Uses the same pixels-over-density step as the default size, truncated to int. It must
        // run after the labelling loop in onCreate, which gives every button the default size and
        // would otherwise overwrite these.
        int lesserTextSize = (int)(getResources().getDimension(R.dimen.prashnavalitext_lesser_size)/getResources().getDisplayMetrics().density);
        gridButtons[20].setTextSize(lesserTextSize);
        gridButtons[21].setTextSize(lesserTextSize);
        gridButtons[30].setTextSize(lesserTextSize);
        gridButtons[98].setTextSize(lesserTextSize);
        gridButtons[129].setTextSize(lesserTextSize);
        gridButtons[142].setTextSize(lesserTextSize);
        gridButtons[198].setTextSize(lesserTextSize);
        // Only button 156 gets this second size, which is read from a separate dimension.
        int reallylesserTextSize = (int)(getResources().getDimension(R.dimen.prashnavalitext_very_less_size)/getResources().getDisplayMetrics().density);
        gridButtons[156].setTextSize(reallylesserTextSize);
    }
//Function that is used to link the 225 buttons to the buttons in the xml layout file
    public void bindGridButtons() {
        // Index i is bound to the view with id b(i+1), so gridButtons[0] is b1 and
        // gridButtons[224] is b225. findViewById searches the layout set by setContentView, so
        // that call must come first; an id missing from the layout leaves null in the slot.
        gridButtons[0] = (Button) findViewById(R.id.b1);
        gridButtons[1] = (Button) findViewById(R.id.b2);
        gridButtons[2] = (Button) findViewById(R.id.b3);
        gridButtons[3] = (Button) findViewById(R.id.b4);
        gridButtons[4] = (Button) findViewById(R.id.b5);
        gridButtons[5] = (Button) findViewById(R.id.b6);
        gridButtons[6] = (Button) findViewById(R.id.b7);
        gridButtons[7] = (Button) findViewById(R.id.b8);
        gridButtons[8] = (Button) findViewById(R.id.b9);
        gridButtons[9] = (Button) findViewById(R.id.b10);

        gridButtons[10] = (Button) findViewById(R.id.b11);
        gridButtons[11] = (Button) findViewById(R.id.b12);
        gridButtons[12] = (Button) findViewById(R.id.b13);
        gridButtons[13] = (Button) findViewById(R.id.b14);
        gridButtons[14] = (Button) findViewById(R.id.b15);
        gridButtons[15] = (Button) findViewById(R.id.b16);
        gridButtons[16] = (Button) findViewById(R.id.b17);
        gridButtons[17] = (Button) findViewById(R.id.b18);
        gridButtons[18] = (Button) findViewById(R.id.b19);
        gridButtons[19] = (Button) findViewById(R.id.b20);

        gridButtons[20] = (Button) findViewById(R.id.b21);
        gridButtons[21] = (Button) findViewById(R.id.b22);
        gridButtons[22] = (Button) findViewById(R.id.b23);
        gridButtons[23] = (Button) findViewById(R.id.b24);
        gridButtons[24] = (Button) findViewById(R.id.b25);
        gridButtons[25] = (Button) findViewById(R.id.b26);
        gridButtons[26] = (Button) findViewById(R.id.b27);
        gridButtons[27] = (Button) findViewById(R.id.b28);
        gridButtons[28] = (Button) findViewById(R.id.b29);
        gridButtons[29] = (Button) findViewById(R.id.b30);

        gridButtons[30] = (Button) findViewById(R.id.b31);
        gridButtons[31] = (Button) findViewById(R.id.b32);
        gridButtons[32] = (Button) findViewById(R.id.b33);
        gridButtons[33] = (Button) findViewById(R.id.b34);
        gridButtons[34] = (Button) findViewById(R.id.b35);
        gridButtons[35] = (Button) findViewById(R.id.b36);
        gridButtons[36] = (Button) findViewById(R.id.b37);
        gridButtons[37] = (Button) findViewById(R.id.b38);
        gridButtons[38] = (Button) findViewById(R.id.b39);
        gridButtons[39] = (Button) findViewById(R.id.b40);

        gridButtons[40] = (Button) findViewById(R.id.b41);
        gridButtons[41] = (Button) findViewById(R.id.b42);
        gridButtons[42] = (Button) findViewById(R.id.b43);
        gridButtons[43] = (Button) findViewById(R.id.b44);
        gridButtons[44] = (Button) findViewById(R.id.b45);
        gridButtons[45] = (Button) findViewById(R.id.b46);
        gridButtons[46] = (Button) findViewById(R.id.b47);
        gridButtons[47] = (Button) findViewById(R.id.b48);
        gridButtons[48] = (Button) findViewById(R.id.b49);
        gridButtons[49] = (Button) findViewById(R.id.b50);

        gridButtons[50] = (Button) findViewById(R.id.b51);
        gridButtons[51] = (Button) findViewById(R.id.b52);
        gridButtons[52] = (Button) findViewById(R.id.b53);
        gridButtons[53] = (Button) findViewById(R.id.b54);
        gridButtons[54] = (Button) findViewById(R.id.b55);
        gridButtons[55] = (Button) findViewById(R.id.b56);
        gridButtons[56] = (Button) findViewById(R.id.b57);
        gridButtons[57] = (Button) findViewById(R.id.b58);
        gridButtons[58] = (Button) findViewById(R.id.b59);
        gridButtons[59] = (Button) findViewById(R.id.b60);

        gridButtons[60] = (Button) findViewById(R.id.b61);
        gridButtons[61] = (Button) findViewById(R.id.b62);
        gridButtons[62] = (Button) findViewById(R.id.b63);
        gridButtons[63] = (Button) findViewById(R.id.b64);
        gridButtons[64] = (Button) findViewById(R.id.b65);
        gridButtons[65] = (Button) findViewById(R.id.b66);
        gridButtons[66] = (Button) findViewById(R.id.b67);
        gridButtons[67] = (Button) findViewById(R.id.b68);
        gridButtons[68] = (Button) findViewById(R.id.b69);
        gridButtons[69] = (Button) findViewById(R.id.b70);

        gridButtons[70] = (Button) findViewById(R.id.b71);
        gridButtons[71] = (Button) findViewById(R.id.b72);
        gridButtons[72] = (Button) findViewById(R.id.b73);
        gridButtons[73] = (Button) findViewById(R.id.b74);
        gridButtons[74] = (Button) findViewById(R.id.b75);
        gridButtons[75] = (Button) findViewById(R.id.b76);
        gridButtons[76] = (Button) findViewById(R.id.b77);
        gridButtons[77] = (Button) findViewById(R.id.b78);
        gridButtons[78] = (Button) findViewById(R.id.b79);
        gridButtons[79] = (Button) findViewById(R.id.b80);

        gridButtons[80] = (Button) findViewById(R.id.b81);
        gridButtons[81] = (Button) findViewById(R.id.b82);
        gridButtons[82] = (Button) findViewById(R.id.b83);
        gridButtons[83] = (Button) findViewById(R.id.b84);
        gridButtons[84] = (Button) findViewById(R.id.b85);
        gridButtons[85] = (Button) findViewById(R.id.b86);
        gridButtons[86] = (Button) findViewById(R.id.b87);
        gridButtons[87] = (Button) findViewById(R.id.b88);
        gridButtons[88] = (Button) findViewById(R.id.b89);
        gridButtons[89] = (Button) findViewById(R.id.b90);

        gridButtons[90] = (Button) findViewById(R.id.b91);
        gridButtons[91] = (Button) findViewById(R.id.b92);
        gridButtons[92] = (Button) findViewById(R.id.b93);
        gridButtons[93] = (Button) findViewById(R.id.b94);
        gridButtons[94] = (Button) findViewById(R.id.b95);
        gridButtons[95] = (Button) findViewById(R.id.b96);
        gridButtons[96] = (Button) findViewById(R.id.b97);
        gridButtons[97] = (Button) findViewById(R.id.b98);
        gridButtons[98] = (Button) findViewById(R.id.b99);
        gridButtons[99] = (Button) findViewById(R.id.b100);

        gridButtons[100] = (Button) findViewById(R.id.b101);
        gridButtons[101] = (Button) findViewById(R.id.b102);
        gridButtons[102] = (Button) findViewById(R.id.b103);
        gridButtons[103] = (Button) findViewById(R.id.b104);
        gridButtons[104] = (Button) findViewById(R.id.b105);
        gridButtons[105] = (Button) findViewById(R.id.b106);
        gridButtons[106] = (Button) findViewById(R.id.b107);
        gridButtons[107] = (Button) findViewById(R.id.b108);
        gridButtons[108] = (Button) findViewById(R.id.b109);
        gridButtons[109] = (Button) findViewById(R.id.b110);

        gridButtons[110] = (Button) findViewById(R.id.b111);
        gridButtons[111] = (Button) findViewById(R.id.b112);
        gridButtons[112] = (Button) findViewById(R.id.b113);
        gridButtons[113] = (Button) findViewById(R.id.b114);
        gridButtons[114] = (Button) findViewById(R.id.b115);
        gridButtons[115] = (Button) findViewById(R.id.b116);
        gridButtons[116] = (Button) findViewById(R.id.b117);
        gridButtons[117] = (Button) findViewById(R.id.b118);
        gridButtons[118] = (Button) findViewById(R.id.b119);
        gridButtons[119] = (Button) findViewById(R.id.b120);

        gridButtons[120] = (Button) findViewById(R.id.b121);
        gridButtons[121] = (Button) findViewById(R.id.b122);
        gridButtons[122] = (Button) findViewById(R.id.b123);
        gridButtons[123] = (Button) findViewById(R.id.b124);
        gridButtons[124] = (Button) findViewById(R.id.b125);
        gridButtons[125] = (Button) findViewById(R.id.b126);
        gridButtons[126] = (Button) findViewById(R.id.b127);
        gridButtons[127] = (Button) findViewById(R.id.b128);
        gridButtons[128] = (Button) findViewById(R.id.b129);
        gridButtons[129] = (Button) findViewById(R.id.b130);

        gridButtons[130] = (Button) findViewById(R.id.b131);
        gridButtons[131] = (Button) findViewById(R.id.b132);
        gridButtons[132] = (Button) findViewById(R.id.b133);
        gridButtons[133] = (Button) findViewById(R.id.b134);
        gridButtons[134] = (Button) findViewById(R.id.b135);
        gridButtons[135] = (Button) findViewById(R.id.b136);
        gridButtons[136] = (Button) findViewById(R.id.b137);
        gridButtons[137] = (Button) findViewById(R.id.b138);
        gridButtons[138] = (Button) findViewById(R.id.b139);
        gridButtons[139] = (Button) findViewById(R.id.b140);

        gridButtons[140] = (Button) findViewById(R.id.b141);
        gridButtons[141] = (Button) findViewById(R.id.b142);
        gridButtons[142] = (Button) findViewById(R.id.b143);
        gridButtons[143] = (Button) findViewById(R.id.b144);
        gridButtons[144] = (Button) findViewById(R.id.b145);
        gridButtons[145] = (Button) findViewById(R.id.b146);
        gridButtons[146] = (Button) findViewById(R.id.b147);
        gridButtons[147] = (Button) findViewById(R.id.b148);
        gridButtons[148] = (Button) findViewById(R.id.b149);
        gridButtons[149] = (Button) findViewById(R.id.b150);

        gridButtons[150] = (Button) findViewById(R.id.b151);
        gridButtons[151] = (Button) findViewById(R.id.b152);
        gridButtons[152] = (Button) findViewById(R.id.b153);
        gridButtons[153] = (Button) findViewById(R.id.b154);
        gridButtons[154] = (Button) findViewById(R.id.b155);
        gridButtons[155] = (Button) findViewById(R.id.b156);
        gridButtons[156] = (Button) findViewById(R.id.b157);
        gridButtons[157] = (Button) findViewById(R.id.b158);
        gridButtons[158] = (Button) findViewById(R.id.b159);
        gridButtons[159] = (Button) findViewById(R.id.b160);

        gridButtons[160] = (Button) findViewById(R.id.b161);
        gridButtons[161] = (Button) findViewById(R.id.b162);
        gridButtons[162] = (Button) findViewById(R.id.b163);
        gridButtons[163] = (Button) findViewById(R.id.b164);
        gridButtons[164] = (Button) findViewById(R.id.b165);
        gridButtons[165] = (Button) findViewById(R.id.b166);
        gridButtons[166] = (Button) findViewById(R.id.b167);
        gridButtons[167] = (Button) findViewById(R.id.b168);
        gridButtons[168] = (Button) findViewById(R.id.b169);
        gridButtons[169] = (Button) findViewById(R.id.b170);

        gridButtons[170] = (Button) findViewById(R.id.b171);
        gridButtons[171] = (Button) findViewById(R.id.b172);
        gridButtons[172] = (Button) findViewById(R.id.b173);
        gridButtons[173] = (Button) findViewById(R.id.b174);
        gridButtons[174] = (Button) findViewById(R.id.b175);
        gridButtons[175] = (Button) findViewById(R.id.b176);
        gridButtons[176] = (Button) findViewById(R.id.b177);
        gridButtons[177] = (Button) findViewById(R.id.b178);
        gridButtons[178] = (Button) findViewById(R.id.b179);
        gridButtons[179] = (Button) findViewById(R.id.b180);

        gridButtons[180] = (Button) findViewById(R.id.b181);
        gridButtons[181] = (Button) findViewById(R.id.b182);
        gridButtons[182] = (Button) findViewById(R.id.b183);
        gridButtons[183] = (Button) findViewById(R.id.b184);
        gridButtons[184] = (Button) findViewById(R.id.b185);
        gridButtons[185] = (Button) findViewById(R.id.b186);
        gridButtons[186] = (Button) findViewById(R.id.b187);
        gridButtons[187] = (Button) findViewById(R.id.b188);
        gridButtons[188] = (Button) findViewById(R.id.b189);
        gridButtons[189] = (Button) findViewById(R.id.b190);

        gridButtons[190] = (Button) findViewById(R.id.b191);
        gridButtons[191] = (Button) findViewById(R.id.b192);
        gridButtons[192] = (Button) findViewById(R.id.b193);
        gridButtons[193] = (Button) findViewById(R.id.b194);
        gridButtons[194] = (Button) findViewById(R.id.b195);
        gridButtons[195] = (Button) findViewById(R.id.b196);
        gridButtons[196] = (Button) findViewById(R.id.b197);
        gridButtons[197] = (Button) findViewById(R.id.b198);
        gridButtons[198] = (Button) findViewById(R.id.b199);
        gridButtons[199] = (Button) findViewById(R.id.b200);

        gridButtons[200] = (Button) findViewById(R.id.b201);
        gridButtons[201] = (Button) findViewById(R.id.b202);
        gridButtons[202] = (Button) findViewById(R.id.b203);
        gridButtons[203] = (Button) findViewById(R.id.b204);
        gridButtons[204] = (Button) findViewById(R.id.b205);
        gridButtons[205] = (Button) findViewById(R.id.b206);
        gridButtons[206] = (Button) findViewById(R.id.b207);
        gridButtons[207] = (Button) findViewById(R.id.b208);
        gridButtons[208] = (Button) findViewById(R.id.b209);
        gridButtons[209] = (Button) findViewById(R.id.b210);

        gridButtons[210] = (Button) findViewById(R.id.b211);
        gridButtons[211] = (Button) findViewById(R.id.b212);
        gridButtons[212] = (Button) findViewById(R.id.b213);
        gridButtons[213] = (Button) findViewById(R.id.b214);
        gridButtons[214] = (Button) findViewById(R.id.b215);
        gridButtons[215] = (Button) findViewById(R.id.b216);
        gridButtons[216] = (Button) findViewById(R.id.b217);
        gridButtons[217] = (Button) findViewById(R.id.b218);
        gridButtons[218] = (Button) findViewById(R.id.b219);
        gridButtons[219] = (Button) findViewById(R.id.b220);

        gridButtons[220] = (Button) findViewById(R.id.b221);
        gridButtons[221] = (Button) findViewById(R.id.b222);
        gridButtons[222] = (Button) findViewById(R.id.b223);
        gridButtons[223] = (Button) findViewById(R.id.b224);
        gridButtons[224] = (Button) findViewById(R.id.b225);
    }
//A string array used to create the chaupai on the blank buttons
    public String[] buttonLabels = {
            "सु", "प्र", "उ", "बि", "हो", "मु", "ग", "ब", "सु",
            "नु", "बि", "घ", "धि", "इ", "द", "र", "रु", "फ", "सि",
            "सि", "रहिं", "बस", "हि", "मं", "ल", "न","ल","य","न", "अं",
            "सुज", "सो", "ग", "सु", "कु", "म", "स","ग","त","न","इ","ल","धा","बे","नो",
            "त्य", "र", "न", "कु", "जो", "म", "रि", "र", "र", "अ", "की",
            "हो", "सं", "रा", "य", "पु", "सु", "थ", "सी",
            "जे", "इ", "ग", "म", "सं", "क","रे","हो","स","स","नि","त",
            "र", "त","र","स","हुँ","ह","ब","ब","प","चि","स",
            "हिं", "स", "तु", "म", "का","ा","र","र","म","मि","मी","म्हा","ा","जा","हू",
            "हीं","ा","ा", "ता","रा","रे","री","हृ","का","फ","खा","जू","ई",
            "र","रा","पू","द","ल","नि","को","जो","गो","न","मु","ज","य","ने","मनि","क","ज","प","स",
            "ल","हि","रा","मि","स","रि","ग","द","न्मु","ख","म","खि","जि","म","त","जं","सिं","ख",
            "नु","न","को","मि","निज","र्क","ग","धु","ध","सु","का","स","र","गु","ब","म","अ","रि","नि",
            "म","ल","ा","न","\u095d","ती","न","क","भ","ना","पु","व","अ","ा","र","ल","ा","ए","तु","र",
            "न","नु","वै","थ","सि","हु","सु","म्ह","रा","र","स","स","र","त","न","ख","ा","ज","ा","र",
            "ा","ा","ला","धी","ा","री","ा","हू","हीं","खा","जू","ई","रा","रे"
    };
    /**
     * Set by ChaupaiClickListener from each new chaupai dialog and read by LanguageToggleListener;
     * they always point at the latest dialog's views.
     */
    TextView dialogHeader, chaupaiHeading, prasangHeading, arthHeading;
    TextView chaupaiTextOne, chaupaiTextTwo, prasangText, arthText;
    /**
     * Kept here so that LanguageToggleListener can relabel the button it is attached to.
     */
    Button chaupaiLanguageButton;
    /**
     * Even counts mean Hindi is showing and odd counts mean English. chaupaiToggleCount is changed
     * by LanguageToggleListener, and ChaupaiClickListener sets it back to 0 when it opens a new
     * chaupai dialog in Hindi. openingToggleCount is used only by the opening dialog's language
     * button.
     */
    public int chaupaiToggleCount = 0, openingToggleCount = 0;

    /**
     * Builds a fresh dialog on every call, so views from an earlier dialog are never reused, and
     * callers must look up views on chaupaiDialog after this returns. The window behind it is
     * dimmed at 0.5.
     */
    public void showChaupaiDialog(){
        chaupaiDialog = new Dialog(this, android.R.style.Theme_Light_Panel);
        // requestWindowFeature has to come before setContentView; Android throws if a window
        // feature is requested after content is added.
        chaupaiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        chaupaiDialog.setContentView(R.layout.dialog);
        chaupaiDialog.show();
        // Because the dialog is not cancelable, the back key and touches outside do not close it;
        // only its own buttons dismiss it.
        chaupaiDialog.setCancelable(false);
        WindowManager.LayoutParams lp = chaupaiDialog.getWindow().getAttributes();
        lp.dimAmount=0.5f;
        // Writing the edited attributes back applies the dim amount, and the flag below turns
        // dimming on.
        chaupaiDialog.getWindow().setAttributes(lp);
        chaupaiDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Same setup as showChaupaiDialog, but with the opening layout and a heavier dim of 0.85.
     */
    public void showOpeningDialog(){
        openingDialog = new Dialog(this, android.R.style.Theme_Light_Panel);
        openingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        openingDialog.setContentView(R.layout.prashnavali_opening_dialog);
        openingDialog.show();
        openingDialog.setCancelable(false);
        WindowManager.LayoutParams lp = openingDialog.getWindow().getAttributes();
        lp.dimAmount=0.85f;
        openingDialog.getWindow().setAttributes(lp);
        openingDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    //Add the Interstitial ad
    private InterstitialAd interstitialAd;
    /**
     * Shows the ad only when loading has finished; otherwise the call does nothing. interstitialAd
     * is created in onCreate, so a call made before that fails with NullPointerException.
     */
    void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Opening dialog views, looked up once in onCreate and used by its language toggle.
     */
    Button openingLanguageButton;
    TextView openingHeader, openingDescription;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not run the default handling here.
        // Instead it starts MainActivity and then tries to show the ad.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        showInterstitialAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindGridButtons, whose findViewById calls search it.
        setContentView(R.layout.prashnavali);
        //Adding the OPENING POPUP, THIS WILL SHOW UP WHEN THE PRASHNAVALI WILL BE OPENED
        showOpeningDialog();
        //Add the interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd loads in the background, so isLoaded in showInterstitialAd stays false until
        // loading completes, and an early exit shows no ad.
        interstitialAd.loadAd(adRequest);

        //OPENING DIALOG STARTS
        openingHeader = (TextView) openingDialog.findViewById(R.id.openingdialogheader);
        // These lookups depend on showOpeningDialog having run above, since openingDialog is
        // created there.
        openingDescription = (TextView) openingDialog.findViewById(R.id.openingdialog_description);
        openingHeader.setText(R.string.opening_dialog_Header_Hindi);
        openingDescription.setText(R.string.opening_dialog_description_Hindi);
        // Uses the same pixels-over-density conversion as the grid. Only the description gets a
        // language-specific size; the header keeps its layout size.
        float textSize = getResources().getDimension(R.dimen.openingdialogdescriptionhinditextsize);
        openingDescription.setTextSize((int) (textSize / getResources().getDisplayMetrics().density));
        openingLanguageButton = (Button) openingDialog.findViewById(R.id.openingdialog_button_Language);
        openingLanguageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read before the increment at the end. An even value means Hindi is
                // showing, so this tap switches to English and labels the button with the language
                // the next tap will give.
                if (openingToggleCount % 2 == 0) {
                    openingLanguageButton.setText("Hindi");
                    float textSize = getResources().getDimension(R.dimen.openingdialogdescriptionenglishtextsize);
                    openingDescription.setTextSize((int) (textSize / getResources().getDisplayMetrics().density));
                    openingHeader.setText(R.string.opening_dialog_Header_English);
                    openingDescription.setText(R.string.opening_dialog_description_English);
                } else {
                    openingLanguageButton.setText("English");
                    float textSize = getResources().getDimension(R.dimen.openingdialogdescriptionhinditextsize);
                    openingDescription.setTextSize((int) (textSize / getResources().getDisplayMetrics().density));
                    openingHeader.setText(R.string.opening_dialog_Header_Hindi);
                    openingDescription.setText(R.string.opening_dialog_description_Hindi);
                }
                // Incremented last, so the check above always sees the dialog's state from before
                // the tap.
                openingToggleCount++;
            }
        });
        ((Button) openingDialog.findViewById(R.id.openingdialog_button_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog and starts MainActivity without trying to show the ad.
                openingDialog.dismiss();
                Intent intent = new Intent(Prashnavali.this, MainActivity.class);
                startActivity(intent);
            }
        });
        ((Button) openingDialog.findViewById(R.id.openingdialog_button_proceed)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceed only closes the dialog, uncovering the grid, which onCreate labels and
                // wires before any tap can arrive.
                openingDialog.dismiss();
            }
        });
        //OPENING DIALOGUE ENDS

        bindGridButtons();

        // Labels, colours and styles each button in one pass, with entry i of buttonLabels
        // labelling gridButtons[i]. The array is read at indices 0 to 224, so it needs at least
        // 225 entries or this throws ArrayIndexOutOfBoundsException.
        for (int chaupaiAssigner= 0; chaupaiAssigner <= 224; chaupaiAssigner++){
            gridButtons[chaupaiAssigner].setText(buttonLabels[chaupaiAssigner]);
            // The text colour is parsed from the hex string again on every pass.
            gridButtons[chaupaiAssigner].setTextColor(Color.parseColor("#450413"));
            // This drawable is the unselected look that CloseDialogListener and TryAgainListener
            // later restore.
            gridButtons[chaupaiAssigner].setBackgroundResource(R.drawable.shapeforprashnavalibuttonsindrawable);
            // The same default size is computed on every pass. For example, a 20dp dimension on a
            // density 3.0 screen gives 60 / 3.0 = 20.
            int size = (int)(getResources().getDimension(R.dimen.prashnavalitextsize)/getResources().getDisplayMetrics().density);
            gridButtons[chaupaiAssigner].setTextSize(size);
        }
         // Runs after the default sizes, so the smaller sizes it sets are the ones kept.
         applyGridTextSizes();
        // Listeners are attached last, after every button exists and is styled.
        setupGridListeners();
    }


}
