/*
 * Requests at runtime the storage or image-reading permissions the app needs, through one shared
 * instance. requestPermissions picks the set by platform level, drops those already granted and
 * asks for the rest in a single system prompt.
 */
package com.dalvavia.loveing.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：读取图片与存储（选图、上传、保存更新包）
 */
public class APermissionManager {

    /**
     * The activity receives the user's answer under this request code.
     */
    private static final int REQUEST_CODE = 100;

    private APermissionManager() {
    }

    public static APermissionManager getInstance() {
        return InnerHolder.INSTANCE;
    }

    private static class InnerHolder {
        private static final APermissionManager INSTANCE = new APermissionManager();
    }

    /**
     * Asks for those of the app's permissions not granted yet; nothing when all are.
     */
    public void requestPermissions(Activity activity) {
        // Below API 23 permissions are granted at install, so nothing is asked.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        // From API 33 the image-reading permission replaces the storage pair; below that both read
        // and write storage are asked for.
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
