// Stand-in for the B4J runtime's WebViewWrapper, which no registry serves.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.web.WebView;

public class WebViewWrapper extends NodeWrapper<WebView> {

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new WebView());
    }

    public void LoadUrl(String url) {
        getObject().getEngine().load(url);
    }
}
