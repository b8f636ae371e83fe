/*
 * Builds OkHttp multipart pieces for form uploads: plain strings become form-data bodies, and a
 * file path becomes a named file part whose media type is looked up from its extension.
 */
package com.eltatia.lotte.app.utils;

import android.support.annotation.NonNull;
import android.webkit.MimeTypeMap;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadUtils {
    @NonNull
    public static RequestBody createPartFromString(String text) {
        return RequestBody.create(
                MultipartBody.FORM, text);
    }

    @NonNull
    public static MultipartBody.Part prepareFilePart(String partName, String imgPath) {
        // A blank path still yields a part under the same name, with an empty file name and an
        // empty text/plain body, so the caller always gets a part to send.
        if (StringUtils.isBlank(imgPath)) {
            return MultipartBody.Part.createFormData(partName, "", RequestBody.create(MediaType.parse("text/plain"), ""));
        }

        File imageFile = new File(imgPath);
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse(getMimeType(imageFile)),
                        imageFile);

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, imageFile.getName(), requestFile);
    }

    @NonNull
    static String getMimeType(@NonNull File f) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(f.toString());
        String type = null;
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        if (type == null) {
            type = "image/*"; // fall-back type
        }
        return type;
    }
}
