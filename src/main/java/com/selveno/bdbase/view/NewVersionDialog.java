package com.selveno.bdbase.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.selveno.bdbase.R;
import com.selveno.bdbase.entity.Version;
import com.selveno.bdviews.dialog.BaseDialog;

/**
 * Tells about a newer app version. "Update" opens the version's download link; "Later" closes
 * the dialog and is hidden when the update is forced, which also makes the dialog impossible to
 * cancel.
 */
public class NewVersionDialog extends BaseDialog implements View.OnClickListener {

    public TextView contentView;
    public TextView laterView;
    public TextView updateView;
    public Version version;
    public Activity activity;

    public NewVersionDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_new_version);
        contentView = findViewById(R.id.version_content);
        laterView = findViewById(R.id.version_later);
        updateView = findViewById(R.id.version_update);
        laterView.setOnClickListener(this);
        updateView.setOnClickListener(this);
    }

    /**
     * Until this runs, version is null and "Update" only dismisses. The activity passed here, not
     * the constructor's, is the one that opens the link.
     */
    public void bindVersion(Version version, Activity activity) {
        this.version = version;
        this.activity = activity;
        // Any non-zero getMforce counts as forced. Only 0 makes the update optional.
        boolean forced = version.getMforce() != 0;
        setLayout(!forced, Gravity.CENTER);
        laterView.setVisibility(forced ? View.GONE : View.VISIBLE);
        // Empty content keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(version.getContent())) {
            contentView.setText(version.getContent());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == laterView) {
            dismiss();
        } else if (v == updateView) {
            // With no version or an empty URL, nothing is opened, but the dialog still closes
            // below unless the update is forced.
            if (version != null && !TextUtils.isEmpty(version.getUrl())) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
                } catch (ActivityNotFoundException e) {
                    // No app can open the link; the dialog stays so the user can try again.
                    return;
                }
            }
            // A forced update keeps the dialog up, since the old version may not be used.
            if (version == null || version.getMforce() == 0) {
                dismiss();
            }
        }
    }
}
