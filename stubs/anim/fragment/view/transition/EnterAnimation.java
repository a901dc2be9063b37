// Stand-in for the fragment transition animations library (the move animation used for the
// entering screen). Only the members the detail screens call.
package anim.fragment.view.transition;

/**
 * The screen travels its whole size in the given direction.
 */
public class EnterAnimation extends DirectionalAnimation {

    private EnterAnimation(int direction, boolean enter, long duration) {
        super(direction, enter, duration, 1f);
    }

    public static DirectionalAnimation create(int direction, boolean enter, long duration) {
        return new EnterAnimation(direction, enter, duration);
    }
}
