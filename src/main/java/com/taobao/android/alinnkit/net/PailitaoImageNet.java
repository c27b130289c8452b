/*
 * Image inference on YUV420SP frames through a native AliNNNet, marked deprecated. prepareNet
 * validates its arguments, creates the net from the first model file and records that file's name.
 * Both public inference methods funnel into inferenceMultiOutputs. That method checks the frame
 * and crop parameters and builds an input tensor with clipping, scaling and rotation. It then runs
 * the net for output buffers or tensors, frees the input tensor and, when sampling allows, commits
 * a monitoring record. Entry points are synchronized on the instance, and after release inference
 * returns null.
 */
package com.taobao.android.alinnkit.net;

import android.content.Context;

import com.taobao.android.alinnkit.core.AliNNBufferType;
import com.taobao.android.alinnkit.core.AliNNForwardType;
import com.taobao.android.alinnkit.core.AliNNNet;
import com.taobao.android.alinnkit.core.AliNNTensor;
import com.taobao.android.alinnkit.core.AliNNYuvFormat;
import com.taobao.android.alinnkit.entity.AliNNOutBuffer;
import com.taobao.android.alinnkit.help.AliNNMonitor;
import com.taobao.android.alinnkit.help.KLog;

@Deprecated
public class PailitaoImageNet extends AliNNKitBaseNet {
    /**
     * Null after release; inference checks it before doing any work.
     */
    private AliNNNet mAliNNNet;
    private final int mInputWidth;
    private final int mInputHeight;
    private final float[] mMeans;
    private final float[] mNormals;
    private final int mRuntimeForwardType;

    public PailitaoImageNet(AliNNNet net, int width, int height, float[] means, float[] normals) {
        mAliNNNet = net;
        // Always OpenCL here, whatever createType prepareNet received; it is used only for the
        // monitoring flag.
        mRuntimeForwardType = AliNNForwardType.FORWARD_OPENCL.type;
        mInputWidth = width;
        mInputHeight = height;
        mMeans = means;
        mNormals = normals;
    }

    /**
     * Returns Object[], which the public wrappers cast to AliNNOutBuffer[] or AliNNTensor[];
     * is2Tensors chooses which native call produces it.
     */
    private synchronized Object[] inferenceMultiOutputs(AliNNYuvFormat yuvFormat,
                                                byte[] buffer, int bufferWidth, int bufferHeight,
                                                int scaleWidth, int scaleHeight, int rotateDegree,
                                                String[] outputLayerNames, boolean is2Tensors) {
        if (mAliNNNet == null) {
            return null;
        }

        // 参数校验
        if (buffer == null || buffer.length <= 0 || bufferWidth <= 0 ||
                bufferHeight <= 0 || buffer.length < bufferWidth * bufferHeight * 3 / 2) {
            throw new RuntimeException("yuv420sp buffer or image width/height parameters invalid!");
        }

        // The crop size must be positive and fit inside the frame.
        if (scaleWidth <= 0 || scaleHeight <= 0 ||
                scaleWidth > bufferWidth || scaleHeight > bufferHeight){
            throw new RuntimeException("target width/height parameters invalid!");
        }

        // Only the four right angles are accepted.
        if (rotateDegree != 0 && rotateDegree != 90 && rotateDegree != 180 && rotateDegree != 270) {
            throw new RuntimeException("rotating clockwise degree parameter invalid!");
        }

        // Only a null array is rejected here; an empty one passes.
        if (outputLayerNames == null) {
            throw new RuntimeException("output layerNames size must equals output bufferTypes size, " +
                    "and cannot be null or empty!");
        }

        long timeCost = System.currentTimeMillis();
        // The enum's ordinal is what the native side receives, so reordering AliNNYuvFormat
        // constants changes the value sent.
        AliNNTensor tensor = AliNNTensor.nativeCreateFromYUV420SPWithClipScaleAngle(yuvFormat.ordinal(), buffer,
                bufferWidth, bufferHeight, scaleWidth, scaleHeight, mInputWidth, mInputHeight,
                rotateDegree);
        KLog.i("AliNNJava", "AliNNTensor CreateFromYUV420SP elapsed=%dms",
                (System.currentTimeMillis() - timeCost));

        // When tensor creation fails, null is returned and no monitoring record is written.
        if (tensor == null) {
            return null;
        }

        timeCost = System.currentTimeMillis();
        Object[] output = null;
        if (is2Tensors) {
            output = mAliNNNet.inference2OutTensors(tensor, mMeans, mNormals, outputLayerNames);
        } else {
            output = mAliNNNet.inference(tensor, mMeans, mNormals, outputLayerNames);
        }

        // The recorded time covers inference only, not tensor creation.
        timeCost = System.currentTimeMillis() - timeCost;
        KLog.i("AliNNJava", "AliNNNet Inference elapsed=%dms", timeCost);

        // The input tensor is freed right after inference, whichever output form was produced.
        tensor.release();

        // Records are written only when sampling enables this call.
        if (AliNNMonitor.InferenceRecords.enableThisTime()) {
            AliNNMonitor.InferenceRecords records = new AliNNMonitor.InferenceRecords();
            records.inferenceCostTime = timeCost;
            String errorCode;
            float successRate = 0f;
            float failRate = 1f;
            // Code "10001" is for null or empty output and "10002" for a count differing from the
            // layer names. Otherwise the code is "0" with rates 1 and 0; for two names and two
            // outputs it is "0".
            if (output != null && output.length > 0) {
                if (output.length != outputLayerNames.length) {
                    errorCode = "10002";
                } else {
                    errorCode = "0";
                    successRate = 1f;
                    failRate = 0f;
                }
            } else {
                errorCode = "10001";
            }

            records.commit("pltImageSearch", "0", mModelFiles, errorCode, successRate, failRate,
                    (mRuntimeForwardType == AliNNForwardType.FORWARD_OPENCL.type));
        }

        return output;
    }

