/*
 * Wraps a liveness model for per-frame inference on NV21 camera frames. It can be prepared in two
 * ways: from a bundled asset copied to local storage by LocalPrepareTask, or through
 * NetPrepareTask with a factory that loads the model from a downloaded directory. Both paths build
 * an AliNNNetInstance and a Session and hand a new LivenessFullNet to the listener. The private
 * constructor means instances come only from prepareNet. inference and release are synchronized
 * and share mNetInstance, mSession and mInputTensor, so after release inference returns null.
 */
package com.taobao.android.alinnkit.net;

import android.content.Context;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.taobao.android.alinnkit.alinn.AliNNImageProcess;
import com.taobao.android.alinnkit.alinn.AliNNNetInstance;
import com.taobao.android.alinnkit.help.AliNNMonitor;
import com.taobao.android.alinnkit.help.KLog;
import com.taobao.android.alinnkit.help.NetPrepareTask;
import com.taobao.android.alinnkit.help.Utility;
import com.taobao.android.alinnkit.intf.AliNNKitNetFactory;
import com.taobao.android.alinnkit.intf.NetPreparedListener;

import java.io.File;
import java.io.IOException;

public class LivenessFullNet extends AliNNKitBaseNet {
    public static final String BIZ_NAME = "Liveness";

    /**
     * Asset path; its first segment is dropped on copy, so this lands at filesDir + "/lv_00003_1",
     * the same file name the online factory looks for.
     */
    private static final String ModelFileName = "lv/lv_00003_1";
    /**
     * Side of the centred square taken from each frame.
     */
    private static final int TargetWidth = 144;
    private static final int TargetHeight = 144;

    private AliNNNetInstance mNetInstance;
    private AliNNNetInstance.Session mSession;
    /**
     * Fetched from the session on the first inference and reused afterwards; cleared on release.
     */
    private AliNNNetInstance.Session.Tensor mInputTensor;

    /**
     * doInBackground runs off the main thread, and onPostExecute delivers the result on the main
     * thread.
     */
    public static class LocalPrepareTask extends AsyncTask<String, Integer, NetPrepareTask.ResultEntry<LivenessFullNet>> {
        private final NetPreparedListener<LivenessFullNet> mListener;
        private final Context mContext;
        public LocalPrepareTask(Context context, NetPreparedListener<LivenessFullNet> listener) {
            mListener = listener;
            mContext = context;
        }

        @Override
        public NetPrepareTask.ResultEntry<LivenessFullNet> doInBackground(String... params) {
            // The parameter order is fixed by prepareNet: the asset path first, then appKey.
            String modelFileFullPath = params[0];
            String appKey = params[1];

            // Keeps everything from the first '/', slash included, so the asset path must contain
            // a '/'; "lv/lv_00003_1" gives "<filesDir>/lv_00003_1".
            String destModelFileFullPath = mContext.getFilesDir() + modelFileFullPath.substring(modelFileFullPath.indexOf('/'));

            NetPrepareTask.ResultEntry<LivenessFullNet> returnEntry = new NetPrepareTask.ResultEntry<>();

            try {
                publishProgress(0);

                // 将模型文件资源输出到一个本地文件，然后通过该文件创建AliNNNetInstance实例
                Utility.copyAssetResource2File(mContext, modelFileFullPath, destModelFileFullPath);
                publishProgress(10);

                AliNNNetInstance netInstance = AliNNNetInstance.createFromFile(mContext, destModelFileFullPath, appKey);
                // If either the instance or the session is null, kitNet and throwable both stay
                // null, so onFailed receives null.
                if (netInstance != null) {
                    AliNNNetInstance.Session session = netInstance.createSession(null);
                    if (session != null) {
                        publishProgress(100);
                        returnEntry.kitNet = new LivenessFullNet(netInstance, session);
                    }
                }

            } catch (IOException e) {
                // Only IOException is captured into the entry; other exceptions are not caught
                // here.
                returnEntry.throwable = e;
            }

            KLog.i("AliNNJava", "init net model result=%s, error=%s", returnEntry.kitNet, returnEntry.throwable);

            return returnEntry;
        }

        @Override
        public void onPostExecute(NetPrepareTask.ResultEntry<LivenessFullNet> entry) {
            if (entry.kitNet != null) {
                mListener.onSucceeded(entry.kitNet);
            } else {
                mListener.onFailed(entry.throwable);
            }
        }
    }

