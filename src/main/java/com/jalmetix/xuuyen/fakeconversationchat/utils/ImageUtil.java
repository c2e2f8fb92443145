package com.jalmetix.xuuyen.fakeconversationchat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalmetix.xuuyen.fakeconversationchat.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image loading and the app's own picture files. Methods without a Context use App.getContext().
 */
public class ImageUtil {
    /**
     * The name is fixed, so each pick overwrites the previous temp copy.
     */
    private static final String TEMP_FILE = "picked_temp.jpg";

    public static void showImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView);
    }

    public static void showImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView);
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Example: 8 dp at density 2.75 gives 22 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Writes the bitmap as "<bitmap.toString()>.jpg" and returns the FOLDER path; callers rebuild
     * the file path from the same bitmap's toString().
     */
    public static String saveImage(Bitmap bitmap) throws IOException {
        return saveImage(bitmap, "imageDir");
    }

    /** As saveImage(bitmap), into the private directory dirName, such as a chat's "Image" + id. */
    public static String saveImage(Bitmap bitmap, String dirName) throws IOException {
        File dir = App.getContext().getDir(dirName, Context.MODE_PRIVATE);
        // The same bitmap object yields the same name, so saving it twice into one folder
        // overwrites the first file.
        try (FileOutputStream out = new FileOutputStream(new File(dir, bitmap.toString() + ".jpg"))) {
            // JPEG keeps no alpha channel, so transparent pixels are not preserved.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return dir.getAbsolutePath();
    }

    /**
     * Copies the picked content to a temp file in the cache and returns its path, so its EXIF data
     * can be read by path whatever provider the Uri comes from. deleteTempFile removes it.
     */
    public static String getRealImagePath(Uri uri) throws IOException {
        File temp = new File(App.getContext().getCacheDir(), TEMP_FILE);
        copy(uri, temp);
        return temp.getAbsolutePath();
    }

    public static void deleteTempFile() {
        new File(App.getContext().getCacheDir(), TEMP_FILE).delete();
    }

    /**
     * Turns the bitmap upright by the EXIF orientation of the file at path; an upright picture is
     * returned as it is.
     */
    public static Bitmap modifyOrientation(Bitmap bitmap, String path) throws IOException {
        // A file without an orientation tag reads as NORMAL and takes the default branch, which
        // returns the bitmap unchanged.
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.preScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.preScale(1, -1);
                break;
            default:
                return bitmap;
        }
        // After a 90 or 270 turn, width and height are swapped. The input bitmap is not recycled
        // here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void deleteImage(String path) {
        new File(path).delete();
    }

    public static void deleteAllChildFile(File dir) {
        // Only direct children are deleted. A subfolder that still holds files stays in place.
        for (File child : dir.listFiles()) {
            child.delete();
        }
    }

    /**
     * Copies the content into files/folderName and returns the new path, or null if it cannot be
     * read.
     */
    public static String copyFileToInternalStorage(Uri uri, String folderName) {
        File dir = new File(App.getContext().getFilesDir(), folderName);
        dir.mkdirs();
        // Named by the current millisecond, so two copies into one folder within the same
        // millisecond share a name and the second overwrites the first.
        File file = new File(dir, String.valueOf(System.currentTimeMillis()));
        try {
            copy(uri, file);
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is left in the folder.
            return null;
        }
        return file.getAbsolutePath();
    }

    private static void copy(Uri uri, File dest) throws IOException {
        try (InputStream in = App.getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            // read gives -1 at end of stream. With a non-empty buffer it does not return 0, so the
            // loop ends only at the end.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
