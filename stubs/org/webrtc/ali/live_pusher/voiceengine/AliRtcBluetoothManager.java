// Stand-in for the class of this name in the Aliyun live-push SDK's WebRTC voice engine (not
// served in any registry here): follows a Bluetooth headset (headset profile) and its SCO audio
// link with the platform's BluetoothAdapter, BluetoothHeadset and AudioManager, and tells the
// AliRtcAudioManager when either changes.
package org.webrtc.ali.live_pusher.voiceengine;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.util.List;

public class AliRtcBluetoothManager {

    public enum BluetoothState {
        UNINITIALIZED, HEADSET_UNAVAILABLE, HEADSET_AVAILABLE, SCO_DISCONNECTING, SCO_CONNECTING, SCO_CONNECTED
    }

    private final Context context;
    private final AliRtcAudioManager audioManager;
    private final AudioManager platformAudio;
    private BluetoothAdapter adapter;
    private BluetoothHeadset headset;
    private BluetoothDevice device;
    private volatile BluetoothState state = BluetoothState.UNINITIALIZED;

    private final BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            headset = (BluetoothHeadset) proxy;
            updateDevice();
            audioManager.updateAudioDeviceState();
        }

        @Override
        public void onServiceDisconnected(int profile) {
            stopScoAudio();
            headset = null;
            device = null;
            state = BluetoothState.HEADSET_UNAVAILABLE;
            audioManager.updateAudioDeviceState();
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (state == BluetoothState.UNINITIALIZED) return;
            int extra = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                if (extra == BluetoothProfile.STATE_CONNECTED) {
                    updateDevice();
                    audioManager.onDeviceConnectStatusChanged(AliRtcAudioManager.AudioDevice.BLUETOOTH, true);
                } else if (extra == BluetoothProfile.STATE_DISCONNECTED) {
                    stopScoAudio();
                    updateDevice();
                    audioManager.onDeviceConnectStatusChanged(AliRtcAudioManager.AudioDevice.BLUETOOTH, false);
                }
            } else if (BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(intent.getAction())) {
                if (extra == BluetoothHeadset.STATE_AUDIO_CONNECTED && state == BluetoothState.SCO_CONNECTING) {
                    state = BluetoothState.SCO_CONNECTED;
                    audioManager.updateAudioDeviceState();
                } else if (extra == BluetoothHeadset.STATE_AUDIO_DISCONNECTED && state == BluetoothState.SCO_CONNECTED) {
                    state = BluetoothState.SCO_DISCONNECTING;
                    audioManager.updateAudioDeviceState();
                }
            }
        }
    };

    public AliRtcBluetoothManager(Context context, AliRtcAudioManager audioManager) {
        this.context = context;
        this.audioManager = audioManager;
        this.platformAudio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Without a Bluetooth adapter the state stays UNINITIALIZED. */
    public void start() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || state != BluetoothState.UNINITIALIZED) {
            return;
        }
        state = BluetoothState.HEADSET_UNAVAILABLE;
        IntentFilter filter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
        adapter.getProfileProxy(context, serviceListener, BluetoothProfile.HEADSET);
    }

    public void stop() {
        if (state == BluetoothState.UNINITIALIZED) {
            return;
        }
        stopScoAudio();
        context.unregisterReceiver(receiver);
        if (headset != null) {
            adapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
            headset = null;
        }
        device = null;
        state = BluetoothState.UNINITIALIZED;
    }

    public BluetoothState getState() {
        return state;
    }

    /** Looks up the connected headset; while SCO is up or coming up the state is left alone. */
    public void updateDevice() {
        if (state == BluetoothState.UNINITIALIZED || state == BluetoothState.SCO_CONNECTING
                || state == BluetoothState.SCO_CONNECTED) {
            return;
        }
        List<BluetoothDevice> devices = null;
        try {
            devices = headset == null ? null : headset.getConnectedDevices();
        } catch (SecurityException e) {
            // BLUETOOTH_CONNECT not granted: no headset can be seen.
        }
        device = devices == null || devices.isEmpty() ? null : devices.get(0);
        state = device != null ? BluetoothState.HEADSET_AVAILABLE : BluetoothState.HEADSET_UNAVAILABLE;
    }

    /** A device on the headset profile (HFP/HSP) carries a microphone. */
    public boolean hasMic() {
        return device != null;
    }

    /** Asks the platform for the SCO link; the state becomes SCO_CONNECTED when it is up. */
    public boolean startScoAudio() {
        if (state != BluetoothState.HEADSET_AVAILABLE || platformAudio == null) {
            return false;
        }
        state = BluetoothState.SCO_CONNECTING;
        platformAudio.startBluetoothSco();
        platformAudio.setBluetoothScoOn(true);
        return true;
    }

    public void stopScoAudio() {
        if (state != BluetoothState.SCO_CONNECTING && state != BluetoothState.SCO_CONNECTED) {
            return;
        }
        platformAudio.stopBluetoothSco();
        platformAudio.setBluetoothScoOn(false);
        state = BluetoothState.SCO_DISCONNECTING;
    }
}
