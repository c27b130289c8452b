/*
 * A base dialog that is also a click listener and dismisses itself whenever a view it listens to
 * is clicked.
 */
package com.selveno.bdregioncircle.views;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public class CommendUserDialog extends AppCompatDialog implements View.OnClickListener {

    protected CommendUserDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
