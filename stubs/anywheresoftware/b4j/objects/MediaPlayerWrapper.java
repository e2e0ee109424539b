// Stand-in for the B4J runtime's MediaPlayerWrapper, which no registry serves: a JavaFX media player,
// with times in ms. The duration is NaN until the player has read the media.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;
import javafx.util.Duration;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {

    public void Initialize(BA ba, String eventName, String uri) {
        setObject(new MediaPlayer(new Media(uri)));
    }

    public void Play() {
        getObject().play();
    }

    public void Pause() {
        // once the media has ended, JavaFX ignores pause() and a later seek plays on; a seek first ends that state
        getObject().seek(getObject().getCurrentTime());
        getObject().pause();
    }

    public double getPosition() {
        return getObject().getCurrentTime().toMillis();
    }

    public void setPosition(double position) {
        getObject().seek(Duration.millis(position));
    }

    public double getDuration() {
        return getObject().getTotalDuration().toMillis();
    }
}
