/* Stand-in for CoCo (com.qw.photo), not the real library: runs a request. start() adds a headless fragment to the
 * activity and sends the system intent (MediaStore.ACTION_IMAGE_CAPTURE with EXTRA_OUTPUT = the take file as a
 * content Uri of the manifest's androidx FileProvider "<package>.coco.fileprovider" (paths: xml/coco_file_paths), or
 * Intent.ACTION_PICK on MediaStore images); the answer comes back through the activity's result to that fragment
 * (under Robolectric: ShadowActivity.receiveResult), then dispose and crop run on the main thread and the callback
 * gets the last file. A cancelled intent or a missing/unreadable picture ends in onFailed. */
package com.qw.photo.work;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.qw.photo.CoCoConfigs;
import com.qw.photo.functions.CropBuilder;
import com.qw.photo.functions.DisposeBuilder;
import com.qw.photo.functions.PickBuilder;
import com.qw.photo.functions.TakeBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FunctionManager {

    /** Authority of the androidx FileProvider the camera app writes through: package name + this (see the manifest). */
    private static final String FILE_PROVIDER_SUFFIX = ".coco.fileprovider";
    private static final String FRAGMENT_TAG = "com.qw.photo.result";
    private static final int REQUEST_CODE = 0x0C0C;
    private static final int DISPOSE_MAX_SIDE = 1280;

    private final Activity activity;
    private TakeBuilder take;
    private DisposeBuilder dispose;
    private CropBuilder crop;

    /** How a request ends, for the builders' start(). */
    public interface Result {
        void onSaved(File file);

        void onFailed(Exception e);
    }

    public FunctionManager(Activity activity) {
        this.activity = activity;
    }

    public PickBuilder pick() {
        take = null;
        return new PickBuilder(this);
    }

    public TakeBuilder take(File fileToSave) {
        take = new TakeBuilder(this, fileToSave);
        return take;
    }

    public DisposeBuilder dispose() {
        dispose = new DisposeBuilder(this);
        return dispose;
    }

    public CropBuilder crop() {
        crop = new CropBuilder(this);
        return crop;
    }

    public void start(Result result) {
        Intent intent;
        if (take != null) {
            Uri output;
            try {
                output = FileProvider.getUriForFile(activity, activity.getPackageName() + FILE_PROVIDER_SUFFIX, take.getFileToSave());
            } catch (IllegalArgumentException e) {
                result.onFailed(e);
                return;
            }
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (take.getCameraFace() == 1) {
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            }
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        ResultFragment fragment = new ResultFragment();
        fragment.onResult = (resultCode, data) -> finish(resultCode, data, result);
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        fm.executePendingTransactions();
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    private void finish(int resultCode, Intent data, Result result) {
        if (resultCode != Activity.RESULT_OK) {
            result.onFailed(new Exception("cancelled"));
            return;
        }
        try {
            Uri current;
            if (take != null) {
                File taken = take.getFileToSave();
                if (!taken.isFile() || taken.length() == 0) {
                    throw new IOException("no photo was taken");
                }
                current = Uri.fromFile(taken);
            } else {
                current = data == null ? null : data.getData();
                if (current == null) {
                    throw new IOException("no picture was picked");
                }
            }
            if (dispose != null) {
                File out = dispose.getFileToSaveResult() != null ? dispose.getFileToSaveResult() : newCacheFile();
                Bitmap bitmap = decode(current, DISPOSE_MAX_SIDE);
                save(bitmap, out, 80);
                current = Uri.fromFile(out);
            }
            if (crop != null) {
                String configured = CoCoConfigs.getCropsResultFile();
                File out = configured != null ? new File(configured) : newCacheFile();
                Bitmap bitmap = decode(current, 4 * Math.max(crop.getCropWidth(), crop.getCropHeight()));
                save(cropMiddle(bitmap, crop.getCropWidth(), crop.getCropHeight()), out, 90);
                current = Uri.fromFile(out);
            }
            result.onSaved(new File(current.getPath()));
        } catch (Exception e) {
            result.onFailed(e);
        }
    }

    private File newCacheFile() throws IOException {
        return File.createTempFile("CoCo_", ".jpg", activity.getCacheDir());
    }

    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        return in;
    }

    /** Decodes the picture, sampled down by powers of two while its longest side stays above maxSide. */
    private Bitmap decode(Uri uri, int maxSide) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = open(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("not a picture: " + uri);
        }
        return bitmap;
    }

    private static Bitmap cropMiddle(Bitmap source, int width, int height) {
        int w = source.getWidth();
        int h = source.getHeight();
        if ((long) w * height > (long) h * width) {
            w = (int) ((long) h * width / height);
        } else {
            h = (int) ((long) w * height / width);
        }
        Bitmap middle = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, Math.max(1, w), Math.max(1, h));
        return Bitmap.createScaledBitmap(middle, width, height, true);
    }

    private static void save(Bitmap bitmap, File file, int quality) throws IOException {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("cannot write " + file);
            }
        }
    }

    /** Receives the intent's answer for the request that added it, then removes itself. */
    public static class ResultFragment extends Fragment {

        interface OnResult {
            void onResult(int resultCode, Intent data);
        }

        OnResult onResult;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (onResult != null) {
                onResult.onResult(resultCode, data);
            }
        }
    }
}
