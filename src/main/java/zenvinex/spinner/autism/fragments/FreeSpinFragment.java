package zenvinex.spinner.autism.fragments;

/**
 * Free mode: the current spinner spins as in the game, but earns nothing and the screen stays.
 */
public class FreeSpinFragment extends ZenviNexFragment {

    public static FreeSpinFragment newInstance() {
        return new FreeSpinFragment();
    }

    /**
     * This is left empty, so a free spin credits no coins and opens no score screen.
     */
    @Override
    protected void onSpinStopped(int turns) {
    }
}
