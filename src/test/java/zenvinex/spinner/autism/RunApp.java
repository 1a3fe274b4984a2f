/*
 * Launches MainActivity as a device would and lets posted work run. It then walks the window's
 * view tree depth first and prints every visible text with its view class, so the start screen can
 * be read from the console.
 */
package zenvinex.spinner.autism;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (mvn -B test -Dtest=RunApp): Robolectric launches MainActivity as Android
 * would, and the texts on its screen are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without idling, fragments committed at start-up would not be attached yet, and their
        // texts would be missing.
        shadowOf(Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped along with all its children, so text inside a hidden container
        // never prints.
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews too, so their labels print under their own class names.
        if (view instanceof TextView) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
