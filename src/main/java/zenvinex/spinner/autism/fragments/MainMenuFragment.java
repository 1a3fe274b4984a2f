package zenvinex.spinner.autism.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zenvinex.spinner.autism.R;

/**
 * The menu; its buttons call MainActivity's startGameFragment, openSpinnersList and runFree
 * through android:onClick.
 */
public class MainMenuFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.main_menu_fragment, container, false);
    }
}
