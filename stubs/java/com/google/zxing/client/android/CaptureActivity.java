// Stand-in for com.google.zxing.client.android.CaptureActivity, the barcode scanner's camera
// screen. There is no camera here: the "camera frame" is the picture file capture.png in the
// app's files dir (Context.getFilesDir()), which a test or the launcher writes before the scan
// starts. The activity decodes that picture with zxing core and answers like the scanner:
// RESULT_OK with an Intent of action com.google.zxing.client.android.SCAN whose extra SCAN_RESULT
// is the code's text, or RESULT_CANCELED when there is no picture or no code in it. It finishes
// at once.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;

public class CaptureActivity extends Activity {

    public static final String FRAME_FILE = "capture.png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = decode(new File(getFilesDir(), FRAME_FILE));
        if (text == null)
            setResult(RESULT_CANCELED);
        else
            setResult(RESULT_OK, new Intent("com.google.zxing.client.android.SCAN").putExtra("SCAN_RESULT", text));
        finish();
    }

    private static String decode(File picture) {
        Bitmap frame = BitmapFactory.decodeFile(picture.getPath());
        if (frame == null)
            return null;
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // Any SCAN_FORMATS or SCAN_MODE in the starting intent is ignored; the reader tries
            // its default formats.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
