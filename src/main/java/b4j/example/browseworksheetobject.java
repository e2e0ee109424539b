/*
 * Shows an image on a canvas inside a worksheet pane and lets the mouse either move it or scale
 * and rotate it about the pane centre. A mode field switches between idle, checking for
 * press-and-hold, and sizing while rotating. A press starts a one-second timer. A drag of more
 * than the movement threshold cancels that timer into a plain move. Either the timer firing or a
 * second press within 250 ms enters sizing mode until release. Each drag, tick, release and resize
 * redraws the whole canvas, and _initialize must run before any event arrives.
 */
package b4j.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4j.objects.CanvasWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.ImageViewWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.scene.paint.Paint;

public class browseworksheetobject extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The sub lookup table is cached statically, so it is loaded by reflection only for the first
     * instance and then shared by all.
     */
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new FxBA("b4j.example", "b4j.example.browseworksheetobject", this);
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            this.ba.htSubs = htSubs;
        }
        // In shell mode the globals sub is invoked through reflection; otherwise it is raised as
        // an event.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", browseworksheetobject.class).invoke(this, new Object[] {null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public Common __c = null;
    public JFX _fx = null;
    public PaneWrapper.ConcretePaneWrapper _mainpane = null;
    public rotationutils _rotationhelper = null;
    public PaneWrapper.ConcretePaneWrapper _worksheetpane = null;
    public CanvasWrapper _worksheetcanvas = null;
    public ImageViewWrapper.ImageWrapper _image = null;
    public maincode._imageposition _imageposition = null;
    public maincode._ccpoint _presspoint = null;
    public long _lastclicktime = 0L;
    public long _doubleclick_max_delay = 0L;
    public Timer _presstimer = null;
    public maincode._ccpoint _dragstartpoint = null;
    public int _currentmode = 0;
    /**
     * The switch in mouse-dragged maps the current mode to its position among these three values,
     * which equals the value itself because they are 0, 1 and 2.
     */
    public int _idlemode = 0;
    public int _checking_for_pm = 0;
    public int _sizing_while_rotating = 0;
    public int _min_magnification = 0;
    public int _press_drag_wait = 0;
    public int _movement_before_significance = 0;
    public cssutils _cssutils = null;
    public main _main = null;
    public maincode _maincode = null;

public String _class_globals() throws Exception{
_fx = new JFX();
_mainpane = new PaneWrapper.ConcretePaneWrapper();
_rotationhelper = new rotationutils();
_worksheetpane = new PaneWrapper.ConcretePaneWrapper();
_worksheetcanvas = new CanvasWrapper();
_image = new ImageViewWrapper.ImageWrapper();
_imageposition = new maincode._imageposition();
_presspoint = new maincode._ccpoint();
_lastclicktime = 0L;
//in millisecs
_doubleclick_max_delay = 250L;
_presstimer = new Timer();
_dragstartpoint = new maincode._ccpoint();
_currentmode = 0;
_idlemode = 0;
_checking_for_pm = 1;
_sizing_while_rotating = 2;
_min_magnification = 10;
// Timer interval in milliseconds: holding a press this long without significant movement enters
// sizing mode.
_press_drag_wait = 1000;
// Converted to pixels for the display density and compared separately on each axis against the
// drag start.
_movement_before_significance = Common.DipToCurrent(10);
return "";
}
/**
 * Draws the image scaled by the magnification percent, so a 400 px wide image at 150 is drawn 600
 * px wide.
 */
public String _redraw() throws Exception{
//clear the canvas to white
Paint paint = _fx.Colors.White;
_worksheetcanvas.DrawRect(0.0, 0.0, _worksheetcanvas.getWidth(), _worksheetcanvas.getHeight(), paint, true, 1.0);
_worksheetcanvas.DrawImageRotated(_image.getObject(), _imageposition.Left, _imageposition.Top,
        _image.getWidth() * _imageposition.Magnification / 100.0,
        _image.getHeight() * _imageposition.Magnification / 100.0, _imageposition.RotationD);
if (_currentmode == _sizing_while_rotating) {
_rotationhelper._drawrotationhandle();
}
return "";
}
public PaneWrapper.ConcretePaneWrapper _getworksheetpane() throws Exception{
return _worksheetpane;
}
/**
 * Places a worksheet pane of w by h at the main pane's top left, with a canvas of the same size
 * inside it. Resets the image to an unscaled, unrotated position and prepares the press timer and
 * the rotation helper before returning the worksheet pane.
 */
