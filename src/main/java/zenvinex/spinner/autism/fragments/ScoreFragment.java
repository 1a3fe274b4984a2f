/*
 * Builds the screen for one finished spin. The count passed under "spinCoins" fills the result
 * text, and the video button hands that same count back to the host activity.
 */
package zenvinex.spinner.autism.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import zenvinex.spinner.autism.R;

/**
 * Shows the "spinCoins" a spin earned and offers a rewarded video that earns them again.
 */
public class ScoreFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.score_fragment, container, false);
        // Arguments must be set before the fragment is shown, or getArguments is null here. The
        // value is final so the listener can capture it.
        final int spinCoins = getArguments().getInt("spinCoins");
        TextView spinCoinsText = v.findViewById(R.id.spin_coins_text);
        spinCoinsText.setText(getString(R.string.spin_result, spinCoins));
        // The host must implement ModelUpdater. If a spin's 7 coins are already credited, a
        // watched video adds 7 more.
        v.findViewById(R.id.watch_video_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ZenviNexFragment.ModelUpdater) getActivity()).showRewardedVideoAndUpdateModel(spinCoins);
            }
        });
        return v;
    }
}
