/*
 * Reads up to a given number of lines from a text file into a list. getUniqueUrls opens an
 * ImageUrlProvider on the file and pulls lines one at a time. It stops at the limit, at end of
 * file or at the first empty line, then closes the provider. Lines are added in file order exactly
 * as read, repeats included.
 */
package com.taobao.android.alinnkit.help;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class TxtFileReader {

    /**
     * The provider opens the file before the loop runs, so a missing file throws IOException even
     * when limitSize is zero or negative; such a limit otherwise yields an empty list.
     */
    public static List<String> getUniqueUrls(Context context, File modelRootDir, int limitSize) throws IOException {
        List<String> uniqueUrls = new ArrayList<>();

        ImageUrlProvider uriProvider = new ImageUrlProvider(context, modelRootDir);

        while (uniqueUrls.size() < limitSize) {
            String url = uriProvider.getLine();
            // isEmpty is true both for null (end of file or a read error) and for an empty line,
            // so a blank line also ends reading.
            if (TextUtils.isEmpty(url)) {
                break;
            }
            uniqueUrls.add(url);
        }

        uriProvider.close();

        return uniqueUrls;
    }

    public static class ImageUrlProvider{
        private InputStream in;
        private BufferedReader reader;
        /**
         * Latched once readLine returns null, so later calls return null without touching the
         * reader again.
         */
        private boolean visitEnd = false;

        /**
         * modelRootDir is opened directly as a file, not as a directory; context is not used.
         */
        public ImageUrlProvider(Context context, File modelRootDir) throws IOException {
            // 打开文件
            in = new FileInputStream(modelRootDir);
            reader = new BufferedReader(new InputStreamReader(in));
        }

        public void close() {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * synchronized, so concurrent callers each receive distinct lines. A read error is printed
         * and returned as null but leaves visitEnd false, so the next call tries to read again.
         */
        public synchronized String getLine() {
            if (!visitEnd) {
                try {
                    String line = reader.readLine();
                    if (line != null) {
                        return line;
                    } else {
                        visitEnd = true;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }
    }
}
