/*
 * Tests PermissionsUtil in its two steps. grandPermissions reports at once through the listener
 * when every permission is already held, and otherwise asks the system using the same request
 * code. onRequestPermissionsResult turns the system's answer into one of the listener's two
 * callbacks. The listener appends each call to a StringBuilder, so both the order and the request
 * codes of the callbacks can be checked as a single string.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class PermissionsUtilTest {
    /**
     * Two permissions let a test grant one and not the other.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final StringBuilder calls = new StringBuilder();
    private final PermissionsCheckListener listener = new PermissionsCheckListener() {
        @Override
        public void hasGrandAllPermissions(int requestCode) {
            calls.append("all:").append(requestCode);
        }

        @Override
        public void hasGrandPermissionsFailed(int requestCode) {
            calls.append("failed:").append(requestCode);
        }
    };

    @Test
    public void grandPermissionsReportsHeldPermissionsAtOnce() {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        PermissionsUtil.grandPermissions(activity, listener, PERMISSIONS, 7);
        assertEquals("all:7", calls.toString());
        // When every permission is held, no request reaches the system.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void grandPermissionsAsksTheSystemForMissingPermissions() {
        // Only CAMERA is held, so RECORD_AUDIO is missing and a request must be made.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionsUtil.grandPermissions(activity, listener, PERMISSIONS, 7);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        // The request lists the whole array, including the permission already held, and not only
        // the missing one.
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // No callback fires until the system's result arrives.
        assertEquals("", calls.toString());
    }

    @Test
    public void resultReportsAllGrantedOrAnyDenied() {
        int granted = PackageManager.PERMISSION_GRANTED;
        PermissionsUtil.onRequestPermissionsResult(activity, listener, 7, PERMISSIONS, new int[] {granted, granted});
        // A single denial among the results is enough to report failure.
        PermissionsUtil.onRequestPermissionsResult(activity, listener, 8, PERMISSIONS, new int[] {granted, PackageManager.PERMISSION_DENIED});
        // Empty arrays are reported as a failure, not as all granted.
        PermissionsUtil.onRequestPermissionsResult(activity, listener, 9, new String[0], new int[0]);
        assertEquals("all:7failed:8failed:9", calls.toString());
    }
}
