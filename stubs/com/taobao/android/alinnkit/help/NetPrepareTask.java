// Stand-in for the AliNN kit class of this name (Aliyun Queen beauty SDK; not served in any registry here):
// prepares a net in the background and tells the listener on the main thread. The real task
// downloads the model of the named business; nothing is downloaded here, so it looks for the
// model in the app's files folder, under alinn/<business>.
package com.taobao.android.alinnkit.help;

import android.content.Context;
import android.os.AsyncTask;

import com.taobao.android.alinnkit.intf.AliNNKitNetFactory;
import com.taobao.android.alinnkit.intf.NetPreparedListener;

import java.io.File;
import java.io.FileNotFoundException;

public class NetPrepareTask<T> extends AsyncTask<String, Integer, NetPrepareTask.ResultEntry<T>> {

    public static class ResultEntry<T> {
        public T kitNet;
        public Throwable throwable;
    }

    private final Context mContext;
    private final NetPreparedListener<T> mListener;
    private final AliNNKitNetFactory<T> mFactory;

    public NetPrepareTask(Context context, NetPreparedListener<T> listener, AliNNKitNetFactory<T> factory) {
        mContext = context;
        mListener = listener;
        mFactory = factory;
    }

    @Override
    protected ResultEntry<T> doInBackground(String... bizNames) {
        ResultEntry<T> entry = new ResultEntry<>();
        File modelRootDir = new File(mContext.getFilesDir(), "alinn/" + bizNames[0]);
        try {
            entry.kitNet = modelRootDir.isDirectory() ? mFactory.newAliNNKitNet(modelRootDir) : null;
            if (entry.kitNet == null) {
                entry.throwable = new FileNotFoundException("no usable model in " + modelRootDir);
            }
        } catch (RuntimeException e) {
            entry.throwable = e;
        }
        return entry;
    }

    @Override
    protected void onPostExecute(ResultEntry<T> entry) {
        if (entry.kitNet != null) {
            mListener.onSucceeded(entry.kitNet);
        } else {
            mListener.onFailed(entry.throwable);
        }
    }
}
