package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

/**
 * Stand-in for android-gif-drawable's GifDrawable (its native decoder does not load on the JVM):
 * the GIF's first frame decoded with BitmapFactory; the speed is kept but nothing is animated.
 */
public class GifDrawable extends BitmapDrawable {
    private float mSpeed = 1f;

    public GifDrawable(Resources res, int id) throws IOException {
        super(res, check(BitmapFactory.decodeResource(res, id)));
    }

    public GifDrawable(String filePath) throws IOException {
        super(Resources.getSystem(), check(BitmapFactory.decodeFile(filePath)));
    }

    private static Bitmap check(Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        return bitmap;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }
}
