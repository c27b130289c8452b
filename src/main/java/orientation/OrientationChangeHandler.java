package orientation;

import android.content.pm.ActivityInfo;

import com.selveno.bdplayer.view.VideoView;

/**
 * Follows the device's rotation: turned to landscape while playing, the video goes full screen;
 * turned back upright, a full-screen video goes back to its place.
 */
public class OrientationChangeHandler {

    /** degrees: 0 upright, 90 and 270 on either side, as OrientationEventListener reports them. */
    public void onOrientationChanged(VideoView view, int degrees, boolean playing) {
        // The bands have dead zones between them (30–60, 120–240, 300–330), so small tilts near a
        // boundary cause no back-and-forth.
        boolean landscape = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300);
        boolean upright = degrees < 30 || degrees > 330;
        if (landscape && playing && view.getWindowType() == VideoView.WindowType.NORMAL) {
            // Near 90 degrees the picture turns to reverse landscape, near 270 to landscape, so it
            // stays upright to the viewer.
            view.startFullscreen(degrees < 180
                    ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (upright && view.getWindowType() == VideoView.WindowType.FULLSCREEN) {
            view.goBack();
        }
    }
}
