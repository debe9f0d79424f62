/*
 * Decodes a drawable resource and returns it resized, with filtering, by a factor or by twice that
 * factor.
 */
package app.board;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class BitmapScaler {

    public static Bitmap scaleBitmap (Resources res, int id, double scale) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, id);
        int w = (int)(bitmap.getWidth() * scale);
        int h = (int)(bitmap.getHeight() * scale);
        bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return bitmap;
    }

    /**
     * Doubling happens before the cast: width 45 at scale 0.5 gives 45, not twice 22.
     */
    public static Bitmap scaleBitmapDoubled (Resources res, int id, double scale) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, id);
        int w = (int)(2 * bitmap.getWidth() * scale);
        int h = (int)(2 * bitmap.getHeight() * scale);
        bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return bitmap;
    }

}
