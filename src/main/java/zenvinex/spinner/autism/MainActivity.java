/*
 * Hosts a single screen whose content frame, R.id.wrapper_frame, is swapped between fragments by
 * layout click handlers and fragment callbacks. It keeps one GeneralModel, bound to the layout and
 * shared with the list adapter, whose total is saved to the default SharedPreferences under
 * "totalFortune". It also builds the spinner catalogue and the last chosen spinner, and starts
 * Appodeal ads and Yandex Metrica analytics. onCreate must build the catalogue before reading
 * preferences, and create the model before binding it.
 */
package zenvinex.spinner.autism;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;

import zenvinex.spinner.autism.databinding.ActivityMainBinding;
import zenvinex.spinner.autism.fragments.MainMenuFragment;
import zenvinex.spinner.autism.fragments.MyAdapter;
import zenvinex.spinner.autism.fragments.ZenviNexFragment;
import zenvinex.spinner.autism.fragments.FreeSpinFragment;
import zenvinex.spinner.autism.fragments.ScoreFragment;
import zenvinex.spinner.autism.fragments.SpinnersListFragment;

public class MainActivity extends AppCompatActivity implements ZenviNexFragment.ModelUpdater {

    /**
     * Only the main menu is committed with this tag, so onBackPressed reads a non-null tag on the
     * current fragment as "main menu is showing".
     */
    private final String MAIN_FRAGMENT = "MAIN";
    /**
     * Drawable resource id of the selected spinner, as returned by getSpinnerIdByName; 0 when the
     * saved name matches no catalogue entry.
     */
    public static int spinnerId = 0;
    public static int interstitialCount = 0;
    /**
     * Name of the selected spinner, read from preference "LastSpinner"; it is also the lookup key
     * into itemList.
     */
    public static String spinnerName;
    private SharedPreferences sPref;
    ActivityMainBinding binding;
    GeneralModel generalModel;

    private final String APP_KEY = "YOUR_APPODEAL_APP_KEY";
    final String METRICA_API_KEY = "YOUR_METRICA_API_KEY";

    /**
     * Reassigned by every navigation method and after a restore; onBackPressed relies on it, so
     * any new screen switch must update it too.
     */
    private Fragment currentFragment;
    private RecyclerView recyclerView;
    private ArrayList<SpinnerItem> itemList;


