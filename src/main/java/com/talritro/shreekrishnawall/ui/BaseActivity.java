/*
 * Shared base for the app's screens, holding a progress indicator that initProgress builds, the
 * last permission dialog that showPermissionRationale creates, and a helper that reads the
 * installed version name. requestPermission either shows the rationale dialog, whose OK button
 * repeats the request, or requests the permission at once, depending on
 * android.support.v4.app.a.a(this, permission). onStop dismisses the stored dialog if it is still
 * showing.
 */
package com.talritro.shreekrishnawall.ui;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.d;
import android.support.v7.app.e;

import com.talritro.shreekrishnawall.R;
import com.talritro.shreekrishnawall.progress.ProgressHelper;

public class BaseActivity extends e {
    /**
     * Null until initProgress runs, so subclasses call initProgress in onCreate before anything
     * shows the indicator.
     */
    ProgressHelper progressDialog;
    /**
     * Null until showPermissionRationale runs; each call replaces the reference, so onStop only
     * sees the latest dialog.
     */
    private d permissionDialog;
    /**
     * Appended after WallUtils.baseUrl and the package name by MainActivity.loadImages.
     */
    String apiPath = "/skw.php";

    /**
     * Cancel is given a null listener, so only OK leads to a permission request; the same
     * requestCode goes out on both paths.
     */
    protected void requestPermission(final String permission,String rationale, final int requestCode) {
        if (android.support.v4.app.a.a(this, permission)) {
            showPermissionRationale(getString(R.string.permission_title_rationale), rationale, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            android.support.v4.app.a.a(BaseActivity.this,
                                    new String[]{permission}, requestCode);
                        }
                    }, getString(R.string.label_ok),
                    null, getString(R.string.label_cancel));
        } else {
            android.support.v4.app.a.a(this, new String[]{permission}, requestCode);
        }
    }

    protected void showPermissionRationale(String title,String msg,
                                           DialogInterface.OnClickListener onClickListener, String positiveButton,
                                           DialogInterface.OnClickListener negativeClickListener, String negativeButton) {
        d.a builder = new d.a(this);
        builder.a(title);
        builder.b(msg);
        builder.a(positiveButton, onClickListener);
        builder.b(negativeButton, negativeClickListener);
        // Keeping the built dialog here lets onStop find and dismiss it later.
        permissionDialog = builder.c();
    }

    public void initProgress() {
        // Dimmed by 0.5 and not cancellable, so it stays up until code dismisses it.
        progressDialog = ProgressHelper.create(this).setStyle(ProgressHelper.Style.SPIN_INDETERMINATE).setDimAmount(0.5f);
        progressDialog.setCancellable(false);
    }

    /**
     * Returns an empty string if the package lookup fails, which then differs from any non-empty
     * version the server sends.
     */
    public String getAppVersionName() {
        PackageInfo pInfo = null;
        String version = "";
        try {
            pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers screens that never showed a rationale dialog.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

}
