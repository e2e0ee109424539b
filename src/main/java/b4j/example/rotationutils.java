/*
 * Computes and draws the geometry for turning and zooming an image on a canvas: it paints a
 * rotation handle of circles and arrows, and it converts an image position record (Left, Top,
 * Magnification, RotationD) to and from the vector that runs from the image center to the canvas
 * center. Zoom and rotate share one path: imagecenteroffset builds that vector, the vector is
 * scaled or rotated about the origin, and updateimageposition turns it back into Left and Top.
 * _initialize must run first, because every geometry method reads the width and height of _canvas.
 */
package b4j.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class rotationutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Subs table shared by all instances; only the first instance to initialize loads it, and
     * later instances reuse it.
     */
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new FxBA("b4j.example", "b4j.example.rotationutils", this);
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            this.ba.htSubs = htSubs;
        }
        // In shell mode _class_globals is called through reflection; otherwise it is raised as an
        // event, so the fields get their defaults either way.
        if (BA.isShellModeRuntimeCheck(this.ba))
			this.getClass().getMethod("_class_globals", b4j.example.rotationutils.class).invoke(this, new Object[] {null});
		else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public b4j.example.main _main = null;
public b4j.example.maincode _maincode = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.objects.JFX _jfx = null;
public int _stroke_width = 0;
public int _arrowhead_size = 0;
public b4j.example.maincode._ccpoint _center = null;
public anywheresoftware.b4j.objects.CanvasWrapper _canvas = null;
public anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _pane = null;
public b4j.example.cssutils _cssutils = null;

// Angle in degrees from the direction center->pd1 to the direction center->pd2.
public double _anglebetween(b4j.example.maincode._ccpoint _center,b4j.example.maincode._ccpoint _pd1,b4j.example.maincode._ccpoint _pd2) throws Exception{
// The result is a plain difference of two ATan2D values, so it is not normalized and can fall
// anywhere from -360 to 360; for example 170 minus -170 gives 340 rather than -20.
return anywheresoftware.b4a.keywords.Common.ATan2D(_pd2.Y-_center.Y,_pd2.X-_center.X)-anywheresoftware.b4a.keywords.Common.ATan2D(_pd1.Y-_center.Y,_pd1.X-_center.X);
}
public String  _class_globals() throws Exception{
_jfx = new anywheresoftware.b4j.objects.JFX();
// Sizes are in dip, so the stroke and arrowhead scale with screen density.
_stroke_width = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4));
_arrowhead_size = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_center = new b4j.example.maincode._ccpoint();
_canvas = new anywheresoftware.b4j.objects.CanvasWrapper();
_pane = new anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper();
return "";
}
/**
 * Returns the canvas center minus the scaled image center. Example: canvas 400x300, Left 50, Top
 * 20, bitmap 100x80, Magnification 100 gives (200,150), then (150,130), then (100,90).
 */
