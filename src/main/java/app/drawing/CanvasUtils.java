package app.drawing;

import android.graphics.Canvas;

/**
 * Holds only static helpers, and it is abstract so callers do not create instances of it.
 */
public abstract class CanvasUtils {
	/**
	 * Saves an offscreen layer with the given alpha.
	 *
	 * @return the save count returned by the canvas
	 */
	public static int saveAlphaLayer(final Canvas canvas, final float left, final float top, final float right, final float bottom, final int alpha) {
		// Alpha runs from 0 to 255. Pass the returned count to restoreToCount so the layer is
		// composited back.
		return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
	}
}
