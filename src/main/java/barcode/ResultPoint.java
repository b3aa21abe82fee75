package barcode;

/** A point found in a scanned image, in pixels. */
public final class ResultPoint {
    public final float x;
    public final float y;

    public ResultPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
