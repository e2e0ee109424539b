// Stand-in for the B4J runtime's ImageViewWrapper, which no registry serves: an image view whose
// width and height are the size the image is drawn at.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class ImageViewWrapper extends NodeWrapper<ImageView> {

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new ImageView());
    }

    public double getLeft() {
        return getObject().getLayoutX();
    }

    public void setLeft(double left) {
        getObject().setLayoutX(left);
    }

    public double getTop() {
        return getObject().getLayoutY();
    }

    public void setTop(double top) {
        getObject().setLayoutY(top);
    }

    public double getWidth() {
        return getObject().getFitWidth();
    }

    public void setWidth(double width) {
        getObject().setFitWidth(width);
    }

    public double getHeight() {
        return getObject().getFitHeight();
    }

    public void setHeight(double height) {
        getObject().setFitHeight(height);
    }

    public void setAlpha(double alpha) {
        getObject().setOpacity(alpha);
    }

    public void setTag(Object tag) {
        getObject().setUserData(tag);
    }

    public void SetImage(Image image) {
        getObject().setImage(image);
    }

    public ImageWrapper GetImage() {
        return (ImageWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageWrapper(), getObject().getImage());
    }

    public static class ImageWrapper extends AbsObjectWrapper<Image> {
        public void Initialize(String dir, String fileName) throws IOException {
            setObject(new Image(File.GetUri(dir, fileName)));
        }

        public double getWidth() {
            return getObject().getWidth();
        }

        public double getHeight() {
            return getObject().getHeight();
        }
    }
}
