/*
 * Starts the app's launcher activity and prints the visible text of its view tree, so a run shows
 * what the first screen displays. Nothing is asserted.
 */
package oblebex.profit.checker.bussiness.calculator;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a device would: the manifest's launcher activity, inside the
 * manifest's Application, then prints what its screen shows. Run by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager resolves the launch intent from the manifest, and its component
        // names the activity class to start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before printing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launcher: " + launcher.getName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth-first. Only TextViews that are shown are printed, and a clickable one
     * is marked as a button.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println((view.isClickable() ? "[button] " : "") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