public PaneWrapper.ConcretePaneWrapper _initialize(BA _ba, PaneWrapper.ConcretePaneWrapper _mpane, ImageViewWrapper.ImageWrapper _i, double _w, double _h) throws Exception{
innerInitialize(_ba);
//reference to main pane
_mainpane = _mpane;
_worksheetpane.Initialize(this.ba, "WorksheetPane");
_mainpane.AddNode(_worksheetpane.getObject(), 0.0, 0.0, _w, _h);
_worksheetcanvas.Initialize(this.ba, "WorksheetCanvas");
_worksheetpane.AddNode(_worksheetcanvas.getObject(), 0.0, 0.0, _w, _h);
_worksheetpane.SetSize(_w, _h);
_image = _i;
_worksheetcanvas.DrawImage(_i.getObject(), 0.0, 0.0, _w, _h);
_worksheetcanvas.SetSize(_w, _h);
_imageposition.Left = 0.0;
_imageposition.Top = 0.0;
_imageposition.RotationD = 0.0;
_imageposition.Magnification = 100.0;
// The event name routes ticks to _pressmovetimer_tick.
_presstimer.Initialize(this.ba, "pressMoveTimer", _press_drag_wait);
//stop the timer
_presstimer.setEnabled(false);
// Starting from now means a press within 250 ms of initialization is treated as a double click.
_lastclicktime = DateTime.getNow();
_currentmode = _idlemode;
_rotationhelper._initialize(this.ba, _worksheetpane, _worksheetcanvas);
return _worksheetpane;
}
/**
 * Reached only when a press was held for the interval without significant movement; the redraw
 * shows the rotation handle.
 */
public String _pressmovetimer_tick() throws Exception{
//stop the timer
_presstimer.setEnabled(false);
_currentmode = _sizing_while_rotating;
_redraw();
return "";
}
public String _resize(double _w, double _h) throws Exception{
_worksheetpane.SetSize(_w, _h);
_worksheetcanvas.SetSize(_w, _h);
_redraw();
return "";
}
public double _clampmagnification(double _mag) throws Exception{
// Only a lower bound: 4 becomes 10, while 300 stays 300.
return Common.Max(_mag, _min_magnification);
}
public String _worksheetcanvas_mousedragged(NodeWrapper.MouseEventWrapper _event) throws Exception{
switch (BA.switchObjectToInt(_currentmode, _idlemode, _checking_for_pm, _sizing_while_rotating)) {
case 0:
 //move the image with the mouse
 _imageposition.Left = _imageposition.Left + _event.getX() - _presspoint.X;
 _imageposition.Top = _imageposition.Top + _event.getY() - _presspoint.Y;
 _presspoint.X = _event.getX();
 _presspoint.Y = _event.getY();
 break;
case 1:
 //a significant movement before the timer fires means a plain drag
 if (Common.Abs(_dragstartpoint.X - _event.getX()) > _movement_before_significance || Common.Abs(_dragstartpoint.Y - _event.getY()) > _movement_before_significance) {
 //stop the timer
 _presstimer.setEnabled(false);
 // _presspoint still holds the press position, so the idle pass below moves the image by the whole
 // distance dragged since the press.
 _currentmode = _idlemode;
 //redo with the new mode
 _worksheetcanvas_mousedragged(_event);
 }
 break;
case 2: {
 // The new magnification scales by the ratio of the current distance from centre to the previous
 // one, so magnification 100 with distances 50 then 75 gives 150.
 double _radialdist = _rotationhelper._distancefromcenter(_presspoint.X, _presspoint.Y);
 double _magradial = _rotationhelper._distancefromcenter(_event.getX(), _event.getY());
 double _newmag = _clampmagnification(_imageposition.Magnification * _magradial / _radialdist);
 _imageposition = _rotationhelper._zoomimage(_imageposition, _newmag, _image);
 maincode._ccpoint _centercc = new maincode._ccpoint();
 maincode._ccpoint _mousepos = new maincode._ccpoint();
 // Rotation pivots at the pane centre, measuring the angle there between the previous point and
 // the mouse.
 _centercc.X = _worksheetpane.getWidth() / 2.0;
 _centercc.Y = _worksheetpane.getHeight() / 2.0;
 _mousepos.X = _event.getX();
 _mousepos.Y = _event.getY();
 double _angle = _rotationhelper._anglebetween(_centercc, _presspoint, _mousepos);
 _imageposition = _rotationhelper._rotateimage(_imageposition, _angle, _image);
 _presspoint.X = _event.getX();
 _presspoint.Y = _event.getY();
 break;
}
default:
 break;
}
_redraw();
return "";
}
public String _worksheetcanvas_mousepressed(NodeWrapper.MouseEventWrapper _event) throws Exception{
_presspoint.X = _event.getX();
_presspoint.Y = _event.getY();
_dragstartpoint.X = _event.getX();
_dragstartpoint.Y = _event.getY();
//a second press within the delay is a double click
if (DateTime.getNow() - _lastclicktime < _doubleclick_max_delay) {
//stop the timer
_presstimer.setEnabled(false);
_currentmode = _sizing_while_rotating;
_redraw();
return "";
}
// Only a single press updates the click time; the double-click path returns before this line.
_lastclicktime = DateTime.getNow();
// Mode stays in checking until the timer fires, the drag exceeds the threshold or the button is
// released.
_presstimer.setEnabled(true);
_currentmode = _checking_for_pm;
return "";
}
public String _worksheetcanvas_mousereleased(NodeWrapper.MouseEventWrapper _event) throws Exception{
//stop the timer
_presstimer.setEnabled(false);
// Any release ends moving or sizing, and the redraw removes the rotation handle.
_currentmode = _idlemode;
_redraw();
return "";
}
/**
 * Records the sender, then always reports that no sub was found.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
