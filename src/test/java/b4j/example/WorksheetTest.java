/*
 * Checks the mouse gestures on the worksheet page's canvas. A drag moves the image, and a double
 * click followed by a drag zooms and rotates about the canvas centre while a guide is drawn.
 * Zooming out stops at 10, and a press held still switches into sizing. Each test first puts the
 * worksheet page in front and records the canvas centre as cx, cy.
 */
package b4j.example;

import static javafx.scene.input.MouseEvent.MOUSE_DRAGGED;
import static javafx.scene.input.MouseEvent.MOUSE_PRESSED;
import static javafx.scene.input.MouseEvent.MOUSE_RELEASED;
import static org.junit.jupiter.api.Assertions.assertEquals;

import javafx.scene.canvas.Canvas;
import javafx.scene.paint.Color;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WorksheetTest {
    private browseworksheetobject worksheet;
    private Canvas canvas;
    private double cx;
    private double cy;

    @BeforeEach
    void showTheWorksheet() throws Exception {
        Fx.start();
        // so that the test's first press is no second click of a double click
        Thread.sleep(300);
        worksheet = main._browseworksheet;
        canvas = worksheet._worksheetcanvas.getObject();
        Fx.run(() -> Fx.click(main._worksheetlabel.getObject(), 5, 5));
        cx = canvas.getWidth() / 2;
        cy = canvas.getHeight() / 2;
    }

    /**
     * Sends press, release, then a second press with the button left down, so the drag that
     * follows belongs to the double click. Every event carries a click count of 1, so the
     * worksheet must detect the double click by itself.
     */
    private void doubleClick(double x, double y) {
        Fx.mouse(canvas, MOUSE_PRESSED, x, y);
        Fx.mouse(canvas, MOUSE_RELEASED, x, y);
        Fx.mouse(canvas, MOUSE_PRESSED, x, y);
    }

    @Test
    void aDragMovesTheImage() throws Exception {
        Fx.run(() -> {
            double left = worksheet._imageposition.Left;
            double top = worksheet._imageposition.Top;
            Fx.mouse(canvas, MOUSE_PRESSED, 100, 100);
            Fx.mouse(canvas, MOUSE_DRAGGED, 130, 120);
            Fx.mouse(canvas, MOUSE_RELEASED, 130, 120);
            // The image moves by exactly the mouse's 30 x 20 offset.
            assertEquals(left + 30, worksheet._imageposition.Left, 1e-9);
            assertEquals(top + 20, worksheet._imageposition.Top, 1e-9);
        });
    }

    @Test
    void aDoubleClickThenADragZoomsAndRotatesAboutTheCentreWithTheGuide() throws Exception {
        Fx.run(() -> {
            double magnification = worksheet._imageposition.Magnification;
            double rotation = worksheet._imageposition.RotationD;
            // Starts 100 pixels right of the centre, at an angle of 0 degrees.
            doubleClick(cx + 100, cy);
            // a quarter turn about the centre, half as far again from it
            Fx.mouse(canvas, MOUSE_DRAGGED, cx, cy + 150);
            // The distance from the centre goes from 100 to 150, giving 1.5. The angle goes from 0
            // to 90 degrees, because screen y points down.
            assertEquals(magnification * 1.5, worksheet._imageposition.Magnification, 1e-9);
            assertEquals(rotation + 90, worksheet._imageposition.RotationD, 1e-9);
            // the guide's inner ring, drawn over the image
            int ring = 3 * worksheet._rotationhelper._stroke_width;
            // snapshot renders the canvas as it is now, so the pixel 3 stroke widths right of the
            // centre must be the guide's light grey.
            assertEquals(Color.LIGHTGRAY, canvas.snapshot(null, null).getPixelReader().getColor((int) cx + ring, (int) cy));
            Fx.mouse(canvas, MOUSE_RELEASED, cx, cy + 150);
            // Releasing ends the gesture in idle mode.
            assertEquals(worksheet._idlemode, worksheet._currentmode);
        });
    }

    @Test
    void zoomingOutStopsAtTenPercent() throws Exception {
        Fx.run(() -> {
            doubleClick(cx + 200, cy);
            // The distance drops from 200 to 1, a factor of 1/200, which would shrink the image
            // far below the floor. Magnification stops at exactly 10.
            Fx.mouse(canvas, MOUSE_DRAGGED, cx + 1, cy);
            Fx.mouse(canvas, MOUSE_RELEASED, cx + 1, cy);
            assertEquals(10, worksheet._imageposition.Magnification);
        });
    }

    @Test
    void aHeldPressTurnsToZoomingUnlessTheMouseMovesFarFirst() throws Exception {
        Fx.run(() -> {
            double left = worksheet._imageposition.Left;
            Fx.mouse(canvas, MOUSE_PRESSED, 100, 100);
            // A move of about 7 pixels keeps the press in the checking mode and leaves the image
            // where it was.
            Fx.mouse(canvas, MOUSE_DRAGGED, 105, 105);
            assertEquals(worksheet._checking_for_pm, worksheet._currentmode);
            assertEquals(left, worksheet._imageposition.Left);
            // Once the mouse is 30 pixels away the press becomes a drag. The image then moves by
            // the whole 30 from the press point, not just the last step.
            Fx.mouse(canvas, MOUSE_DRAGGED, 130, 100);
            assertEquals(worksheet._idlemode, worksheet._currentmode);
            assertEquals(left + 30, worksheet._imageposition.Left, 1e-9);
            Fx.mouse(canvas, MOUSE_RELEASED, 130, 100);
        });
        // A pause, so the next press is not taken as the second click of a double click.
        Thread.sleep(300);
        Fx.run(() -> Fx.mouse(canvas, MOUSE_PRESSED, 100, 100));
        // Holding the press still must switch the mode to _sizing_while_rotating within 3 s.
        Fx.waitFor(() -> worksheet._currentmode == worksheet._sizing_while_rotating, 3000);
        Fx.run(() -> Fx.mouse(canvas, MOUSE_RELEASED, 100, 100));
    }
}
