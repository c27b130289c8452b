/*
 * Covers the office features under Robolectric against a StandInServer on a local port. The PDF
 * and signing screens are reached by clicking a My page menu row; openFromMyPage passes the link
 * through LinkActivity and hands back the intent, so a test can alter it before starting the
 * screen. Results are checked on the screens' fields and in the server's Store, and uploaded files
 * are fetched back over HTTP and compared. The upload, file item and file list loaders are called
 * directly, with callbacks that collect results and errors into lists that idleUntil waits on.
 * Setup registers the endpoints, starts the server, seeds it with the host, sets AppConfig, stores
 * users u1 and u2 and logs in u1.
 */
package com.selveno.bdpdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lowagie.text.pdf.PdfReader;
import com.raldavia.app.activity.LinkActivity;
import com.raldavia.app.fragment.MyPageFragment3;
import com.raldavia.app.view.UserPageLineMenuView3;
import com.selveno.bdconnector.entity.User;
import com.selveno.bdfiles.entity.FileItem;
import com.selveno.bdfiles.entity.Files;
import com.selveno.bdpdf.activity.PdfActivity;
import com.selveno.bdpdf.activity.SignActivity;
import com.selveno.bdviews.dialog.MyAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import account.AccountManager;
import app.files.FileItemLoader;
import app.files.FileListLoader;
import app.files.FileUploader;
import config.AppConfig;
import server.MyPageEndpoints;
import server.OfficeEndpoints;
import server.StandInServer;
import server.Store;
import server.UploadEndpoints;
import support.StartedActivities;

