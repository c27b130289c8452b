/*
 * Decides which audio output an Android device should use during a session and applies that choice
 * through the system AudioManager. startMonitor saves the current mode, speakerphone and
 * microphone-mute state, then registers listeners for Bluetooth, wired-headset plugs, volume
 * broadcasts and call state; stopMonitor removes them and restores the saved values. Headset and
 * Bluetooth events go through onDeviceConnectStatusChanged into updateAudioDeviceState. That
 * method rebuilds the set of available devices, starts or stops Bluetooth SCO, picks one device
 * and applies it via setAudioDeviceInternal and setSpeakerphoneOn. Route changes and call
 * interruptions go to an optional listener guarded by audioDeviceEventLock.
 */
package org.webrtc.ali.live_pusher.voiceengine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.webrtc.ali.live_pusher.ContextUtils;
import org.webrtc.live_pusher.utils.AlivcLog;

/**
 * Only the listener reference is accessed under a lock, and only mSelectedAudioDevice is volatile.
 * The routing fields are plain fields that updateAudioDeviceState reads and writes without any
 * lock.
 */
public class AliRtcAudioManager {
    private static final String TAG = "AliRtcAudioManager";
    private AudioManager mAudioManager;
    private Context mContext = null;
    private Handler mHandler = null;

    /**
     * Set to true when a call rings or goes off-hook and cleared when the call returns to idle.
     * Only when it is true does the idle state restore the speakerphone.
     */
    private boolean mPhoneStatus = false;
    /**
     * Captures isSpeakerphoneOn at ringing, but every setSpeakerphoneOn call also overwrites it.
     * If the route changes during a call, idle restores the last applied value rather than the one
     * seen at ringing.
     */
    private boolean mSpeakerOnWhenRinging = false;

    /**
     * These three saved values are written by startMonitor and read back by stopMonitor. The mode
     * stays MODE_INVALID until startMonitor has run.
     */
    private int mSavedAudioMode = AudioManager.MODE_INVALID;
    private boolean mSavedIsSpeakerPhoneOn = false;
    private boolean mSavedIsMicrophoneMute = false;

    /**
     * Used when neither an SCO-connected Bluetooth device nor a wired headset is present.
     * setDefaultAudioDevice only changes it to SPEAKER_PHONE or EARPIECE.
     */
    private AudioDevice mDefaultAudioDevice =  AudioDevice.SPEAKER_PHONE;
    /**
     * Volatile, so a thread calling getSelectedAudioDevice sees the latest value written by
     * setAudioDeviceInternal.
     */
    private volatile AudioDevice mSelectedAudioDevice = AudioDevice.NONE;
    /**
     * NONE means there is no explicit choice and the route is picked automatically. startMonitor,
     * setDefaultAudioDevice and every connect or disconnect event that passes the filter reset it
     * to NONE.
     */
    private AudioDevice mUserSelectedAudioDevice = AudioDevice.NONE;

    /**
     * updateAudioDeviceState replaces this set with a freshly built one. The only in-place edits
     * happen when SCO fails to start. getAudioDevices hands out a copy.
     */
    private Set<AudioDevice> mAudioDevices = new HashSet<>();
    /**
     * Wait before retrying the speakerphone after a call ends, used only when the system did not
     * accept the last setSpeakerphoneOn value.
     */
    private static final int SPEAKERPHONE_RESET_DELAY_TIME_IN_MS = 2000;
    /**
     * Last speakerphone value that was requested; the delayed retry after a call re-applies it.
     */
    private boolean mSpeakerOn = true;
    /**
     * True when isSpeakerphoneOn read back a different value right after setSpeakerphoneOn was
     * called.
     */
    private boolean mSetSpeakerphoneError = false;

    private boolean mHasWiredHeadset = false;
    private boolean mWiredHeadSetHasMic = false;

    private AliRtcBluetoothManager mBluetoothManager = null;

    /**
     * The NO_MIC variants mark outputs without a microphone. Wired headsets with and without a mic
     * map to different codes in getAudioDeviceType, while the two Bluetooth variants share one
     * code.
     */
    public enum AudioDevice {
        SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, WIRED_HEADSET_NO_MIC, BLUETOOTH_NO_MIC, NONE
    }

    public interface IAudioDeviceEventListener {
        /**
         * Receives true on ringing or off-hook and false when the call state returns to idle.
         */
        void OnAudioInterrupted(boolean interrupted);

        /**
         * Receives the integer code produced by getAudioDeviceType, not the enum value.
         */
        void onAudioRouteChanged(int deviceType);
    }

    /**
     * Guards only audioDeviceEventListener. Callbacks run while this lock is held, so a
     * setAudioDeviceEventListener call on another thread waits until the callback returns.
     */
    private Object audioDeviceEventLock = new Object();
    private IAudioDeviceEventListener audioDeviceEventListener = null;

