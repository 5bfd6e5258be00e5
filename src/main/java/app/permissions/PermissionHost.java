package app.permissions;

/**
 * Marker for screens that host the permission dialogs.
 */
public interface PermissionHost {

}