public b4j.example.maincode._ccpoint  _imagecenteroffset(b4j.example.maincode._imageposition _p,anywheresoftware.b4j.objects.ImageViewWrapper.ImageWrapper _bmp) throws Exception{
b4j.example.maincode._ccpoint _c0 = null;
b4j.example.maincode._ccpoint _c1 = null;
b4j.example.maincode._ccpoint _c2 = null;
double _w = 0;
double _h = 0;
_c0 = new b4j.example.maincode._ccpoint();
_c0.X = _canvas.getWidth()/(double)2;
_c0.Y = _canvas.getHeight()/(double)2;
// offsetpoint changes its argument in place, so c0, c1 and c2 are the same object.
_c1 = _offsetpoint(_c0,_p.Left,_p.Top);
_w = _bmp.getWidth()/(double)2*(_p.Magnification/(double)100);
_h = _bmp.getHeight()/(double)2*(_p.Magnification/(double)100);
_c2 = _offsetpoint(_c1,_w,_h);
return _c2;
}
public String  _drawarrowshaft(double _xbase,double _ybase,double _angle,double _distance,b4j.example.maincode._ccpoint _offset,anywheresoftware.b4j.objects.CanvasWrapper _c) throws Exception{
b4j.example.maincode._ccpoint _point = null;
_point = new b4j.example.maincode._ccpoint();
// Finds the point at distance along the arrow direction from the base, then draws the offset
// segment starting there.
_point.X = _xbase+anywheresoftware.b4a.keywords.Common.CosD(_angle)*_distance;
_point.Y = _ybase+anywheresoftware.b4a.keywords.Common.SinD(_angle)*_distance;
_c.DrawLine(_point.X,_point.Y,_point.X+_offset.X,_point.Y+_offset.Y,_jfx.Colors.LightGray,(double)(_stroke_width));
return "";
}
public String  _drawarrow(double _x1,double _y1,double _x2,double _y2,anywheresoftware.b4j.objects.CanvasWrapper _c) throws Exception{
b4j.example.maincode._ccpoint _vec = null;
double _angle = 0;
b4j.example.maincode._ccpoint _left = null;
b4j.example.maincode._ccpoint _right = null;
double _dist = 0;
_c.DrawLine(_x1,_y1,_x2,_y2,_jfx.Colors.LightGray,(double)(_stroke_width));
_vec = new b4j.example.maincode._ccpoint();
_left = new b4j.example.maincode._ccpoint();
_right = new b4j.example.maincode._ccpoint();
// Barbs are sized from arrowhead_size along the arrow direction, then flipped to point back toward
// the start and turned 30 degrees either way.
_c.DrawLine(_x1,_y1,_x2,_y2,_jfx.Colors.LightGray,(double)(_stroke_width));
_angle = anywheresoftware.b4a.keywords.Common.ATan2D(_y2-_y1,_x2-_x1);
_vec.X = _arrowhead_size*anywheresoftware.b4a.keywords.Common.CosD(_angle);
_vec.Y = _arrowhead_size*anywheresoftware.b4a.keywords.Common.SinD(_angle);
_left.X = -_vec.X;
_left.Y = -_vec.Y;
_left = _rotatepoint(_left,30);
_right.X = -_vec.X;
_right.Y = -_vec.Y;
_right = _rotatepoint(_right,-30);
_dist = anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(_x2-_x1,2)+anywheresoftware.b4a.keywords.Common.Power(_y2-_y1,2));
// The pairs at 1/4 and 3/4 of the length trail back toward (x1, y1), forming chevrons that point
// toward (x2, y2).
_drawarrowshaft(_x1,_y1,_angle,_dist/(double)4,_left,_c);
_drawarrowshaft(_x1,_y1,_angle,_dist/(double)4,_right,_c);
_drawarrowshaft(_x1,_y1,_angle,3*_dist/(double)4,_left,_c);
_drawarrowshaft(_x1,_y1,_angle,3*_dist/(double)4,_right,_c);
// Negating the barbs makes the chevron at the midpoint point back toward (x1, y1).
_left.X = -_left.X;
_left.Y = -_left.Y;
_right.X = -_right.X;
_right.Y = -_right.Y;
_drawarrowshaft(_x1,_y1,_angle,_dist/(double)2,_left,_c);
_drawarrowshaft(_x1,_y1,_angle,_dist/(double)2,_right,_c);
return "";
}
public String  _drawrotationhandle() throws Exception{
int _cx = 0;
int _cy = 0;
int _r = 0;
_cx = (int) (_canvas.getWidth()/(double)2);
_cy = (int) (_canvas.getHeight()/(double)2);
// The radius keeps the circle 5 pixels inside the shorter half of the canvas.
_r = (int) (anywheresoftware.b4a.keywords.Common.Min(_cx,_cy)-5);
_canvas.DrawCircle((double)(_cx),(double)(_cy),(double)(_r),_jfx.Colors.LightGray,anywheresoftware.b4a.keywords.Common.False,(double)(_stroke_width));
_canvas.DrawCircle((double)(_cx),(double)(_cy),(double)(3*_stroke_width),_jfx.Colors.LightGray,anywheresoftware.b4a.keywords.Common.False,(double)(_stroke_width));
// The four arrows run from the center toward the four diagonal corners, each to (cx±r, cy±r).
_drawarrow((double)(_cx),(double)(_cy),(double)(_cx-_r),(double)(_cy-_r),_canvas);
_drawarrow((double)(_cx),(double)(_cy),(double)(_cx+_r),(double)(_cy-_r),_canvas);
_drawarrow((double)(_cx),(double)(_cy),(double)(_cx-_r),(double)(_cy+_r),_canvas);
_drawarrow((double)(_cx),(double)(_cy),(double)(_cx+_r),(double)(_cy+_r),_canvas);
return "";
}
public b4j.example.maincode._imageposition  _zoomimage(b4j.example.maincode._imageposition _p,double _magnification,anywheresoftware.b4j.objects.ImageViewWrapper.ImageWrapper _bmp) throws Exception{
b4j.example.maincode._ccpoint _c = null;
_c = new b4j.example.maincode._ccpoint();
_c = _imagecenteroffset(_p,_bmp);
// Scales the center vector by the ratio of new to old magnification, so the point under the canvas
// center stays fixed; p.Magnification must be nonzero. Example: 100 to 200 turns (100,90) into
// (200,180).
_c.X = _c.X*_magnification/(double)_p.Magnification;
_c.Y = _c.Y*_magnification/(double)_p.Magnification;
_p.Magnification = _magnification;
return _updateimageposition(_c,_p,_bmp);
}
public b4j.example.maincode._imageposition  _rotateimage(b4j.example.maincode._imageposition _p,double _angle,anywheresoftware.b4j.objects.ImageViewWrapper.ImageWrapper _bmp) throws Exception{
b4j.example.maincode._ccpoint _c = null;
_c = new b4j.example.maincode._ccpoint();
_c = _imagecenteroffset(_p,_bmp);
// Rotating the vector about the origin turns the image about the canvas center; RotationD
// accumulates the angle.
_c = _rotatepoint(_c,_angle);
_p.RotationD = _p.RotationD+_angle;
return _updateimageposition(_c,_p,_bmp);
}
/**
 * Inverse of imagecenteroffset: it adds the scaled half size back, removes the canvas center and
 * negates. From (100,90) with the example above it returns Left 50 and Top 20. It mutates c and p,
 * then returns p.
 */
