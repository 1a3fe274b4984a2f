package zenvinex.spinner.autism.fragments;

/**
 * Free mode: the current spinner spins as in the game, but earns nothing and the screen stays.
 */
public class NfsFreeFrgm extends ZenviNexFragment {

    public static NfsFreeFrgm newInstance() {
        return new NfsFreeFrgm();
    }

    @Override
    protected void onSpinStopped(int turns) {
    }
}
