// Stand-in for the B4J runtime's CanvasWrapper, which no registry serves: drawing on a JavaFX canvas.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.image.Image;
import javafx.scene.paint.Paint;

public class CanvasWrapper extends NodeWrapper<Canvas> {

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new Canvas());
    }

    public double getWidth() {
        return getObject().getWidth();
    }

    public double getHeight() {
        return getObject().getHeight();
    }

    private GraphicsContext pen(Paint color, double strokeWidth) {
        GraphicsContext g = getObject().getGraphicsContext2D();
        g.setFill(color);
        g.setStroke(color);
        g.setLineWidth(strokeWidth);
        return g;
    }

    public void DrawRect(double x, double y, double width, double height, Paint color, boolean filled, double strokeWidth) {
        if (filled) {
            pen(color, strokeWidth).fillRect(x, y, width, height);
        } else {
            pen(color, strokeWidth).strokeRect(x, y, width, height);
        }
    }

    public void DrawLine(double x1, double y1, double x2, double y2, Paint color, double strokeWidth) {
        pen(color, strokeWidth).strokeLine(x1, y1, x2, y2);
    }

    public void DrawCircle(double x, double y, double radius, Paint color, boolean filled, double strokeWidth) {
        if (filled) {
            pen(color, strokeWidth).fillOval(x - radius, y - radius, 2 * radius, 2 * radius);
        } else {
            pen(color, strokeWidth).strokeOval(x - radius, y - radius, 2 * radius, 2 * radius);
        }
    }

    public void DrawImage(Image image, double left, double top, double width, double height) {
        getObject().getGraphicsContext2D().drawImage(image, left, top, width, height);
    }

    /** Draws the image rotated by degrees about its centre. */
    public void DrawImageRotated(Image image, double left, double top, double width, double height, double degrees) {
        GraphicsContext g = getObject().getGraphicsContext2D();
        g.save();
        g.translate(left + width / 2, top + height / 2);
        g.rotate(degrees);
        g.drawImage(image, -width / 2, -height / 2, width, height);
        g.restore();
    }
}