    /**
     * Asset-based preparation. It returns early, without starting the task, whenever
     * checkIfNativeUnavailable reports true.
     */
    public static void prepareNet(Context context, NetPreparedListener<LivenessFullNet> listener, String appKey) throws IllegalArgumentException {
        if (context == null || listener == null) {
            throw new IllegalArgumentException("parameter cannot be null");
        }

        if (checkIfNativeUnavailable(listener)) {
            return;
        }

        LocalPrepareTask preparedTask = new LocalPrepareTask(context, listener);
        preparedTask.execute(ModelFileName, appKey);
    }

    public static void prepareNet(Context context, NetPreparedListener<LivenessFullNet> listener,
                                  boolean onlinePrepare, String appKey) throws IllegalArgumentException{
        // Offline requests take the asset path, which repeats the same null checks.
        if (!onlinePrepare) {
            prepareNet(context, listener, appKey);
            return;
        }

        if (context == null || listener == null) {
            throw new IllegalArgumentException("parameter cannot be null");
        }
        
        if (checkIfNativeUnavailable(listener)) {
            return;
        }

        // The task gets the application context, while the factory captures the caller's context
        // and appKey for createFromFile.
        NetPrepareTask<LivenessFullNet> prepareTask = new NetPrepareTask<>(context.getApplicationContext(), listener,
                new AliNNKitNetFactory<LivenessFullNet>() {
                    @Override
                    public LivenessFullNet newAliNNKitNet(File modelRootDir) {
                        // Expects the model file directly inside modelRootDir; any missing piece
                        // makes the factory return null instead of throwing.
                        String modelPath = new File(modelRootDir, "lv_00003_1").getPath();
                        File modelFile = new File(modelPath);
                        if (!modelFile.exists()) {
                            return null;
                        }

                        AliNNNetInstance netInstance = AliNNNetInstance.createFromFile(context, modelPath, appKey);
                        if (netInstance == null) {
                            return null;
                        }
                        AliNNNetInstance.Session session = netInstance.createSession(null);
                        if (session == null) {
                            return null;
                        }

                        return new LivenessFullNet(netInstance, session);
                    }
                });

        prepareTask.execute(BIZ_NAME);
    }

    @Override
    public synchronized void release() {
        if (mNetInstance != null) {
            mNetInstance.release();
            mNetInstance = null;
            mSession = null;
            mInputTensor = null;
        }
    }

    /**
     * Returns null after release. The frame is expected to be at least 144 pixels each way,
     * otherwise the crop offsets go negative.
     */
    public synchronized float[] inference(byte[] buffer, int bufferWidth, int bufferHeight) {
        if (mNetInstance == null || mSession == null) {
            return null;
        }

        if (mInputTensor == null) {
            mInputTensor = mSession.getInput(null);
        }

        AliNNImageProcess.Config config = new AliNNImageProcess.Config();
        // (x - 127.5) * 0.0078125 maps a 0 channel to about -0.996 and 255 to about 0.996.
        config.mean = new float[] {127.5f, 127.5f, 127.5f};
        config.normal = new float[] {0.0078125f, 0.0078125f, 0.0078125f};
        config.source = AliNNImageProcess.Format.YUV_NV21;
        config.dest = AliNNImageProcess.Format.BGR;

        Matrix matrix = new Matrix();
        // For a 640x480 frame, clipX = (640 - 144) / 2 = 248 and clipY = (480 - 144) / 2 = 168,
        // the offset of a centred 144x144 square.
        int clipX = (bufferWidth - TargetWidth) / 2;
        int clipY = (bufferHeight - TargetHeight) / 2;
        matrix.postTranslate(clipX, clipY);
        AliNNImageProcess.convertBuffer(buffer, bufferWidth, bufferHeight, mInputTensor, config, matrix);

        AliNNMonitor.InferenceRecords records = new AliNNMonitor.InferenceRecords();

        // 运行
        mSession.run();

        // 获取输出数据
        AliNNNetInstance.Session.Tensor outputTensor = mSession.getOutput(null);

        float[] output = outputTensor.getFloatData();

        String errorCode;
        float successRate;
        float failRate;
        // Success needs at least three outputs whose first three sum to no more than 1 + 1e-6. For
        // 0.2, 0.3 and 0.5 the sum minus 1 is 0, so the code is "0".
        if (output != null && output.length >= 3 && (output[0] + output[1] + output[2] - 1) <= 1e-6) {
            errorCode = "0";
            failRate = -998.999f;
            successRate = 1f;
        } else {
            errorCode = "10001";
            failRate = 1f;
            successRate = -998.999f;
        }

        // A record is committed on every call, and the output is returned whichever code was
        // chosen.
        records.commit(BIZ_NAME, mModelId, mModelFiles, errorCode, successRate, failRate, false);

        return output;
    }

    private LivenessFullNet(AliNNNetInstance netInstance, AliNNNetInstance.Session session) {
        mNetInstance = netInstance;
        mSession = session;
    }
}
