// Stand-in for the fragment transition animations library (the push animation used for the
// leaving screen). Only the members the detail screens call.
package anim.fragment.view.transition;

/**
 * The screen is pushed a quarter of its size in the given direction while it fades.
 */
public class ExitAnimation extends DirectionalAnimation {

    private ExitAnimation(int direction, boolean enter, long duration) {
        super(direction, enter, duration, 0.25f);
    }

    public static DirectionalAnimation create(int direction, boolean enter, long duration) {
        return new ExitAnimation(direction, enter, duration);
    }
}
