package tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap work for covers and uploads: a box blur, JPEG compression to a size, and saving to a
 * PNG file.
 */
public abstract class ImageBlurUtils {

    /**
     * Returns a blurred copy: each pixel becomes the mean of the (2 * radius + 1) square around it,
     * done as a horizontal and then a vertical pass. A null bitmap gives null.
     */
    public static Bitmap blur(Context context, Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // width * height ints: 1080 x 1920 needs about 8 MB per array, and blur holds two.
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Horizontal pass: rows of width pixels 1 apart, each row starting width after the last;
        // the result goes into buffer.
        boxPass(pixels, buffer, width, height, radius, 1, width);
        // Vertical pass over buffer: columns of height pixels width apart, each column starting 1
        // after the last; the result overwrites pixels.
        boxPass(buffer, pixels, height, width, radius, width, 1);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * One box pass over lines of the image: a line has length pixels step apart, and lines start
     * lineStep apart. Edges repeat the border pixel.
     */
    private static void boxPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        // e.g. radius 2 gives a window of 5 pixels.
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            // Running sums per channel for the window centred on pixel 0, with the border pixel
            // repeated on the left.
            long a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + clamp(i, length) * step];
                // >>> keeps alpha unsigned; with >> an alpha of 128 or more would come out
                // negative.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Integer division floors the mean, e.g. a sum of 1021 over a window of 5 gives
                // 204.
                out[start + i * step] = (int) (a / window) << 24 | (int) (r / window) << 16
                        | (int) (g / window) << 8 | (int) (b / window);
                // Slides the window by one: the pixel radius behind leaves, the one radius + 1
                // ahead enters, both clamped to the line.
                int leaving = in[start + clamp(i - radius, length) * step];
                int entering = in[start + clamp(i + radius + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int index, int length) {
        // Indices below 0 map to the first pixel, those past the end to the last.
        return index < 0 ? 0 : Math.min(index, length - 1);
    }

    /**
     * Reads the image and lowers its JPEG quality, 10 points at a time down to 10, until it fits in
     * maxKb kilobytes; returns the image as decoded from that JPEG.
     */
    public static Bitmap compress(Context context, Uri uri, double maxKb) throws IOException {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality goes 100, 90, ..., 10; at 10 the loop stops even if the JPEG is still above
        // maxKb.
        while (out.size() / 1024.0 > maxKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // The returned bitmap carries the JPEG's loss; the compressed bytes themselves are not
        // returned.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Writes the bitmap as dir/name.png (transparency kept, as a signature's) and returns that
     * path, or null when it cannot be written.
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        // The result of mkdirs is ignored; a folder that cannot be made shows up as the
        // IOException below.
        folder.mkdirs();
        File file = new File(folder, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
