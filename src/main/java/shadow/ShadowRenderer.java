/*
 * Paints soft shadow pieces: edges as linear gradients and corners as radial gradients, each
 * fading through three alpha levels of one base color. Callers pass a matrix placing the piece and
 * a rect for its bounds, and both draw methods change that rect in place. The color and stop
 * arrays are static, so all instances share them, and each draw call rewrites them before use.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowRenderer {

    private final Path cornerPath = new Path();

    private Paint clipPaint = new Paint();

    private final Paint shadowPaint = new Paint();

    private final Paint cornerPaint;
    private final Paint edgePaint;

    private static final float[] linearStops = new float[] {0.0F, 0.5F, 1.0F};
    private static final int[] linearColors = new int[linearStops.length];

    private static final float[] radialStops = new float[] {0.0F, 0.0F, 0.5F, 1.0F};
    private static final int[] radialColors = new int[radialStops.length];

    private int startColor;
    private int middleColor;
    private int endColor;

    public ShadowRenderer() {
        this(Color.BLACK);
    }

    /**
     * setBaseColor may run first because shadowPaint is created by its field initializer, which
     * runs before this body.
     */
    public ShadowRenderer(int color) {
        setBaseColor(color);

        clipPaint.setColor(Color.TRANSPARENT);

        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);

        edgePaint = new Paint(cornerPaint);
    }

    public void drawCorner(Canvas canvas, Matrix matrix, RectF rect, int offset, float startAngle, float sweepAngle) {
        // A negative sweep takes the fill branch: colors run from end to start, the rect is not
        // grown and no clip is applied.
        boolean fillArc = sweepAngle < 0.0F;
        Path path = cornerPath;

        if (fillArc) {
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = endColor;
            radialColors[2] = middleColor;
            radialColors[3] = startColor;
        } else {
            path.rewind();
            path.moveTo(rect.centerX(), rect.centerY());
            path.arcTo(rect, startAngle, sweepAngle);
            path.close();

            // Grows the rect outward by offset on every side. A 20-wide rect with offset 10
            // becomes 40 wide, radius 20.
            float insetAmount = -offset;
            rect.inset(insetAmount, insetAmount);

            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = startColor;
            radialColors[2] = middleColor;
            radialColors[3] = endColor;
        }

        float radius = rect.width() / 2.0F;
        // RadialGradient rejects a radius of zero or less, so an empty rect draws nothing.
        if (radius <= 0.0F) {
            return;
        }

        // Puts the shadow's start at the old rect edge. Radius 20 and offset 10 give 0.5, so the
        // stops become 0, 0.5, 0.75, 1.
        float offsetFraction = 1.0F - (offset / radius);
        radialStops[1] = offsetFraction;
        radialStops[2] = offsetFraction + (1.0F - offsetFraction) / 2.0F;

        RadialGradient gradient = new RadialGradient(rect.centerX(), rect.centerY(), radius, radialColors, radialStops, Shader.TileMode.CLAMP);
        cornerPaint.setShader(gradient);

        canvas.save();
        canvas.concat(matrix);

        // The gradient is circular in width units, and scaling y by height over width stretches it
        // to fit a non-square rect.
        float heightScale = rect.height() / rect.width();
        canvas.scale(1.0F, heightScale);

        if (!fillArc) {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, clipPaint);
        }

        canvas.drawArc(rect, startAngle, sweepAngle, true, cornerPaint);
        canvas.restore();
    }

    /**
     * Moves the top up by offset and leaves the bottom where it was: top 0, bottom 10, offset 4
     * becomes top -4, bottom 10. The gradient then runs from transparent at the top to startColor
     * at the bottom.
     */
    public void drawEdge(Canvas canvas, Matrix matrix, RectF rect, int offset) {
        rect.bottom = rect.bottom + offset;
        rect.offset(0.0F, -offset);

        linearColors[0] = endColor;
        linearColors[1] = middleColor;
        linearColors[2] = startColor;

        LinearGradient gradient = new LinearGradient(
                rect.left, rect.top,
                rect.left, rect.bottom,
                linearColors, linearStops,
                Shader.TileMode.CLAMP
        );

        edgePaint.setShader(gradient);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rect, edgePaint);
        canvas.restore();
    }

    public Paint getShadowPaint() {
        return shadowPaint;
    }

    public void setBaseColor(int color) {
        startColor = ColorUtils.setAlphaComponent(color, 68);  // ~26%
        middleColor = ColorUtils.setAlphaComponent(color, 20); // ~7.8%
        endColor = ColorUtils.setAlphaComponent(color, 0);     // 0%
        shadowPaint.setColor(startColor);
    }
}
