/*
 * Replaces the view's background with a drawable that paints a rounded rectangle of bgColor with a
 * shadow layer. It also grows the padding on every side by shadowRadius, so the content stays
 * clear of the shadow band.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Gives a view a rounded background that casts a shadow.
 */
public class ShadowHelper {
    public static void setShadow(View view, int bgColor, int radius, int shadowColor, int shadowRadius, int dx, int dy) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(bgColor);
        // dx and dy offset the shadow, and shadowRadius is its blur.
        paint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        // Shadow layers are drawn only by the software renderer.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                RectF rect = new RectF(getBounds());
                // The shadow needs room inside the view's bounds.
                rect.inset(shadowRadius, shadowRadius);
                canvas.drawRoundRect(rect, radius, radius, paint);
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                // Reported as translucent because the shadow and the rounded corners leave
                // see-through pixels.
                return PixelFormat.TRANSLUCENT;
            }
        });
        // Padding is added to the existing values, so calling this twice on one view grows it
        // twice.
        view.setPadding(view.getPaddingLeft() + shadowRadius, view.getPaddingTop() + shadowRadius,
                view.getPaddingRight() + shadowRadius, view.getPaddingBottom() + shadowRadius);
    }
}