    /**
     * ContextUtils must already hold an application context, because the constructor reads it
     * twice. The handler is bound to the main looper, so the posted phone-listener work and the
     * delayed speakerphone retry run on the main thread.
     */
    public AliRtcAudioManager() {
        AlivcLog.f(TAG, "AliRtcAudioManager ctor");
        mContext = ContextUtils.getApplicationContext();
        mAudioManager = ((AudioManager) ContextUtils.getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
        mHandler = new Handler(Looper.getMainLooper());

    }

    /**
     * Gates Bluetooth registration in startMonitor. Without this permission mBluetoothManager
     * stays null, and updateAudioDeviceState then returns at its first check, so no route is ever
     * chosen or applied.
     */
    private boolean hasBluetoothPermission() {
        if (!AliRtcAudioUtils.hasPermission(mContext, android.Manifest.permission.BLUETOOTH)) {
            AlivcLog.d(TAG, "Process (pid=" + android.os.Process.myPid() + ") lacks BLUETOOTH permission");
            return false;
        }
        return true;
    }

    /**
     * Skips the system call when the microphone is already in the requested state.
     */
    private void setMicrophoneMute(boolean on) {
        boolean wasMuted = mAudioManager.isMicrophoneMute();
        if (wasMuted == on) {
            return;
        }
        mAudioManager.setMicrophoneMute(on);
    }

    /**
     * An earpiece is inferred from the telephony feature alone. A device without telephony is
     * therefore never offered EARPIECE, and setDefaultAudioDevice falls back to the speaker on it.
     */
    private boolean hasEarpiece() {
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private PhoneStateListener mPhoneStateListener = null;

    /**
     * Creation and registration run in a runnable posted to the main looper, so they finish only
     * after startMonitor has returned. Any exception, including one from a null TelephonyManager,
     * is logged and leaves mPhoneStateListener null, which makes the later unregistration do
     * nothing.
     */
    private void registerPhoneStateListener() {
        AlivcLog.f(TAG, "registerPhoneStateListener");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPhoneStateListener = new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        AlivcLog.f(TAG, "onCallStateChanged state: " + state + " incomingNumber: " + incomingNumber);
                        onPhoneStateChanged(state);
                    }
                };

                try {
                    TelephonyManager telephonyManager = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE));
                    // The initial call state is only logged; it is not passed to
                    // onPhoneStateChanged.
                    int callState = telephonyManager.getCallState();

