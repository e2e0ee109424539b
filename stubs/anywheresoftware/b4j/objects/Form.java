// Stand-in for the B4J runtime's Form, which no registry serves: a window whose root pane is an AnchorPane.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class Form {
    private Stage stage;
    private final PaneWrapper.ConcretePaneWrapper rootPane = new PaneWrapper.ConcretePaneWrapper();

    public void initWithStage(BA ba, Stage stage, double width, double height) {
        this.stage = stage;
        rootPane.setObject(new AnchorPane());
        stage.setScene(new Scene(rootPane.getObject(), width, height));
    }

    /** One of JavaFX's StageStyle names. */
    public void SetFormStyle(String style) {
        stage.initStyle(StageStyle.valueOf(style));
    }

    public PaneWrapper.ConcretePaneWrapper getRootPane() {
        return rootPane;
    }

    public void Show() {
        stage.show();
    }

    public double getWidth() {
        return stage.getWidth();
    }

    public double getHeight() {
        return stage.getHeight();
    }
}
