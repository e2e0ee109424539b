/*
 * Holds the effect codes, small record types and a list of scene info lines read from the assets
 * file "SceneInfo.txt". _process_globals, run from main.initializeProcessGlobals, must come first:
 * it sets the codes 0 to 9, the default mode and the file name. _loadsceneinfo then reads the file
 * and resets the index, and _nextsceneinfo hands out the lines one at a time in file order.
 */
package b4j.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

public class maincode {
	public static maincode mostCurrent = new maincode();
	public static anywheresoftware.b4a.BA ba;
	static {
		ba = new FxBA("b4j.example", "b4j.example.maincode", null);
		ba.loadHtSubs(maincode.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.example.maincode", ba);
		}
	}

	public static Class<?> getObject() {
		return maincode.class;
	}
	/**
	 * A two-value point; Initialize zeros X and Y and sets IsInitialized.
	 */
	public static class _ccpoint{
public boolean IsInitialized;
public double X;
public double Y;
public void Initialize() {
IsInitialized = true;
X = 0;
Y = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The effect codes stay 0 until _process_globals numbers them 0 to 9 in declaration order.
 */
public static int _no_effect = 0;
public static int _grow_in = 0;
public static int _fade_in = 0;
public static int _shrink_out = 0;
public static int _fade_out = 0;
public static int _slide_in = 0;
public static int _move_to = 0;
public static int _bring_to_front = 0;
public static int _show = 0;
public static int _hide = 0;
/**
 * Set to the show code, 8, in _process_globals.
 */
public static int _defaultmode = 0;
public static String _scene_info_file_name = "";
public static anywheresoftware.b4a.objects.collections.List _sceneinfo = null;
/**
 * Position of the next line _nextsceneinfo will return.
 */
public static int _sceneindex = 0;
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.main _main = null;
public static class _zonepair{
public boolean IsInitialized;
public int Hor;
public int Vert;
public void Initialize() {
IsInitialized = true;
Hor = 0;
Vert = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _imageposition{
public boolean IsInitialized;
public double Left;
public double Top;
public double Magnification;
public double RotationD;
public void Initialize() {
IsInitialized = true;
Left = 0;
Top = 0;
Magnification = 0;
RotationD = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _jrect{
public boolean IsInitialized;
public double Left;
public double Top;
public double Width;
public double Height;
public void Initialize() {
IsInitialized = true;
Left = 0;
Top = 0;
Width = 0;
Height = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _mouseevent{
public boolean IsInitialized;
public double X;
public double Y;
public void Initialize() {
IsInitialized = true;
X = 0;
Y = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Fills the four fields directly without calling Initialize, so IsInitialized stays false on the
 * rectangle it returns.
 */
public static b4j.example.maincode._jrect  _createrect(double _left,double _top,double _width,double _height) throws Exception{
b4j.example.maincode._jrect _r = null;
_r = new b4j.example.maincode._jrect();
_r.Left = _left;
_r.Top = _top;
_r.Width = _width;
_r.Height = _height;
if (true) return _r;
return null;
}
public static boolean  _loadsceneinfo() throws Exception{
try {
// Reads every line of the file from the assets folder into the list.
_sceneinfo = __c.File.ReadList(__c.File.getDirAssets(),_scene_info_file_name);
 } 
       catch (Exception e7) {
			// On failure the error is recorded and logged and false is returned, leaving the old
			// list and index as they were.
			ba.setLastException(e7);
__c.Log("No SceneInfo.txt file was found.");
__c.Log("That's a setup error by the StickLit lesson maker.");
if (true) return __c.False;
 };
// The index is reset only after a successful read, so the next call to _nextsceneinfo returns the
// first line.
_sceneindex = (int) (0);
if (true) return __c.True;
return false;
}
public static String  _process_globals() throws Exception{
_no_effect = (int) (0);
_grow_in = (int) (1);
_fade_in = (int) (2);
_shrink_out = (int) (3);
_fade_out = (int) (4);
_slide_in = (int) (5);
_move_to = (int) (6);
_bring_to_front = (int) (7);
_show = (int) (8);
_hide = (int) (9);
_defaultmode = _show;
_scene_info_file_name = "SceneInfo.txt";
_sceneinfo = new anywheresoftware.b4a.objects.collections.List();
_sceneindex = 0;
return "";
}
/**
 * Advances the index and then returns the entry before it: right after loading, the first call
 * returns entry 0 and leaves the index at 1. Nothing checks the list size, so callers must stop
 * after as many calls as there are lines.
 */
public static String  _nextsceneinfo() throws Exception{
_sceneindex = (int) (_sceneindex+1);
if (true) return BA.ObjectToString(_sceneinfo.Get((int) (_sceneindex-1)));
return "";
}
}
