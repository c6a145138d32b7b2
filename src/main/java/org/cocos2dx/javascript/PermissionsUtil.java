/*
 * Wraps the runtime permission flow and reports the outcome through a PermissionsCheckListener,
 * keyed by request code. grandPermissions reports success at once when every permission is already
 * held, and otherwise asks the system. The system's answer reaches the listener only if the
 * Activity passes its own onRequestPermissionsResult callback on to onRequestPermissionsResult
 * here, with the same listener.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionsUtil {
    
    /**
     * 检查所有的Permission是否全部获得
     *
     */
    private static boolean checkPermissionAllGranted(Activity activity, String[] permissions) {
        // An empty permissions array counts as all granted, so the listener hears success without
        // any system request.
        for (int i = 0; i < permissions.length; i++) { // 遍历每个权限并检查
            if (ContextCompat.checkSelfPermission(activity,permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限
     */
    private static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        //请求权限方法
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * When a permission is missing, the listener is not called here. The whole array is requested
     * again, including entries that are already granted.
     */
    public static void grandPermissions(Activity activity, PermissionsCheckListener permissionsCheckListener, String[] permissions, int requestCode) {
        if (checkPermissionAllGranted(activity, permissions)) {
            // 权限都被赋予
            permissionsCheckListener.hasGrandAllPermissions(requestCode);
        } else {
            requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * 处理权限的结果
     * @param permissionsCheckListener 检查权限的监听
     * @param requestCode  请求码
     * @param grantResults 授权结果
     */
    public static void onRequestPermissionsResult(Activity activity, PermissionsCheckListener permissionsCheckListener, int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults means the request was interrupted or cancelled, so it is reported as failed.
        boolean allGranted = grantResults.length > 0;
        // A single denied entry fails the whole request; for example, {GRANTED, DENIED} reports
        // failure. Only grantResults is read, not the permissions array.
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            permissionsCheckListener.hasGrandAllPermissions(requestCode);
        } else {
            permissionsCheckListener.hasGrandPermissionsFailed(requestCode);
        }
    }

}
