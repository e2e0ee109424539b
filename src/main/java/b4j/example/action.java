/*
 * Holds one timed step of a scene's animation: which actor it moves, when it starts, the rectangle
 * it targets, its animation type and its duration. The fields are filled either directly by
 * _setvalues or by _readsettings, which pulls eight successive entries from
 * maincode._nextsceneinfo in a fixed order. _initialize must run first. It creates the BA used for
 * later sub lookups and then asks for class_globals, whose sub here sets every field back to zero.
 */
package b4j.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class action extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only when there is none yet. A second _initialize therefore keeps the
     * existing BA but still runs the class_globals step below.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.example", "b4j.example.action", this);
            // The sub table is built from this class only once and kept in the static htSubs.
            // Every later instance's BA reuses that same map rather than scanning the class again.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", b4j.example.action.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int _actorindex = 0;
public double _time = 0;
public double _left = 0;
public double _top = 0;
public double _width = 0;
public double _height = 0;
public int _type = 0;
public double _duration = 0;
public b4j.example.cssutils _cssutils = null;
public b4j.example.main _main = null;
public b4j.example.maincode _maincode = null;
public String  _class_globals() throws Exception{
_actorindex = 0;
//times in ms
_time = 0;
_left = 0;
_top = 0;
_width = 0;
_height = 0;
//one of the animation types in maincode
_type = 0;
_duration = 0;
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _setvalues(int _newactorindex,double _newtime,double _newleft,double _newtop,double _newwidth,double _newheight,int _newtype,double _newduration) throws Exception{
_actorindex = _newactorindex;
_time = _newtime;
_left = _newleft;
_top = _newtop;
_width = _newwidth;
_height = _newheight;
_type = _newtype;
_duration = _newduration;
return "";
}
public String  _readsettings() throws Exception{
//the stored values, in SetValues order
_actorindex = (int)(Double.parseDouble(maincode._nextsceneinfo()));
_time = Double.parseDouble(maincode._nextsceneinfo());
// Each rectangle value is cut to a whole number by the cast before DipToCurrent scales it, so a
// stored 40.7 becomes DipToCurrent(40). A non-numeric entry makes Double.parseDouble throw
// NumberFormatException part way through, leaving the fields read before it already overwritten.
_left = __c.DipToCurrent((int)(Double.parseDouble(maincode._nextsceneinfo())));
_top = __c.DipToCurrent((int)(Double.parseDouble(maincode._nextsceneinfo())));
_width = __c.DipToCurrent((int)(Double.parseDouble(maincode._nextsceneinfo())));
_height = __c.DipToCurrent((int)(Double.parseDouble(maincode._nextsceneinfo())));
_type = (int)(Double.parseDouble(maincode._nextsceneinfo()));
_duration = Double.parseDouble(maincode._nextsceneinfo());
return "";
}
/**
 * Serves no sub by name: it records the sender for this thread and always answers SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
