// Stand-in for the B4J runtime's LabelWrapper, which no registry serves.
package anywheresoftware.b4j.objects;

import javafx.scene.control.Label;
import javafx.scene.paint.Paint;

/**
 * Unlike B4J's Label, this has no Initialize.
 */
public class LabelWrapper extends NodeWrapper<Label> {
    public Paint getTextColor() {
        return getObject().getTextFill();
    }

    public void setTextColor(Paint color) {
        getObject().setTextFill(color);
    }
}