    /**
     * 优先准备好模型，再调用inference计算返回结果
     * @param context 上下文
     * @param createType 推理类型，不能为空
     * @param modelFiles 模型文件，只使用第一个
     */
    public static PailitaoImageNet prepareNet(Context context, AliNNForwardType createType, String appKey,
                                              int width, int height, float[] means, float[] normals,
                                              String... modelFiles) throws IllegalArgumentException {
        // createType is only checked for null; its value is not used.
        if (context == null || createType == null || modelFiles == null) {
            throw new IllegalArgumentException("parameters cannot be null!");
        }

        // Only positivity is checked, so width and height may differ.
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("input width must equals height, and must be greater than 0!");
        }

        if (modelFiles.length < 1) {
            throw new IllegalArgumentException("the length of parameter modelPaths less than 1!");
        }

        // A null net is not rejected here; inference on it then returns null.
        AliNNNet net = AliNNNet.createAliNNNet(context, modelFiles[0], appKey);
        
        PailitaoImageNet imageNet = new PailitaoImageNet(net, width, height, means, normals);


        // 设置模型参数
        int index = modelFiles[0].lastIndexOf("/") + 1;        
        imageNet.mModelFiles = (index >= modelFiles[0].length() ? modelFiles[0] : modelFiles[0].substring(index));

        return imageNet;
    }

    /**
     * bufferTypes is accepted but not passed on.
     */
    public synchronized AliNNOutBuffer[] inference(AliNNYuvFormat yuvFormat,
                                          byte[] yuv420Sp, int yuvImageWidth, int yuvImageHeight,
                                          int targetWidth, int targetHeight, int rotateClockwiseAngle,
                                          String[] outputLayerNames, AliNNBufferType[] bufferTypes) {
        return (AliNNOutBuffer[])inferenceMultiOutputs(yuvFormat, yuv420Sp, yuvImageWidth, yuvImageHeight, targetWidth,
                targetHeight, rotateClockwiseAngle, outputLayerNames, false);
    }

    /**
     * Same checks and flow as inference, but the native call returns output tensors.
     */
    public synchronized AliNNTensor[] inference2OutTensors(AliNNYuvFormat yuvFormat,
                                          byte[] yuv420Sp, int yuvImageWidth, int yuvImageHeight,
                                          int targetWidth, int targetHeight, int rotateClockwiseAngle,
                                          String[] outputLayerNames, AliNNBufferType[] bufferTypes) {
        return (AliNNTensor[])inferenceMultiOutputs(yuvFormat, yuv420Sp, yuvImageWidth, yuvImageHeight, targetWidth,
                targetHeight, rotateClockwiseAngle, outputLayerNames, true);
    }

    @Override
    public synchronized void release() {
        if (mAliNNNet != null) {
            mAliNNNet.release();
            mAliNNNet = null;
        }
    }
}
