// Stand-in for the B4J runtime's MediaPlayerWrapper, which no registry serves: a JavaFX media player,
// with times in ms. The duration is NaN until the player has read the media.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;
import javafx.util.Duration;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    private boolean playing;

    /**
     * eventName is ignored, so unlike B4J's MediaPlayer no Complete event is raised.
     */
    public void Initialize(BA ba, String eventName, String uri) {
        setObject(new MediaPlayer(new Media(uri)));
    }

    public void Play() {
        playing = true;
        getObject().play();
    }

    public void Pause() {
        playing = false;
        getObject().pause();
    }

    public double getPosition() {
        return getObject().getCurrentTime().toMillis();
    }

    public void setPosition(double position) {
        getObject().seek(Duration.millis(position));
        // once the media has ended, JavaFX ignores pause() and a seek plays on; pausing after the seek stops that
        if (!playing) {
            getObject().pause();
        }
    }

    public double getDuration() {
        return getObject().getTotalDuration().toMillis();
    }
}
