// Stand-in for the B4J runtime's JFX object, which no registry serves: the colours and the paint wrapper.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

public class JFX {
    public static final FxColors Colors = new FxColors();

    public static class FxColors {
        public final Color White = Color.WHITE;
        public final Color Magenta = Color.MAGENTA;
        public final Color LightGray = Color.LIGHTGRAY;
    }

    public static class PaintWrapper extends AbsObjectWrapper<Paint> {
    }
}
