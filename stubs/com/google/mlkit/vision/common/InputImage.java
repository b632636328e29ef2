// Stand-in for ML Kit vision-common (InputImage), not the library: written for this project, so
// that barcode scanning can run on the JVM. It holds the image as a ZXing LuminanceSource for the
// stand-in BarcodeScanner. fromFilePath reads the image through the ContentResolver and gets its
// pixels from javax.imageio when present (the JVM, e.g. under Robolectric, whose BitmapFactory
// gives no real pixels), else from BitmapFactory. fromMediaImage reads the Y (luminance) plane of
// the frame. The rotation is not applied: the ZXing readers find codes in any orientation.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Image;
import android.net.Uri;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

public class InputImage {
    private final LuminanceSource luminanceSource;

    private InputImage(LuminanceSource luminanceSource) {
        this.luminanceSource = luminanceSource;
    }

    public static InputImage fromFilePath(Context context, Uri imageUri) throws IOException {
        byte[] bytes;
        try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
            if (in == null) {
                throw new IOException("Cannot open " + imageUri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        }
        LuminanceSource source;
        try {
            source = readWithImageIO(bytes);
        } catch (LinkageError noImageIO) {
            source = readWithBitmapFactory(bytes);
        }
        if (source == null) {
            throw new IOException("Not a readable image: " + imageUri);
        }
        return new InputImage(source);
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer().duplicate();
        buffer.rewind();
        byte[] luminance = new byte[buffer.remaining()];
        buffer.get(luminance);
        return new InputImage(new PlanarYUVLuminanceSource(luminance, plane.getRowStride(), image.getHeight(),
                0, 0, image.getWidth(), image.getHeight(), false));
    }

    /** Not in ML Kit: how the stand-in BarcodeScanner reaches the pixels. */
    public LuminanceSource getLuminanceSource() {
        return luminanceSource;
    }

    private static LuminanceSource readWithImageIO(byte[] bytes) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        return new RGBLuminanceSource(width, height, image.getRGB(0, 0, width, height, null, 0, width));
    }

    private static LuminanceSource readWithBitmapFactory(byte[] bytes) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new RGBLuminanceSource(width, height, pixels);
    }
}
