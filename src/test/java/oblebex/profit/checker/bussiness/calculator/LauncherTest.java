/*
 * Checks from one launcher that each of the five buttons starts its screen, and that the started
 * screen is not finishing after setup.
 */
package oblebex.profit.checker.bussiness.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensEachScreen() {
        Activity launcher = Screens.launcher();
        // Parallel arrays: the button at index i must start the class at index i, so the two
        // change together.
        String[] buttons = {"Profit check", "Reverse check", "Make a bill", "Previous checks", "Previous bills"};
        Class<?>[] screens = {CalculatorCheckActivity.class, ReverseCheckActivity.class,
                GenerateBillActivity.class, PreviuosCheckActivity.class, PreviousBillListActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Activity screen = Screens.open(launcher, buttons[i]);
            assertEquals(screens[i], screen.getClass());
            assertFalse(screen.isFinishing());
        }
    }
}
