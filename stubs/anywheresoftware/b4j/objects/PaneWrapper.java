// Stand-in for the B4J runtime's PaneWrapper, which no registry serves: a pane that holds nodes at
// given bounds, raises <eventName>_Resize(width, height) and loads FXML layouts from the assets.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Locale;
import javafx.beans.InvalidationListener;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.layout.Pane;

public class PaneWrapper<T extends Pane> extends NodeWrapper<T> {

    @Override
    protected void innerInitialize(BA ba, String eventName, T pane) {
        super.innerInitialize(ba, eventName, pane);
        InvalidationListener resized = o -> ba.raiseEvent(this, eventName + "_resize", pane.getWidth(), pane.getHeight());
        pane.widthProperty().addListener(resized);
        pane.heightProperty().addListener(resized);
    }

    /**
     * Adds the nodes of the layout <name>.fxml to this pane. Each node with an fx:id goes into the
     * module's or class's global of that name and raises its events under that name.
     */
    @SuppressWarnings("unchecked")
    public void LoadLayout(BA ba, String layoutFile) throws Exception {
        FXMLLoader loader = new FXMLLoader(new URL(File.GetUri(File.getDirAssets(), layoutFile + ".fxml")));
        Pane layout = loader.load();
        Class<?> module = ba.eventsTarget == null ? Class.forName(ba.className) : ba.eventsTarget.getClass();
        for (Node node : layout.getChildren().toArray(new Node[0])) {
            getObject().getChildren().add(node);
            if (node.getId() == null) {
                continue;
            }
            Field global = module.getField("_" + node.getId().toLowerCase(Locale.ROOT));
            ((NodeWrapper<Node>) global.get(ba.eventsTarget)).innerInitialize(ba, node.getId(), node);
        }
    }

    public void AddNode(Node node, double left, double top, double width, double height) {
        InsertNode(getNumberOfNodes(), node, left, top, width, height);
    }

    public void InsertNode(int index, Node node, double left, double top, double width, double height) {
        getObject().getChildren().add(index, node);
        node.setLayoutX(left);
        node.setLayoutY(top);
        resize(node, width, height);
    }

    public void RemoveNodeAt(int index) {
        getObject().getChildren().remove(index);
    }

    public ConcreteNodeWrapper GetNode(int index) {
        return (ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteNodeWrapper(), getObject().getChildren().get(index));
    }

    public int getNumberOfNodes() {
        return getObject().getChildren().size();
    }

    public double getWidth() {
        return getObject().getWidth();
    }

    public double getHeight() {
        return getObject().getHeight();
    }

    public static class ConcretePaneWrapper extends PaneWrapper<Pane> {
        public void Initialize(BA ba, String eventName) {
            innerInitialize(ba, eventName, new Pane());
        }
    }
}
