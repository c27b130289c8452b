/*
 * Plays one bundled sound through a shared SoundPool. load2 builds the pool and queues the clip,
 * play starts it and keeps the stream ID that stop later ends, and release stops playback, frees
 * the pool and clears the IDs. play and stop do nothing while the pool is null, which is the case
 * before load2 and after release.
 */
package audio.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.selveno.bdviews.R;

public class SoundPlayer {
    public int soundId;        // 音频资源 ID
    public int streamId;       // 播放时返回的 ID, 用来停止播放
    public SoundPool soundPool; // 定义一个 SoundPool
    public static SoundPlayer instance;
    public static SoundPlayer getInstance() {
        if (instance==null){
            instance=new SoundPlayer();
        }
        return instance;
    }
    public void release(){
       stop();
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = null;  //设置空对象
        soundId=0;
    }

    public void load2(Context context) {
        // 初始化 SoundPool
               soundPool = new SoundPool.Builder()
                .setMaxStreams(10)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build())
                .build();
        soundId = soundPool.load(context, R.raw.refresh_finish, 1);
    }


    public void play() {
        if (soundPool==null){
            return;
        }
        // Volume 1.0 on both channels, priority 1, loop count 0 (play once) and rate 1.0.
        streamId = soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    public void stop() {
        if (soundPool!=null){
                   soundPool.stop(streamId);
        }
    }
}
