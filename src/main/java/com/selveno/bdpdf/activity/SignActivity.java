/*
 * Collects an opinion and a signature and sends them, with the two ids from the intent, to approve
 * a process step. initView builds the SignPresenter, initData asks it for the saved signature, and
 * onSignLoaded offers that signature only when it is non-empty. On agree, approve() either sends
 * the saved signature, or uploads the drawn one through FileUploader and sends its URL. The
 * presenter then calls onCheckSuccess or error back. The pad's full-screen callbacks turn the
 * screen to landscape and back.
 */
package com.selveno.bdpdf.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selveno.bdbase.activity.NeedLoginActivity;
import com.selveno.bdfiles.entity.Files;
import com.selveno.bdpdf.R;
import com.selveno.bdpdf.entity.CheckParam;
import com.selveno.bdpdf.entity.SignData;
import com.selveno.bdpdf.view.CommonTitleView;
import com.selveno.bdpdf.view.SignView;

import app.files.FileUploader;
import app.image.ImageLoader;
import pdf.sign.SignPresenter;
import toast.ToastUtil;

/**
 * Approves a step of an approval process ("id", "processId") with an opinion and the user's
 * signature: the one the server keeps (tap it to use it) or one drawn on the pad, which is
 * uploaded first.
 */
public class SignActivity extends NeedLoginActivity implements View.OnClickListener, SignPresenter.SignCallback,
        SignView.SignListener {
    public CommonTitleView titleView;
    public LinearLayout usePreContainer;
    public ImageView preSignImage;
    public SignView signView;
    public EditText editor;
    public TextView agreeButton;
    public SignPresenter presenter;
    public SignData signData;
    /**
     * True while the saved signature is chosen; the pad is locked meanwhile.
     */
    public boolean usePre;

    /**
     * Both ids travel as extras and are read back in approve().
     */
    public static void start(Context context, String id, String processId) {
        context.startActivity(new Intent(context, SignActivity.class).putExtra("id", id).putExtra("processId", processId));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_sign);
        titleView = findViewById(R.id.title_view);
        usePreContainer = findViewById(R.id.use_pre_container);
        preSignImage = findViewById(R.id.image);
        signView = findViewById(R.id.sign_view);
        editor = findViewById(R.id.editor);
        agreeButton = findViewById(R.id.agree);
    }

    @Override
    public void initView() {
        titleView.setTitle("审批签字");
        titleView.setCallback(new CommonTitleView.TitleCallback() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onMore() {
            }
        });
        usePreContainer.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        signView.setListener(this);
        // Created here so that initData can use it; this activity receives its callbacks.
        presenter = new SignPresenter(this, this);
    }

    @Override
    public void initData() {
        presenter.getSign();
    }

    @Override
    public void onSignLoaded(SignData data) {
        signData = data;
        // A null reply or an empty signature leaves the container as it is, so the drawn signature
        // is the only way.
        if (data != null && !TextUtils.isEmpty(data.getSign())) {
            usePreContainer.setVisibility(View.VISIBLE);
            ImageLoader.display(this, data.getSign(), preSignImage);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == usePreContainer) {
            // Each tap toggles the choice and, with it, whether the pad accepts drawing.
            usePre = !usePre;
            usePreContainer.setSelected(usePre);
            signView.setSignable(!usePre);
        } else if (v == agreeButton) {
            approve();
        }
    }

    /** The pad's drawing is needed unless the kept signature is chosen. */
    public void approve() {
        // The intent's ids, the typed opinion text and opinion 1 are set before either path, so
        // both paths send the same fields apart from sign.
        CheckParam param = new CheckParam();
        param.setId(getIntent().getStringExtra("id"));
        param.setProcessId(getIntent().getStringExtra("processId"));
        param.setContent(editor.getText().toString());
        param.setOpinion(1);
        if (usePre) {
            // Uses the saved URL as it is, with no upload.
            param.setSign(signData.getSign());
            presenter.checkSign(param);
            return;
        }
        Bitmap sign = signView.getSign();
        // Nothing drawn gives a null bitmap; the user is asked to sign, and nothing is sent.
        if (sign == null) {
            ToastUtil.show("请先签名");
            return;
        }
        // Disabled for the upload and the check; error() enables it again, and success closes the
        // screen.
        agreeButton.setEnabled(false);
        FileUploader.uploadBitmap(sign, this, new FileUploader.UploadCallback() {
            @Override
            public void callback(Files file) {
                // The uploaded file's URL becomes the signature that is sent.
                param.setSign(file.getUrl());
                presenter.checkSign(param);
            }

            @Override
            public void error(int code, String msg) {
                // Qualified because a plain error(...) here would call this callback's own method
                // and recurse.
                SignActivity.this.error(code, msg);
            }
        });
    }

    @Override
    public void onCheckSuccess() {
        ToastUtil.show("审批完成");
        // RESULT_OK tells a caller that waits for a result that the step was approved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void error(int code, String msg) {
        agreeButton.setEnabled(true);
        ToastUtil.show(msg);
    }

    @Override
    public void onEnterFullScreen() {
        signView.setFull(true);
        // The pad goes full size and the screen turns landscape for drawing; onExitFullScreen
        // reverses both.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onExitFullScreen() {
        signView.setFull(false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onClear() {
    }
}
