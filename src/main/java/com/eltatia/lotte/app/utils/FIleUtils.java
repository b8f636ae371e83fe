package com.eltatia.lotte.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;
import android.provider.Settings;
import android.widget.ImageView;
import android.util.Base64;

import com.eltatia.lotte.app.ConstantVariable;
import com.eltatia.lotte.app.R;
import com.eltatia.lotte.app.ScalingUtilities;
import com.eltatia.lotte.app.SessionManager;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Calendar;
import java.util.Date;

/**
 * Device checks used before a visit is recorded (automatic clock, camera app installed) and the
 * photo handling: every documentation photo is stamped with who took it, when and where.
 */
public class FIleUtils {

    /** Folder on external storage where the app keeps its photos. */
    public static final String APP_FOLDER = "LOTTE";

    /** Font in the assets used for the watermark text. */
    public static final String WATERMARK_FONT = "font.ttf";

    private static final int MAX_SIZE = 1000;

    /** True when the user has switched off the network-provided time (AUTO_TIME = 0). */
    public static boolean isManualSettingTime(Context context) {
        // AUTO_TIME is on by default on a device where it has never been changed.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1) == 0;
    }

    public static boolean isPackageExists(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Decodes the photo at path (scaled down to at most 1000 px), writes the user id, date and
     * time, outlet, user name and, when not empty, province and area at its bottom, and saves the
     * result as a new JPEG in the app folder. Returns the path of the new file.
     */
    public static String decodeFileWithWatermark(AssetManager assets, String path, String idUser,
                                                 String date, String time, String outlet, String user,
                                                 String provinsi, String area) throws IOException {
        Bitmap decoded = ScalingUtilities.decodeFile(path, MAX_SIZE, MAX_SIZE, ScalingUtilities.ScalingLogic.FIT);
        if (decoded == null) {
            throw new IOException("Cannot decode image " + path);
        }
        Bitmap photo = decoded;
        if (decoded.getWidth() > MAX_SIZE || decoded.getHeight() > MAX_SIZE) {
            photo = ScalingUtilities.createScaledBitmap(decoded, MAX_SIZE, MAX_SIZE, ScalingUtilities.ScalingLogic.FIT);
            decoded.recycle();
        }
        Bitmap marked = photo.copy(Bitmap.Config.ARGB_8888, true);
        if (marked != photo) photo.recycle();

        List<String> lines = new ArrayList<>();
        lines.add("ID : " + idUser);
        lines.add(date + " " + time);
        lines.add(outlet);
        lines.add(user);
        if (provinsi != null && !provinsi.isEmpty()) lines.add(provinsi);
        if (area != null && !area.isEmpty()) lines.add(area);

        Canvas canvas = new Canvas(marked);
        float textSize = Math.max(12f, marked.getWidth() / 28f);
        Paint band = new Paint();
        band.setColor(Color.argb(120, 0, 0, 0));
        float top = marked.getHeight() - (lines.size() + 0.5f) * textSize * 1.2f;
        canvas.drawRect(0, top, marked.getWidth(), marked.getHeight(), band);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.createFromAsset(assets, WATERMARK_FONT));
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        float y = top + textSize * 1.2f;
        for (String line : lines) {
            canvas.drawText(line == null ? "" : line, textSize / 2, y, paint);
            y += textSize * 1.2f;
        }

        File folder = getAppFolder();
        File out = new File(folder, idUser + "_" + System.currentTimeMillis() + ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            marked.compress(Bitmap.CompressFormat.JPEG, 80, os);
            os.flush();
        } finally {
            os.close();
            marked.recycle();
        }
        return out.getAbsolutePath();
    }

    /**
     * Stamps the photo that the camera saved at uri with the user, the date and time now and place
     * (see decodeFileWithWatermark), keeps a copy in place's folder when asked, then shows it in view,
     * whose tag holds the stamped path for the screen's send. Throws when the photo cannot be read.
     */
    public static void showStampedPhoto(Activity activity, Uri uri, ImageView view, SessionManager session,
                                        String place, boolean keepInFolder) throws IOException {
        String path = decodeFileWithWatermark(activity.getAssets(), FileUtilsNew.getUriRealPath(activity, uri),
                session.getIdUser(), new SimpleDateFormat("dd MMM yyyy").format(new Date()),
                new SimpleDateFormat("HH:mm:ss").format(new Date()), place, session.getNamaUser(), "", "");
        if (keepInFolder) saveImageToFolder(path, place);
        view.setTag(path);
        Picasso.with(activity).load(new File(path)).placeholder(R.drawable.no_media).into(view);
    }

    /**
     * Keeps a copy of the photo at path in the app folder's sub-folder named after the outlet, so
     * the photos of one outlet stay together. Returns the path of the copy.
     */
    public static String saveImageToFolder(String path, String folderName) throws IOException {
        File source = new File(path);
        String name = folderName == null ? "" : folderName.replaceAll("[\\\\/:*?\"<>|]", "_").trim();
        File folder = new File(getAppFolder(), name.isEmpty() ? "_" : name);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create folder " + folder);
        }
        File target = new File(folder, source.getName());
        InputStream in = new FileInputStream(source);
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            if (out != null) out.close();
        }
        return target.getAbsolutePath();
    }

    /** The photo file's bytes as base64, as the upload endpoints take them, or "" when there is no photo (a blank path). */
    public static String encodeBase64(String path) throws IOException {
        if (StringUtils.isBlank(path)) return "";
        InputStream in = new FileInputStream(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        } finally {
            in.close();
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static File getAppFolder() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), APP_FOLDER);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Cannot create folder " + folder);
        }
        return folder;
    }

    /**
     * Opens Open Camera (the only camera the app accepts) on a new timestamp-named file and returns that file's uri;
     * without Open Camera it offers its store page.
     */
    public static Uri openCamera(final Activity activity, int requestCode) {
        File file = new File(Environment.getExternalStorageDirectory(), Calendar.getInstance().getTimeInMillis() + ".jpg");
        try {
            if (file.exists()) file.delete();
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri capturedImageUri = Uri.fromFile(file);

        if (FIleUtils.isPackageExists(ConstantVariable.PACKAGE_CAMERA, activity.getPackageManager())) {
            Intent i = new Intent();
            i.setPackage(ConstantVariable.PACKAGE_CAMERA);
            i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
            activity.startActivityForResult(i, requestCode);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(ConstantVariable.NAME_CAMERA);
            builder.setMessage("App ini hanya bisa digunakan dengan menggunakan OPEN CAMERA App ?");
            builder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ConstantVariable.PACKAGE_CAMERA)));
                    } catch (ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ConstantVariable.PACKAGE_CAMERA)));
                    }
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
        return capturedImageUri;
    }
}
