/*
 * Starts a JavaFX application with one 600 by 400 form and switches between four content panes
 * (worksheet, scene editor, teacher notes, help) that all live in one main pane. The static block
 * builds the event context before start runs; start builds the process globals once and then
 * raises "appstart", which loads the layout, saves the worksheet label's starting text color and
 * creates the four views. A click on any of the four labels hides every pane, shows and raises the
 * chosen one, resets all labels to the saved color, marks the clicked label magenta and sizes that
 * view to the main pane. _mainpane_resize passes new sizes to all four views once they exist.
 */
package b4j.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class main extends javafx.application.Application {

	public static main mostCurrent = new main();
	public static void main(String[] args) {
		launch(args);
	}
	/**
	 * Shared event context for this class, used to load layouts and raise events by name.
	 */
	public static anywheresoftware.b4a.BA ba;
	static {
		ba = new FxBA("b4j.example", "b4j.example.main", null);
		ba.loadHtSubs(main.class);
		// The SHELL and CREATE events are raised only when the context class name ends in ShellBA;
		// otherwise class loading does nothing more here.
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.example.main", ba);
		}	 
	}
    public static Class<?> getObject() {
		return main.class;
	}
	public void start(javafx.stage.Stage stage) {
		try { 
			FxBA.application = this;
			// Screen density comes from the primary screen's DPI at startup.
			Common.setDensity(javafx.stage.Screen.getPrimary().getDpi());
	        BA.Log("Program started.");
			// Must run before appstart is raised, because _appstart and the label handlers use the
			// wrappers created in _process_globals.
			initializeProcessGlobals();
	        anywheresoftware.b4j.objects.Form form = new anywheresoftware.b4j.objects.Form();
	        form.initWithStage(ba, stage, 600, 400);
            // The raw command-line parameters are turned into a String array and passed along with
            // the form.
            ba.raiseEvent(null, "appstart", form, (String[])(getParameters().getRaw().toArray(new String[0])));
        }
        catch (Throwable t) {
            // Any failure during startup is printed and the process exits with status 1 instead of
            // leaving a half-built window.
            anywheresoftware.b4a.BA.printException(t, true);
			System.exit(1);
        }
	}

public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.objects.JFX _jfx = null;
public static anywheresoftware.b4j.objects.Form _mainform = null;
public static anywheresoftware.b4a.objects.Timer _timer = null;
public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _worksheetpane = null;
public static b4j.example.browseworksheetobject _browseworksheet = null;
public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _scenepane = null;
public static b4j.example.editsceneobject _editscene = null;
public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _teacherpane = null;
public static b4j.example.viewhtmlobject _teachernotes = null;
public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _helppane = null;
public static b4j.example.viewhtmlobject _helpview = null;
public static anywheresoftware.b4j.objects.LabelWrapper _worksheetlabel = null;
public static anywheresoftware.b4j.objects.LabelWrapper _scenelabel = null;
public static anywheresoftware.b4j.objects.LabelWrapper _teacherlabel = null;
public static anywheresoftware.b4j.objects.LabelWrapper _helplabel = null;
/**
 * Holds the labels' normal, unselected text color, read from the worksheet label in _appstart;
 * magenta marks the selected label.
 */
public static anywheresoftware.b4j.objects.JFX.PaintWrapper _highlightcolor = null;
public static anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _mainpane = null;
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.maincode _maincode = null;
/**
 * Puts all four labels back to the saved color; each click handler then sets its own label
 * magenta, so only one label is highlighted after a switch.
 */
public static String  _setlabelcolors() throws Exception{
_worksheetlabel.setTextColor((javafx.scene.paint.Paint)(_highlightcolor.getObject()));
_scenelabel.setTextColor((javafx.scene.paint.Paint)(_highlightcolor.getObject()));
_teacherlabel.setTextColor((javafx.scene.paint.Paint)(_highlightcolor.getObject()));
_helplabel.setTextColor((javafx.scene.paint.Paint)(_highlightcolor.getObject()));
return "";
}
public static String  _appstart(anywheresoftware.b4j.objects.Form _form1,String[] _args) throws Exception{
_mainform = _form1;
_mainform.SetFormStyle("UNIFIED");
_mainform.getRootPane().LoadLayout(ba,"StudentViewLayout");
_mainform.Show();
// Read after the layout is loaded and the form shown; _setlabelcolors restores every label to this
// value.
_highlightcolor.setObject((javafx.scene.paint.Paint)(_worksheetlabel.getTextColor()));
// Runs after Show because the views are sized from the form's width and height.
_initializeviews();
return "";
}
/**
 * Scans the main pane's children for a node equal to _n, removes it and adds it again at the end
 * of the child list so it is drawn on top. For example, children [worksheet, scene, teacher, help]
 * with scene passed become [worksheet, teacher, help, scene]. If no child matches, nothing
 * changes. The match is cast to Pane, and _showpane only ever passes panes.
 */
