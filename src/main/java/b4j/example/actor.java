/*
 * Animates one ImageView on a pane by applying timed action records to it. SetAction stores the
 * current time and action, then SetTiming turns the action's type and duration into a start and
 * end window. Once that window has started, SetAction dispatches to an effect method. Each effect
 * changes alpha, size or position in proportion to the elapsed fraction of the window.
 * PreviousAction is replaced after every dispatch, so MoveTo and SetTiming always see the step
 * before the current one. ReadSettings consumes scene values from maincode._nextsceneinfo in a
 * fixed order: index, x, y, width, height, image name, then keepvisible.
 */
package b4j.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class actor extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static and shared by every actor instance; the first instance to initialize loads the sub
     * table, and later instances reuse it.
     */
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only once per instance, so a repeated Initialize keeps the same BA but
        // still resets the globals below.
        if (ba == null) {
            ba = new FxBA("b4j.example", "b4j.example.actor", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }  
            ba.htSubs = htSubs;
			
        }
        // In both branches class_globals runs, which resets all the fields to their defaults.
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", b4j.example.actor.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _index = 0;
public anywheresoftware.b4j.objects.ImageViewWrapper _imageview = null;
public boolean _keepvisible = false;
public boolean _selected = false;
public String _imagename = "";
public double _currenttime = 0;
public double _starttime = 0;
public double _endtime = 0;
public b4j.example.action _previousaction = null;
public b4j.example.action _currentaction = null;
public b4j.example.action _activeaction = null;
public b4j.example.cssutils _cssutils = null;
public b4j.example.main _main = null;
public b4j.example.maincode _maincode = null;
public b4j.example.action  _getactiveaction() throws Exception{
return _activeaction;
}
/**
 * Returns a new rect holding the view's current bounds, so changing it does not move the view.
 */
public maincode._jrect  _getbounds() throws Exception{
maincode._jrect _r = null;
_r = new maincode._jrect();
_r.Left = _imageview.getLeft();
_r.Top = _imageview.getTop();
_r.Width = _imageview.getWidth();
_r.Height = _imageview.getHeight();
return _r;
}
public String  _class_globals() throws Exception{
_index = 0;
_imageview = new anywheresoftware.b4j.objects.ImageViewWrapper();
_keepvisible = false;
_selected = false;
_imagename = "";
_currenttime = 0;
_starttime = 0;
_endtime = 0;
_previousaction = new b4j.example.action();
_currentaction = new b4j.example.action();
_activeaction = new b4j.example.action();
return "";
}
public String  _describe() throws Exception{
String _s = "";
// Each coordinate is rounded to one decimal place before being formatted.
_s = "Actor#"+BA.NumberToString(_index)+" L="+BA.NumberToString(__c.Round2(_imageview.getLeft(),(int) (1)))+" T="+BA.NumberToString(__c.Round2(_imageview.getTop(),(int) (1)))+" W="+BA.NumberToString(__c.Round2(_imageview.getWidth(),(int) (1)))+" H="+BA.NumberToString(__c.Round2(_imageview.getHeight(),(int) (1)))+"\n"+" Visible="+BA.ObjectToString(_imageview.getVisible())+" Image="+_imagename;
return _s;
}
public String  _show() throws Exception{
_imageview.setAlpha((double) (1));
_showcurrentaction();
return "";
}
/**
 * Moves this actor's view to just below the topmost node. Example: with 4 nodes and the actor at
 * index 1, the node is removed, leaving 3, and is re-inserted at index 2.
 */
