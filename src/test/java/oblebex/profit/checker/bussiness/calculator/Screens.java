package oblebex.profit.checker.bussiness.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Drives the app's screens as a person would: buttons by their words, fields by their ids. */
final class Screens {

    static Activity launcher() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the button and starts the screen that it asks for. */
    static Activity open(Activity from, String button) {
        click(from.getWindow().getDecorView(), button);
        return started(from);
    }

    static Activity started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        try {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void click(View root, String words) {
        View button = find(root, words);
        assertNotNull("no button " + words, button);
        button.performClick();
        idle();
    }

    static View find(View view, String words) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(words)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a row of a list screen and starts the screen that it asks for. */
    static Activity openRow(Activity list, int row) {
        RecyclerView rows = list.findViewById(R.id.recyclerView_preiousProduct);
        Screens.rows(rows);
        rows.getChildAt(row).performClick();
        return started(list);
    }

    /**
     * Holds a finger on a row past the long-press time and lifts it: the row asks the delete
     * question and opens nothing. Answers with the given dialog button.
     */
    static void delete(RecyclerView rows, int row, int button) {
        View view = rows.getChildAt(row);
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        assertNull(shadowOf((Activity) rows.getContext()).getNextStartedActivity());
        ((AlertDialog) dialog()).getButton(button).performClick();
        idle();
    }

    /** Presses Share and checks that the chooser offers the screen's image as a PNG. */
    static void shareImage(Activity screen) {
        click(screen.getWindow().getDecorView(), "Share");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    /** The texts of a list's rows, each row's views joined by spaces. */
    static String rows(RecyclerView list) {
        idle();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                rows.append(j == 0 ? "" : " ").append(((TextView) row.getChildAt(j)).getText());
            }
            rows.append('\n');
        }
        return rows.toString();
    }

    /** Waits past the current millisecond, so that the next record saved gets a time key of its own. */
    static void nextKey() throws InterruptedException {
        Thread.sleep(2);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
