package zenvinex.spinner.autism.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import zenvinex.spinner.autism.MainActivity;
import zenvinex.spinner.autism.R;
import zenvinex.spinner.autism.Utils;

/**
 * The game: the current spinner turns when flung and slows to a stop; its whole turns are the
 * spincoins it earns.
 */
public class ZenviNexFragment extends Fragment {

    /** Friction that slows a flung spinner, in degrees per second squared. */
    private static final float DECELERATION = 720f;

    private ImageView spinnerImg;
    private GestureDetector gestureDetector;
    private ObjectAnimator spinAnimator;

    /**
     * The activity credits the spincoins: updateModel at once, showRewardedVideoAndUpdateModel
     * after a rewarded video.
     */
    public interface ModelUpdater {
        void showRewardedVideoAndUpdateModel(int spinResult);

        void updateModel(int spinResult);
    }

    public static ZenviNexFragment newInstance() {
        return new ZenviNexFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.spinner_fragment, container, false);
        spinnerImg = v.findViewById(R.id.spinner_img);
        // spinnerId is static and must already hold a drawable id when this view is made.
        spinnerImg.setImageResource(MainActivity.spinnerId);
        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Without true on down, GestureDetector drops the rest of the gesture and onFling
                // never comes.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 is where the finger went down. Its place against the centre sets the
                // direction.
                spin(e1, velocityX, velocityY);
                return true;
            }
        });
        spinnerImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        return v;
    }

    /**
     * The fling's speed in pixels per second starts the spinner at as many degrees per second;
     * it turns clockwise when the fling passes the centre that way, and a fling during a spin is
     * ignored.
     */
    private void spin(MotionEvent down, float velocityX, float velocityY) {
        if (spinAnimator != null && spinAnimator.isRunning()) {
            return;
        }
        // Offset of the down point from the image centre, in view pixels.
        float x = down.getX() - spinnerImg.getWidth() / 2f;
        float y = down.getY() - spinnerImg.getHeight() / 2f;
        // This is the sign of the cross product of offset and velocity. Because y grows downward,
        // positive is clockwise. A fling straight through the centre gives 0, and so a spin of 0
        // degrees and 0 turns.
        float direction = Math.signum(x * velocityY - y * velocityX);
        float speed = (float) Math.hypot(velocityX, velocityY);
        // Stopping distance under even slowing is v²/(2a). For example, 1440 px/s gives 1440²/1440
        // = 1440 degrees, four turns, lasting 1000·1440/720 = 2000 ms.
        float degrees = direction * speed * speed / (2 * DECELERATION);
        // The cast truncates toward zero, so a part turn earns nothing and a counter-clockwise
        // spin gives negative turns.
        final int turns = (int) (degrees / 360);
        // The spin starts from the current rotation so the image does not jump back. Rotation
        // keeps growing past 360.
        spinAnimator = ObjectAnimator.ofFloat(spinnerImg, View.ROTATION,
                spinnerImg.getRotation(), spinnerImg.getRotation() + degrees);
        spinAnimator.setDuration((long) (1000 * speed / DECELERATION));
        // Even friction: the angle eases out as the square of the time left.
        spinAnimator.setInterpolator(new DecelerateInterpolator());
        spinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The spin can end after the fragment has left, for example after Back, when
                // getActivity() may be null.
                if (isAdded()) {
                    onSpinStopped(turns);
                }
            }
        });
        spinAnimator.start();
    }

    /**
     * A spin earns its whole turns, either way round, and the score screen shows them.
     */
    protected void onSpinStopped(int turns) {
        // turns is negative for a counter-clockwise spin, and the tests expect the same coins
        // either way round.
        int coins = Utils.getUnsignedInt(turns);
        ((ModelUpdater) getActivity()).updateModel(coins);
        ((MainActivity) getActivity()).openScoreFragment(coins);
    }
}