                    telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                    AlivcLog.f(TAG, "init call state: " + callState);
                } catch (Exception e) {
                    AlivcLog.d(TAG, "TelephonyManager listen call state error: " + e.toString());
                    mPhoneStateListener = null;
                }
            }
        });
    }

    /**
     * Returns silently when there is no context. Exceptions from registerReceiver are not caught
     * here but by the callers' try blocks.
     */
    private void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (mContext != null) {
            mContext.registerReceiver(receiver, filter);
        }
    }

    private void unRegisterReceiver(BroadcastReceiver receiver) {
        if (mContext != null) {
            mContext.unregisterReceiver(receiver);
        }
    }

    /**
     * Every volume broadcast goes to onAudioVolumeChanged, which only logs the volumes.
     */
    public class VolumeBroadcastReceiver extends BroadcastReceiver {
        private VolumeBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            onAudioVolumeChanged();
        }
    }

    private BroadcastReceiver mWiredHeadsetReceiver = null;
    private BroadcastReceiver mVolumeBroadcastReceiver = null;

    private void registerVolumeChangeListener() {
        AlivcLog.f(TAG, "registerVolumeChangeListener");
        try {
            IntentFilter intentFilter = new IntentFilter();
            // The action is written as a literal string, so a misspelling would silently match no
            // broadcast.
            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");

            mVolumeBroadcastReceiver = new VolumeBroadcastReceiver();
            registerReceiver(mVolumeBroadcastReceiver, intentFilter);
        } catch (Exception e) {
            AlivcLog.d(TAG, "registerVolumeChangeListener error: " + e.toString());
        }
    }

    private void unRegisterVolumeChangeListener() {
        AlivcLog.f(TAG, "unRegisterVolumeChangeListener");

        try {
            if (mVolumeBroadcastReceiver != null) {
                unRegisterReceiver(mVolumeBroadcastReceiver);
                mVolumeBroadcastReceiver = null;
            }
        } catch (Exception e) {
            AlivcLog.d(TAG, "unRegisterVolumeChangeListener error: " + e.toString());
        }
    }

    private void registerWiredHeadsetListener() {
        AlivcLog.f(TAG, "registerWiredHeadsetListener");
        try {
            mWiredHeadsetReceiver = new WiredHeadsetReceiver();
            // ACTION_HEADSET_PLUG is a sticky broadcast, so registering delivers the current plug
            // state at once. That first delivery seeds mHasWiredHeadset and triggers a route
            // update.
            registerReceiver(mWiredHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        } catch (Exception e) {
            AlivcLog.f(TAG, "registerWiredHeadsetListener error: " + e.toString());
        }
    }

    /**
     * Posted to the same main-looper handler as the registration, so it runs after a registration
     * runnable that is still queued ahead of it.
     */
    private void unRegisterPhoneStateListener() {
        AlivcLog.f(TAG, "unRegisterPhoneStateListener");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mPhoneStateListener != null) {
                        AlivcLog.f(TAG, "stop call state listen");
                        TelephonyManager telephonyManager = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE));
                        telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
                        mPhoneStateListener = null;
                    }
                } catch (Exception e) {
                    AlivcLog.d(TAG, "unRegisterPhoneStateListener failed, error:  " + e.toString());
                }
            }
        });
    }

    private void unRegisterWiredHeadsetListener() {
        AlivcLog.f(TAG, "unRegisterWiredHeadsetListener");
        try {
            if (mWiredHeadsetReceiver != null) {
                unRegisterReceiver(mWiredHeadsetReceiver);
                mWiredHeadsetReceiver = null;
            }
        } catch (Exception e) {
            AlivcLog.f(TAG, "unRegisterWiredHeadsetListener error: " + e.toString());
        }
    }

    /**
     * The constants match the values of the headset-plug intent extras. A missing extra reads as
     * unplugged and without a mic.
     */
    public class WiredHeadsetReceiver extends BroadcastReceiver {
        private static final int STATE_UNPLUGGED = 0;
        private static final int STATE_PLUGGED = 1;
        private static final int HAS_NO_MIC = 0;
        private static final int HAS_MIC = 1;

        private WiredHeadsetReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without a state extra is treated as an unplug, because the default is
            // STATE_UNPLUGGED.
            int state = intent.getIntExtra("state", STATE_UNPLUGGED);
            int microphone = intent.getIntExtra("microphone", HAS_NO_MIC);
            String name = intent.getStringExtra("name");
            AlivcLog.f(TAG, "WiredHeadsetReceiver onReceive "
                    + ", state = " + (state == STATE_UNPLUGGED ? "unplugged" : "plugged")
                    + ", mic = " + (microphone == HAS_MIC ? "mic" : "no mic")
                    + ", name = " + name
                    + ", sb = " + isInitialStickyBroadcast());


            // Only the value 1 counts as plugged; any other state value is handled as unplugged.
            boolean plugged = (state == STATE_PLUGGED);
            boolean hasMic = (microphone == HAS_MIC);
            onWiredHeadSetChanged(plugged, hasMic);
        }
    }

    private int getStreamVolume(int streamType){
        return mAudioManager.getStreamVolume(streamType);
    }

    /**
     * Only reads and logs the music and voice-call volumes. A failure to read them is logged and
     * nothing else changes.
     */
    public void onAudioVolumeChanged() {
        AlivcLog.f(TAG, "onAudioVolumeChanged");
        try {
            int mediaVolume = getStreamVolume(AudioManager.STREAM_MUSIC);
            int voiceCallVolume = getStreamVolume(AudioManager.STREAM_VOICE_CALL);

            AlivcLog.f(TAG, "onAudioVolumeChanged, mediaVolume: " + mediaVolume + ", voiceCallVolume: "  + voiceCallVolume);
        } catch (Exception e) {
            AlivcLog.f(TAG, "onAudioVolumeChanged, get volume error: " + e.toString());
        }
    }

    /**
     * Idle notifies the listener with false and, only if a call was active, restores the
     * speakerphone value captured earlier. Ringing and off-hook notify with true. Only ringing
     * snapshots the speakerphone, so an off-hook without prior ringing restores whatever
     * setSpeakerphoneOn last stored.
     */
    public void onPhoneStateChanged(int state){
        AlivcLog.f(TAG, "onPhoneStateChanged, state: " + state);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                synchronized (audioDeviceEventLock) {
                    if(audioDeviceEventListener != null) {
                        audioDeviceEventListener.OnAudioInterrupted(false);
                    }
                }
                if (mPhoneStatus) {
                    setSpeakerphoneOn(mSpeakerOnWhenRinging);
                    mPhoneStatus = false;
                    // If the restore did not take effect, the speakerphone is set again with
                    // mSpeakerOn after 2000 ms. The retry is skipped if a later setSpeakerphoneOn
                    // cleared the error flag in the meantime.
                    if (mSetSpeakerphoneError) {
                        if (mHandler != null) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    if (mSetSpeakerphoneError && mAudioManager != null) {
                                        mAudioManager.setSpeakerphoneOn(mSpeakerOn);
                                    }
                                }

                            }, SPEAKERPHONE_RESET_DELAY_TIME_IN_MS);
                        }
                    }
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                synchronized (audioDeviceEventLock) {
                    if(audioDeviceEventListener != null) {
                        audioDeviceEventListener.OnAudioInterrupted(true);
                    }
                }
                // Read before mPhoneStatus is set, so that idle has a value to restore.
                mSpeakerOnWhenRinging = mAudioManager.isSpeakerphoneOn();
                mPhoneStatus = true;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                synchronized (audioDeviceEventLock) {
                    if(audioDeviceEventListener != null) {
                        audioDeviceEventListener.OnAudioInterrupted(true);
                    }
                }
                mPhoneStatus = true;
                break;
        }
    }

    /**
     * Returns an unmodifiable snapshot, so later updates to the device set do not show through it.
     */
    public Set<AudioDevice> getAudioDevices() {
        return Collections.unmodifiableSet(new HashSet<>(mAudioDevices));
    }

    public AudioDevice getSelectedAudioDevice() {
        return mSelectedAudioDevice;
    }

    /**
     * availableAudioDevices is only logged; the listener receives nothing but the mapped code of
     * audioDevice.
     */
    public void onAudioDeviceChanged(
            AudioDevice audioDevice, Set<AudioDevice> availableAudioDevices) {
        AlivcLog.f(TAG, "onAudioDeviceChanged"
                + ", audioDevice: " + audioDevice
                + ", availableAudioDevices: " + availableAudioDevices);

        synchronized (audioDeviceEventLock) {
            if (audioDeviceEventListener != null) {
                audioDeviceEventListener.onAudioRouteChanged(getAudioDeviceType(audioDevice));
            }
        }
    }

    /**
     * Stores the plug state before reporting it, because updateAudioDeviceState reads these
     * fields. The event is always reported as WIRED_HEADSET, whether or not the headset has a mic.
     */
    public void onWiredHeadSetChanged(boolean plugged, boolean mic) {
        AlivcLog.f(TAG, "onWiredHeadSetChanged,"
                + " plugged: " + plugged
                + ", mic: " + mic);

        mHasWiredHeadset = plugged;
        mWiredHeadSetHasMic = mic;

        onDeviceConnectStatusChanged(AudioDevice.WIRED_HEADSET, plugged);
    }

    /**
     * Chooses the audio mode from the currently selected device before toggling the speakerphone.
     * With on set to true, a mode is set only when SPEAKER_PHONE is selected: MODE_NORMAL if
     * WebRtcAudioManager.sMode is MODE_NORMAL, otherwise MODE_IN_COMMUNICATION. With on set to
     * false, BLUETOOTH and EARPIECE get MODE_IN_COMMUNICATION and WIRED_HEADSET gets sMode. The
     * NO_MIC variants and NONE leave the mode unchanged.
     */
    private void setSpeakerphoneOn(boolean on) {
        AlivcLog.f(TAG,"setSpeakerphoneOn start : " + on);
        // Also overwrites the ringing snapshot, so a route change during a call changes what idle
        // restores.
        mSpeakerOnWhenRinging = on;
        if (on) {
            if (mSelectedAudioDevice == AudioDevice.SPEAKER_PHONE) {
                if (WebRtcAudioManager.sMode == AudioManager.MODE_NORMAL) {
                    mAudioManager.setMode(AudioManager.MODE_NORMAL);
                    AlivcLog.f(TAG, "setSpeakerphoneOn, SPEAKER_PHONE, STREAM_MUSIC, currentVolume = " + getStreamVolume(AudioManager.STREAM_MUSIC));
                } else {
                    mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    AlivcLog.f(TAG, "setSpeakerphoneOn, SPEAKER_PHONE, STREAM_VOICE_CALL, currentVolume = " + getStreamVolume(AudioManager.STREAM_VOICE_CALL));
                }
            }
        } else {
            if (mSelectedAudioDevice == AudioDevice.BLUETOOTH) {
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                AlivcLog.f(TAG, "setSpeakerphoneOff, BLUETOOTH, STREAM_VOICE_CALL, currentVolume = " + getStreamVolume(AudioManager.STREAM_VOICE_CALL));
            }
            if (mSelectedAudioDevice == AudioDevice.WIRED_HEADSET) {
                mAudioManager.setMode(WebRtcAudioManager.sMode);
                if (WebRtcAudioManager.sMode == AudioManager.MODE_NORMAL) {
                    AlivcLog.f(TAG, "setSpeakerphoneOff, WIRED_HEADSET, STREAM_MUSIC, currentVolume = " + getStreamVolume(AudioManager.STREAM_MUSIC));
                } else {
                    AlivcLog.f(TAG, "::audio::setSpeakerphoneOff, WIRED_HEADSET, STREAM_VOICE_CALL, currentVolume = " + getStreamVolume(AudioManager.STREAM_VOICE_CALL));
                }
            }
            if (mSelectedAudioDevice == AudioDevice.EARPIECE) {
                mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                AlivcLog.f(TAG, "setSpeakerphoneOff, EARPIECE, STREAM_VOICE_CALL, currentVolume = " + getStreamVolume(AudioManager.STREAM_VOICE_CALL));
            }
        }

        mAudioManager.setSpeakerphoneOn(on);

        // The value is read back right after setting it. A mismatch sets the error flag that the
        // delayed retry after a call depends on.
        if (mAudioManager.isSpeakerphoneOn() != on) {
            mSetSpeakerphoneError = true;
        } else {
            mSetSpeakerphoneError = false;
        }

        mSpeakerOn = on;
        AlivcLog.f(TAG,"setSpeakerphoneOn end, current status is : " + mAudioManager.isSpeakerphoneOn());
    }

    /**
     * Hands this instance to the Bluetooth manager and starts it. Any exception is logged instead
     * of propagated.
     */
    public void registerBluetoothHeadsetListener() {
        AlivcLog.f(TAG, "registerBluetoothHeadsetListener");
        try {
            mBluetoothManager = new AliRtcBluetoothManager(mContext, this);
            mBluetoothManager.start();
        } catch (Exception e) {
            AlivcLog.f(TAG, "registerBluetoothHeadsetListener error: " + e.toString());
        }
    }

    /**
     * The device is stored even when it is not in the available set; that case is only logged. The
     * update may still rewrite it: WIRED_HEADSET becomes SPEAKER_PHONE when no headset is plugged,
     * and BLUETOOTH becomes NONE in HEADSET_UNAVAILABLE. The method always returns 0.
     */
    public int selectAudioDevice(AudioDevice device) {
        if (!mAudioDevices.contains(device)) {
            AlivcLog.d(TAG, "Can not select " + device + " from available " + mAudioDevices);
        }
        mUserSelectedAudioDevice = device;
        updateAudioDeviceState();
        return 0;
    }

    public void setAudioDeviceEventListener(IAudioDeviceEventListener listener) {
        synchronized (audioDeviceEventLock) {
            audioDeviceEventListener = listener;
        }
    }

    /**
     * EARPIECE falls back to SPEAKER_PHONE on devices without telephony. Any other value leaves
     * the default unchanged, but the user choice is still cleared and the route is recomputed.
     */
    public void setDefaultAudioDevice(AudioDevice defaultDevice) {
        switch (defaultDevice) {
            case SPEAKER_PHONE:
                mDefaultAudioDevice = defaultDevice;
                break;
            case EARPIECE:
                if (hasEarpiece()) {
                    mDefaultAudioDevice = defaultDevice;
                } else {
                    mDefaultAudioDevice = AudioDevice.SPEAKER_PHONE;
                }
                break;
            default:
                AlivcLog.d(TAG, "Invalid default audio device selection");
                break;
        }

        AlivcLog.f(TAG, "setDefaultAudioDevice(device=" + mDefaultAudioDevice + ")");
        mUserSelectedAudioDevice =  AudioDevice.NONE;
        updateAudioDeviceState();
    }

    /**
     * Saves the system state before anything is changed, so stopMonitor can restore it. Resetting
     * the selection to NONE makes the first update treat any chosen device as a change and apply
     * it. Always returns 0.
     */
    public int startMonitor() {


        // Store the current audio settings.
        mSavedAudioMode = mAudioManager.getMode();
        mSavedIsSpeakerPhoneOn = mAudioManager.isSpeakerphoneOn();
        mSavedIsMicrophoneMute = mAudioManager.isMicrophoneMute();

        // Unmutes the microphone for the session; the saved mute state is restored in stopMonitor.
        setMicrophoneMute(false);

        AlivcLog.f(TAG,
                "AliRtcAudioManager"
                        + " startMonitor"
                        + ", mSavedAudioMode: " + mSavedAudioMode
                        + ", mSavedIsSpeakerPhoneOn: " + mSavedIsSpeakerPhoneOn
                        + ", mSavedIsMicrophoneMute: " + mSavedIsMicrophoneMute);

        // Set initial device states.
        mUserSelectedAudioDevice = AudioDevice.NONE;
        mSelectedAudioDevice = AudioDevice.NONE;
        // Cleared so that the first rebuilt device set counts as changed.
        mAudioDevices.clear();

        // Start the Bluetooth manager when permitted.
        if (hasBluetoothPermission()) {
            registerBluetoothHeadsetListener();
        }
        // Because the plug broadcast is sticky, this registration triggers an immediate route
        // update. That update does nothing unless the Bluetooth manager has already been created
        // above.
        registerWiredHeadsetListener();

        // Register receiver for change in volume
        registerVolumeChangeListener();
        // Registration completes later on the main looper, after this method has returned.
        registerPhoneStateListener();

        return 0;
    }

    /**
     * Restores the speakerphone using the current selection, so the mode may change first; the
     * saved mode is set last.
     */
    public void stopMonitor() {
        // Drops a pending speakerphone retry and a phone-listener registration that has not run
        // yet. The unregistration posted below is queued after this call, so it still runs.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        unRegisterBluetoothHeadsetListener();
        unRegisterWiredHeadsetListener();

        unRegisterVolumeChangeListener();
        unRegisterPhoneStateListener();

        // Restore previously stored audio states.
        setSpeakerphoneOn(mSavedIsSpeakerPhoneOn);
        // Restores the mute state captured by startMonitor.
        setMicrophoneMute(mSavedIsMicrophoneMute);

        // Set after setSpeakerphoneOn, which may have changed the mode for the selected device, so
        // the saved mode takes precedence.
        mAudioManager.setMode(mSavedAudioMode);


    }

    /**
     * The null check and the reset to null make repeated calls harmless. Afterwards
     * updateAudioDeviceState returns early until the manager is registered again.
     */
    public void unRegisterBluetoothHeadsetListener() {
        AlivcLog.f(TAG, "unRegisterBluetoothHeadsetListener");
        try {
            if(mBluetoothManager != null) {
                mBluetoothManager.stop();
                mBluetoothManager = null;
            }
        } catch (Exception e) {
            AlivcLog.f(TAG, "unRegisterBluetoothHeadsetListener error: " + e.toString());
        }
    }

    /**
     * Converts the enum to the integer passed to onAudioRouteChanged. Both Bluetooth variants give
     * 6, and NONE or any other value gives 0.
     */
    private int getAudioDeviceType(AudioDevice audioDevice) {
        int nativeDevice = 0;

        switch (audioDevice) {
            case BLUETOOTH_NO_MIC:
            case BLUETOOTH:
                nativeDevice = 6;
                break;
            case SPEAKER_PHONE:
                nativeDevice = 4;
                break;
            case WIRED_HEADSET_NO_MIC:
                nativeDevice = 3;
                break;
            case EARPIECE:
                nativeDevice = 2;
                break;
            case WIRED_HEADSET:
                nativeDevice = 1;
                break;
            case NONE:
            default:
                nativeDevice = 0;
        }

        return nativeDevice;
    }

    /**
     * A connect event always triggers an update. A disconnect triggers one only for the selected
     * device, or for a wired unplug while WIRED_HEADSET_NO_MIC is selected, since wired events
     * always report WIRED_HEADSET. For example, unplugging a headset while SPEAKER_PHONE is
     * selected is ignored here, although mHasWiredHeadset has already been cleared.
     */
    public void onDeviceConnectStatusChanged(AudioDevice audioDevice, boolean isConnected){
        AlivcLog.f(TAG, "::audio::onDeviceConnectStatusChanged, device:" + audioDevice + ", connected " + isConnected);

        if(isConnected == false && audioDevice != mSelectedAudioDevice
                && !(audioDevice == AudioDevice.WIRED_HEADSET && mSelectedAudioDevice == AudioDevice.WIRED_HEADSET_NO_MIC)){
            return;
        }

        // Any event that passes the filter discards a manual selection, so the automatic choice
        // wins after each plug or unplug.
        mUserSelectedAudioDevice = AudioDevice.NONE;
        updateAudioDeviceState();
    }

    public void updateAudioDeviceState() {
        updateAudioDeviceState(false);
    }

    /**
     * With forceUpdate set, the device is re-applied and the listener notified even when nothing
     * changed. Nothing happens until the Bluetooth manager exists.
     */
    public void updateAudioDeviceState(boolean forceUpdate) {
        if(mBluetoothManager == null){
            AlivcLog.d(TAG, "have not registerBluetoothHeadsetListener yet, lacks BLUETOOTH permission!");
            return;
        }
        AlivcLog.f(TAG, "--- updateAudioDeviceState: "
                + "wired headset=" + mHasWiredHeadset + ", "
                + "BT state=" + mBluetoothManager.getState());
        AlivcLog.f(TAG, "Device status: "
                + "available=" + mAudioDevices + ", "
                + "selected=" + mSelectedAudioDevice + ", "
                + "user selected=" + mUserSelectedAudioDevice);

        // Update the set of available audio devices.
        if (mBluetoothManager.getState() == AliRtcBluetoothManager.BluetoothState.HEADSET_AVAILABLE
                || mBluetoothManager.getState() == AliRtcBluetoothManager.BluetoothState.HEADSET_UNAVAILABLE
                || mBluetoothManager.getState() == AliRtcBluetoothManager.BluetoothState.SCO_DISCONNECTING) {
            // Asks the Bluetooth manager to refresh in these three states. The state is read again
            // afterwards, so the checks below see the refreshed value.
            mBluetoothManager.updateDevice();
        }

        // Rebuilt from scratch and compared with the previous set to detect changes.
        Set<AudioDevice> newAudioDevices = new HashSet<>();

        boolean isBlueToothConnected = false;
        if (mBluetoothManager.getState() == AliRtcBluetoothManager.BluetoothState.SCO_CONNECTED
                || mBluetoothManager.getState() == AliRtcBluetoothManager.BluetoothState.SCO_CONNECTING
                || mBluetoothManager.getState() == AliRtcBluetoothManager.BluetoothState.HEADSET_AVAILABLE) {
            // update Bluetooth state
            if(mBluetoothManager.hasMic()) {
                newAudioDevices.add(AudioDevice.BLUETOOTH);
            } else {
                newAudioDevices.add(AudioDevice.BLUETOOTH_NO_MIC);
            }
            isBlueToothConnected = true;
        }

        if (mHasWiredHeadset) {
            if(mWiredHeadSetHasMic) {
                newAudioDevices.add(AudioDevice.WIRED_HEADSET);
            } else {
                newAudioDevices.add(AudioDevice.WIRED_HEADSET_NO_MIC);
            }
        }

        // The speaker is offered in every case.
        newAudioDevices.add(AudioDevice.SPEAKER_PHONE);

        if (!isBlueToothConnected && !mHasWiredHeadset && hasEarpiece()) {
            // The earpiece is only offered when no headset of any kind is present.
            newAudioDevices.add(AudioDevice.EARPIECE);
        }
        // Set to true if the device list has changed.
        boolean audioDeviceSetUpdated = !mAudioDevices.equals(newAudioDevices);
        // For example, the old set {SPEAKER_PHONE, EARPIECE} and a headset with mic plugged give
        // {WIRED_HEADSET, SPEAKER_PHONE}. The sets differ, so the device is applied and the
        // listener notified even when the selection itself ends up the same.
        mAudioDevices = newAudioDevices;

        // Correct user selected audio devices if needed.
        if (mBluetoothManager.getState() == AliRtcBluetoothManager.BluetoothState.HEADSET_UNAVAILABLE
                && mUserSelectedAudioDevice == AudioDevice.BLUETOOTH) {
            // If BT is not available, it can't be the user selection.
            mUserSelectedAudioDevice = AudioDevice.NONE;
        }
        if (!mHasWiredHeadset && mUserSelectedAudioDevice == AudioDevice.WIRED_HEADSET) {
            // If user selected headset, revert to the speaker phone if no headset is connected.
            mUserSelectedAudioDevice = AudioDevice.SPEAKER_PHONE;
        }

        // need to start Bluetooth if it is available and user either selected it explicitly or
        // user did not select any output device.
        boolean needBluetoothAudioStart =
                mBluetoothManager.getState() == AliRtcBluetoothManager.BluetoothState.HEADSET_AVAILABLE
                && (mUserSelectedAudioDevice == AudioDevice.NONE
                || mUserSelectedAudioDevice == AudioDevice.BLUETOOTH);

        AlivcLog.f(TAG, "::audio::bluetoothManager.needBluetoothAudioStart : "
                + needBluetoothAudioStart
                + ", "
                + mUserSelectedAudioDevice + "， "
                + mBluetoothManager.getState());

        // Need to stop BT SCO if connected and user selected other output audio device.
        boolean needBluetoothAudioStop =
                (mBluetoothManager.getState() == AliRtcBluetoothManager.BluetoothState.SCO_CONNECTED
                        || mBluetoothManager.getState() == AliRtcBluetoothManager.BluetoothState.SCO_CONNECTING)
                        && (mUserSelectedAudioDevice != AudioDevice.NONE
                        && mUserSelectedAudioDevice != AudioDevice.BLUETOOTH);

        AlivcLog.f(TAG, "::audio::bluetoothManager.needBluetoothAudioStop : "
                + needBluetoothAudioStop
                + ", "
                + mUserSelectedAudioDevice + "， "
                + mBluetoothManager.getState());

        if ((mBluetoothManager.getState() == AliRtcBluetoothManager.BluetoothState.HEADSET_AVAILABLE)
                || (mBluetoothManager.getState() == AliRtcBluetoothManager.BluetoothState.SCO_CONNECTING)
                || (mBluetoothManager.getState() == AliRtcBluetoothManager.BluetoothState.SCO_CONNECTED)) {
            AlivcLog.f(TAG, "::audio::Need BT audio: start=" + needBluetoothAudioStart + ", "
                    + "stop=" + needBluetoothAudioStop + ", "
                    + "BT state=" + mBluetoothManager.getState());
        }

        // Start or stop Bluetooth SCO connection given states set earlier.
        if (needBluetoothAudioStop) {
            // Refreshes the device right after SCO is stopped.
            mBluetoothManager.stopScoAudio();
            mBluetoothManager.updateDevice();
            AlivcLog.f(TAG, "::audio::bluetoothManager.stopScoAudio()");
        }

        // If SCO fails to start, both Bluetooth entries are dropped and the earpiece is offered
        // again when no wired headset is plugged. The change flag is forced so that the reduced
        // list is applied and reported.
        if (needBluetoothAudioStart && !needBluetoothAudioStop) {
            if (!mBluetoothManager.startScoAudio()) {
                // Remove BLUETOOTH from list of available devices since SCO failed.
                mAudioDevices.remove(AudioDevice.BLUETOOTH);
                mAudioDevices.remove(AudioDevice.BLUETOOTH_NO_MIC);

                if (!mHasWiredHeadset && hasEarpiece()) {
                    mAudioDevices.add(AudioDevice.EARPIECE);
                }

                audioDeviceSetUpdated = true;
                AlivcLog.f(TAG, "::audio::bluetoothManager.startScoAudio() failed");
            } else {
                AlivcLog.f(TAG, "::audio::bluetoothManager.startScoAudio()");
            }
        }

        // The static flag is cleared for every state except SCO_CONNECTED; it is set to true only
        // in the connected branch below.
        if(mBluetoothManager.getState() != AliRtcBluetoothManager.BluetoothState.SCO_CONNECTED) {
            WebRtcAudioManager.isBlueToothConnected = false;
        }

        // While SCO is connecting, the selection is left unchanged and no listener is notified.
        // The route changes only when a later call finds another state.
        if (mBluetoothManager.getState() == AliRtcBluetoothManager.BluetoothState.SCO_CONNECTING) {
            AlivcLog.f(TAG, "::audio::bluetoothManager.SCO_CONNECTING.");
            return;
        }

        // Update selected audio device.
        AudioDevice newAudioDevice;

        if (mBluetoothManager.getState() == AliRtcBluetoothManager.BluetoothState.SCO_CONNECTED) {
            // If a Bluetooth is connected, then it should be used as output audio
            // device. Note that it is not sufficient that a headset is available;
            // an active SCO channel must also be up and running.
            if(mBluetoothManager.hasMic()) {
                newAudioDevice = AudioDevice.BLUETOOTH;
            } else {
                newAudioDevice = AudioDevice.BLUETOOTH_NO_MIC;
            }

            WebRtcAudioManager.isBlueToothConnected = true;
        } else {
            if (mHasWiredHeadset) {
                // If a wired headset is connected, but Bluetooth is not, then wired headset is used as
                // audio device.
                if(mWiredHeadSetHasMic) {
                    newAudioDevice = AudioDevice.WIRED_HEADSET;
                } else {
                    newAudioDevice = AudioDevice.WIRED_HEADSET_NO_MIC;
                }

            } else {
                // No wired headset and no Bluetooth, hence the audio-device list can contain speaker
                // phone (on a tablet), or speaker phone and earpiece (on mobile phone).
                newAudioDevice = mDefaultAudioDevice;
            }
        }

        // An explicit user selection overrides the automatic choice.
        if (mUserSelectedAudioDevice != AudioDevice.NONE && mUserSelectedAudioDevice != newAudioDevice) {
            // For example, with a headset with mic plugged and SPEAKER_PHONE chosen by the user,
            // the automatic WIRED_HEADSET is replaced by SPEAKER_PHONE. The user choice is not
            // checked against mAudioDevices.
            newAudioDevice = mUserSelectedAudioDevice;
        }

        // Switch to correct audio device given the list of available audio devices.
        if (newAudioDevice != mSelectedAudioDevice || audioDeviceSetUpdated || forceUpdate) {
            // Applied when the device differs from the current one, when the available set
            // changed, or when forced. The listener is notified after mSelectedAudioDevice holds
            // the new value.
            setAudioDeviceInternal(newAudioDevice);
            AlivcLog.f(TAG, "::audio::New device status: "
                    + "available=" + mAudioDevices + ", "
                    + "selected=" + newAudioDevice);

            onAudioDeviceChanged(mSelectedAudioDevice, mAudioDevices);
        }

        AlivcLog.f(TAG, "::audio:: --- updateAudioDeviceState done");
    }

    /**
     * The selection is recorded before setSpeakerphoneOn is called, because that method picks the
     * audio mode from mSelectedAudioDevice. Reversing the order would set the mode for the
     * previous device.
     */
    private void setAudioDeviceInternal(AudioDevice device) {
        AlivcLog.f(TAG, "setAudioDeviceInternal(current audio device = " + mSelectedAudioDevice + ")" +
                "-(new audio device = " + device + ")" +
                "-(current devices = " + this.mAudioDevices.toString() + ")");

        mSelectedAudioDevice = device;

        switch (device) {
            case SPEAKER_PHONE:
                setSpeakerphoneOn(true);
                break;
            case EARPIECE:
                setSpeakerphoneOn(false);
                break;
            case WIRED_HEADSET:
                setSpeakerphoneOn(false);
                break;
            case BLUETOOTH:
                setSpeakerphoneOn(false);
                break;
            case WIRED_HEADSET_NO_MIC:
            case BLUETOOTH_NO_MIC:
                setSpeakerphoneOn(false);
                break;
            // NONE lands here: the selection is recorded
            // but speakerphone and mode are left as they are.
            default:
               AlivcLog.d(TAG, "Invalid audio device selection");
               break;
        }
    }

}