/**
 * Files, PDF mark-up and approval signing against the server stand-in: the upload and its poll,
 * the user's file list, and the two office screens opened from the My page's server menu.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeTest {
    private StandInServer server;
    private final StartedActivities launched = new StartedActivities();
    private Store store;
    private AppCompatActivity activity;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        MyPageEndpoints.register(server);
        UploadEndpoints.register(server);
        OfficeEndpoints.register(server);
        store = server.getStore();
        String host = "127.0.0.1:" + server.start();
        OfficeEndpoints.seed(server, host);
        AppConfig.getInstance().setHost(host);
        activity = launched.start(AppCompatActivity.class);
        // Both users are stored with their tokens, because the approval test later switches the
        // login to u2.
        for (String id : new String[]{"u1", "u2"}) {
            store.save("user", com.google.gson.JsonParser.parseString("{\"id\":\"" + id + "\",\"accessToken\":\"token-" + id + "\"}").getAsJsonObject());
        }
        User user = new User();
        user.setId("u1");
        user.setName("审批人");
        user.setAccessToken("token-u1");
        AccountManager.getInstance(activity).login(user);
    }

    @After
    public void stopServer() {
        launched.destroyAll();
        server.stop();
    }

    /**
     * Unlike an idleFor loop, idle() runs only the tasks that are due now and does not advance the
     * looper's clock. The deadline is 10 seconds of real time, and the final assert fails the test
     * if it passes first.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The My page's server menu row with this title, clicked, through the app's link screen. */
    private Intent openFromMyPage(String title) throws Exception {
        MyPageFragment3 page = new MyPageFragment3();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewGroup menus = page.requireView().findViewById(com.raldavia.app.R.id.function_lines);
        // Exactly two menu rows are expected. With any other number the wait runs out after 10
        // seconds and fails.
        idleUntil(() -> menus.getChildCount() == 2);
        for (int i = 0; i < menus.getChildCount(); i++) {
            UserPageLineMenuView3 row = (UserPageLineMenuView3) menus.getChildAt(i);
            if (row.nameView.getText().toString().equals(title)) {
                row.performClick();
            }
        }
        Intent link = shadowOf(activity).getNextStartedActivity();
        // The link must resolve to LinkActivity, which has finished by the time it returns. The
        // intent it started is returned instead of a running screen.
        assertEquals(LinkActivity.class.getName(), activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        LinkActivity dispatcher = launched.start(LinkActivity.class, link);
        assertTrue(dispatcher.isFinishing());
        return shadowOf(dispatcher).getNextStartedActivity();
    }

    private static void draw(View view) {
        // One stroke of three touch events 10 ms apart: DOWN at (20,20), MOVE at (80,60) and UP at
        // (140,30). The signature check later reads the pixel at (20,20), where the stroke begins.
        long t = SystemClock.uptimeMillis();
        float[][] points = {{20, 20}, {80, 60}, {140, 30}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, points[i][0], points[i][1], 0));
        }
    }

    /**
     * Reads the whole body served at the URL, so uploaded files can be compared byte for byte.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void pdfIsMarkedUpStampedUploadedAndItsDataSaved() throws Exception {
        Intent intent = openFromMyPage("圈批修改");
        assertEquals(PdfActivity.class.getName(), intent.getComponent().getClassName());
        // The pdf extra is parsed up front so its id and original value can be compared with what
        // the server stores at the end.
        JsonObject sent = com.google.gson.JsonParser.parseString(intent.getStringExtra("pdf")).getAsJsonObject();
        PdfActivity pdf = launched.start(PdfActivity.class, intent);
        // originalFilePath is set once the download has finished, and the loading layout is gone
        // by then.
        idleUntil(() -> pdf.originalFilePath != null);
        assertEquals(View.GONE, pdf.loadingLayout.getVisibility());

        // Starting hand signing relabels the submit button. The first submit after drawing sets
        // modified and writes a new render file; the second submit uploads it.
        pdf.drawStartButton.performClick();
        assertEquals("结束手签", pdf.submitButton.getText().toString());
        draw(pdf.paintView);
        pdf.submitButton.performClick();
        assertTrue(pdf.modified);
        assertNotEquals(pdf.originalFilePath, pdf.renderPath);
        PdfReader stamped = new PdfReader(pdf.renderPath);
        // Do is the PDF operator that paints an XObject, so finding it in page 1's content shows
        // the strokes were placed on the page.
        assertTrue(new String(stamped.getPageContent(1)).contains(" Do"));

        pdf.submitButton.performClick();
        // fileSyncer exists once the upload has started. The sleep waits out the server's
        // processing time, and the two-second idle lets the poll run before the test waits for the
        // screen to finish.
        idleUntil(() -> pdf.fileSyncer != null);
        Thread.sleep(UploadEndpoints.PROCESSING_MS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(pdf::isFinishing);
        // The stored value differs from the one sent, equals the screen's pdfData, and its URL
        // serves exactly the bytes of the stamped file.
        String saved = store.get("pdfData", sent.get("id").getAsString()).get("value").getAsString();
        assertNotEquals(sent.get("value").getAsString(), saved);
        assertEquals(saved, pdf.pdfData.getValue());
        assertArrayEquals(java.nio.file.Files.readAllBytes(new File(pdf.renderPath).toPath()), fetch(saved));
    }

    @Test
    public void resetBeforeThePdfHasDownloadedLeavesTheScreenOpen() throws Exception {
        Intent intent = openFromMyPage("圈批修改");
        // The network goes away: the download ends without a file.
        server.stop();
        PdfActivity pdf = launched.start(PdfActivity.class, intent);
        // String.valueOf turns a missing toast into the text "null", so the wait does not throw
        // before any toast has appeared.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载失败"));
        pdf.resetButton.performClick();
        ((MyAlertDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        // Confirming a reset with no file downloaded leaves renderPath null and modified false,
        // and the screen stays open.
        assertNull(pdf.renderPath);
        assertFalse(pdf.modified);
        assertFalse(pdf.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void approvalNeedsASignatureThenKeepsItForTheNextOne() throws Exception {
        Intent intent = openFromMyPage("审批签字");
        SignActivity sign = launched.start(SignActivity.class, intent);
        idleUntil(() -> sign.signData != null);
        // No signature has been kept for u1 yet, so the option to reuse one is hidden.
        assertEquals(View.GONE, sign.usePreContainer.getVisibility());

        sign.agreeButton.performClick();
        // Agreeing with an empty pad is refused with a toast, and the button stays enabled for
        // another try.
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        assertTrue(sign.agreeButton.isEnabled());

        draw(sign.signView.canvasView);
        sign.editor.setText("同意请假");
        sign.agreeButton.performClick();
        idleUntil(sign::isFinishing);
        // The process record under the intent's id holds the status, the text and the URL of the
        // uploaded signature.
        JsonObject step = store.get("process", intent.getStringExtra("id"));
        assertEquals("approved", step.get("status").getAsString());
        assertEquals("同意请假", step.get("content").getAsString());
        // The uploaded signature shows the strokes as drawn, on a clear ground.
        byte[] signed = fetch(step.get("sign").getAsString());
        Bitmap picture = BitmapFactory.decodeByteArray(signed, 0, signed.length);
        // Native graphics mode lets the fetched image be decoded. The pixel at (20,20), where the
        // stroke began, is black, and the pixel at (5,5), outside the stroke, is transparent.
        assertEquals(Color.BLACK, picture.getPixel(20, 20));
        assertEquals(Color.TRANSPARENT, picture.getPixel(5, 5));

        // A second screen for the same step shows the reuse option. Choosing it and agreeing
        // without drawing keeps the same sign URL on the record.
        SignActivity again = launched.start(SignActivity.class, intent);
        idleUntil(() -> again.usePreContainer.getVisibility() == View.VISIBLE);
        again.usePreContainer.performClick();
        again.agreeButton.performClick();
        idleUntil(again::isFinishing);
        assertEquals(step.get("sign"), store.get("process", intent.getStringExtra("id")).get("sign"));

        // Another approver is not offered it.
        User other = new User();
        other.setId("u2");
        other.setAccessToken("token-u2");
        // Logging in u2 switches the account. Its screen loads the step but hides the reuse
        // option, so the kept signature belongs only to u1.
        AccountManager.getInstance(activity).login(other);
        SignActivity theirs = launched.start(SignActivity.class, intent);
        idleUntil(() -> theirs.signData != null);
        assertEquals(View.GONE, theirs.usePreContainer.getVisibility());
    }

    @Test
    public void aWrongStepIsRefusedAndThePadStaysOpen() throws Exception {
        // processId is replaced with one the server does not know, so agreeing is refused with a
        // toast, the button is enabled again and the screen stays open.
        Intent intent = openFromMyPage("审批签字").putExtra("processId", "other");
        SignActivity sign = launched.start(SignActivity.class, intent);
        draw(sign.signView.canvasView);
        sign.agreeButton.performClick();
        idleUntil(() -> "审批不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sign.agreeButton.isEnabled());
        assertFalse(sign.isFinishing());
    }

    @Test
    public void anUploadIsPolledUntilReadyAndServedBack() throws Exception {
        File file = new File(activity.getCacheDir(), "report.txt");
        java.nio.file.Files.write(file.toPath(), "quarterly report".getBytes());
        List<Files> uploaded = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        FileUploader.UploadCallback callback = new FileUploader.UploadCallback() {
            @Override
            public void callback(Files f) {
                uploaded.add(f);
            }

            @Override
            public void error(int code, String msg) {
                errors.add(code + " " + msg);
            }
        };
        // uploadFileAt and the later uploadFile share one callback, so successes land in uploaded
        // and failures in errors, in the order they happen.
        FileUploader.uploadFileAt(1, 1, file, activity, callback);
        idleUntil(() -> uploaded.size() == 1);
        Files sent = uploaded.get(0);
        assertEquals(1, sent.getStatus().intValue());
        assertEquals("quarterly report", new String(fetch(sent.getUrl())));

        List<FileItem> polled = new ArrayList<>();
        FileItemLoader loader = new FileItemLoader(activity, new FileItemLoader.FileItemCallback() {
            @Override
            public void onLoaded(FileItem item) {
                polled.add(item);
            }

            @Override
            public void error(int code, String msg) {
                errors.add(code + " " + msg);
            }
        });
        Thread.sleep(UploadEndpoints.PROCESSING_MS);
        loader.loadFileItem(sent.getId(), sent.getDivcol());
        idleUntil(() -> polled.size() == 1);
        // Just after the upload the status is 1. The sleep lets PROCESSING_MS pass, so the polled
        // item reads 2.
        assertEquals(2, polled.get(0).getStatus().intValue());
        // An unknown id reaches error with code 404 and the server's message.
        loader.loadFileItem("404", "1");
        idleUntil(() -> errors.size() == 1);
        assertEquals("404 文件不存在", errors.get(0));

        // With the server stopped the upload fails with code -1 rather than an HTTP status, which
        // makes the second entry in errors.
        server.stop();
        FileUploader.uploadFile(file, activity, callback);
        idleUntil(() -> errors.size() == 2);
        assertTrue(errors.get(1).startsWith("-1 "));
    }

    @Test
    public void theFileListPagesTheUsersReadyShownFiles() throws Exception {
        // Three ready, shown files of u1 named f0 to f2, plus one file of u2 that must not be
        // listed.
        for (int i = 0; i < 3; i++) {
            store.save("file", com.google.gson.JsonParser.parseString("{\"userId\":\"u1\",\"shows\":1,\"liveType\":1,"
                    + "\"status\":2,\"fileType\":0,\"name\":\"f" + i + "\"}").getAsJsonObject());
        }
        store.save("file", com.google.gson.JsonParser.parseString(
                "{\"userId\":\"u2\",\"shows\":1,\"liveType\":1,\"status\":2,\"fileType\":0}").getAsJsonObject());
        List<List<FileItem>> pages = new ArrayList<>();
        FileListLoader loader = new FileListLoader(activity, new FileListLoader.FileListCallback() {
            @Override
            public void onLoaded(List<FileItem> list) {
                pages.add(list);
            }

            @Override
            public void error(int code, String msg) {
            }
        });
        // With pages of size 2, page 1 holds f2 first, newest first. Page 2, with 0 as the last
        // argument, holds only f0, which also shows that u2's file is left out. Page 1 with 1 as
        // the last argument comes back empty.
        loader.loadFiles("u1", 1, 2, null);
        idleUntil(() -> pages.size() == 1);
        loader.loadFiles("u1", 2, 2, 0);
        idleUntil(() -> pages.size() == 2);
        loader.loadFiles("u1", 1, 2, 1);
        idleUntil(() -> pages.size() == 3);
        assertEquals("f2", pages.get(0).get(0).getName());
        assertEquals(2, pages.get(0).size());
        assertEquals("f0", pages.get(1).get(0).getName());
        assertEquals(1, pages.get(1).size());
        assertEquals(0, pages.get(2).size());
    }

    @Test
    public void messageToastShowsItsText() {
        Activity host = launched.start(Activity.class);
        app.toast.MessageToast.showMessage(host, "推流服务启动中");
        TextView text = ShadowToast.getLatestToast().getView().findViewById(com.selveno.bdlivepush.R.id.message);
        assertNotNull(text);
        assertEquals("推流服务启动中", text.getText().toString());
    }
}
