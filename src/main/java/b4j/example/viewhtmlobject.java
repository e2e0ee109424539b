/*
 * Shows an HTML file from the assets folder in a web view that fills a pane placed inside a
 * caller-supplied parent pane. _initialize must run first: it sets up the runtime context, creates
 * the pane and web view through _class_globals, and attaches and loads them. After that, _resize
 * keeps both nodes the same size, and _getpane exposes the container.
 */
package b4j.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class viewhtmlobject extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The context is created once per instance, while the sub lookup table is loaded once per
        // class into the static htSubs and shared by every instance.
        if (this.ba == null) {
            this.ba = new FxBA("b4j.example", "b4j.example.viewhtmlobject", this);
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            this.ba.htSubs = htSubs;
        }
        // In shell mode _class_globals is invoked through reflection; otherwise it is raised as
        // the class_globals event.
        if (BA.isShellModeRuntimeCheck(this.ba))
			this.getClass().getMethod("_class_globals", b4j.example.viewhtmlobject.class).invoke(this, new Object[] {null});
		else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public b4j.example.main _main = null;
public b4j.example.maincode _maincode = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.objects.JFX _jfx = null;
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pane = null;
public anywheresoftware.b4j.objects.WebViewWrapper _webview = null;
public b4j.example.cssutils _cssutils = null;

public String  _class_globals() throws Exception{
_jfx = new anywheresoftware.b4j.objects.JFX();
_pane = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_webview = new anywheresoftware.b4j.objects.WebViewWrapper();
return "";
}
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper  _getpane() throws Exception{
return _pane;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _parentpane,double _p_width,double _p_height,String _filename) throws Exception{
innerInitialize(_ba);
_pane.Initialize(ba,"thisPane");
// The pane sits at the parent's origin with the requested size; the web view is then added at the
// same size so it fills the pane.
_parentpane.AddNode(_pane.getObject(),0,0,_p_width,_p_height);
_webview.Initialize(ba,"WebView1");
_pane.AddNode(_webview.getObject(),0,0,_p_width,_p_height);
// The filename is resolved against the assets directory into a URI before loading.
_webview.LoadUrl(anywheresoftware.b4a.keywords.Common.File.GetUri(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename));
return "";
}
public String  _resize(double _p_width,double _p_height) throws Exception{
// The pane and web view are resized together so the web view keeps filling the pane; this relies
// on both having been created by _initialize.
_pane.SetSize(_p_width,_p_height);
_webview.SetSize(_p_width,_p_height);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// No subs are dispatched here: the sender is recorded and SubNotFound is returned for any name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
