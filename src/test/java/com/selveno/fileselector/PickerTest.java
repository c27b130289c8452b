/*
 * Runs the picker under Robolectric against MediaProvider, a fake media store registered under
 * MediaStore's authority, and checks what the picker hands back. launch starts the picker from a
 * plain caller activity, then builds it from the intent the caller recorded. The tests then drive
 * paging, the image and video previews by their request codes, the video cover written through the
 * provider, the switch between media types, a failing store and the permission dialogs.
 * MediaProvider's fields are static and shared by every test, so clear resets them after each one.
 */
package com.selveno.fileselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.selveno.fileselector.activity.ImageSelectActivity;
import com.selveno.fileselector.activity.ImageViewActivity;
import com.selveno.fileselector.activity.VideoViewActivity;
import com.selveno.fileselector.entity.LocalFile;

import dialog.ConfirmDialog;
import dialog.MessageDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import player.PlayerManager;

/**
 * The local picker as CircleSaveActivity opens it (ImageSelectActivity.launch), over a media store
 * of the test's own: paging, the image and video previews, and the cover a confirmed video gets.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /** The device's media store: image and video rows, and the files written into it. */
    public static class MediaProvider extends ContentProvider {
        /**
         * launch sets these counts before registering the provider, and query reads them on every
         * call.
         */
        static int images;
        static int videos;
        /**
         * When set, every query throws, so the picker meets a store that fails.
         */
        static boolean broken;
        /**
         * Files named by insert, in call order; entry i belongs to the row id 1001 + i.
         */
        static final ArrayList<File> written = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Selection, args and sortOrder are never read, so each query returns all rows of its
            // kind.
            if (broken) {
                throw new IllegalStateException("media store unavailable");
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            // Thumbnail paths get no rows, paths containing "video" get videos rows and all others
            // get images rows; openPicker(3, 2, 2) gives 2 video rows and 3 image rows.
            int count = uri.getPath().contains("thumbnails") ? 0 : uri.getPath().contains("video") ? videos : images;
            // Ids run downwards, so the first row has the highest id, which is why files.get(0) is
            // id 45 in the first test.
            for (int id = count; id >= 1; id--) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // _id and date_modified both hold the id as text, _display_name holds "file" +
                    // id, and any other column holds the path "/sdcard/file" + id.
                    row[i] = projection[i].equals("_id") ? String.valueOf(id) : projection[i].equals("_display_name")
                            ? "file" + id : projection[i].equals("date_modified") ? String.valueOf(id) : "/sdcard/file" + id;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only records a file name in the cache dir; the file is not created here.
            written.add(new File(getContext().getCacheDir(), "media" + written.size()));
            // The id is 1000 + the new size, so the first insert returns 1001, the cover id the
            // video test expects.
            return ContentUris.withAppendedId(uri, 1000 + written.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Undoes insert's numbering: id 1001 maps to index 0, and ids with no recorded file
            // throw FileNotFoundException.
            int index = (int) ContentUris.parseId(uri) - 1001;
            if (index < 0 || index >= written.size()) {
                throw new FileNotFoundException(uri.toString());
            }
            File file = written.get(index);
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row changed without storing anything.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @After
    public void clear() {
        MediaProvider.broken = false;
        MediaProvider.written.clear();
        PlayerManager.instances.clear();
    }

    private static ImageSelectActivity openPicker(int images, int videos, int type) {
        // Grants MEDIA_PERMISSIONS before the start so the picker loads at once; the permission
        // test calls launch directly to skip this.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ImageSelectActivity.MEDIA_PERMISSIONS);
        return launch(images, videos, type);
    }

    private static ImageSelectActivity launch(int images, int videos, int type) {
        MediaProvider.images = images;
        MediaProvider.videos = videos;
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ImageSelectActivity.launch(caller, type);
        // The picker must be started for a result with request code 0x9400, and the test builds it
        // from that recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(0x9400, started.requestCode);
        return Robolectric.buildActivity(ImageSelectActivity.class, started.intent).setup().get();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, sleeping 10 ms each time and running the main looper's pending
        // work, about five seconds in all; the final assert fails the test if the condition never
        // holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void picksImagesPageByPageAndReturnsTheConfirmedOnes() throws Exception {
        ImageSelectActivity picker = openPicker(45, 0, 1);
        // The first page holds 40 of the 45 images, newest id first.
        idleUntil(() -> picker.files.size() == 40);
        assertEquals(Uri.parse("content://media/external/images/media/45"), picker.files.get(0).getUri());
        // Scrolling to the last loaded item loads the rest: 5 more, after which lastPage is set.
        picker.fileList.scrollToPosition(39);
        idleUntil(() -> picker.files.size() == 45 && picker.lastPage);

        picker.fileList.scrollToPosition(44);
        shadowOf(Looper.getMainLooper()).idle();
        // Adapter position 40 is id 5, the first item of the second page.
        picker.fileList.findViewHolderForAdapterPosition(40).itemView.performClick();
        ShadowActivity.IntentForResult preview = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(0x9401, preview.requestCode);
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, preview.intent).setup().get();
        assertEquals("1/5", viewer.countText.getText().toString());
        viewer.confirmText.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());

        // Passing the viewer's result back finishes the picker with type 1 and five uris, led by
        // id 5.
        shadowOf(picker).receiveResult(preview.intent, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(1, result.getIntExtra("type", 0));
        ArrayList<Uri> picked = result.getParcelableArrayListExtra("image_selects");
        assertEquals(5, picked.size());
        assertEquals(Uri.parse("content://media/external/images/media/5"), picked.get(0));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aPickedVideoPlaysAndComesBackWithACover() throws Exception {
        // Every source the media player opens reports a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Type 2 lists only the 2 videos, with id 2 first.
        ImageSelectActivity picker = openPicker(3, 2, 2);
        idleUntil(() -> picker.files.size() == 2 && picker.lastPage);
        Uri video = picker.files.get(0).getUri();
        assertEquals(Uri.parse("content://media/external/video/media/2"), video);

        picker.fileList.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult preview = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(0x9402, preview.requestCode);
        VideoViewActivity viewer = Robolectric.buildActivity(VideoViewActivity.class, preview.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The viewer's player is looked up under the key "VideoViewActivity" and must be playing
        // once the looper is idle.
        assertEquals(PlayerManager.PlayerState.PLAYING, PlayerManager.get("VideoViewActivity").getState());

        // Gives the retriever a frame at time 1 for this video, so confirming can build a cover;
        // that cover is inserted as id 1001 and written into written[0].
        ShadowMediaMetadataRetriever.addFrame(viewer, video, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        viewer.confirmButton.performClick();
        Intent returned = shadowOf(viewer).getResultIntent();
        LocalFile file = returned.getParcelableExtra("video_view");
        assertEquals(Uri.parse("content://media/external/images/media/1001"), file.getVideoCover());
        assertTrue(MediaProvider.written.get(0).length() > 0);

        // The picker's result carries the video uri and its cover uri as separate extras, with
        // type 2.
        shadowOf(picker).receiveResult(preview.intent, Activity.RESULT_OK, returned);
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(2, result.getIntExtra("type", 0));
        assertEquals(video, result.getParcelableExtra("image_selects"));
        assertEquals(file.getVideoCover(), result.getParcelableExtra("cover_selects"));
    }

    @Test
    public void switchingToImagesStartsAgainAndAFailingStoreEndsTheList() throws Exception {
        ImageSelectActivity picker = openPicker(3, 2, 2);
        idleUntil(() -> picker.files.size() == 2);
        // Child 0 switches to images: the list starts again and fills with the 3 image entries,
        // all of type 1.
        picker.typeGroup.check(picker.typeGroup.getChildAt(0).getId());
        idleUntil(() -> picker.files.size() == 3 && picker.files.get(0).getType() == 1);

        // With the store failing, switching back to videos must still end loading, with lastPage
        // set, no files and the adapter kept.
        MediaProvider.broken = true;
        picker.typeGroup.check(picker.typeGroup.getChildAt(1).getId());
        idleUntil(() -> picker.lastPage && !picker.loading);
        assertEquals(0, picker.files.size());
        assertNotNull(picker.fileList.getAdapter());
    }

    @Test
    public void withoutPermissionTheRationaleShowsAndADenialOffersSettingsOrCloses() throws Exception {
        // With no grant, the rationale MessageDialog shows and all MEDIA_PERMISSIONS are
        // requested, and nothing is listed.
        ImageSelectActivity picker = launch(3, 0, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(picker).getLastRequestedPermission();
        assertEquals(ImageSelectActivity.MEDIA_PERMISSIONS.length, request.requestedPermissions.length);
        assertEquals(0, picker.files.size());

        // A denial brings up a ConfirmDialog; confirming opens the app's details settings and
        // leaves the picker open.
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.confirmView.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(picker).getNextStartedActivity().getAction());
        assertFalse(picker.isFinishing());

        // A second denial followed by cancel finishes the picker.
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).cancelView.performClick();
        assertTrue(picker.isFinishing());
    }
}
