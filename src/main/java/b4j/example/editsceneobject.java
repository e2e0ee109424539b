/*
 * Shows a scene of actors over a canvas, synchronised with a media player and driven from a
 * timeline knob and play/pause buttons. _initialize builds the pane and canvas, reads the scene
 * description, binds the six control actors and prepares the player and a 30 ms timer that is off
 * until playback starts. Playback state is held in _position, _stopposition and _returnposition,
 * with _not_set (-1) meaning "none"; _pause, _play and the timer tick keep these consistent and
 * redraw through _updateposition and _drawframe. Resizing recomputes the control layout and scales
 * every non-control action from the old scene rect into the new one.
 */
package b4j.example;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.CanvasWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.ImageViewWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.MediaPlayerWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

import javafx.scene.Node;

/**
 * Canvas mouse handlers hit-test the controls, select one, and turn short presses into play/pause
 * and drags into seeking.
 */
public class editsceneobject extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; it is filled from the first instance's FxBA and
     * reused by later ones.
     */
    public static HashMap<String, Method> htSubs;

    /**
     * Creates the FxBA only once per instance, then runs _class_globals directly by reflection in
     * shell mode, or through the class_globals event otherwise.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new FxBA("b4j.example", "b4j.example.editsceneobject", this);
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            this.ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", b4j.example.editsceneobject.class).invoke(this, new Object[] {null});
        }
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public JFX _fx = null;
    public long _pressedtime = 0L;
    public MediaPlayerWrapper _mp = null;
    public double _position = 0.0;
    public double _stopposition = 0.0;
    public double _returnposition = 0.0;
    /**
     * Sentinel for _stopposition and _returnposition; it is set to -1 in _class_globals, not here.
     */
    public int _not_set = 0;
    public boolean _isplaying = false;
    public Timer _mptimer = null;
    public maincode._ccpoint _lastmouse = null;
    public PaneWrapper.ConcretePaneWrapper _scenepane = null;
    public String _mediafile = "";
    public boolean _firstresize = false;
    public double _designwidth = 0.0;
    public double _designheight = 0.0;
    public maincode._jrect _designrect = null;
    public maincode._jrect _scenerect = null;
    public CanvasWrapper _scenecanvas = null;
    public List _actions = null;
    public List _actors = null;
    public actor _selectedactor = null;
    public actor _playbutton = null;
    public double _play_button_suggested_width = 0.0;
    public actor _pausebutton = null;
    public actor _posknob = null;
    public actor _timelineend = null;
    public actor _timelinestart = null;
    public actor _timelinebar = null;
    public double _lastdragx = 0.0;
    public cssutils _cssutils = null;
    public main _main = null;
    public maincode _maincode = null;

    /**
     * Resets every field to a fresh object or starting value; _initialize depends on these objects
     * existing before it calls their Initialize methods.
     */
    public String _class_globals() throws Exception {
        _fx = new JFX();
        _pressedtime = 0L;
        _mp = new MediaPlayerWrapper();
        _position = 0.0;
        _stopposition = 0.0;
        _returnposition = 0.0;
        _not_set = -1;
        _isplaying = false;
        _mptimer = new Timer();
        _lastmouse = new maincode._ccpoint();
        _scenepane = new PaneWrapper.ConcretePaneWrapper();
        _mediafile = "";
        _firstresize = false;
        _designwidth = 0.0;
        _designheight = 0.0;
        _designrect = new maincode._jrect();
        _scenerect = new maincode._jrect();
        _scenecanvas = new CanvasWrapper();
        _actions = new List();
        _actors = new List();
        _selectedactor = new actor();
        _playbutton = new actor();
        // The play button is at most 40 dip square; _layoutcontrols shrinks it further if the
        // timeline leaves less room.
        _play_button_suggested_width = Common.DipToCurrent(40);
        _pausebutton = new actor();
        _posknob = new actor();
        _timelineend = new actor();
        _timelinestart = new actor();
        _timelinebar = new actor();
        _lastdragx = 0.0;
        return "";
    }

    // True when the point lies within the bounds of the actor's image view.
    public boolean _isinside(double x, double y, actor target) throws Exception {
        if (x < target._imageview.getLeft()) {
            return false;
        }
        if (x > target._imageview.getLeft() + target._imageview.getWidth()) {
            return false;
        }
        if (y < target._imageview.getTop()) {
            return false;
        }
        if (y > target._imageview.getTop() + target._imageview.getHeight()) {
            return false;
        }
        return true;
    }

    /**
     * Order sets priority when controls overlap: the knob first, then the pause button (only while
     * playing, since it is hidden otherwise), then the play button. No other actor can be
     * returned.
     */
    public actor _getactorat(double x, double y) throws Exception {
        if (_isinside(x, y, _posknob)) {
            return _posknob;
        }
        if (_isplaying && _isinside(x, y, _pausebutton)) {
            return _pausebutton;
        }
        if (_isinside(x, y, _playbutton)) {
            return _playbutton;
        }
        return (actor) Common.Null;
    }

    public PaneWrapper.ConcretePaneWrapper _getscenepane() throws Exception {
        return _scenepane;
    }

    /**
     * Actor 0 is the background; actors 1 to 6 are the controls.
     */
    public ImageViewWrapper.ImageWrapper _getbackgroundimage() throws Exception {
        return ((actor) _actors.Get(0))._imageview.GetImage();
    }

    /**
     * The value is not clamped here, unlike in _moveposition.
     */
    public String _setposition(double newPosition) throws Exception {
        _position = newPosition;
        _updateposition();
        return "";
    }

    // The control actors are stored at fixed indices 1 to 6 of the actor list.
    public String _assigncontrols() throws Exception {
        _playbutton = (actor) _actors.Get(1);
        _pausebutton = (actor) _actors.Get(2);
        _timelinestart = (actor) _actors.Get(3);
        _timelinebar = (actor) _actors.Get(4);
        _posknob = (actor) _actors.Get(5);
        _timelineend = (actor) _actors.Get(6);
        return "";
    }

    /**
     * Order matters: ba must exist before any wrapper is initialised, and the media file name is
     * known only after _loadscene.
     */
    public String _initialize(BA ba, PaneWrapper.ConcretePaneWrapper parent, double width, double height) throws Exception {
        innerInitialize(ba);
        _scenepane.Initialize(this.ba, "ScenePane");
        NodeWrapper.ConcreteNodeWrapper paneNode = (NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(),
                (Node) _scenepane.getObject());
        JFX.PaintWrapper paint = new JFX.PaintWrapper();
        cssutils._setbackgroundcolor(paneNode,
                (JFX.PaintWrapper) AbsObjectWrapper.ConvertToWrapper(paint, JFX.Colors.White));
        // The canvas is the pane's first child, so index 0 removed below is always the canvas.
        parent.AddNode(_scenepane.getObject(), 0.0, 0.0, width, height);
        _scenecanvas.Initialize(this.ba, "SceneCanvas");
        _scenepane.AddNode(_scenecanvas.getObject(), 0.0, 0.0, width, height);
        _loadscene();
        _assigncontrols();
        // Move the canvas above the actors added while loading.
        _scenepane.RemoveNodeAt(0);
        _scenepane.AddNode(_scenecanvas.getObject(), 0.0, 0.0, width, height);
        // The timer polls the player every 30 ms while playing; it stays disabled until _play.
        _mp.Initialize(this.ba, "mp", File.GetUri(File.getDirAssets(), _mediafile));
        _mptimer.Initialize(this.ba, "mpTimer", 30L);
        _mptimer.setEnabled(false);
        _returnposition = _not_set;
        _stopposition = _not_set;
        _isplaying = false;
        _position = 0.0;
        _selectedactor = (actor) Common.Null;
        // Makes the next _resize start from the design size, so actions can be scaled from the
        // design layout.
        _firstresize = true;
        return "";
    }

    /**
     * Matches the indices bound in _assigncontrols; actions for these actors are rewritten by
     * _layoutcontrols rather than scaled.
     */
    public boolean _iscontrolindex(int index) throws Exception {
        return 1 <= index && index <= 6;
    }

    /**
     * Lays the timeline across the full canvas width: start image at the left, end image at the
     * right, bar filling the gap, knob at the bar's start and vertically centred on it. _scenerect
     * becomes the area below the timeline, the region the other actions are scaled into.
     */
    public String _layoutcontrols() throws Exception {
        _timelinestart._imageview.setLeft(0.0);
        _timelinebar._imageview.setLeft(_timelinestart._imageview.getLeft()
                + _timelinestart._imageview.getWidth());
        _timelineend._imageview.setLeft(_scenecanvas.getWidth() - _timelineend._imageview.getWidth());
        _timelinebar._imageview.setWidth(_timelineend._imageview.getLeft()
                - _timelinebar._imageview.getLeft());
        _posknob._imageview.setLeft(_timelinebar._imageview.getLeft());
        _posknob._imageview.setVisible(true);
        // Example: bar top 10, height 20, knob height 30 gives knob top 10 + (20 - 30) / 2 = 5.
        _posknob._imageview.setTop(_timelinebar._imageview.getTop()
                + (_timelinebar._imageview.getHeight() - _posknob._imageview.getHeight()) / 2.0);
        double buttonSize;
        if (_scenecanvas.getHeight() < _scenecanvas.getWidth()) {
            // Landscape: the play button sits below the timeline start.
            buttonSize = Common.Min(_play_button_suggested_width, _timelinestart._imageview.getWidth());
            // Centres the button under the timeline start, never further left than 0.
            _playbutton._imageview.setLeft(Common.Max(0.0, (_timelinestart._imageview.getWidth() - buttonSize) / 2.0));
            _playbutton._imageview.setTop(_timelinestart._imageview.getTop()
                    + _timelinestart._imageview.getHeight());
            _scenerect = maincode._createrect(_timelinebar._imageview.getLeft(),
                    _timelinebar._imageview.getTop() + _timelinebar._imageview.getHeight(),
                    _timelinebar._imageview.getWidth(),
                    _scenecanvas.getHeight()
                    - (_timelinebar._imageview.getTop() + _timelinebar._imageview.getHeight()));
        } else {
            // Portrait: the play button sits below the timeline bar.
            buttonSize = Common.Min(_play_button_suggested_width,
                    _timelinestart._imageview.getHeight() - _timelinebar._imageview.getTop()
                    - _timelinebar._imageview.getHeight());
            _playbutton._imageview.setLeft(_timelinebar._imageview.getLeft());
            // Places the button below whichever is lower, the bar or the knob.
            _playbutton._imageview.setTop(Common.Max(_timelinebar._imageview.getTop()
                    + _timelinebar._imageview.getHeight(),
                    _posknob._imageview.getTop() + _posknob._imageview.getHeight()));
            _scenerect = maincode._createrect(0.0,
                    _timelinestart._imageview.getTop() + _timelinestart._imageview.getHeight(),
                    _scenecanvas.getWidth(),
                    _scenecanvas.getHeight()
                    - (_timelinestart._imageview.getTop() + _timelinestart._imageview.getHeight()));
        }
        _playbutton._imageview.setWidth(buttonSize);
        _playbutton._imageview.setHeight(buttonSize);
        _pausebutton._imageview.setWidth(buttonSize);
        _pausebutton._imageview.setHeight(buttonSize);
        _playbutton._imageview.setVisible(true);
        // The pause button shares the play button's square, so only one of them is shown at a
        // time.
        _pausebutton._imageview.setLeft(_playbutton._imageview.getLeft());
        _pausebutton._imageview.setTop(_playbutton._imageview.getTop());
        _pausebutton._imageview.setVisible(false);
        // Store the current control layout in the matching actions.
        for (int i = 1; i <= 6; i++) {
            actor control = (actor) _actors.Get(i);
            action controlAction = (action) _actions.Get(i - 1);
            double left = control._imageview.getLeft();
            double top = control._imageview.getTop();
            double width = control._imageview.getWidth();
            double height = control._imageview.getHeight();
            controlAction._setvalues(i, 0.0, left, top, width, height, maincode._defaultmode, 0.0);
        }
        return "";
    }

    /**
     * Pauses first, so any pending return position is restored before the step is applied. Clamps
     * to [0, duration]: position 500 with delta -1000 gives -500, then 0.
     */
    public String _moveposition(double delta) throws Exception {
        _pause();
        _position += delta;
        _position = Common.Min(_position, _mp.getDuration());
        _position = Common.Max(0.0, _position);
        _updateposition();
        return "";
    }

    /**
     * Stops when playback reaches within 1 unit of the media end, or of _stopposition when one is
     * set; _pause then jumps back to any _returnposition.
     */
    public String _mptimer_tick() throws Exception {
        _position = _mp.getPosition();
        if (_stopposition == _not_set && _position >= _mp.getDuration() - 1.0) {
            _pause();
        } else if (_stopposition != _not_set && _position >= _stopposition - 1.0) {
            _pause();
        }
        _updateposition();
        return "";
    }

    public String _play3button_mouseclicked(NodeWrapper.MouseEventWrapper event) throws Exception {
        _playfor(3000.0);
        return "";
    }

    /**
     * Seeks the player to _position before playing, so seeks made while paused take effect.
     */
    public String _play() throws Exception {
        _pausebutton._imageview.setVisible(true);
        _playbutton._imageview.setVisible(false);
        _mptimer.setEnabled(true);
        _isplaying = true;
        _mp.setPosition(_position);
        _mp.Play();
        return "";
    }

    // Plays the given duration from the current position, then returns to it.
    public String _playfor(double duration) throws Exception {
        // Pausing first restores any earlier return position, so repeated calls replay from the
        // same start.
        _pause();
        _updateposition();
        _returnposition = _position;
        _stopposition = _returnposition + duration;
        _play();
        return "";
    }

    public String _posdnbutton_mouseclicked(NodeWrapper.MouseEventWrapper event) throws Exception {
        _moveposition(-1000.0);
        return "";
    }

    /**
     * Moves by a fixed 10 per drag event in the drag's direction, however far the mouse moved.
     */
    public String _poslabel_mousedragged(NodeWrapper.MouseEventWrapper event) throws Exception {
        if (event.getX() < _lastdragx) {
            _moveposition(-10.0);
        } else {
            _moveposition(10.0);
        }
        _lastdragx = event.getX();
        return "";
    }

    /**
     * Records the starting x so the first drag event has a reference.
     */
    public String _poslabel_mousepressed(NodeWrapper.MouseEventWrapper event) throws Exception {
        _lastdragx = event.getX();
        return "";
    }

    public String _poslabel2_mousedragged(NodeWrapper.MouseEventWrapper event) throws Exception {
        _poslabel_mousedragged(event);
        return "";
    }

    public String _poslabel2_mousepressed(NodeWrapper.MouseEventWrapper event) throws Exception {
        _poslabel_mousepressed(event);
        return "";
    }

    public String _posupbutton_mouseclicked(NodeWrapper.MouseEventWrapper event) throws Exception {
        _moveposition(1000.0);
        return "";
    }

    // Reads the scene description line by line: media file, actors, design size and rect, actions.
    public String _loadscene() throws Exception {
        maincode._loadsceneinfo();
        maincode._nextsceneinfo();
        maincode._nextsceneinfo();
        _mediafile = maincode._nextsceneinfo();
        maincode._nextsceneinfo();
        _actors.Initialize();
        // Counts are parsed as doubles and truncated; a count of 0 gives -1 here and no actors are
        // created.
        int lastActor = (int) Double.parseDouble(maincode._nextsceneinfo()) - 1;
        for (int i = 0; i <= lastActor; i++) {
            actor newActor = new actor();
            newActor._initialize(ba, "dot.png", i, _scenepane);
            newActor._readsettings();
            _actors.Add(newActor);
        }
        maincode._nextsceneinfo();
        // Design sizes and the design rect are truncated to whole dip before conversion to pixels.
        _designwidth = Common.DipToCurrent((int) Double.parseDouble(maincode._nextsceneinfo()));
        _designheight = Common.DipToCurrent((int) Double.parseDouble(maincode._nextsceneinfo()));
        _designrect.Left = Common.DipToCurrent((int) Double.parseDouble(maincode._nextsceneinfo()));
        _designrect.Top = Common.DipToCurrent((int) Double.parseDouble(maincode._nextsceneinfo()));
        _designrect.Width = Common.DipToCurrent((int) Double.parseDouble(maincode._nextsceneinfo()));
        _designrect.Height = Common.DipToCurrent((int) Double.parseDouble(maincode._nextsceneinfo()));
        maincode._nextsceneinfo();
        _actions.Initialize();
        int lastAction = (int) Double.parseDouble(maincode._nextsceneinfo()) - 1;
        for (int i = 0; i <= lastAction; i++) {
            action newAction = new action();
            newAction._initialize(ba);
            newAction._readsettings();
            _actions.Add(newAction);
        }
        return "";
    }

    // Moves and scales an action from the old scene rect into the current one.
    public String _scaleaction(action target, maincode._jrect oldRect) throws Exception {
        target._left = target._left + _scenerect.Left - oldRect.Left;
        target._top = target._top + _scenerect.Top - oldRect.Top;
        double scale = _scenerect.Width / oldRect.Width;
        target._left = _scenerect.Left + (target._left - _scenerect.Left) * scale;
        target._top = _scenerect.Top + (target._top - _scenerect.Top) * scale;
        target._width *= scale;
        target._height *= scale;
        return "";
    }

    public String _relayout(double width, double height) throws Exception {
        // Copies the rect before _layoutcontrols overwrites _scenerect, so the old bounds remain
        // available for scaling.
        maincode._jrect oldRect = maincode._createrect(_scenerect.Left, _scenerect.Top, _scenerect.Width,
                _scenerect.Height);
        _layoutcontrols();
        int lastAction = _actions.getSize() - 1;
        for (int i = 0; i <= lastAction; i++) {
            action current = (action) _actions.Get(i);
            // Control actions were already rebuilt by _layoutcontrols, so scaling them again would
            // move them twice.
            if (Common.Not(_iscontrolindex(current._actorindex))) {
                _scaleaction(current, oldRect);
            }
        }
        _redraw();
        return "";
    }

    public String _redraw() throws Exception {
        _drawframe(_position);
        return "";
    }

    /**
     * On the first call, lays the scene out at the design size, then resizes to the real size, so
     * the actions read from the scene are scaled from design coordinates into the current rect.
     */
    public String _resize(double width, double height) throws Exception {
        if (_firstresize) {
            // The first resize starts from the design size read from the scene.
            _scenepane.SetSize(_designwidth, _designheight);
            // Drawing frame 0 applies the actions at the design size, placing the timeline bar
            // that the rect below is measured from.
            _drawframe(0.0);
            _scenerect = maincode._createrect(_timelinebar._imageview.getLeft(),
                    _timelinebar._imageview.getTop() + _timelinebar._imageview.getHeight(),
                    _timelinebar._imageview.getWidth(),
                    height - (_timelinebar._imageview.getTop() + _timelinebar._imageview.getHeight()));
            _firstresize = false;
        }
        _scenepane.SetSize(width, height);
        _scenecanvas.SetSize(width, height);
        // The two size arguments are passed on but _relayout does not use them; it reads sizes
        // from the canvas and controls.
        _relayout(_scenepane.getWidth(), _scenepane.getHeight());
        _updateposition();
        return "";
    }

    public String _scenecanvas_mousedragged(NodeWrapper.MouseEventWrapper event) throws Exception {
        // Only the knob is draggable; the drag moves it by the mouse's change since the last event
        // and clamps it to the bar.
        if (_selectedactor != null && _selectedactor.equals(_posknob)) {
            boolean wasPlaying = _isplaying;
            // Pausing also clears any stop or return position, so dragging cancels a _playfor
            // span.
            _pause();
            double minLeft = _timelinebar._imageview.getLeft();
            double maxLeft = _timelinebar._imageview.getLeft() + _timelinebar._imageview.getWidth()
                    - _posknob._imageview.getWidth();
            _posknob._imageview.setLeft(Common.Max(minLeft,
                    Common.Min(_posknob._imageview.getLeft() + event.getX() - _lastmouse.X, maxLeft)));
            // Inverse of the mapping in _updateposition. Example: bar left 20, width 220, knob
            // width 20 gives min 20, max 220; knob left 120 gives half the duration.
            _position = _mp.getDuration() * (_posknob._imageview.getLeft() - minLeft) / (maxLeft - minLeft);
            _mp.setPosition(_position);
            if (wasPlaying) {
                _play();
            }
            _updateposition();
            _lastmouse.X = event.getX();
            _lastmouse.Y = event.getY();
        }
        return "";
    }

    /**
     * Clears any previous selection, then selects the control under the pointer; _getactorat only
     * returns the knob, pause or play actor, or null.
     */
    public String _scenecanvas_mousepressed(NodeWrapper.MouseEventWrapper event) throws Exception {
        _pressedtime = DateTime.getNow();
        _lastmouse.X = event.getX();
        _lastmouse.Y = event.getY();
        if (_selectedactor != null) {
            _selectedactor._selected = false;
            _selectedactor = (actor) Common.Null;
        }
        actor hit = _getactorat(event.getX(), event.getY());
        if (hit != null
                && (hit.equals(_playbutton) || hit.equals(_pausebutton) || hit.equals(_posknob))) {
            _selectedactor = hit;
            _selectedactor._selected = true;
        }
        return "";
    }

    public String _scenecanvas_mousereleased(NodeWrapper.MouseEventWrapper event) throws Exception {
        if (_selectedactor != null) {
            // Only a short press counts as a click.
            if (DateTime.getNow() - _pressedtime < 250L) {
                if (_selectedactor.equals(_playbutton)) {
                    if (Common.Not(_isplaying)) {
                        _play();
                        // Returns at once so the newly shown pause button is not handled in the
                        // same release.
                        return "";
                    }
                }
                if (_selectedactor.equals(_pausebutton)) {
                    _pause();
                    // After pausing, the selection moves to the play button, which is the one now
                    // visible.
                    _selectedactor = _playbutton;
                    _playbutton._selected = true;
                }
            }
        }
        return "";
    }

    /**
     * Resets every actor, then applies each action for the given time in list order, so later
     * actions on the same actor win.
     */
    public String _drawframe(double time) throws Exception {
        int lastActor = _actors.getSize() - 1;
        for (int i = 0; i <= lastActor; i++) {
            ((actor) _actors.Get(i))._reset();
        }
        int lastAction = _actions.getSize() - 1;
        for (int i = 0; i <= lastAction; i++) {
            // The position knob is placed by _updateposition instead.
            if (i != 4) {
                action current = (action) _actions.Get(i);
                int actorIndex = current._actorindex;
                ((actor) _actors.Get(actorIndex))._setaction(time, current, _scenepane);
            }
        }
        // Hides whichever button does not match the playing state, since actions may have made
        // both visible.
        if (_isplaying) {
            _playbutton._imageview.setVisible(false);
        } else {
            _pausebutton._imageview.setVisible(false);
        }
        return "";
    }

    /**
     * Maps _position onto the bar so the knob's left edge ranges from the bar's left to its right
     * minus the knob width. Example: position 30, duration 120, bar left 20, width 220, knob width
     * 20 gives left 20 + 0.25 * 200 = 70.
     */
    public String _updateposition() throws Exception {
        double fraction = _position / _mp.getDuration();
        _posknob._imageview.setLeft(_timelinebar._imageview.getLeft()
                + fraction * (_timelinebar._imageview.getWidth() - _posknob._imageview.getWidth()));
        _posknob._imageview.setVisible(true);
        _drawframe(_position);
        return "";
    }

    /**
     * The single place that stops playback: disables the timer, clears the stop point, jumps back
     * to any return position and redraws.
     */
    public String _pause() throws Exception {
        _mptimer.setEnabled(false);
        _mp.Pause();
        _stopposition = _not_set;
        if (_returnposition != _not_set) {
            _position = _returnposition;
            _returnposition = _not_set;
        }
        _isplaying = false;
        _pausebutton._imageview.setVisible(false);
        _playbutton._imageview.setVisible(true);
        _updateposition();
        return "";
    }

    /**
     * Records the sender and reports every sub name as not found.
     */
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
