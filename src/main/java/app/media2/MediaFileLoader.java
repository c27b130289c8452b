/*
 * Pages through the device's MediaStore images or videos on a background thread and hands each
 * page, as FileItem objects, to a LoadCallback. configure picks the media type and sort order, and
 * loadPage turns a 1-based page number into inclusive cursor positions. loadPage then starts a new
 * Thread that runs queryImages or queryVideos. Each query opens a fresh cursor, steps to the page
 * start, reads rows up to the end position and closes the cursor. On API 29 and above, item urls
 * are content Uris from buildUrl; below that they are file paths. The callback runs on the worker
 * thread.
 */
package app.media2;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.selveno.bdfiles.entity.FileItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaFileLoader {

    private final Context context;

    /**
     * May be null; every use is guarded, so a null callback simply drops results.
     */
    private LoadCallback callback;

    public MediaFileLoader(Context context, LoadCallback loadCallBack) {
        this.context = context;
        this.callback = loadCallBack;
    }

    /**
     * loadPage treats any value other than 0 as video.
     */
    private int mediaType = 0; // 0 image, 1 video,
    /**
     * True sorts newest-modified first; false leaves the provider's default order.
     */
    private boolean sortByDate = true;


    /**
     * @param mediaType 媒体文件类型
     * @param sortByDate  按照日期排序
     */
    public void configure(int mediaType, boolean sortByDate) {
        // The worker thread reads both fields when it runs, so these values apply to loadPage
        // calls made after this one.
        this.mediaType = mediaType;
        this.sortByDate = sortByDate;
    }

    /**
     * 关闭cursor
     */
    private void closeCursor(Cursor cursor) {
        // Checks isClosed first so an already closed cursor is not closed again.
        if (!cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * 加载所有的图片
     */
    private List queryImages(int form, int to) {
        // Unlike queryVideos, this returns null rather than an empty list when the cursor is
        // missing or has no columns, so onLoaded can receive null.
        Cursor imageCursor = createImageCursor();
        List imageInfos;
        if (imageCursor == null) {
            return null;
        } else if (imageCursor.getColumnCount() == 0) {
            this.closeCursor(imageCursor);
            return null;
        } else {
            imageInfos = new ArrayList();
            // Positioning at form - 1 makes the first moveToNext land on form. For example, page 2
            // of size 20 gives form 20, moves to 19 and reads row 20 first. With form 0 the fresh
            // cursor already sits before row 0.
            if (form > 0) {
                imageCursor.moveToPosition(form - 1);
            }

            while (imageCursor.moveToNext()) {
                int id = imageCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                final int filePathColumnIndex;
                if (Build.VERSION.SDK_INT >= 29) {
                    // On API 29+ the path column is RELATIVE_PATH, which matches the projection
                    // chosen in createImageCursor.
                    filePathColumnIndex = imageCursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH);
                } else {
                    filePathColumnIndex = imageCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                }

                // Column indexes are the same for every row, so either every row passes this check
                // or none does.
                if (id >= 0 && filePathColumnIndex >= 0) {
                    String dbId = imageCursor.getString(id);
                    String name = "";
                    int nameColumn = imageCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                    if (nameColumn >= 0) {
                        name = imageCursor.getString(nameColumn);
                    }
                    final String pathString = imageCursor.getString(filePathColumnIndex);
                    // A null display name becomes "other", while a missing name column leaves the
                    // empty string.
                    final String dataString = name == null ? "other" : name;
                    // Rows with a null path are dropped but still count toward the end position
                    // below.
                    if (pathString != null) {
                        FileItem item = new FileItem();
                        item.setUrl(pathString);
                        item.setId(dbId);
                        item.setName(dataString);
                        item.setFileType(0);
                        // The second setUrl swaps the raw path for buildUrl's result. On API 29+
                        // that is the image content Uri built from the id; below 29 it is the same
                        // path.
                        item.setUrl(buildUrl(item));
                        item.setLocal(true);

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decoding only the bounds reads the image header and fills outWidth and
                        // outHeight without allocating pixels.
                        options.inJustDecodeBounds = true;
                        if (Build.VERSION.SDK_INT >= 29) {
                            // On API 29+ the url is a content Uri, so the header is read through
                            // the ContentResolver; older items hold a file path, which is decoded
                            // directly.
                            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(item.getUrl()))) {
                                BitmapFactory.decodeStream(in, null, options);
                            } catch (IOException e) {
                                // Unreadable entries keep width and height at -1.
                            }
                        } else {
                            BitmapFactory.decodeFile(item.getUrl(), options);
                        }

                        item.setImgWidth(options.outWidth);
                        item.setImgHeight(options.outHeight);
                        imageInfos.add(item);
                    }
                    // Stops after the row at position to, so a page holds at most to - form + 1
                    // rows, for example 20 rows for positions 20 to 39.
                    if (imageCursor.getPosition() == to) {
                        break;
                    }
                }
            }

            this.closeCursor(imageCursor);
            return imageInfos;
        }
    }

    /**
     * 加载图片
     */
    private Cursor createImageCursor() {
        Cursor cursor = null;
        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection;
        // API 29+ projects RELATIVE_PATH in place of DATA, and queryImages reads the matching
        // column.
        if (Build.VERSION.SDK_INT >= 29) {
            projection = new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Images.Media.DATE_MODIFIED};
        } else {
            projection = new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATA, MediaStore.Images.Media.DATE_MODIFIED};
        }
        String sortOrder = this.sortByDate ? MediaStore.Images.Media.DATE_MODIFIED + " desc" : null;
        // ContentResolver.query may return null, and queryImages checks for it.
        cursor = context.getContentResolver().query(imageUri, projection, null, null, sortOrder);
        return cursor;
    }

    /**
     * 加载视频
     */
    private Cursor createVideoCursor() {
        Cursor cursor = null;
        Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection;
        if (Build.VERSION.SDK_INT >= 29) {
            // DATA is projected on every API level because queryVideos reads it with
            // getColumnIndexOrThrow; below 29 it appears twice, in the slot RELATIVE_PATH takes on
            // newer levels.
            projection = new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATA, MediaStore.Images.Media.DURATION,
                    MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Images.Media.DATE_MODIFIED};
        } else {
            projection = new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATA, MediaStore.Images.Media.DURATION,
                    MediaStore.MediaColumns.DATA, MediaStore.Images.Media.DATE_MODIFIED};
        }

        String sortOrder = this.sortByDate ? MediaStore.Images.Media.DATE_MODIFIED + " desc" : null;
        cursor = context.getContentResolver().query(videoUri, projection, null, null, sortOrder);
        return cursor;
    }


    /**
     * On API 29+ this returns a content Uri string: the id appended to the video collection for
     * fileType 1, or to the images collection otherwise. Below 29 it returns the url the item
     * already holds, so callers set the file path first.
     */
    public String buildUrl(FileItem item) {
        if (Build.VERSION.SDK_INT >= 29) {
            return (item.getFileType() == 1 ? Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, item.getId()) : Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.getId())).toString();
        } else {
            return item.getUrl();
        }
    }

    /**
     * 加载所有的视频
     */
    private List queryVideos(int from, int to) {
        // A missing cursor, or one with no columns, yields an empty list rather than null.
        List localFileList = new ArrayList<>();
        // Projection for the per-video thumbnail lookup below.
        String[] child_thums_info = new String[]{MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
        Cursor cursor = createVideoCursor();
        if (cursor == null) {
            return localFileList;
        } else if (cursor.getColumnCount() == 0) {
            this.closeCursor(cursor);
            return localFileList;
        } else {
            // Positions the cursor the same way as queryImages, so the first moveToNext lands on
            // from.
            if (from > 0) {
                cursor.moveToPosition(from - 1);
            }

            while (cursor.moveToNext()) {
                FileItem videoInfo = new FileItem();
                int id = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
                if (id < 0) {
                    continue;
                }

                String dbId = cursor.getString(id);

                int nameColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                String name = "";
                if (nameColumn >= 0) {
                    name = cursor.getString(nameColumn);
                }
                videoInfo.setId(dbId);
                videoInfo.setName(name);
                // A separate thumbnail query runs for each video row, matched on video_id. The
                // cover is set only when a thumbnail row with a DATA column exists; otherwise it
                // stays unset.
                Cursor cur = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, child_thums_info, "video_id=" + dbId, null, null);
                if (cur != null && cur.moveToFirst()) {
                    int columnIndex = cur.getColumnIndex(MediaStore.Video.Thumbnails.DATA);
                    if (columnIndex >= 0) {
                        String path = cur.getString(columnIndex);
                        videoInfo.setCover(path);
                    }
                }
                // getColumnIndexOrThrow throws IllegalArgumentException if DATA is absent, and
                // loadPage reports that through callback.error.
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                videoInfo.setUrl(filePath);

                videoInfo.setFileType(1);
                // With fileType 1, on API 29+ buildUrl replaces the path with a video content Uri.
                videoInfo.setUrl(buildUrl(videoInfo));
                videoInfo.setLocal(true);
                localFileList.add(videoInfo);

                // The null check covers a thumbnail query that returned null.
                if (cur != null) {
                    this.closeCursor(cur);
                }

                // Ends the page after the row at position to, as in queryImages.
                if (cursor.getPosition() == to) {
                    break;
                }
            }

            this.closeCursor(cursor);
            return localFileList;
        }
    }

    public void loadPage(int pageNum, int pageSize) {
        // pageNum is 1-based: page 1 of size 20 gives start 0 and end 19, and page 3 gives 40 and
        // 59. Page 0 gives start -20 and end -1, so the query reads from the first row, never
        // reaches end and returns every row.
        final int start = (pageNum - 1) * pageSize;
        final int end = pageNum * pageSize - 1;

        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    // mediaType and sortByDate are read here, on the worker thread, when it runs.
                    List list = mediaType == 0
                            ? MediaFileLoader.this.queryImages(start, end)
                            : MediaFileLoader.this.queryVideos(start, end);
                    if (callback != null) {
                        callback.onLoaded(list);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.error();
                    }
                } finally {
                    if (callback != null) {
                        // finish is called last in every case, after onLoaded, error or both.
                        callback.finish();
                    }
                }
            }
        };

        // Each call starts its own new thread, so pages from overlapping calls may arrive in any
        // order.
        new Thread(r).start();
    }

    public interface LoadCallback {
        void onLoaded(List list);

        void error();

        void finish();
    }
}
