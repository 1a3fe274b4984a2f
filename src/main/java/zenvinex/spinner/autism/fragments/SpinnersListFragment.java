package zenvinex.spinner.autism.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zenvinex.spinner.autism.MainActivity;
import zenvinex.spinner.autism.databinding.SpinnresListFragmentBinding;

/**
 * The spinner shop: MainActivity fills its grid; its earn button starts the game through
 * android:onClick.
 */
public class SpinnersListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be MainActivity, which fills the grid inside this root before it is
        // returned.
        SpinnresListFragmentBinding binding = SpinnresListFragmentBinding.inflate(inflater, container, false);
        ((MainActivity) getActivity()).setUpRv(binding.getRoot());
        return binding.getRoot();
    }
}
