// Stand-in for the Aliyun live-push SDK class of this name (not served in any registry here):
// the settings a pusher is initialised with. It keeps what it is given; the stand-in pusher reads
// the camera type and the preview display mode from it.
package com.alivc.live.pusher;

public class AlivcLivePushConfig {
    AlivcResolutionEnum resolution;
    AlivcFpsEnum fps;
    AlivcFpsEnum minFps;
    boolean enableBitrateControl;
    boolean enableAutoResolution;
    AlivcPreviewOrientationEnum previewOrientation;
    AlivcAudioAACProfileEnum audioProfile;
    int audioBitRate;
    AlivcAudioSampleRateEnum audioSampleRate;
    AlivcAudioChannelEnum audioChannels;
    AlivcQualityModeEnum qualityMode;
    int targetVideoBitrate;
    int minVideoBitrate;
    int initialVideoBitrate;
    AlivcEncodeModeEnum videoEncodeMode;
    AlivcEncodeModeEnum audioEncodeMode;
    AlivcVideoEncodeGopEnum videoEncodeGop;
    AlivcLivePushCameraTypeEnum cameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    AlivcPreviewDisplayMode previewDisplayMode = AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL;
    /** The SDK's setter for an external main stream is called nowhere, so this stays false. */
    boolean externMainStream;

    public void setResolution(AlivcResolutionEnum resolution) { this.resolution = resolution; }

    public void setFps(AlivcFpsEnum fps) { this.fps = fps; }

    public void setMinFps(AlivcFpsEnum minFps) { this.minFps = minFps; }

    public void setEnableBitrateControl(boolean enable) { this.enableBitrateControl = enable; }

    public void setEnableAutoResolution(boolean enable) { this.enableAutoResolution = enable; }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) { this.previewOrientation = orientation; }

    public void setAudioProfile(AlivcAudioAACProfileEnum profile) { this.audioProfile = profile; }

    public void setAudioBitRate(int bitRate) { this.audioBitRate = bitRate; }

    public void setAudioSamepleRate(AlivcAudioSampleRateEnum sampleRate) { this.audioSampleRate = sampleRate; }

    public void setAudioChannels(AlivcAudioChannelEnum channels) { this.audioChannels = channels; }

    public void setQualityMode(AlivcQualityModeEnum mode) { this.qualityMode = mode; }

    public void setTargetVideoBitrate(int bitrate) { this.targetVideoBitrate = bitrate; }

    public void setMinVideoBitrate(int bitrate) { this.minVideoBitrate = bitrate; }

    public void setInitialVideoBitrate(int bitrate) { this.initialVideoBitrate = bitrate; }

    public void setVideoEncodeMode(AlivcEncodeModeEnum mode) { this.videoEncodeMode = mode; }

    public void setAudioEncodeMode(AlivcEncodeModeEnum mode) { this.audioEncodeMode = mode; }

    public void setVideoEncodeGop(AlivcVideoEncodeGopEnum gop) { this.videoEncodeGop = gop; }

    public void setCameraType(AlivcLivePushCameraTypeEnum cameraType) { this.cameraType = cameraType; }

    public void setPreviewDisplayMode(AlivcPreviewDisplayMode mode) { this.previewDisplayMode = mode; }

    public boolean isExternMainStream() { return externMainStream; }
}