    private MyAdapter myAdapter;
    private FragmentManager fManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Must run before loadSettingFromPrefs, whose default spinner name comes from
        // itemList.get(0).
        generateSpinnersItemsList();
        loadSettingFromPrefs();
        // generalModel only exists after loadSettingFromPrefs, so binding before that call would
        // bind null.
        binding.setModel(generalModel);
        // A null bundle means a fresh start, so the main menu is added; on recreation the restored
        // fragment is adopted instead, which avoids stacking a second main menu.
        if (savedInstanceState == null) {
            addMainMenuFragment();
        } else {
            // The system has restored the fragments; pick up the one on screen.
            fManager = getSupportFragmentManager();
            currentFragment = fManager.findFragmentById(R.id.wrapper_frame);
        }
        // Ads and analytics are started on every creation, including recreation after a
        // configuration change.
        initAppodeal();
        initYandexMetrica();

    }

    public void loadSettingFromPrefs() {
        sPref = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        // A first run has no stored total, so it starts at 0.
        generalModel = new GeneralModel(sPref.getInt("totalFortune", 0));
        // With no saved choice, the first catalogue entry ("spinner") is the default.
        spinnerName = sPref.getString("LastSpinner", itemList.get(0).getName());
        spinnerId = getSpinnerIdByName(spinnerName);
    }

    /**
     * Debug helper that prints each back-stack entry's id and name to standard output; fManager
     * must already be set.
     */
    public void printDebugFragmentsInfo() {
        if (fManager.getBackStackEntryCount() > 0) {
            System.out.println("ONBKAC_getBackStackEntryCount " + fManager.getBackStackEntryCount());
            FragmentManager.BackStackEntry backStackEntry;
            for (int i = 0; i < fManager.getBackStackEntryCount(); i++) {
                backStackEntry = fManager.getBackStackEntryAt(i);
                System.out.println("backStackEntry.getId() " + backStackEntry.getId() + "   name " + backStackEntry.getName());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Non-main screens are committed without a tag, so a null tag sends the user back to the
        // main menu, and only the main menu asks about exiting.
        if (currentFragment.getTag() != null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.spin_exit)
                    .setMessage(R.string.thanks)
                    .setPositiveButton(R.string.stay,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    )
                    .setNegativeButton(R.string.exit,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // "Exit" opens the home screen rather than finishing, so the
                                    // activity stays alive in the background.
                                    startActivity(new Intent(Intent.ACTION_MAIN)
                                            .addCategory(Intent.CATEGORY_HOME));
                                }
                            }
                    )
                    .show();
        } else {
            // Fetches the main menu by its tag and puts it back with the same tag, so the next
            // back press shows the exit dialog.
            currentFragment = fManager.findFragmentByTag(MAIN_FRAGMENT);
            fManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.wrapper_frame, currentFragment, MAIN_FRAGMENT)
                    .commit();
        }
    }

    public void addMainMenuFragment() {
        fManager = getSupportFragmentManager();
        currentFragment = new MainMenuFragment();
        // The only transaction put on the back stack; later screens replace it without adding
        // entries.
        fManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(R.id.wrapper_frame, currentFragment, MAIN_FRAGMENT)
                .addToBackStack("main")
                .commit();

    }

    /**
     * The View parameter fits an android:onClick handler in a layout; its value is not used.
     */
    public void startGameFragment(View v) {
        currentFragment = ZenviNexFragment.newInstance();
        fManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.wrapper_frame, currentFragment)
                .commit();
    }

    public void openSpinnersList(View v) {
        // The spinner list opens only while a connection is up; otherwise Appodeal is initialized
        // again and a dialog is shown.
        if (isNetworkAvailable()) {
            currentFragment = new SpinnersListFragment();
            fManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.wrapper_frame, currentFragment)
                    .commit();
        } else {
            initAppodeal();
            showNoInternetDialog();
        }

    }

    public void openScoreFragment(int spinCoins) {
        currentFragment = new ScoreFragment();
        Bundle args = new Bundle();
        // ScoreFragment receives the coins through its arguments under key "spinCoins", which a
        // recreated fragment keeps.
        args.putInt("spinCoins", spinCoins);
        currentFragment.setArguments(args);
        fManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.wrapper_frame, currentFragment)
                .commit();
    }

    public void runFree(View v) {
        currentFragment = FreeSpinFragment.newInstance();
        fManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.wrapper_frame, currentFragment)
                .commit();
    }

    /**
     * Called with a view that contains R.id.recycler_view; shows the catalogue in a two-column
     * grid, and the adapter shares generalModel, so totals it changes reach the bound views.
     */
    public void setUpRv(View v) {
        myAdapter = new MyAdapter(this, itemList, generalModel);
        recyclerView = v.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(myAdapter);


    }

    /**
     * Entries hold a drawable id, a price and a name; the first three cost 0, and list order sets
     * grid position and the default spinner.
     */
    public void generateSpinnersItemsList() {
        itemList = new ArrayList<SpinnerItem>();

        itemList.add(new SpinnerItem(R.drawable.spinner, 0, "spinner"));
        itemList.add(new SpinnerItem(R.drawable.copy, 0, "copy"));
        itemList.add(new SpinnerItem(R.drawable.neon, 0, "neon"));
        itemList.add(new SpinnerItem(R.drawable.purple_madness, 800, "purple_madness"));

        itemList.add(new SpinnerItem(R.drawable.propeller, 1200, "propeller"));
        itemList.add(new SpinnerItem(R.drawable.nuke_new, 1400, "nuke_new"));
        itemList.add(new SpinnerItem(R.drawable.staaaar, 2400, "staaaar"));
        itemList.add(new SpinnerItem(R.drawable.helm, 2400, "helm"));

        itemList.add(new SpinnerItem(R.drawable.geat_wet_asphalt, 2700, "geat_wet_asphalt"));
        itemList.add(new SpinnerItem(R.drawable.qw, 3300, "qw"));
        itemList.add(new SpinnerItem(R.drawable.shuriken, 3600, "shuriken"));
        itemList.add(new SpinnerItem(R.drawable.sp, 4000, "sp"));

        itemList.add(new SpinnerItem(R.drawable.atom, 5300, "atom"));
        itemList.add(new SpinnerItem(R.drawable.solar_big, 5000, "solar_big"));

    }

    /**
     * Linear search with case-sensitive equals; a null or unknown name matches nothing and yields
     * 0, e.g. a saved name no longer in the list.
     */
    public int getSpinnerIdByName(String spinnerName) {
        for (SpinnerItem spinnerItem :
                itemList) {
            if (spinnerItem.getName().equals(spinnerName)) {
                return spinnerItem.getSpinnerImgId();
            }
        }
        return 0;
    }

    @Override
    public void showRewardedVideoAndUpdateModel(final int spinResult) {
        // The reward is granted only in onRewardedVideoFinished; the other callbacks do nothing,
        // so a failed, unloaded or closed video adds nothing.
        Appodeal.show(MainActivity.this, Appodeal.REWARDED_VIDEO);
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoLoaded() {
            }

            @Override
            public void onRewardedVideoFailedToLoad() {
            }

            @Override
            public void onRewardedVideoShown() {
            }

            @Override
            public void onRewardedVideoFinished(int amount, String name) {
                // Adds the spin result to the total and saves it, then shows an orange
                // confirmation anchored on the fortune text view.
                updateModel(spinResult);
                final Snackbar snackbar = Snackbar
                        .make(binding.fortuneText, R.string.you_earned, Snackbar.LENGTH_LONG)
                        .setAction("Action", null);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(Color.parseColor("#FFA000"));
                // The snackbar's text view is found by the support design library's id so its
                // color can be set to white.
                TextView textView = sbView.findViewById(android.support.design.R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
            }

            @Override
            public void onRewardedVideoClosed(boolean b) {
            }
        });

    }

    @Override
    public void updateModel(int spinResult) {
        // Adds the result to the stored total, e.g. 500 plus a spinResult of 120 gives 620; the
        // setter notifies bound views.
        generalModel.setDollarDollarBillzYall(generalModel.getDollarDollarBillzYall() + spinResult);
        SharedPreferences.Editor ed = sPref.edit();
        // apply writes in the background, and the new total is read back by loadSettingFromPrefs
        // on the next launch.
        ed.putInt("totalFortune", generalModel.getDollarDollarBillzYall());
        ed.apply();
    }

    public void initAppodeal() {
        // The banner view id is set before initialize, so the banner shown next goes into
        // R.id.appodealBannerView.
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        Appodeal.initialize(this, APP_KEY, 135);
        Appodeal.show(this, Appodeal.BANNER_VIEW);
    }

    public void initYandexMetrica() {
        // Metrica is activated first, and auto-tracking is enabled after that.
        YandexMetrica.activate(getApplicationContext(), METRICA_API_KEY);
        // Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(getApplication());
    }

    public void showNoInternetDialog(){
        new AlertDialog.Builder(MainActivity.this)
                .setTitle("Holy Fidget!")
                .setMessage("No internet connection :( \n" + "\n" +
                        "Can you check wi-fi?")
                .setCancelable(true)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    // No action is needed; the dialog closes itself when the button is pressed.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(R.drawable.nowifi_2)
                .show();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Reported after super so Metrica sees the activity once it is fully resumed.
        YandexMetrica.onResumeActivity(this);
    }

    @Override
    protected void onPause() {
        // Reported before super.onPause, pairing with the resume call in onPostResume.
        YandexMetrica.onPauseActivity(this);
        super.onPause();
    }
}
