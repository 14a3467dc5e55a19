package brarera.kunjbihari;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The Hindi book: the whole aarti text, lines th1 to th54, in one scrollable view.
 */
public class hindilyrics extends Activity {
    String linePrefix = "th";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyrics);
        StringBuilder text = new StringBuilder();
        for (int line = 1; line <= 54; line++) {
            text.append(getString(getResources().getIdentifier(linePrefix + line, "string", getPackageName()))).append('\n');
        }
        ((TextView) findViewById(R.id.lyrics_text)).setText(text);
    }
}