public String  _bringtofront(anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pane) throws Exception{
int _i = 0;
anywheresoftware.b4j.objects.ImageViewWrapper _b = null;
{
final int step2 = 1;
//the last node is skipped
final int limit2 = (int) (_pane.getNumberOfNodes()-2);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_b = new anywheresoftware.b4j.objects.ImageViewWrapper();
_b.setObject((javafx.scene.image.ImageView)(_pane.GetNode(_i).getObject()));
if (_imageview.equals(_b)) { 
_pane.RemoveNodeAt(_i);
break;
 };
 }
};
//re-insert just below the topmost node
_pane.InsertNode((int) (_pane.getNumberOfNodes()-1),(javafx.scene.Node)(_imageview.getObject()),(double) (_imageview.getLeft()),(double) (_imageview.getTop()),(double) (_imageview.getWidth()),(double) (_imageview.getHeight()));
return "";
}
public String  _hide() throws Exception{
_imageview.setVisible(__c.False);
return "";
}
public String  _fadein() throws Exception{
double _k = 0;
_k = (double) (0.0);
// The fraction k runs from 0 at the start time towards 1 at the end. Example: start 2, end 4,
// current 3 gives k = 0.5 and half opacity.
if (_currenttime<_endtime) { 
_k = (_currenttime-_starttime)/(_endtime-_starttime);
_imageview.setAlpha(_k);
_activeaction = _currentaction;
 }else {
_imageview.setAlpha((double) (1));
 };
// Places the view at the target bounds and makes it visible in both branches.
_showcurrentaction();
return "";
}
public String  _fadeout() throws Exception{
double _k = 0;
_k = (double) (0.0);
// For FadeOut the window begins at the action's time, so alpha falls from 1 towards 0. After the
// end time the view is hidden and ActiveAction is left unchanged.
if (_currenttime<_endtime) { 
_k = (_currenttime-_starttime)/(_endtime-_starttime);
_imageview.setAlpha(1-_k);
_showcurrentaction();
 }else {
_imageview.setVisible(__c.False);
 };
return "";
}
public String  _growin() throws Exception{
double _k = 0;
_k = (double) (0.0);
if (_currenttime<_endtime) { 
_k = (_currenttime-_starttime)/(_endtime-_starttime);
_imageview.setWidth(_k*_currentaction._width);
_imageview.setHeight(_k*_currentaction._height);
//keep the scaled image centred on the target bounds
_imageview.setLeft(_currentaction._left+(_currentaction._width-_imageview.getWidth())/(double)2);
_imageview.setTop(_currentaction._top+(_currentaction._height-_imageview.getHeight())/(double)2);
_imageview.setVisible(__c.True);
_activeaction = _currentaction;
_imageview.setAlpha((double) (1));
 }else {
_showcurrentaction();
_imageview.setAlpha((double) (1));
 };
return "";
}
public String  _moveto() throws Exception{
double _k = 0;
_k = (double) (0.0);
// Falls back to a plain Show when there is no previous action, when the window is over, or when
// the window has zero length, which also avoids dividing by zero.
if ((_previousaction== null || (Object)(_previousaction)==__c.Null) || (_currenttime>=_endtime) || _endtime==_starttime) { 
_show();
 }else {
//interpolate the bounds between the previous and the current action
_k = (_currenttime-_starttime)/(_endtime-_starttime);
// Example: a previous width of 40, a current width of 100 and k = 0.25 give 40 + 0.25 × 60 = 55.
_imageview.setWidth(_previousaction._width+_k*(_currentaction._width-_previousaction._width));
_imageview.setHeight(_previousaction._height+_k*(_currentaction._height-_previousaction._height));
_imageview.setLeft(_previousaction._left+_k*(_currentaction._left-_previousaction._left));
_imageview.setTop(_previousaction._top+_k*(_currentaction._top-_previousaction._top));
_imageview.setAlpha((double) (1));
_imageview.setVisible(__c.True);
_activeaction = _currentaction;
 };
return "";
}
public String  _shrinkout() throws Exception{
double _k = 0;
_k = (double) (0.0);
if (_currenttime<_endtime) { 
// Here k is inverted, so the size falls from the full target size at the start towards 0 at the
// end.
_k = 1-(_currenttime-_starttime)/(_endtime-_starttime);
_imageview.setWidth(_k*_currentaction._width);
_imageview.setHeight(_k*_currentaction._height);
_imageview.setLeft(_currentaction._left+(_currentaction._width-_imageview.getWidth())/(double)2);
_imageview.setTop(_currentaction._top+(_currentaction._height-_imageview.getHeight())/(double)2);
_imageview.setAlpha((double) (1));
_imageview.setVisible(__c.True);
_activeaction = _currentaction;
 }else {
_hide();
 };
return "";
}
/**
 * Must run before any other member is used. It adds the view to the pane as a 10×10 dip node at
 * 0,0 and then replaces it with the loaded image.
 */
public String  _initialize(BA _ba,String _filename,int _i,anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pane) throws Exception{
innerInitialize(_ba);
_index = _i;
_imageview.Initialize(ba,"anyIV");
_pane.AddNode((javafx.scene.Node)(_imageview.getObject()),(double) (0),(double) (0),(double) (__c.DipToCurrent((int) (10))),(double) (__c.DipToCurrent((int) (10))));
if (_imagename== null) { 
_imageview.setVisible(__c.False);
 }else {
_loadimage(_filename);
 };
_activeaction = (b4j.example.action) (__c.Null);
_keepvisible = __c.False;
return "";
}
public String  _setaction(double _time,b4j.example.action _a,anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pane) throws Exception{
_currenttime = _time;
_currentaction = _a;
_settiming();
// Before the start time the view is not touched, but PreviousAction is still replaced below.
if (_starttime<=_currenttime) { 
// The order of the constants fixes the case numbers; a type that matches none of them is only
// logged.
switch (BA.switchObjectToInt(_currentaction._type,maincode._show /*Object*/ ,maincode._hide /*Object*/ ,maincode._fade_in /*Object*/ ,maincode._fade_out /*Object*/ ,maincode._grow_in /*Object*/ ,maincode._shrink_out /*Object*/ ,maincode._move_to /*Object*/ ,maincode._bring_to_front /*Object*/ )) {
case 0: {
_show();
 break; }
case 1: {
_hide();
 break; }
case 2: {
_fadein();
 break; }
case 3: {
_fadeout();
 break; }
case 4: {
_growin();
 break; }
case 5: {
_shrinkout();
 break; }
case 6: {
_moveto();
 break; }
case 7: {
_bringtofront(_pane);
 break; }
default: {
__c.Log("Unknown AnimationType in SetActorAction()");
 break; }
}
;
 };
_previousaction = _currentaction;
return "";
}
public String  _readsettings() throws Exception{
// The order of the reads must match the order of the values in the scene data, because each call
// consumes the next value.
_index = (int)(Double.parseDouble(maincode._nextsceneinfo()));
_applylayout();
_keepvisible = BA.ObjectToBoolean(maincode._nextsceneinfo());
return "";
}
public String  _applylayout() throws Exception{
double _x = 0;
double _y = 0;
double _dx = 0;
double _dy = 0;
String _newname = "";
// Each value is parsed as a double, truncated to an int, and then converted from dip to the
// current scale.
_x = __c.DipToCurrent((int)(Double.parseDouble(maincode._nextsceneinfo())));
_y = __c.DipToCurrent((int)(Double.parseDouble(maincode._nextsceneinfo())));
_dx = __c.DipToCurrent((int)(Double.parseDouble(maincode._nextsceneinfo())));
_dy = __c.DipToCurrent((int)(Double.parseDouble(maincode._nextsceneinfo())));
_newname = maincode._nextsceneinfo();
// LoadImage also hides the view and resets its position and size, so visibility has to be restored
// by a later action.
_loadimage(_newname);
//the stored position and size override the placement and scaling done by LoadImage
_imageview.setLeft(_x);
_imageview.setTop(_y);
_imageview.setWidth(_dx);
_imageview.setHeight(_dy);
return "";
}
public String  _reset() throws Exception{
// Clears ActiveAction and hides every actor except the one whose index is 5.
_activeaction = (b4j.example.action) (__c.Null);
_imageview.setVisible(__c.False);
//actor 5 stays visible
if (_index==5) { 
_imageview.setVisible(__c.True);
 };
return "";
}
/**
 * Loads the image from the assets folder, shows nothing yet (the view is left hidden), and stores
 * the index in the view's tag.
 */
