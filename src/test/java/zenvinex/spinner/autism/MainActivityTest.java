/*
 * Drives MainActivity end to end under Robolectric. Each test seeds the default shared
 * preferences, launches the activity, clicks real views or flings the spinner with synthetic touch
 * events, and then idles the main looper. Idling lets posted fragment transactions and ad
 * callbacks run before anything is asserted. Totals are read both from the header text and from
 * the "totalFortune" preference, so each test checks both what is shown and what is saved.
 */
package zenvinex.spinner.autism;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import zenvinex.spinner.autism.fragments.MainMenuFragment;
import zenvinex.spinner.autism.fragments.FreeSpinFragment;
import zenvinex.spinner.autism.fragments.ScoreFragment;
import zenvinex.spinner.autism.fragments.SpinnersListFragment;
import zenvinex.spinner.autism.fragments.ZenviNexFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app does, each started from MainActivity as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This is the preference file the app reads, so values written here before launch are what the
     * activity starts with.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so these preferences start empty unless
        // a test writes them.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private MainActivity launch() {
        // setup() takes the activity through create, start, resume and becoming visible, as a real
        // launch would.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment transactions committed during start-up run only once the main looper idles.
        // Without this step, screen() could still find nothing.
        idle();
        return activity;
    }

    private static void idle() {
        // Runs every task that is due now on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(MainActivity activity, int id) {
        // Idling after the click puts the fragment swap or dialog that the click triggered in
        // place before the next assertion.
        activity.findViewById(id).performClick();
        idle();
    }

    private static Fragment screen(MainActivity activity) {
        // Every screen is a fragment in wrapper_frame, so the one found there is the screen the
        // user sees.
        return activity.getSupportFragmentManager().findFragmentById(R.id.wrapper_frame);
    }

    private static String coins(MainActivity activity) {
        // Reads the total from the activity's binding, the header shown above every screen.
        return activity.binding.ultimateFortune.getText().toString();
    }

    /** Flings the spinner sideways past its top, to the right (clockwise) or to the left. */
    private static View fling(MainActivity activity, int dx) {
        View spinner = activity.findViewById(R.id.spinner_img);
        // All events share one down time t, so the gesture detector treats them as one gesture.
        long t = SystemClock.uptimeMillis();
        float x = spinner.getWidth() / 2f;
        spinner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 5; i++) {
            // Each move shifts the touch dx pixels every 10 ms. For dx = 40 that is roughly 4000
            // px/s, which ZenviNexFragment turns into a spin of about 1000 * 4000 / 720 ≈ 5.6 s.
            spinner.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i, 10, 0));
        }
        spinner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx * 5, 10, 0));
        // Thirty seconds of looper time covers the whole spin animation. Its end listener has then
        // run, and the score screen is open if the mode has one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        return spinner;
    }

    private static String snackbarText(MainActivity activity) {
        // The snackbar's text view comes from the design library's ids, not the app's.
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static RecyclerView.ViewHolder card(MainActivity activity, int position) {
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        // Builds and binds a card straight from the adapter, so any position can be checked
        // whether or not the list has laid it out.
        RecyclerView.ViewHolder holder = recyclerView.getAdapter().createViewHolder(recyclerView, 0);
        recyclerView.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    private static boolean locked(RecyclerView.ViewHolder card) {
        // A card counts as locked exactly when its lock image is visible.
        return card.itemView.findViewById(R.id.lock_img).getVisibility() == View.VISIBLE;
    }

    @Test
    public void startShowsMenuSavedTotalAndSpinnerAndAsksForAds() {
        // commit rather than apply, so the values are written before the activity reads them.
        prefs.edit().putInt("totalFortune", 1234).putString("LastSpinner", "neon").commit();
        // Clearing the log first means any YandexMetrica entry found later came from this launch.
        ShadowLog.clear();
        MainActivity activity = launch();

        assertTrue(screen(activity) instanceof MainMenuFragment);
        assertEquals("MAIN", screen(activity).getTag());
        assertEquals("1234", coins(activity));
        // "neon" saved as LastSpinner is expected to make the neon drawable the current spinner.
        assertEquals(R.drawable.neon, MainActivity.spinnerId);
        // The banner view starts hidden, so VISIBLE here shows that the app asked for a banner at
        // start.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appodealBannerView).getVisibility());
        // YandexMetrica logs under its own tag on activate and on each reported event. A non-empty
        // log therefore shows the app used analytics at start.
        assertFalse(ShadowLog.getLogsForTag("YandexMetrica").isEmpty());
    }

    @Test
    public void startWithNothingSavedShowsZeroAndFirstSpinner() {
        MainActivity activity = launch();

        assertEquals("0", coins(activity));
        // With no LastSpinner saved, the plain spinner drawable is the default.
        assertEquals(R.drawable.spinner, MainActivity.spinnerId);
    }

    @Test
    public void spinEarnsItsTurnsEitherWayRound() {
        MainActivity activity = launch();
        click(activity, R.id.play_button);
        assertTrue(screen(activity) instanceof ZenviNexFragment);

        // A positive dx flings clockwise, so the rotation ends above zero.
        View spinner = fling(activity, 40);
        assertTrue(spinner.getRotation() > 0);
        assertTrue(screen(activity) instanceof ScoreFragment);
        // Reads the earned count from the score fragment's own arguments, the same value
        // ScoreFragment displays.
        int earned = screen(activity).getArguments().getInt("spinCoins");
        assertTrue(earned > 0);
        // Starting from 0, the total equals this one spin's earnings.
        assertEquals(String.valueOf(earned), coins(activity));
        TextView shown = activity.findViewById(R.id.spin_coins_text);
        assertTrue(shown.getText().toString().contains(String.valueOf(earned)));

        // Back from the score screen is expected to reach the menu, where play can be clicked
        // again.
        activity.onBackPressed();
        idle();
        click(activity, R.id.play_button);
        // This is the same fling mirrored. The rotation goes negative, but the coins are the
        // absolute number of turns, so the same amount is earned again.
        spinner = fling(activity, -40);
        assertTrue(spinner.getRotation() < 0);
        assertEquals(earned, screen(activity).getArguments().getInt("spinCoins"));
        // Two equal spins: if the first earned 30, the header reads 60 and the preference holds
        // 60.
        assertEquals(String.valueOf(2 * earned), coins(activity));
        assertEquals(2 * earned, prefs.getInt("totalFortune", 0));
    }

    @Test
    public void videoBonusCreditsTheCoinsAgain() {
        prefs.edit().putInt("totalFortune", 100).commit();
        MainActivity activity = launch();
        // Starting at 100, updateModel(7) makes 107 as a finished spin would. The video button
        // then credits 7 more, giving 114.
        activity.updateModel(7);
        activity.openScoreFragment(7);
        idle();

        // The rewarded video's callbacks are posted to the main looper. click idles, so they have
        // run before the totals are read.
        click(activity, R.id.watch_video_button);

        assertEquals("114", coins(activity));
        assertEquals(114, prefs.getInt("totalFortune", 0));
        assertEquals(activity.getString(R.string.you_earned), snackbarText(activity));
    }

    @Test
    public void shopListsFourteenCardsWithSavedLocksAndStartsTheGame() {
        // A saved 1 under a spinner's name marks it as bought, so card 4 is expected to show
        // unlocked.
        prefs.edit().putInt("propeller", 1).commit();
        MainActivity activity = launch();
        click(activity, R.id.spinners_button);

        assertTrue(screen(activity) instanceof SpinnersListFragment);
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        assertEquals(14, recyclerView.getAdapter().getItemCount());
        assertFalse(locked(card(activity, 0)));
        // The first card is owned from the start, so it shows no price.
        assertEquals(View.GONE, card(activity, 0).itemView.findViewById(R.id.cardViewPrice).getVisibility());
        RecyclerView.ViewHolder purple = card(activity, 3);
        assertTrue(locked(purple));
        // Card 3 is purple_madness, locked at a price of 800.
        assertEquals("800", ((TextView) purple.itemView.findViewById(R.id.cardViewPrice)).getText().toString());
        assertFalse(locked(card(activity, 4)));

        click(activity, R.id.earn_spincoins_in_spinnerslist);
        assertTrue(screen(activity) instanceof ZenviNexFragment);
    }

    @Test
    public void shopOfflineShowsNoInternetDialog() {
        MainActivity activity = launch();
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(
                android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network, the shop is expected not to open.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);

        click(activity, R.id.spinners_button);

        // The menu stays, and a dialog explains why instead.
        assertTrue(screen(activity) instanceof MainMenuFragment);
        assertTrue(latestDialog().isShowing());
        TextView message = latestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("No internet"));
    }

    @Test
    public void buyingWithEnoughCoinsUnlocksForGood() {
        // 1000 coins cover the 800 price and leave 200.
        prefs.edit().putInt("totalFortune", 1000).commit();
        MainActivity activity = launch();
        click(activity, R.id.spinners_button);
        RecyclerView.ViewHolder purple = card(activity, 3);

        purple.itemView.performClick();
        idle();
        // In this dialog the negative button is the one expected to confirm the purchase.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        assertEquals("200", coins(activity));
        assertFalse(locked(purple));
        assertEquals(R.drawable.purple_madness, MainActivity.spinnerId);
        assertEquals(activity.getString(R.string.spinner_unlocked), snackbarText(activity));
        // A second launch reads only preferences, so the total, the current spinner and the unlock
        // must all have been saved.
        MainActivity restarted = launch();
        assertEquals("200", coins(restarted));
        assertEquals(R.drawable.purple_madness, MainActivity.spinnerId);
        click(restarted, R.id.spinners_button);
        assertFalse(locked(card(restarted, 3)));
    }

    @Test
    public void buyingWithTooFewCoinsOnlyToasts() {
        // One coin short of 800, so only a toast appears, with no confirmation dialog, and nothing
        // changes.
        prefs.edit().putInt("totalFortune", 799).commit();
        MainActivity activity = launch();
        click(activity, R.id.spinners_button);
        RecyclerView.ViewHolder purple = card(activity, 3);

        purple.itemView.performClick();
        idle();

        assertEquals(activity.getString(R.string.need_more_spincoins), ShadowToast.getTextOfLatestToast());
        // No dialog has been shown in this test, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("799", coins(activity));
        assertTrue(locked(purple));
    }

    @Test
    public void choosingAnOwnedSpinnerMakesItCurrentAndPlayStartsTheGame() {
        MainActivity activity = launch();
        click(activity, R.id.spinners_button);

        // Card 1 is owned without buying, so a click selects it instead of offering a purchase.
        card(activity, 1).itemView.performClick();
        idle();

        assertEquals(R.drawable.copy, MainActivity.spinnerId);
        // The choice is saved under LastSpinner by name for the next launch.
        assertEquals("copy", prefs.getString("LastSpinner", null));
        assertEquals(activity.getString(R.string.spin_skin_changed), snackbarText(activity));
        // The snackbar's action is expected to start the game.
        click(activity, android.support.design.R.id.snackbar_action);
        assertTrue(screen(activity) instanceof ZenviNexFragment);
    }

    @Test
    public void freeSpinTurnsButEarnsNothing() {
        // These 50 coins must survive a free spin untouched.
        prefs.edit().putInt("totalFortune", 50).commit();
        MainActivity activity = launch();
        click(activity, R.id.free_button);
        assertTrue(screen(activity) instanceof FreeSpinFragment);

        View spinner = fling(activity, 40);

        // With a delta of 0, any rotation at all passes, which shows the spin happened.
        assertNotEquals(0f, spinner.getRotation(), 0f);
        assertTrue(screen(activity) instanceof FreeSpinFragment);
        assertEquals("50", coins(activity));
        assertEquals(50, prefs.getInt("totalFortune", 0));
    }

    @Test
    public void backReturnsToMenuAndMenuAsksBeforeExit() {
        // Kept as a controller so the activity can be recreated below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.free_button);
        // The screen turns: the restored free spin stays alone on screen, and Back still works.
        MainActivity activity = controller.recreate().get();
        idle();
        assertTrue(screen(activity) instanceof FreeSpinFragment);
        // Exactly one fragment must remain: recreation must not add a second menu on top of the
        // restored free spin.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        activity.onBackPressed();
        idle();
        assertTrue(screen(activity) instanceof MainMenuFragment);

        activity.onBackPressed();
        idle();
        // The positive button is expected to dismiss the dialog and stay, so no activity is
        // started.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(latestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        idle();
        // The negative button is expected to leave by starting the home screen.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