public static String  _bringnodetofront(anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper _n) throws Exception{
anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _p1 = null;
anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper _n1 = null;
int _x = 0;
_p1 = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_n1 = new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper();
{
final int step3 = 1;
// With no children the limit is -1 and the loop body never runs.
final int limit3 = (int) (_mainpane.getNumberOfNodes()-1);
_x = (int) (0) ;
for (;(step3 > 0 && _x <= limit3) || (step3 < 0 && _x >= limit3) ;_x = ((int)(0 + _x + step3))  ) {
_n1 = _mainpane.GetNode(_x);
if (_n1.equals(_n)) { 
// removing and re-adding the node puts it on top of the others
_p1.setObject((javafx.scene.layout.Pane)(_n1.getObject()));
_mainpane.RemoveNodeAt(_x);
// The node goes back at 0,0 with its own width and height, so any earlier offset of the pane is
// lost.
_mainpane.AddNode(_p1.getObject(),(double) (0),(double) (0),_p1.getWidth(),_p1.getHeight());
// Stops at the first match; removing a child shifts the indices of the ones after it.
if (true) return "";
 }
};
}
return "";
}
public static String  _helplabel_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event) throws Exception{
_showpane(_helppane);
_setlabelcolors();
_helplabel.setTextColor((javafx.scene.paint.Paint)(_jfx.Colors.Magenta));
// Sizes the help view to the main pane's size at the moment of switching.
_helpview._resize(_mainpane.getWidth(),_mainpane.getHeight());
return "";
}
public static String  _initializeviews() throws Exception{
// The scene editor is set up first because the worksheet browser is given its background image on
// the next line.
_editscene._initialize(ba,_mainpane,_mainform.getWidth(),_mainform.getHeight());
// Each pane fetched here replaces the empty wrapper made in _process_globals, so _showpane works
// only after this method has run.
_scenepane = _editscene._getscenepane();
_browseworksheet._initialize(ba,_mainpane,_editscene._getbackgroundimage(),_mainform.getWidth(),_mainform.getHeight());
_worksheetpane = _browseworksheet._getworksheetpane();
_teachernotes._initialize(ba,_mainpane,_mainform.getWidth(),_mainform.getHeight(),"TeacherNotes.html");
_teacherpane = _teachernotes._getpane();
_helpview._initialize(ba,_mainpane,_mainform.getWidth(),_mainform.getHeight(),"StickLitHelpFile.html");
_helppane = _helpview._getpane();
// start on the worksheet page
_worksheetlabel_mouseclicked((anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper(), (javafx.scene.input.MouseEvent)(anywheresoftware.b4a.keywords.Common.Null)));
return "";
}
public static String  _mainpane_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event) throws Exception{
return "";
}
public static String  _mainpane_resize(double _width,double _height) throws Exception{
// Sizes that arrive before _initializeviews has run are ignored; the scene editor is the first
// view set up there, so it is the one tested.
if (_editscene.IsInitialized()) { 
_editscene._resize(_width,_height);
_browseworksheet._resize(_width,_height);
_teachernotes._resize(_width,_height);
_helpview._resize(_width,_height);
 };
return "";
}
/**
 * Hides all four panes, then shows _p1 and moves it to the top of the main pane's children.
 */
public static String  _showpane(anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _p1) throws Exception{
_worksheetpane.setVisible(anywheresoftware.b4a.keywords.Common.False);
_scenepane.setVisible(anywheresoftware.b4a.keywords.Common.False);
_teacherpane.setVisible(anywheresoftware.b4a.keywords.Common.False);
_helppane.setVisible(anywheresoftware.b4a.keywords.Common.False);
_p1.setVisible(anywheresoftware.b4a.keywords.Common.True);
_bringnodetofront((anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.NodeWrapper.ConcreteNodeWrapper(), (javafx.scene.Node)(_p1.getObject())));
return "";
}
private static boolean processGlobalsRun;
public static void initializeProcessGlobals() {
	if (!processGlobalsRun) {
		// The flag is set before the calls, so a failure inside them does not lead to a second
		// attempt; the failure is rethrown as a RuntimeException.
		processGlobalsRun = true;
		try {
			// Globals are built in this order: the CSS helper, this class, then the scene data
			// class.
			b4j.example.cssutils._process_globals();
			_process_globals();
			b4j.example.maincode._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
/**
 * Creates empty wrappers; the label and main pane wrappers are used in _appstart and the four
 * content panes are replaced in _initializeviews.
 */
public static String  _process_globals() throws Exception{
_jfx = new anywheresoftware.b4j.objects.JFX();
_mainform = new anywheresoftware.b4j.objects.Form();
_timer = new anywheresoftware.b4a.objects.Timer();
_worksheetpane = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_browseworksheet = new b4j.example.browseworksheetobject();
_scenepane = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_editscene = new b4j.example.editsceneobject();
_teacherpane = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_teachernotes = new b4j.example.viewhtmlobject();
_helppane = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
_helpview = new b4j.example.viewhtmlobject();
_worksheetlabel = new anywheresoftware.b4j.objects.LabelWrapper();
_scenelabel = new anywheresoftware.b4j.objects.LabelWrapper();
_teacherlabel = new anywheresoftware.b4j.objects.LabelWrapper();
_helplabel = new anywheresoftware.b4j.objects.LabelWrapper();
_highlightcolor = new anywheresoftware.b4j.objects.JFX.PaintWrapper();
_mainpane = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
return "";
}
public static String  _scenelabel_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event) throws Exception{
_showpane(_scenepane);
_setlabelcolors();
_scenelabel.setTextColor((javafx.scene.paint.Paint)(_jfx.Colors.Magenta));
// The scene editor is resized and then redrawn each time it is shown; the worksheet handler does
// the same with its browser.
_editscene._resize(_mainpane.getWidth(),_mainpane.getHeight());
_editscene._redraw();
return "";
}
public static String  _teacherlabel_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event) throws Exception{
_showpane(_teacherpane);
_setlabelcolors();
_teacherlabel.setTextColor((javafx.scene.paint.Paint)(_jfx.Colors.Magenta));
_teachernotes._resize(_mainpane.getWidth(),_mainpane.getHeight());
return "";
}
public static String  _worksheetlabel_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _event) throws Exception{
_showpane(_worksheetpane);
_setlabelcolors();
_worksheetlabel.setTextColor((javafx.scene.paint.Paint)(_jfx.Colors.Magenta));
_browseworksheet._resize(_mainpane.getWidth(),_mainpane.getHeight());
_browseworksheet._redraw();
return "";
}
}
