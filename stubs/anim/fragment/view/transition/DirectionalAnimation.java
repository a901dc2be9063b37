// Stand-in for the fragment transition animations library (its base animation with alpha fading),
// which is not served here. Only the members the detail screens call.
package anim.fragment.view.transition;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves the view along one direction (1 up, 2 down, 3 left, 4 right) over its own size and fades
 * its alpha between the two values given to setAlphaRange.
 */
public class DirectionalAnimation extends Animation {

    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    private final int direction;
    private final boolean enter;
    private final float distance;
    private float fromAlpha = 1f;
    private float toAlpha = 1f;
    private int width;
    private int height;

    protected DirectionalAnimation(int direction, boolean enter, long duration, float distance) {
        this.direction = direction;
        this.enter = enter;
        this.distance = distance;
        setDuration(duration);
    }

    public void setAlphaRange(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.width = width;
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Entering runs from the far offset to the place; leaving runs from the place onwards.
        float part = enter ? interpolatedTime - 1f : interpolatedTime;
        float dx = 0f;
        float dy = 0f;
        switch (direction) {
            case UP:
                dy = -part * height * distance;
                break;
            case DOWN:
                dy = part * height * distance;
                break;
            case LEFT:
                dx = -part * width * distance;
                break;
            case RIGHT:
                dx = part * width * distance;
                break;
        }
        t.getMatrix().setTranslate(dx, dy);
        t.setAlpha(fromAlpha + (toAlpha - fromAlpha) * interpolatedTime);
    }
}
