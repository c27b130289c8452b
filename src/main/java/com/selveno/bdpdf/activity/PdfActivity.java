/*
 * Shows a downloaded PDF, lets the user draw over the current page, stamps each drawing into a new
 * PDF copy and uploads the result. initView reads PdfData from the intent, downloads its value
 * into a cache folder and renders it; three path fields then track the downloaded original, the
 * file on screen and the newest stamped copy. Ending a drawing runs stampSignature, which writes a
 * new file from renderPath and re-renders, so stamps build up across copies while the original
 * stays on disk for reset and saving. Submitting uploads the stamped copy, polls every two seconds
 * until the remote item reports status 2, saves its url into PdfData through FileSaver and closes;
 * onDestroy deletes the files the three paths point to.
 */
package com.selveno.bdpdf.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selveno.bdbase.activity.NeedLoginActivity;
import com.selveno.bdfiles.entity.FileItem;
import com.selveno.bdfiles.entity.Files;
import com.selveno.bdpdf.R;
import com.selveno.bdpdf.entity.PdfData;
import com.selveno.bdpdf.view.CommonTitleView;
import com.selveno.bdpdf.view.PaintView;
import com.selveno.bdviews.dialog.MyAlertDialog;
import com.selveno.bdviews.loading.CenterLoadingDialog;
import com.selveno.bdviews.pop.BottomSelectWidowButtonStyle;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import download.DownloadCallback;
import download.FileDownloader;

import save.FileSaver;

import fileutil.FileBytesUtils;
import fileutil.UriUtils;

import toast.ToastUtil;

import statusbar.StatusBarUtil;

import json.GsonHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import adapters.SelectItemAdapter;

import app.files.FileItemLoader;
import app.files.FileUploader;

public class PdfActivity extends NeedLoginActivity implements View.OnClickListener {

    /**
     * Relies on titleView and the buttons found in initLayout, so initLayout must have run first.
     */
    @Override
    public void initView() {
        // Target folder for the download and for every copy stampSignature writes.
        cacheDir = FileBytesUtils.getCacheDir(this) + "/pdfs";
        // PdfData's value is the remote file url that downloadPdf fetches and that saveFileInfo
        // later replaces with the uploaded url.
        pdfData = GsonHolder.getInstance().getGson().fromJson(getIntent().getStringExtra("pdf"), PdfData.class);
        titleView.setTitle("圈批修改");
        titleView.showMoreButton();
        titleView.setCallback(new CommonTitleView.TitleCallback() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onMore() {
                showSaveOptions();
            }
        });

        // The download is asynchronous; rendering happens in its completion callback, once
        // originalFilePath is set.
        downloadPdf();

        drawStartButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        eraserButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // fileSaver ends the submit flow: success closes the screen, and failure keeps it open
        // with a toast. Both branches use loadingDialog2, which uploadPdf creates before any save
        // can start.
        fileSaver = new FileSaver(this, new FileSaver.SaveCallback() {
            @Override
            public void onSaved() {
                loadingDialog2.setMessage("保存完成");
                loadingDialog2.dismiss();
                finish();
            }

            @Override
            public void error(int code, String message) {
                loadingDialog2.dismiss();
                ToastUtil.show(message);
            }
        });

    }

    /**
     * The lookups below must follow setContentView, because the ids belong to that layout.
     */
    @Override
    public void initLayout() {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setColor(this, com.selveno.bdviews.R.color.trans_0);
        setContentView(R.layout.acitvity_pdf);
        titleView = findViewById(R.id.title_view);
        pdfView = findViewById(R.id.pdf_view);
        paintView = findViewById(R.id.pdf_drawing_view);
        drawStartButton = findViewById(R.id.draw_start);
        eraserButton = findViewById(R.id.draw_eraser);
        resetButton = findViewById(R.id.draw_reset);
        submitButton = findViewById(R.id.submit);
        loadingLayout = findViewById(R.id.pdf_loading);

    }

    /**
     * Locks portrait while unfolded; onFolded lets the sensor rotate the screen again.
     */
    @Override
    public void onUnfolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onFolded() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onLoggedIn() {

    }

    /**
     * originalFilePath is the downloaded copy and is only set by the download. renderPath is the
     * file shown in pdfView and the input of the next stamp. editedFilePath is the newest stamped
     * copy that uploadPdf sends. All three are equal after download and can point at the same
     * file.
     */
    public String originalFilePath, renderPath, editedFilePath;
    public String cacheDir;
    /**
     * The last page pdfView reported; renderPdf reopens at it, so a re-render after a stamp or
     * reset stays on the same page.
     */
    public int currentPage = 0;
    /**
     * Set by stampSignature and cleared by reset; uploadPdf uploads only when it is true.
     */
    public boolean modified = false;

    /**
     * Quality 100 has no effect for PNG, which is lossless, and PNG keeps the bitmap's alpha, so
     * transparent areas stay see-through over the page.
     */
    public final byte[] bitmapToPng(Bitmap bitmap){
        ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOut);
        return byteArrayOut.toByteArray();
    }
    /**
     * Overlays the drawn bitmap on the current page by writing a new PDF from renderPath and
     * switching the view to it. A null bitmap does nothing, and an IO or document error is only
     * printed, leaving the paths and modified unchanged.
     */
    public final void stampSignature(Bitmap bitmap) {
        if(bitmap == null){
            return;
        }
        float zoom = pdfView.getZoom();
        // This local shadows the currentPage field. left adds one paint-view width per earlier
        // page to the x offset divided by zoom, treating each horizontally laid page as one view
        // wide.
        int currentPage = pdfView.getCurrentPage();
        // 计算出手写区域的绝对位置，相对视图(0, 0)的位置
        float left = currentPage * paintView.getWidth() + pdfView.getCurrentXOffset() / zoom;
        float top = pdfView.getCurrentYOffset() / zoom;
        // PdfReader numbers pages from 1, pdfView from 0.
        int page = pdfView.getCurrentPage() + 1;

        /**
         * 加盖图章逻辑
         */
        String newFilePath = cacheDir + "/" + System.currentTimeMillis() + ".pdf";
        try {
            // Reads renderPath rather than the original, so each stamp builds on the earlier ones.
            PdfReader pdfReader = new PdfReader(renderPath);
            FileOutputStream out = new FileOutputStream(newFilePath);
            PdfStamper stamper = new PdfStamper(pdfReader, out);
            // Over content draws above the page's existing content, so the drawing sits on top of
            // it.
            PdfContentByte content = stamper.getOverContent(page);
            // 获取pdf页面尺寸
            Rectangle pageSize = pdfReader.getPageSize(page);

            // 计算缩放比例以及当前偏移，当前偏移 == 手写区域相对PDF页面的位置
            float xScale = paintView.getWidth() / pageSize.getWidth();
            // xScale is paint-view pixels per PDF point. scale maps bitmap pixels to points so the
            // image width becomes page width divided by zoom and the aspect ratio is kept.
            // Example: page 600x800 points, view and bitmap 1080x1920, zoom 1 give xScale 1.8 and
            // an image of 600 by about 1066.7 points.
            float scale = pageSize.getWidth() / (zoom * bitmap.getWidth());
            float currentXOffset = -left / xScale;
            // PDF y grows upward and setAbsolutePosition takes the lower-left corner. In the
            // example above with no offsets, y is 800 - 1920/1.8, about -266.7, which puts the
            // image's top edge on the page top; a y offset of -100 px lowers it by about 55.6
            // points.
            float diffYOffset = pageSize.getHeight() - (paintView.getHeight() / zoom - top) / xScale;

            Image image = Image.getInstance(bitmapToPng(bitmap));
            image.setAlignment(Image.MIDDLE);
            image.scaleAbsolute(pageSize.getWidth()/zoom, bitmap.getHeight() * scale);
            image.setAbsolutePosition(currentXOffset, diffYOffset);
            content.addImage(image);
            // Closing the stamper writes the new file, and the paths switch only after this
            // succeeds.
            stamper.close();

            // The original is kept for reset and the save-original option; only an earlier
            // intermediate copy is dropped.
            if (!renderPath.equals(originalFilePath)){
                deleteLocalFile(renderPath); // 删除旧线稿
            }

            editedFilePath = newFilePath;
            renderPath = editedFilePath;
            renderPdf();

            this.modified = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.draw_start) {
            if (drawStartButton.isSelected()){

            }else {
                startSigning();
            }
        } else if (v.getId() == R.id.draw_eraser){
            paintView.undo();
        } else if(v.getId() == R.id.draw_reset){
           showResetDialog();
        } else if (v.getId() == R.id.submit){
            // submit doubles as end-drawing: in drawing mode it stamps the strokes and leaves
            // drawing mode, otherwise it starts the upload.
            if (drawStartButton.isSelected()){
                stampSignature(paintView.getBitmap());
                // Clears the strokes after stamping so the next drawing starts empty.
                paintView.reset();
                drawStartButton.setSelected(false);
                paintView.setDrawable(false);
                submitButton.setText("提交");
            }else {
                confirmSubmit();
            }

        }
    }

    @Override
    public void onDestroy() {
        // deleteLocalFile skips null and already-deleted paths, so passing a shared path twice is
        // harmless.
        deleteLocalFile(renderPath); // 删除线稿
        deleteLocalFile(editedFilePath); // 删除修改稿
        deleteLocalFile(originalFilePath); // 删除原稿
        super.onDestroy();
    }

    public PdfData pdfData;

    public CommonTitleView titleView;

    public PDFView pdfView;

    public PaintView paintView;

    public LinearLayout drawStartButton, eraserButton, resetButton;

    public TextView submitButton;

    public Handler handler;

    /**
     * Created on the first startFileSync call and reused for every later poll.
     */
    public FileItemLoader fileSyncer;

    /**
     * Polls the remote item every 2000 ms; status 2 saves its url, and any other status schedules
     * another poll with the returned id and divcol. The callback is built on the first call only,
     * so its error path saves the url passed to that first call.
     */
    public final void startFileSync(String fileId, String divcol, String url) {
        if (handler == null) {
            handler = new Handler();
        }
        if (fileSyncer == null) {
            fileSyncer = new FileItemLoader(this, new FileItemLoader.FileItemCallback() {
                @Override
                public void onLoaded(FileItem item) {
                    if (item.getStatus() == 2) {
                        saveFileInfo(item.getUrl());
                    } else {
                        startFileSync(item.getId(), item.getDivcol(), item.getUrl());
                    }
                }

                @Override
                public void error(int code, String message) {
                    saveFileInfo(url);
                }
            });
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fileSyncer.loadFileItem(fileId, divcol);
            }
        }, 2000);
    }

    /**
     * Uploads editedFilePath only when modified, otherwise it toasts and closes without saving.
     * Upload status 2 saves at once; other statuses go to startFileSync polling.
     */
    public final void uploadPdf() {
        if (modified){
            // Must be set before anything reaches saveFileInfo or the FileSaver callbacks, which
            // both use it.
            loadingDialog2 = new CenterLoadingDialog.Builder(this).setMessage("正在上传pdf文件...").create();
            FileUploader.uploadFile(new File(editedFilePath), this, new FileUploader.UploadCallback() {
                @Override
                public void callback(Files file) {
                    if (file.getStatus() == 2) {
                        saveFileInfo(file.getUrl());
                    } else {
                        startFileSync(file.getId(), file.getDivcol(), file.getUrl());
                    }
                }

                @Override
                public void error(int code, String message) {
                    ToastUtil.show(message);
                    hidePdfLoading();
                }
            });
        }else {
            ToastUtil.show("文件没有修改，直接退出编辑");
            finish();
        }
    }

    /**
     * In drawing mode it asks first, and confirming uploads editedFilePath without stamping the
     * strokes still on paintView.
     */
    public final void confirmSubmit() {
        if (drawStartButton.isSelected()){
            new MyAlertDialog.Builder(this).setTitle("提示").setMessage("最近一次修改还没有保存，是否继续？")
                    .setConfirmButton("提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadPdf();
                        }
                    }).setCancelButton("返回", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).create().show();
        }else{
            uploadPdf();
        }
    }

    public FileSaver fileSaver;

    public CenterLoadingDialog loadingDialog2;

    /**
     * Stores the uploaded url as the PdfData value before saving, so the saved record refers to
     * the uploaded copy.
     */
    public final void saveFileInfo(String url) {
        loadingDialog2.setMessage("正在保存信息...");
        pdfData.setValue(url);
        fileSaver.save(pdfData);
    }

    private void showResetDialog() {
        new MyAlertDialog.Builder(this).setTitle("提示").setMessage("重置后无法恢复，是否继续？")
                .setConfirmButton("重置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an edited renderPath is deleted, so reset can always fall back to
                        // the original. editedFilePath is left as is, but with modified false
                        // uploadPdf will not send it.
                        if (renderPath != null && !renderPath.equals(originalFilePath)){ // 修改过
                            deleteLocalFile(renderPath); // 删除之前的编辑
                            renderPath = originalFilePath;
                            renderPdf();
                        }
                        paintView.reset();
                        modified = false;
                    }
                }).setCancelButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).create().show();
    }

    /**
     * The selected state of drawStartButton is the drawing-mode flag that onClick and
     * confirmSubmit read.
     */
    public final void startSigning() {
        drawStartButton.setSelected(true);
        paintView.setDrawable(true);
        submitButton.setText("结束手签");
    }

    /**
     * Ignores null, missing and non-file paths, and does not check the result of delete.
     */
    public final void deleteLocalFile(String filePath){
        if(filePath != null){
            File file = new File(filePath);
            if(file.exists() && file.isFile()){
                file.delete();
            }
        }
    }

    public RelativeLayout loadingLayout;

    private void hidePdfLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    public final void downloadPdf() {
        // Each callback is posted to the main Looper before it touches views or the path fields,
        // whatever thread the downloader calls back on.
        FileDownloader.with(this).download(pdfData.getValue(), cacheDir, true, new DownloadCallback() {
            @Override
            public void onComplete(Object result) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        hidePdfLoading();
                        // Only File and Uri results set originalFilePath; all three paths then
                        // point at the download.
                        if(result instanceof File){
                            originalFilePath = ((File) result).getPath();
                        }else if(result instanceof Uri){
                            originalFilePath = UriUtils.getPathFromUri((Uri) result, PdfActivity.this);
                        }
                        renderPath = originalFilePath;
                        editedFilePath = originalFilePath;
                        renderPdf();
                    }
                });
            }

            @Override
            public void onProgress(long progress) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showPdfLoadingView();
                    }
                });
            }

            @Override
            public void onStatus(int status, long progress, long total) {

            }

            @Override
            public void onError(String errorMsg) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMsg);
                    }
                });
            }
        });
    }

    public BottomSelectWidowButtonStyle saveOptionsWindow;

    /**
     * The window and its listener are made once, so later calls build the list but only reshow the
     * window. The listener reads renderPath when clicked: index 0 saves the latest stamped copy,
     * and any other index saves the original.
     */
    private void showSaveOptions() {
        List<String> options = new ArrayList<>();
        options.add("保存当前文件到手机");
        options.add("保存原文件到手机");
        if (saveOptionsWindow == null) {
            saveOptionsWindow = new BottomSelectWidowButtonStyle(this, options);
            saveOptionsWindow.setOnItemClickListener(new SelectItemAdapter.OnDialogItemClickListener() {
                @Override
                public void onClick(int which) {
                    boolean result = false;
                    if (which == 0) {
                        result = FileBytesUtils.saveToDevice(PdfActivity.this, renderPath);
                    } else {
                        result = FileBytesUtils.saveToDevice(PdfActivity.this, originalFilePath);
                    }
                    ToastUtil.show(result ? "已保存" : "保存失败");
                    saveOptionsWindow.dismiss();
                }
            });
        }
        saveOptionsWindow.show();
    }

    /**
     * Reloads pdfView from renderPath; the page-change listener keeps currentPage current so the
     * next reload opens on the same page.
     */
    public final void renderPdf(){
        pdfView.fromFile(new File(renderPath))
                .swipeHorizontal(true) // h(true): a guess
                .pageSnap(true) // g(true): a guess
                .autoSpacing(true) // a(true): a guess
                .pageFling(true) // f(true): a guess
                .defaultPage(currentPage)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        currentPage = page;
                    }
                })
                .enableSwipe(true) // c(true): a guess
                .load();
    }

    public final void showPdfLoadingView() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * initView parses the "pdf" extra with Gson as PdfData, so pdfUrl must hold PdfData JSON.
     */
    public static void start(Context context, String pdfUrl) {
        Intent intent = new Intent(context, PdfActivity.class);
        intent.putExtra("pdf", pdfUrl);
        context.startActivity(intent);
    }
}
