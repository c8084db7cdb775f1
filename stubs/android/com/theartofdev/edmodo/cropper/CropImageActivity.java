// Stand-in for the image cropper library's crop screen (com.theartofdev.edmodo.cropper, served by no registry):
// with no crop UI it crops the source image at once, centred to the requested aspect ratio (whole when none), writes
// it as JPEG to the output Uri (a cache file when none) and returns it as the result (RESULT_FIRST_USER on failure).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        CharSequence title = intent.getCharSequenceExtra(CropImage.EXTRA_TITLE);
        if (title != null) setTitle(title);
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(intent.getParcelableExtra(CropImage.EXTRA_SOURCE))) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) throw new IllegalArgumentException("not an image");
            Bitmap cropped = crop(source, intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0), intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0));
            Uri output = intent.getParcelableExtra(CropImage.EXTRA_OUTPUT);
            if (output == null) output = Uri.fromFile(File.createTempFile("cropped", ".jpg", getCacheDir()));
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, output));
        } catch (Exception e) {
            setResult(RESULT_FIRST_USER);
        }
        finish();
    }

    private static Bitmap crop(Bitmap source, int aspectX, int aspectY) {
        if (aspectX <= 0 || aspectY <= 0) return source;
        int width = source.getWidth();
        int height = source.getHeight();
        if ((long) width * aspectY > (long) height * aspectX) width = (int) ((long) height * aspectX / aspectY);
        else height = (int) ((long) width * aspectY / aspectX);
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
    }
}
