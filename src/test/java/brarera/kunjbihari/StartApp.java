package brarera.kunjbihari;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (not part of the test run): launches MainActivity from its launcher
 * intent, lets a few seconds of app time pass, prints what the screen shows and saves a screenshot
 * to target/screenshot.png, then plays the aarti for two minutes of app time and prints its steps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppHost.launch();
        AppHost.pump(3000);
        System.out.println("== " + activity.getString(R.string.app_name) + ": MainActivity");
        for (int page = 0; page < activity.pagerAdapter.getCount(); page++) {
            System.out.println("page " + page + ": " + activity.pagerAdapter.getPageTitle(page)
                    + (page == activity.viewPager.getCurrentItem() ? "  (shown)" : ""));
        }
        print(activity.getWindow().getDecorView(), "");
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");

        // Play: every 15 s of app time, the count line and the two lines shown.
        activity.toggleButton.performClick();
        for (int second = 0; second <= 120; second += 15) {
            int target = second * 1000;
            ShadowSystemClock.advanceBy(Duration.ofMillis(target - MainActivity.playbackPosition));
            AppHost.pumpUntil(() -> MainActivity.playbackPosition >= target, 2000);
            AppHost.pump(400);
            System.out.println(activity.englishCountView.getText() + "   " + activity.englishLine1.getText()
                    + " / " + activity.englishLine2.getText());
        }
    }

    private static void print(View view, String indent) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
