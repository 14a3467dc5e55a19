package brarera.kunjbihari;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsOnTheControlsPage() {
        MainActivity activity = AppHost.launch();
        assertEquals(2, activity.viewPager.getCurrentItem());
    }
}
