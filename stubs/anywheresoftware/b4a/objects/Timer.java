// Stand-in for the B4J runtime's Timer, which no registry serves: while enabled, it raises
// <eventName>_tick on the JavaFX thread every interval ms.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.util.Duration;

public class Timer {
    private Timeline timeline;

    public void Initialize(BA ba, String eventName, long interval) {
        timeline = new Timeline(new KeyFrame(Duration.millis(interval), e -> ba.raiseEvent(this, eventName + "_tick")));
        timeline.setCycleCount(Animation.INDEFINITE);
    }

    /** Enabling starts a new interval. */
    public void setEnabled(boolean enabled) {
        if (enabled) {
            timeline.playFromStart();
        } else {
            timeline.stop();
        }
    }
}
