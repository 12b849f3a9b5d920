/*
 * Paints soft shadow pieces on a Canvas. drawCorner fills an arc wedge with a radial gradient, and
 * drawEdge fills a rectangle with a vertical linear gradient. Both use three alpha levels that
 * setBaseColor derives from one base color. The gradient color and position arrays are static, so
 * all instances share them and rewrite them before each gradient is built. Both draw methods
 * change the RectF they are given.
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

/**
 * Renders box shadows based on params.
 */
public class ShadowRenderer {

    /**
     * Reused by drawCorner and rewound before each outward corner, so no path is allocated per
     * draw.
     */
    private final Path path = new Path();

    private final Paint clearPaint;
    private final Paint cornerPaint;
    private final Paint edgePaint;

    /**
     * Only colored by setBaseColor and exposed through getShadowPaint. Neither draw method uses
     * it.
     */
    private final Paint shadowPaint = new Paint();

    // Static attributes
    private static final float[] radialPositions = new float[]{0.0f, 0.0f, 0.5f, 1f};
    /**
     * In radialPositions, slots 1 and 2 are rewritten for every corner, while slots 0 and 3 stay
     * at 0 and 1.
     */
    private static final int[] radialColors = new int[4];
    private static final float[] linearPositions = new float[]{0f, .5f, 1f};
    private static final int[] linearColors = new int[3];

    private int shadowStartColor;
    private int shadowMiddleColor;
    private int shadowEndColor;

    public ShadowRenderer() {
        this(Color.BLACK);
    }

    /**
     * Field initializers run before this body, so shadowPaint already exists when setBaseColor
     * colors it.
     */
    public ShadowRenderer(int shadowColor) {
        setBaseColor(shadowColor);
        clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);

        // edgePaint is copied from cornerPaint, so it shares the dither flag and fill style.
        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        edgePaint = new Paint(cornerPaint);
    }

    public void drawCorner(Canvas canvas, Matrix matrix, RectF bounds, int cornerRadius,
                                  float startAngle, float sweepAngle) {
        // A negative sweep selects an inner shadow: the colors run from the end color to the start
        // color, and the arc is not clipped.
        boolean drawShadowInsideBounds = sweepAngle < 0;
        Path shadowPath = path;
        if (drawShadowInsideBounds) {
            radialColors[0] = 0;
            radialColors[1] = shadowEndColor;
            radialColors[2] = shadowMiddleColor;
            radialColors[3] = shadowStartColor;
        } else {
            // Build the arc path, then grow the bounds by the corner radius.
            shadowPath.rewind();
            shadowPath.moveTo(bounds.centerX(), bounds.centerY());
            shadowPath.arcTo(bounds, startAngle, sweepAngle);
            shadowPath.close();

            // Grows the caller's bounds by cornerRadius on every side, so bounds from 0 to 20
            // become -10 to 30, giving width 40.
            float offset = -cornerRadius;
            bounds.inset(offset, offset);

            radialColors[0] = 0;
            radialColors[1] = shadowStartColor;
            radialColors[2] = shadowMiddleColor;
            radialColors[3] = shadowEndColor;
        }
        float radius = bounds.width() / 2;
        // A zero or negative radius returns before any drawing or canvas save.
        if(radius <= 0) return;
        // Because radius is a float, this is float division. With radius 20 and cornerRadius 10
        // the ratio is 0.5, so the color stops fall at 0, 0.5, 0.75 and 1: transparent up to the
        // ring, then start, middle and end colors.
        float edgeRatioToRadius = 1 - (cornerRadius / radius);
        radialPositions[1] = edgeRatioToRadius;
        radialPositions[2] = edgeRatioToRadius + ((1 - edgeRatioToRadius)) / 2;
        RadialGradient radialGradient =
                new RadialGradient(bounds.centerX(), bounds.centerY(), radius, radialColors,
                        radialPositions, Shader.TileMode.CLAMP);

        // Draw the corner arc
        cornerPaint.setShader(radialGradient);
        canvas.save();
        canvas.concat(matrix);
        // Scales y by height over width, which stretches the circular gradient into an ellipse
        // when the bounds are not square.
        canvas.scale(1, bounds.height() / bounds.width());
        if (!drawShadowInsideBounds) {
            // Exclude the arc path from the drawing area.
            canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
            canvas.drawPath(shadowPath, clearPaint);
        }
        // Passing useCenter as true fills the whole wedge from the center out to the arc.
        canvas.drawArc(bounds, startAngle, sweepAngle, true, cornerPaint);
        canvas.restore();
    }

    public void drawEdge(Canvas canvas, Matrix matrix, RectF bounds, int cornerRadius) {
        // These two steps move the top up by cornerRadius and leave the bottom in place. With top
        // 0, bottom 10 and radius 4, the bottom first becomes 14, then the rect shifts to -4 to
        // 10.
        bounds.bottom += cornerRadius;
        bounds.offset(0, -cornerRadius);
        // The gradient runs from transparent at the top to the darkest color at the bottom.
        linearColors[0] = shadowEndColor;
        linearColors[1] = shadowMiddleColor;
        linearColors[2] = shadowStartColor;

        LinearGradient linearGradient =
                new LinearGradient(
                        bounds.left,
                        bounds.top,
                        bounds.left,
                        bounds.bottom,
                        linearColors,
                        linearPositions,
                        Shader.TileMode.CLAMP);

        edgePaint.setShader(linearGradient);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, edgePaint);
        canvas.restore();
    }

    public Paint getShadowPaint() {
        return shadowPaint;
    }

    public void setBaseColor(int baseColor) {
        // The three alphas out of 255 are 0x44 (68), 20 and 0, giving the three shade levels.
        shadowStartColor = ColorUtils.setAlphaComponent(baseColor, 0x44);
        shadowMiddleColor = ColorUtils.setAlphaComponent(baseColor, 20);
        shadowEndColor = ColorUtils.setAlphaComponent(baseColor, 0);
        this.shadowPaint.setColor(shadowStartColor);
    }
}
