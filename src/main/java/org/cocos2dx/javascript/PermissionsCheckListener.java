package org.cocos2dx.javascript;

/**
 * Told by PermissionsUtil whether the permissions asked for with requestCode are all held. The
 * game's activity implements it and hands it in.
 */
public interface PermissionsCheckListener {
    void hasGrandAllPermissions(int requestCode);

    void hasGrandPermissionsFailed(int requestCode);
}