public String  _loadimage(String _filename) throws Exception{
anywheresoftware.b4j.objects.ImageViewWrapper.ImageWrapper _b = null;
double _newh = 0;
double _neww = 0;
_imagename = _filename;
_b = new anywheresoftware.b4j.objects.ImageViewWrapper.ImageWrapper();
_b.Initialize(__c.File.getDirAssets(),_imagename);
_imageview.SetImage((javafx.scene.image.Image)(_b.getObject()));
_imageview.setLeft(__c.DipToCurrent((int) (10)));
_imageview.setTop(__c.DipToCurrent((int) (10)));
_newh = 0;
_neww = 0;
//limit the longer side to 200dip, keeping the aspect ratio
if (_b.getWidth()>=_b.getHeight()) { 
_neww = __c.Min(_b.getWidth(),__c.DipToCurrent((int) (200)));
_newh = _neww/((double)(_b.getWidth()/(double)_b.getHeight()));
 }else {
_newh = __c.Min(_b.getHeight(),__c.DipToCurrent((int) (200)));
_neww = _newh*(_b.getWidth()/(double)_b.getHeight());
 };
_imageview.setWidth(_neww);
_imageview.setHeight(_newh);
_imageview.setVisible(__c.False);
_imageview.setTag(_index);
return "";
}
public String  _showcurrentaction() throws Exception{
// Snaps the view to the action's full target bounds and marks that action as active.
_imageview.setLeft(_currentaction._left);
_imageview.setTop(_currentaction._top);
_imageview.setWidth(_currentaction._width);
_imageview.setHeight(_currentaction._height);
_imageview.setVisible(__c.True);
_activeaction = _currentaction;
return "";
}
public String  _settiming() throws Exception{
double _w = 0;
_w = _currentaction._duration;
//a duration of -1 is derived from the time since the previous action
if (_w==-1) { 
// With no previous action the duration is the action's own time measured from zero. Otherwise it
// is the gap between the two times, for example 5 − 3 = 2.
if (_previousaction== null || (Object)(_previousaction)==__c.Null) { 
_w = _currentaction._time;
 }else {
_w = _currentaction._time-_previousaction._time;
 };
 };
// Show, Hide and BringToFront are instant. FadeOut and ShrinkOut start at the action's time and
// last w. FadeIn, GrowIn and MoveTo end at the action's time and start w earlier, clamped at 0.
// Example: time 1 and w 3 give a start of 0 and an end of 1.
switch (BA.switchObjectToInt(_currentaction._type,maincode._show /*Object*/ ,maincode._hide /*Object*/ ,maincode._bring_to_front /*Object*/ ,maincode._fade_out /*Object*/ ,maincode._shrink_out /*Object*/ ,maincode._fade_in /*Object*/ ,maincode._grow_in /*Object*/ ,maincode._move_to /*Object*/ )) {
case 0: 
case 1: 
case 2: {
_starttime = _currentaction._time;
_endtime = _currentaction._time;
 break; }
case 3: 
case 4: {
_starttime = _currentaction._time;
_endtime = _currentaction._time+_w;
 break; }
case 5: 
case 6: 
case 7: {
_starttime = __c.Max(_currentaction._time-_w,0);
_endtime = _currentaction._time;
 break; }
}
;
return "";
}
/**
 * Records the sender and reports every sub as not found.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
