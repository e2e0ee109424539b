/*
 * Drives the scene player on the scene page using the lesson's own scene: 9 actors, 15 actions and
 * a 10 s sound. Each test first waits for the media player to report its length, then puts the
 * page in front at position 0. It then works the controls with synthetic mouse events on the scene
 * canvas, or calls _setposition and reads where the actors end up. Actor 7 is the sun and actor 8
 * the tree, and several checks rely on the scene's stored timings, such as the sun's move from 3 s
 * to 5 s.
 */
package b4j.example;

import static javafx.scene.input.MouseEvent.MOUSE_DRAGGED;
import static javafx.scene.input.MouseEvent.MOUSE_PRESSED;
import static javafx.scene.input.MouseEvent.MOUSE_RELEASED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.ImageViewWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import javafx.scene.canvas.Canvas;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SceneTest {
    private editsceneobject scene;
    private Canvas canvas;

    @BeforeEach
    void showTheSceneAtTheStart() throws Exception {
        Fx.start();
        scene = main._editscene;
        canvas = scene._scenecanvas.getObject();
        // the player reads the media's length after the start
        Fx.waitFor(() -> scene._mp.getDuration() > 0, 10000);
        // Every test starts on the scene page at 0 ms, whatever the previous test left.
        Fx.run(() -> {
            Fx.click(main._scenelabel.getObject(), 5, 5);
            scene._setposition(0);
        });
    }

    private actor actor(int index) {
        return (actor) scene._actors.Get(index);
    }

    private action action(int index) {
        return (action) scene._actions.Get(index);
    }

    /** Drags the knob by the fraction of its travel along the bar. */
    private void dragKnob(double fraction) {
        ImageViewWrapper knob = scene._posknob._imageview;
        double x = knob.getLeft() + knob.getWidth() / 2;
        double y = knob.getTop() + knob.getHeight() / 2;
        // The knob can travel the bar's width less its own. In the 10000 ms scene a fraction of
        // 0.35 lands at 3500 ms, as draggingTheKnobSeeksAndDrawsThatFrame expects. A negative
        // fraction drags left.
        double travel = scene._timelinebar._imageview.getWidth() - knob.getWidth();
        // The knob's image-view coordinates are used directly as canvas coordinates, and the press
        // lands on its centre.
        Fx.mouse(canvas, MOUSE_PRESSED, x, y);
        Fx.mouse(canvas, MOUSE_DRAGGED, x + fraction * travel, y);
        Fx.mouse(canvas, MOUSE_RELEASED, x + fraction * travel, y);
    }

    private void clickOn(actor control) {
        ImageViewWrapper v = control._imageview;
        // Only press and release are sent, with no MOUSE_CLICKED; the scene's buttons are expected
        // to act on these alone.
        Fx.mouse(canvas, MOUSE_PRESSED, v.getLeft() + v.getWidth() / 2, v.getTop() + v.getHeight() / 2);
        Fx.mouse(canvas, MOUSE_RELEASED, v.getLeft() + v.getWidth() / 2, v.getTop() + v.getHeight() / 2);
    }

    private void assertLandscape() throws Exception {
        ImageViewWrapper start = scene._timelinestart._imageview;
        // Landscape layout: the play button sits at the far left just under the timeline start,
        // and the scene rect begins right under the timeline bar.
        assertEquals(0, scene._playbutton._imageview.getLeft());
        assertEquals(start.getTop() + start.getHeight(), scene._playbutton._imageview.getTop());
        assertEquals(scene._timelinebar._imageview.getTop() + scene._timelinebar._imageview.getHeight(), scene._scenerect.Top);
    }

    /** The sun's place at 3.5 s: a quarter of its way from where it is brought to front to where it moves. */
    private void assertSunMovesAQuarterOfTheWay() throws Exception {
        action from = action(9);
        action to = action(10);
        // Linear interpolation between action 9 at 3000 ms and action 10 at 5000 ms. At 3500 ms
        // the sun has covered (3500 - 3000) / 2000 = 1/4 of the gap in each coordinate.
        assertEquals(from._left + (to._left - from._left) / 4, actor(7)._imageview.getLeft(), 1e-6);
        assertEquals(from._top + (to._top - from._top) / 4, actor(7)._imageview.getTop(), 1e-6);
    }

    @Test
    void theSceneLoadsAndShowsItsFirstFrameWithTheControls() throws Exception {
        Fx.run(() -> {
            assertEquals("LessonSound.wav", scene._mediafile);
            assertEquals(9, scene._actors.getSize());
            assertEquals(15, scene._actions.getSize());
            // Duration in ms, within 1 ms of 10 s.
            assertEquals(10000, scene._mp.getDuration(), 1);
            assertTrue(actor(0)._imageview.getVisible());
            // The sun and the tree start hidden until their actions make them appear.
            assertFalse(actor(7)._imageview.getVisible());
            assertFalse(actor(8)._imageview.getVisible());
            // landscape: the play button under the timeline start, the knob at the bar's start
            assertTrue(scene._playbutton._imageview.getVisible());
            assertFalse(scene._pausebutton._imageview.getVisible());
            assertLandscape();
            assertEquals(scene._timelinebar._imageview.getLeft(), scene._posknob._imageview.getLeft());
            // The timeline end sits 40 pixels in from the canvas's right edge.
            assertEquals(canvas.getWidth() - 40, scene._timelineend._imageview.getLeft());
            // an actor read from the scene keeps its stored place and size (the background's: 40, 20, 520 x 350)
            maincode._loadsceneinfo();
            for (int i = 0; i < 5; i++) {
                maincode._nextsceneinfo();
            }
            PaneWrapper.ConcretePaneWrapper pane = new PaneWrapper.ConcretePaneWrapper();
            pane.Initialize(scene.ba, "pane");
            actor background = new actor();
            // A fresh actor on a throwaway pane, so reading its settings leaves the scene's own
            // background untouched.
            background._initialize(scene.ba, "dot.png", 0, pane);
            background._readsettings();
            assertEquals(Common.DipToCurrent(40), background._imageview.getLeft());
            assertEquals(Common.DipToCurrent(20), background._imageview.getTop());
            assertEquals(Common.DipToCurrent(520), background._imageview.getWidth());
        });
    }

    @Test
    void playPlaysTheSceneAndPausePausesIt() throws Exception {
        Fx.run(() -> clickOn(scene._playbutton));
        // Read together right after the click: playing has started and the pause button is
        // showing.
        assertTrue(Fx.call(() -> scene._isplaying && scene._pausebutton._imageview.getVisible()));
        // 700 ms of real playback. The check below asks for only more than 300 ms, leaving room
        // for a slow start.
        Thread.sleep(700);
        Fx.run(() -> {
            clickOn(scene._pausebutton);
            assertFalse(scene._isplaying);
            assertTrue(scene._playbutton._imageview.getVisible());
            assertTrue(scene._position > 300, "position " + scene._position);
            assertTrue(scene._posknob._imageview.getLeft() > scene._timelinebar._imageview.getLeft());
        });
        // 200 ms after the pause, the scene's position and the player's must still agree within 50
        // ms, which holds only if both stopped.
        Thread.sleep(200);
        assertEquals(Fx.call(() -> scene._position), Fx.call(() -> scene._mp.getPosition()), 50);
    }

    // runs last: once JavaFX's player has reached the end, its next play may end at once
    @Test
    @Order(Integer.MAX_VALUE)
    void playingStopsByItselfAtTheEnd() throws Exception {
        Fx.run(() -> {
            // Starts half a second before the 10000 ms end, so playback runs out well inside the 5
            // s wait.
            scene._setposition(9500);
            clickOn(scene._playbutton);
        });
        Fx.waitFor(() -> !scene._isplaying, 5000);
        Fx.run(() -> {
            // A position of at least 9999 means playback ran to the end rather than stopping
            // early.
            assertTrue(scene._position >= 9999, "position " + scene._position);
            assertTrue(scene._playbutton._imageview.getVisible());
            // Drags the knob back by half its travel, which seeks while nothing is playing.
            dragKnob(-0.5);
        });
        // the sound stays paused after the end, though the knob drag seeks
        Thread.sleep(300);
        // Two samples 300 ms apart: a sound that had resumed would move about 300 ms, far more
        // than the 1 ms allowed.
        double seekedTo = Fx.call(() -> scene._mp.getPosition());
        Thread.sleep(300);
        assertEquals(seekedTo, Fx.call(() -> scene._mp.getPosition()), 1);
    }

    @Test
    void draggingTheKnobSeeksAndDrawsThatFrame() throws Exception {
        Fx.run(() -> {
            dragKnob(0.35);
            assertEquals(3500, scene._position, 1e-6);
            assertSunMovesAQuarterOfTheWay();
        });
    }

    @Test
    void eachActionTypeAnimatesItsActor() throws Exception {
        Fx.run(() -> {
            ImageViewWrapper sun = actor(7)._imageview;
            ImageViewWrapper tree = actor(8)._imageview;
            // The positions rise through the scene's timeline, each one checking a different
            // action type.
            scene._setposition(500);
            assertTrue(tree.getVisible());
            scene._setposition(1500);
            assertTrue(sun.getVisible());
            // The sun's opacity is 0.5 at 1500 ms and 0.75 at 8250 ms, in-between values of its
            // fades.
            assertEquals(0.5, sun.getObject().getOpacity(), 1e-6);
            scene._setposition(3500);
            // After being brought to front, the sun is the second-last child of the scene pane,
            // with one node still above it.
            assertEquals(scene._scenepane.getNumberOfNodes() - 2, scene._scenepane.getObject().getChildren().indexOf(sun.getObject()));
            assertSunMovesAQuarterOfTheWay();
            scene._setposition(4600);
            assertFalse(tree.getVisible());
            scene._setposition(5500);
            assertTrue(tree.getVisible());
            // At 5500 ms the tree is half of action 12's width and centred on it. With a width of
            // 100 it would be 50 wide and start 25 past the action's left.
            assertEquals(action(12)._width / 2, tree.getWidth(), 1e-6);
            assertEquals(action(12)._left + action(12)._width / 4, tree.getLeft(), 1e-6);
            scene._setposition(8250);
            assertEquals(0.75, sun.getObject().getOpacity(), 1e-6);
            scene._setposition(9000);
            assertFalse(sun.getVisible());
            assertEquals(action(14)._width / 2, tree.getWidth(), 1e-6);
            scene._setposition(9600);
            assertFalse(tree.getVisible());
        });
    }

    @Test
    void anUnknownActionTypeIsLogged() throws Exception {
        String logged = Fx.log(() -> {
            action unknown = new action();
            unknown._initialize(scene.ba);
            unknown._setvalues(7, 0, 0, 0, 10, 10, maincode._no_effect, 0);
            // _no_effect is given as a type the actor has no animation for. The test expects
            // setting it to log the message rather than throw, since a throw would escape Fx.log.
            actor(7)._setaction(10000, unknown, scene._scenepane);
        });
        assertTrue(logged.contains("Unknown AnimationType in SetActorAction()"));
    }

    @Test
    void aDurationOfMinusOneLastsFromThePreviousAction() throws Exception {
        Fx.run(() -> {
            actor sun = actor(7);
            // moving to (400, 160) at 5 s, after being brought to front at 3 s
            sun._currentaction = action(10);
            sun._previousaction = action(9);
            // The sun's action 10 has a duration of -1. It takes the previous action's time (3000)
            // as its start and its own time (5000) as its end. Without a previous action, the
            // start falls back to 0.
            sun._settiming();
            assertEquals(3000, sun._starttime);
            assertEquals(5000, sun._endtime);
            sun._previousaction = null;
            sun._settiming();
            assertEquals(0, sun._starttime);
        });
    }

    @Test
    void theControlsAreLaidOutForPortraitAndLandscape() throws Exception {
        Fx.run(() -> {
            // A copy of the landscape scene rect, taken before _resize changes _scenerect.
            maincode._jrect landscape = maincode._createrect(scene._scenerect.Left, scene._scenerect.Top,
                    scene._scenerect.Width, scene._scenerect.Height);
            double sunLeft = action(10)._left;
            try {
                // 300 x 500 is taller than it is wide, which switches the controls to the portrait
                // layout.
                scene._resize(300, 500);
                // portrait: the play button under the bar, the scene below the timeline start, as wide as the page
                ImageViewWrapper bar = scene._timelinebar._imageview;
                ImageViewWrapper start = scene._timelinestart._imageview;
                assertEquals(bar.getLeft(), scene._playbutton._imageview.getLeft());
                assertEquals(bar.getTop() + bar.getHeight(), scene._playbutton._imageview.getTop());
                assertEquals(start.getTop() + start.getHeight(), scene._scenerect.Top);
                assertEquals(300, scene._scenerect.Width);
                // the story actions are scaled into the new scene rect
                assertEquals((sunLeft - landscape.Left) * 300 / landscape.Width, action(10)._left, 1e-6);
            } finally {
                // Resizes back to the main pane's size in finally, so the landscape layout is
                // restored for later tests even when an assertion fails.
                scene._resize(main._mainpane.getWidth(), main._mainpane.getHeight());
            }
            assertLandscape();
            // Going back must return the sun's action to its original left, up to rounding.
            assertEquals(sunLeft, action(10)._left, 1e-6);
        });
    }

    @Test
    void aMissingSceneInfoFileIsLoggedAndReadAsFalse() throws Exception {
        String name = maincode._scene_info_file_name;
        // The file name is a static field shared with every other test, so it is put back in
        // finally.
        maincode._scene_info_file_name = "NoSceneInfo.txt";
        try {
            // For the missing file, _loadsceneinfo returns false and logs the message instead of
            // throwing.
            String logged = Fx.log(() -> assertFalse(maincode._loadsceneinfo()));
            assertTrue(logged.contains("No SceneInfo.txt file was found.\nThat's a setup error by the StickLit lesson maker."));
        } finally {
            maincode._scene_info_file_name = name;
        }
    }
}
