/*
 * Requests Android runtime permissions through one shared instance and reports the result to a
 * Callback. checkAndRequestPermissions collects the permissions not yet granted, may show a
 * message dialog, and then asks the system with request code 100. The hosting activity must
 * forward its result to onRequestPermissionsResult, which closes that dialog. On any denial it
 * either offers a dialog with cancel and a path to settings, or calls onDenied directly. The
 * callback, the dialog and a stored flag that records when a rationale first became due carry
 * state between the two calls.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import settings.PermissionSettings;

import dialog.ConfirmDialog;
import dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Handle all permissions need to user
 */
public class PermissionHelper {

    /**
     * When false, a denial goes straight to onDenied without the confirm dialog.
     */
    public static boolean useDialog = true;

    /**
     * Created lazily by getInstance and shared by every caller, so callback and rationaleDialog
     * belong to whichever request came last.
     */
    public static PermissionHelper instance = null;

    public Callback callback;

    /**
     * Passed to the system request; results that carry any other code are ignored by
     * onRequestPermissionsResult.
     */
    public final int requestCode = 100;

    /**
     * Holds the stored preference value, refreshed on each request that still has a permission
     * missing.
     */
    public boolean rationaleShown = false;

    /**
     * Kept across calls so a dialog that is already showing is reused, and is dismissed when the
     * result arrives or when all permissions are granted.
     */
    public MessageDialog rationaleDialog;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /**
     * Precondition: permissions must hold at least one entry, because index 0 is read before the
     * length is checked. If every permission is already granted, the callback fires at once.
     * Otherwise the full array, not only the missing entries, is requested.
     */
    public void checkAndRequestPermissions(final Activity activity, final String[] permissions, Callback callback) {

        this.callback = callback;
        List<String> requests = new ArrayList<>();
        // Only the first four permissions are checked for a rationale.
        boolean firstPermission = activity.shouldShowRequestPermissionRationale(permissions[0]);
        boolean firstPermission1 = permissions.length > 1 ? activity.shouldShowRequestPermissionRationale(permissions[1]) :  false;
        boolean firstPermission2 = permissions.length > 2 ? activity.shouldShowRequestPermissionRationale(permissions[2]) :  false;
        boolean firstPermission3 = permissions.length > 3 ? activity.shouldShowRequestPermissionRationale(permissions[3]) :  false;

        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                requests.add(permissions[i]);
            }
        }

        // check if all permission are pre ready status
        if (requests.size() > 0) {

            // Reads false until the flag has been written, so the first request with a missing
            // permission always shows the dialog below.
            rationaleShown = PermissionHelper.readPreference(activity, "chekPermissions", "chekPermissions");

            if((firstPermission && !rationaleShown) ||
                    (firstPermission1 && !rationaleShown) ||
                    (firstPermission2 && !rationaleShown) ||
                    (firstPermission3 && !rationaleShown)){
                // Persists the flag the first time the system reports a rationale as due;
                // rationaleShown keeps its old value for the rest of this call.
                PermissionHelper.writePreference(activity, "chekPermissions", "chekPermissions", true);
            }

            // Example: on first launch nothing is stored, so rationaleShown is false and the
            // dialog shows even when no rationale is due. Once the flag is stored, the dialog
            // shows only while one of the first four permissions needs a rationale.
            if (firstPermission || !rationaleShown || firstPermission1 || firstPermission2 || firstPermission3) {

                    String appName = activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()).toString() ;
                // The dialog is rebuilt for the current activity unless it is already showing.
                if (rationaleDialog == null || !rationaleDialog.isShowing()) {
                    rationaleDialog = new MessageDialog(activity);

                    rationaleDialog.setTitleText(appName + "需要申请摄像头和录音以及存储权限");
                    rationaleDialog.setMessageText(appName + "需申请摄像头和录音以及存储权限以便您能通过拍摄照片和视频并且实现上传圈子的视频或照片服务。拒绝或取消授权不影响使用其他服务。");
                }
                if(rationaleDialog != null && !rationaleDialog.isShowing()) {
                    rationaleDialog.show();
                }

            }

            // Posted to the UI thread; when the call is already on it, the request runs
            // immediately after the dialog is shown.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                }
            });

        } else { // all permission has granted

            if(rationaleDialog != null && rationaleDialog.isShowing()) {
                rationaleDialog.dismiss();
            }
            // Uses the callback passed to this call, which was also stored in the field for later.
            callback.onGranted();
        }

    }

    public void onRequestPermissionsResult(final Activity activity,
                                           int requestCode, String[] permissions, int[] grantResults) {

        if (this.requestCode == requestCode) {

            if(rationaleDialog != null && rationaleDialog.isShowing()) {
                rationaleDialog.dismiss();
            }

            // A one-element array lets the loop set the flag. Any single denied entry marks the
            // whole request as denied, and an empty result array counts as granted.
            final boolean[] denied = {false};
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    denied[0] = true;
                }
            }
            if (denied[0]) {
                if (useDialog) {
                    final ConfirmDialog confirm = new ConfirmDialog(activity);
                    String appName = activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()).toString() ;
                    confirm.setTitleText(appName + "需要申请摄像头和录音以及存储权限");
                    confirm.setMessageText(appName + "需申请摄像头和录音以及存储权限以便您能通过拍摄照片和视频或通过访问相册实现上传圈子的视频或照片服务。拒绝或取消授权不影响使用其他服务。");

                    confirm.setNegativeButton("取消", new ConfirmDialog.OnCancelListener() {
                        @Override
                        public void onCancel() {
                            confirm.dismiss();
                            // Clears the shared dialog so the next request builds a fresh one.
                            rationaleDialog = null;
                            // Calls the callback stored by the latest checkAndRequestPermissions,
                            // not necessarily the one that started this request.
                            callback.onDenied();
                        }
                    });
                    confirm.setPositiveButton("去设置", new ConfirmDialog.OnSettingsListener() {
                        @Override
                        public void onConfirm() {
                            // Opens the settings screen and closes the dialog without calling
                            // either callback method.
                            PermissionSettings.openSettings(activity, null);
                            confirm.dismiss();
                        }
                    });
                    confirm.show();
                } else {
                    callback.onDenied();
                }
            } else {
                callback.onGranted();
            }
        }
    }

    /**
     * Stores a boolean in the preference file named by path, in private mode; commit writes it
     * synchronously before returning.
     */
    public static void writePreference(Context context, String path, String key, boolean value) {
        SharedPreferences.Editor editor = context.getApplicationContext()
                .getSharedPreferences(path, 0).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Returns false when the key has never been written.
     */
    public static boolean readPreference(Context context, String path, String key) {
        return context.getApplicationContext().getSharedPreferences(path, 0)
                .getBoolean(key, false);
    }

    /**
     * Receives the result of a request: onGranted when nothing is denied, and onDenied when the
     * user cancels or useDialog is off.
     */
    public interface Callback {

        void onGranted();

        void onDenied();

    }

}
