/*
 * Sets a node's background colour by writing a JavaFX inline CSS style built from a paint's text.
 * The static initializer creates this class's BA and loads its subs into it. Only when that BA's
 * class name ends in ShellBA does it then raise the SHELL and CREATE events.
 */
package b4j.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class cssutils {
	public static cssutils mostCurrent = new cssutils();
	public static anywheresoftware.b4a.BA ba;
	static {
		ba = new FxBA("b4j.example", "b4j.example.cssutils", null);
		ba.loadHtSubs(cssutils.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.example.cssutils", ba);
		}
	}

	public static Class<?> getObject() {
		return cssutils.class;
	}
public static anywheresoftware.b4a.keywords.Common __c = null;
public static b4j.example.main _main = null;
public static b4j.example.maincode _maincode = null;
public static String  _process_globals() throws Exception{
return "";
}
/**
 * setStyle replaces the node's whole inline style string, so any other inline rules on the node
 * are dropped and only this background colour remains.
 */
public static String  _setbackgroundcolor(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper _n,anywheresoftware.b4j.objects.JFX.PaintWrapper _clr) throws Exception{
//a colour's text is 0xrrggbbaa; CSS takes it as #rrggbbaa
_n.getObject().setStyle("-fx-background-color: "+BA.ObjectToString(_clr.getObject()).replace("0x","#")+";");
return "";
}
}
