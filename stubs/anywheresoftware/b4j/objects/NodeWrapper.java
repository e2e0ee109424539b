// Stand-in for the B4J runtime's NodeWrapper, which no registry serves: a node raises
// <eventName>_MouseClicked/_MousePressed/_MouseDragged/_MouseReleased with a MouseEventWrapper.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import javafx.scene.Node;
import javafx.scene.canvas.Canvas;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.web.WebView;

public class NodeWrapper<T extends Node> extends AbsObjectWrapper<T> {

    /** Wraps the node and raises its mouse events as eventName's. */
    protected void innerInitialize(BA ba, String eventName, T node) {
        setObject(node);
        // Only the clicked, pressed, dragged and released handlers are set, so no MouseMoved,
        // MouseEntered or MouseExited events are ever raised, unlike B4J nodes, which raise those
        // too.
        node.setOnMouseClicked(e -> raiseMouse(ba, eventName + "_mouseclicked", e));
        node.setOnMousePressed(e -> raiseMouse(ba, eventName + "_mousepressed", e));
        node.setOnMouseDragged(e -> raiseMouse(ba, eventName + "_mousedragged", e));
        node.setOnMouseReleased(e -> raiseMouse(ba, eventName + "_mousereleased", e));
    }

    private void raiseMouse(BA ba, String event, MouseEvent e) {
        ba.raiseEvent(this, event, AbsObjectWrapper.ConvertToWrapper(new MouseEventWrapper(), e));
    }

    public boolean getVisible() {
        return getObject().isVisible();
    }

    public void setVisible(boolean visible) {
        getObject().setVisible(visible);
    }

    public void SetSize(double width, double height) {
        resize(getObject(), width, height);
    }

    static void resize(Node node, double width, double height) {
        if (node instanceof Region) {
            ((Region) node).setPrefSize(width, height);
        } else if (node instanceof WebView) {
            ((WebView) node).setPrefSize(width, height);
        } else if (node instanceof ImageView) {
            ((ImageView) node).setFitWidth(width);
            ((ImageView) node).setFitHeight(height);
        } else if (node instanceof Canvas) {
            ((Canvas) node).setWidth(width);
            ((Canvas) node).setHeight(height);
        }
        node.resize(width, height);
    }

    public static class ConcreteNodeWrapper extends NodeWrapper<Node> {
    }

    /**
     * This stub exposes only X and Y, unlike B4J's MouseEvent, which also offers the click count
     * and button states.
     */
    public static class MouseEventWrapper extends AbsObjectWrapper<MouseEvent> {
        public double getX() {
            return getObject().getX();
        }

        public double getY() {
            return getObject().getY();
        }
    }
}
