/*
 * Checks the main window as a user sees it: its size, the four tab labels, which page a label
 * click brings to the front, how pages follow a resize, and that the two HTML pages load. Every
 * check reads the application's static state in main on the JavaFX thread through Fx. A test that
 * changes the window size puts it back before ending, because the single running application
 * serves every test in the JVM.
 */
package b4j.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper;
import java.util.List;
import javafx.collections.ObservableList;
import javafx.concurrent.Worker;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.paint.Color;
import javafx.scene.web.WebEngine;
import javafx.stage.Window;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@Order(1)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainWindowTest {

    @BeforeAll
    static void start() throws Exception {
        Fx.start();
    }

    private static List<LabelWrapper> labels() {
        return List.of(main._worksheetlabel, main._scenelabel, main._teacherlabel, main._helplabel);
    }

    /**
     * A page counts as in front when three things hold. It is the last child of the main pane, so
     * drawn on top, and the only visible child. Its label alone is magenta, while the others keep
     * the highlight colour.
     */
    private static void assertInFront(ConcretePaneWrapper page, LabelWrapper label) {
        ObservableList<Node> pages = main._mainpane.getObject().getChildren();
        assertSame(page.getObject(), pages.get(pages.size() - 1));
        for (Node p : pages) {
            assertEquals(p == page.getObject(), p.isVisible());
        }
        for (LabelWrapper l : labels()) {
            assertEquals(l == label ? Color.MAGENTA : main._highlightcolor.getObject(), l.getTextColor());
        }
    }

    @Test
    @Order(1)
    void theWindowOpensOnTheWorksheetPage() throws Exception {
        Fx.run(() -> {
            Scene scene = main._mainpane.getObject().getScene();
            assertTrue(scene.getWindow().isShowing());
            assertEquals(600, scene.getWidth());
            assertEquals(400, scene.getHeight());
            assertEquals(List.of("Worksheet", "Scene", "Teacher notes", "Help"),
                    labels().stream().map(l -> l.getObject().getText()).toList());
            assertEquals(4, main._mainpane.getNumberOfNodes());
            assertInFront(main._worksheetpane, main._worksheetlabel);
        });
    }

    @Test
    void aClickOnALabelBringsItsPageToTheFront() throws Exception {
        // The worksheet label comes last so the window is left on the page it opened on.
        List<LabelWrapper> labels = List.of(main._scenelabel, main._teacherlabel, main._helplabel, main._worksheetlabel);
        List<ConcretePaneWrapper> pages = List.of(main._scenepane, main._teacherpane, main._helppane, main._worksheetpane);
        for (int i = 0; i < labels.size(); i++) {
            LabelWrapper label = labels.get(i);
            ConcretePaneWrapper page = pages.get(i);
            Fx.run(() -> {
                // (5, 5) is a point in each label's own coordinates, so it falls inside the label.
                Fx.click(label.getObject(), 5, 5);
                assertInFront(page, label);
            });
        }
    }

    @Test
    void everyPageFollowsTheMainPanesSize() throws Exception {
        // The window is fetched on the JavaFX thread and resized there as well.
        Window window = Fx.call(() -> main._mainpane.getObject().getScene().getWindow());
        Fx.run(() -> {
            window.setWidth(800);
            window.setHeight(520);
        });
        try {
            // The layout catches up only on a later pulse, so the size is polled. The main pane
            // ends up 30 pixels shorter than the window at both sizes used here: 520 gives 490 and
            // 400 gives 370.
            Fx.waitFor(() -> main._mainpane.getWidth() == 800 && main._mainpane.getHeight() == 490, 5000);
            Fx.run(() -> {
                for (ConcretePaneWrapper page : List.of(main._worksheetpane, main._scenepane, main._teacherpane, main._helppane)) {
                    assertEquals(800, page.getWidth());
                    assertEquals(490, page.getHeight());
                }
                // Besides the four pages, the worksheet canvas, the scene canvas and the notes web
                // view must widen with them.
                assertEquals(800, main._browseworksheet._worksheetcanvas.getWidth());
                assertEquals(800, main._editscene._scenecanvas.getWidth());
                assertEquals(800, main._teachernotes._webview.getObject().getWidth());
            });
        } finally {
            // Restores the 600 x 400 window and waits for the layout, even when an assertion above
            // failed, so later tests start from the original size.
            Fx.run(() -> {
                window.setWidth(600);
                window.setHeight(400);
            });
            Fx.waitFor(() -> main._mainpane.getWidth() == 600 && main._mainpane.getHeight() == 370, 5000);
        }
    }

    private static void assertPageShows(LabelWrapper label, viewhtmlobject page, String file, String text) throws Exception {
        Fx.run(() -> Fx.click(label.getObject(), 5, 5));
        WebEngine engine = page._webview.getObject().getEngine();
        // Waits for the web engine to finish loading. If the page loaded earlier and no new load
        // starts, the state is already SUCCEEDED and this returns at once.
        Fx.waitFor(() -> engine.getLoadWorker().getState() == Worker.State.SUCCEEDED, 10000);
        Fx.run(() -> {
            assertTrue(page._pane.getObject().isVisible());
            // Only the tail "/" plus the file name is checked, not the folder the page is served
            // from.
            assertTrue(engine.getLocation().endsWith("/" + file));
            assertTrue(engine.getDocument().getDocumentElement().getTextContent().contains(text));
        });
    }

    @Test
    void theTeacherNotesPageShowsTeacherNotesHtml() throws Exception {
        assertPageShows(main._teacherlabel, main._teachernotes, "TeacherNotes.html", "This lesson is about the sky");
    }

    @Test
    void theHelpPageShowsTheHelpFile() throws Exception {
        assertPageShows(main._helplabel, main._helpview, "StickLitHelpFile.html", "hold the mouse button down for a second");
    }
}