public b4j.example.maincode._imageposition  _updateimageposition(b4j.example.maincode._ccpoint _c,b4j.example.maincode._imageposition _p,anywheresoftware.b4j.objects.ImageViewWrapper.ImageWrapper _bmp) throws Exception{
double _w = 0;
double _h = 0;
_w = _bmp.getWidth()/(double)2*(_p.Magnification/(double)100);
_h = _bmp.getHeight()/(double)2*(_p.Magnification/(double)100);
_c = _offsetpoint(_c,-_w,-_h);
_c.X = _c.X-_canvas.getWidth()/(double)2;
_c.Y = _c.Y-_canvas.getHeight()/(double)2;
_p.Left = -_c.X;
_p.Top = -_c.Y;
return _p;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4j.objects.PaneWrapper.ConcretePaneWrapper _p,anywheresoftware.b4j.objects.CanvasWrapper _c) throws Exception{
innerInitialize(_ba);
_pane = _p;
_canvas = _c;
// The center is reset to the origin; nothing else in this class changes it.
_center.X = 0;
_center.Y = 0;
return "";
}
// Moves the point in place by (-dx, -dy).
public b4j.example.maincode._ccpoint  _offsetpoint(b4j.example.maincode._ccpoint _p,double _dx,double _dy) throws Exception{
// Subtracts rather than adds, so callers pass negated offsets when they need to add.
_p.X = _p.X-_dx;
_p.Y = _p.Y-_dy;
return _p;
}
// Returns a new point rotated around the origin by angle degrees.
public b4j.example.maincode._ccpoint  _rotatepoint(b4j.example.maincode._ccpoint _p,double _angle) throws Exception{
double _sin = 0;
double _cos = 0;
b4j.example.maincode._ccpoint _ret = null;
// Standard rotation matrix in degrees; with y pointing down on screen, 90 takes (1,0) to (0,1),
// which is a clockwise turn on screen.
_sin = anywheresoftware.b4a.keywords.Common.SinD(_angle);
_cos = anywheresoftware.b4a.keywords.Common.CosD(_angle);
_ret = new b4j.example.maincode._ccpoint();
_ret.X = _p.X*_cos-_p.Y*_sin;
_ret.Y = _p.X*_sin+_p.Y*_cos;
return _ret;
}
// Distance of (x, y) from the center of the canvas.
public double _distancefromcenter(double _x,double _y) throws Exception{
double _dx = 0;
double _dy = 0;
// Plain Euclidean distance; the sign of dx and dy does not matter because both are squared.
_dx = _canvas.getWidth()/(double)2-_x;
_dy = _canvas.getHeight()/(double)2-_y;
return anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(_dx,2)+anywheresoftware.b4a.keywords.Common.Power(_dy,2));
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and always reports the sub as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
