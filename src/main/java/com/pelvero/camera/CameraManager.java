/*
 * Opens the system crop screen on a picture and reports the cropped file to the Unity game. init
 * must run first with the activity that receives the crop result. That activity's result handler
 * must call cropFinish for request code 173, which sends the crop file's path to Unity.
 */
package com.pelvero.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

import java.io.File;

/**
 * Crops the picture that the gallery (171) or the camera (172) gave, and hands the result to the
 * game once the crop screen (173) is done.
 */
public class CameraManager {

    public static final int REQUEST_CROP = 173;

    private static final int CROP_SIZE = 256;
    private static final String CAMERA_FILE = "camera.jpg";
    private static final String CROP_FILE = "crop.jpg";

    private static Activity sActivity;

    public static void init(Activity activity) {
        sActivity = activity;
    }

    /**
     * Opens the crop screen for the picture at uri, or for the camera's picture file when uri is
     * null. May be called from any thread.
     */
    public static void resizeOrCrop(final Uri uri) {
        sActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri source = (uri != null) ? uri : Uri.fromFile(new File(sActivity.getFilesDir(), CAMERA_FILE));
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(source, "image/*");
                // A 1:1 aspect with 256 by 256 output makes every crop that size, and return-data
                // false makes the crop screen write to crop.jpg instead of putting the bitmap in
                // the result.
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", CROP_SIZE);
                intent.putExtra("outputY", CROP_SIZE);
                intent.putExtra("scale", true);
                intent.putExtra("return-data", false);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCropFile()));
                sActivity.startActivityForResult(intent, REQUEST_CROP);
            }
        });
    }

    public static void cropFinish() {
        // The same crop.jpg path is sent each time, so every crop overwrites the last; the message
        // goes to the OnCropFinish method of Unity's GameManager object.
        UnityPlayer.UnitySendMessage("GameManager", "OnCropFinish", getCropFile().getPath());
    }

    private static File getCropFile() {
        return new File(sActivity.getFilesDir(), CROP_FILE);
    }
}
