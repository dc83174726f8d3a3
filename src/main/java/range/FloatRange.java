package range;

/**
 * A closed range of floats, start..end.
 */
public class FloatRange {
    /**
     * Nothing checks that start is at most end. With start above end, inRange is false for every
     * value.
     */
    public final float start;
    public final float end;

    public FloatRange(float start, float end) {
        this.start = start;
        this.end = end;
    }
}
