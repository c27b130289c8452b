/*
 * Static wrapper around native audio conversion: the public method logs its arguments, delegates
 * to the native WAV-to-PCM routine, logs the boolean outcome, and returns it unchanged.
 */
package com.baidu.speech.audio.utils;

import com.baidu.speech.utils.LogUtil;

public class AudioProcessingUtils {
    private static final String TAG = "AudioProcessingUtils";

    private static native boolean convertMp3ToPcmNative(String mp3FilePath, String pcmFilePath);
    private static native boolean convertWavTo16kPcmNative(String wavFilePath, String pcmFilePath, int wavSampleRate);

    public static boolean convertWavTo16kPcm(String wavFilePath, String pcmFilePath, int wavSampleRate) {
        LogUtil.d(TAG, "convertWavTo16kPcm, wavFilePath: " + wavFilePath
                + ", pcmFilePath: " + pcmFilePath + ", wavSampleRate: " + wavSampleRate);
        // The result is taken as-is from the native call, with no check on the paths or sample
        // rate first.
        boolean success = convertWavTo16kPcmNative(wavFilePath, pcmFilePath, wavSampleRate);
        LogUtil.d(TAG, "convertWavTo16kPcm, success: " + success);
        return success;
    }
}
