/*
 * Turns raw touch events on an edit view into edits of the page's layers. handleTouch is the
 * single entry: it notifies the selected layer on finger-up, optionally feeds compatDetector, and
 * tracks two fingers in pointerState to derive a rotation and focus point. It then passes each
 * event to scaleDetector and gestureDetector, whose callbacks below hit-test, scroll, scale and
 * tap layers. Callbacks that act cast callback to EditView.EditTarget, keep the hit layer in its
 * selectedLayer and invalidate the view after a change.
 */
package gesture.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;

import app.sticker.render.BaseLayer;
import app.sticker.render.PageDocument;
import app.sticker.render.StickerRenderState;

import app.util.LayerIterable;
import app.util.StringUtils;

import com.draveto.module.editview.EditView;

/**
 * 拥有Callback但是不负责渲染的部分，包含了下面所有触摸事件的逻辑
 */
public class TouchController implements GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener,PointerState.PointerListener {
    /**
     * TouchController的回调对象。
     */
    public interface GestureTarget {
    }

    /**
     * Two-finger tracking state; the pointer switch in handleTouch runs only when it is non-null,
     * and its listener is cast back to TouchController there, so the listener must be one.
     */
    public PointerState pointerState = null;

    /**
     * Optional extra detector; when non-null it gets each event before pointer tracking, apart
     * from gestureDetector.
     */
    public GestureDetectorCompat compatDetector = null;

    /**
     * 记录当前触点的数量
     */
    public int pointerCount = 0;

    @NonNull
    public Context context;

    /**
     * Must be an EditView.EditTarget at runtime, since every callback that acts casts it without a
     * check.
     */
    @NonNull
    public GestureTarget callback;

    /**
     * Long press is disabled, so gestureDetector never calls onLongPress here, and registering the
     * double-tap listener makes single taps arrive through onSingleTapConfirmed once they are
     * known not to start a double tap.
     */
    public TouchController(@NonNull Context context, @NonNull GestureTarget callback) {
        this.context = context;
        this.callback = callback;

        gestureDetector = new GestureDetectorCompat(context, this);
        gestureDetector.setOnDoubleTapListener(this);
        gestureDetector.setIsLongpressEnabled(false);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    /**
     * 自定义的代理一系列触摸事件后的后分离出来的触点处理
     */
    public boolean handleTouch(MotionEvent event) {
        // Each event passes through the up notification, the optional compatDetector, pointer
        // tracking and then both detectors, in that order; the result is true if either detector
        // handled it.
        pointerCount = event.getPointerCount();

        int actionMasked = event.getActionMasked();
        //抬起时通知选中的图层并刷新
        if (actionMasked == MotionEvent.ACTION_UP) {
            // When the last finger lifts, the selected layer gets onTouchUp before the view
            // schedules a refresh and redraws, and before the detectors see the same event.
            EditView.EditTarget editTarget = (EditView.EditTarget) callback;
            if (EditView.hasEditInfo(editTarget.editView)) {
                if (editTarget.selectedLayer != null) {
                    editTarget.selectedLayer.onTouchUp(editTarget.editView.editInfo, editTarget.editView.targetContext);
                }
                editTarget.editView.scheduleRefresh();
                editTarget.editView.invalidate();
            }
        }

        if (compatDetector!=null) compatDetector.onTouchEvent(event);
        if (pointerState!=null) {
            final int pointerAction = event.getActionMasked();
            switch (pointerAction) {
                case MotionEvent.ACTION_DOWN:
                    pointerState.primaryPointer = event.getPointerId(event.getActionIndex());
                    break;
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // Each new finger replaces the secondary slot, so a third finger takes over
                    // from the second.
                    pointerState.secondaryPointer = event.getPointerId(event.getActionIndex());

                    // These start positions are stored only here; ACTION_MOVE reads but never
                    // updates them, so rotation is the total turn since the second finger went
                    // down rather than a per-event change.
                    pointerState.primaryX = event.getX(event.findPointerIndex(pointerState.primaryPointer));
                    pointerState.primaryY = event.getY(event.findPointerIndex(pointerState.primaryPointer));
                    pointerState.secondaryX = event.getX(event.findPointerIndex(pointerState.secondaryPointer));
                    pointerState.secondaryY = event.getY(event.findPointerIndex(pointerState.secondaryPointer));

                    final PointerState.PointerListener listener = pointerState.listener;
                    if (listener != null) {
                        //进入paster/rotate状态
                        EditView.EditTarget editTarget = (EditView.EditTarget) ((TouchController) listener).callback;
                        if (EditView.hasEditInfo(editTarget.editView)) {
                            if (editTarget.selectedLayer != null) {
                                editTarget.selectedLayer.onPointerDown(editTarget.editView.editInfo,editTarget.editView.targetContext);
                            }
                            editTarget.editView.invalidate();
                        }
                    }
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    // Rotation is computed only while both slots hold a finger.
                    if (pointerState.primaryPointer != -1 && pointerState.secondaryPointer != -1) {
                        final float oldX1 = pointerState.primaryX;
                        final float oldY1 = pointerState.primaryY;
                        final float oldX2 = pointerState.secondaryX;
                        final float oldY2 = pointerState.secondaryY;

                        final float newX1 = event.getX(event.findPointerIndex(pointerState.primaryPointer));
                        final float newY1 = event.getY(event.findPointerIndex(pointerState.primaryPointer));
                        final float newX2 = event.getX(event.findPointerIndex(pointerState.secondaryPointer));
                        final float newY2 = event.getY(event.findPointerIndex(pointerState.secondaryPointer));

                        // Angle of the old finger-to-finger vector minus the new one, in degrees:
                        // an old vector (100, 0) is 0 rad and a new vector (0, 100) is π/2 rad,
                        // giving r = -90.
                        float r = (float) Math.toDegrees((float) Math.atan2(oldY2 - oldY1, oldX2 - oldX1) -
                                (float) Math.atan2(newY2 - newY1, newX2 - newX1)) % 360.f;
                        // % 360 keeps the sign, so r lies in (-360, 360); these two steps fold it
                        // into [-180, 180], e.g. an old angle of 170° and a new one of -170° give
                        // 340, stored as -20.
                        if (r < -180) {
                            r += 360;
                        }
                        if (r > 180) {
                            r -= 360;
                        }
                        pointerState.rotation = r;

                        final float sx = 2.0f;
                        // Focus comes from StringUtils.smooth over both fingers' new coordinates
                        // with factor 2 and the second finger's coordinate as the last argument.
                        pointerState.focusX = StringUtils.smooth(newX1, newX2, sx, newX2);
                        pointerState.focusY = StringUtils.smooth(newY1, newY2, sx, newY2);

                        final PointerState.PointerListener listener = pointerState.listener;
                        if (listener != null) {
                            EditView.EditTarget editTarget = (EditView.EditTarget) ((TouchController) listener).callback;
                            if (EditView.hasEditInfo(editTarget.editView)) {
                                // The rotation target is the page's layer from findSelectedLayer,
                                // not editTarget.selectedLayer as in the other pointer cases.
                                BaseLayer textLayer = editTarget.editView.editInfo.findSelectedLayer();
                                if (textLayer!=null) {
                                    textLayer.onRotate(pointerState.focusX, pointerState.focusY, pointerState.rotation,editTarget.editView.editInfo,editTarget.editView.targetContext);
                                }
                                editTarget.editView.invalidate();
                            }
                        }
                    }
                }
                break;
                case MotionEvent.ACTION_POINTER_UP: {
                    // Lifting any non-last finger clears the secondary slot. This stops rotation
                    // until a new second finger goes down. If the primary finger lifts, a remaining
                    // finger takes its place.
                    if (event.getPointerId(event.getActionIndex()) == pointerState.primaryPointer) {
                        // Takes the id at index 1 when the lifting finger is at index 0, else the
                        // id at index 0; lifting index 0 of fingers with ids 4 and 7 makes 7 the
                        // primary.
                        pointerState.primaryPointer = event.getPointerId(event.getActionIndex() == 0 ? 1 : 0);
                    }
                    pointerState.secondaryPointer = -1;

                    final PointerState.PointerListener listener = pointerState.listener;
                    if (listener != null) {
                        // 退出paster状态
                        EditView.EditTarget editTarget = (EditView.EditTarget) ((TouchController) listener).callback;
                        if (EditView.hasEditInfo(editTarget.editView)) {
                            if (editTarget.selectedLayer != null) {
                                editTarget.selectedLayer.onPointerUp(editTarget.editView.editInfo,editTarget.editView.targetContext);
                            }
                            editTarget.editView.invalidate();
                        }
                    }
                }
                break;
                case MotionEvent.ACTION_UP:
                    pointerState.primaryPointer = -1;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Cancel empties both slots so the next gesture starts fresh.
                    pointerState.primaryPointer = -1;
                    pointerState.secondaryPointer = -1;
                    break;
                default:
                    break;
            }
        }
        // Both results go into locals first so each detector sees every event; with || written
        // inline, a true from scaleDetector would skip gestureDetector.
        boolean scaled = scaleDetector.onTouchEvent(event);
        boolean gestured = gestureDetector.onTouchEvent(event);
        return scaled || gestured;
    }
    //------------------------------------------------------------
    //手势检测配置，手势检测逻辑通过下面的回调实现
    public GestureDetectorCompat gestureDetector;
    public ScaleGestureDetector scaleDetector;
    //------------------------------------------------------------

    @Override
    public boolean onDown(MotionEvent e) {
        // Each down picks the layer under the finger; returning true lets gestureDetector report
        // the down as handled, so handleTouch returns true for it.
        EditView.EditTarget editTarget = (EditView.EditTarget) callback;
        if (!EditView.hasEditInfo(editTarget.editView)) {
            return true;
        }

        //先尝试判断是否是SelectedLayer点中
        BaseLayer selectedLayer = null;
        PageDocument pageInfo = editTarget.editView.editInfo;
        StickerRenderState renderContext = editTarget.editView.targetContext;
        selectedLayer = pageInfo.findSelectedLayer();
        // The current selection is kept when its selected-state hit test passes, even if another
        // layer also lies under the finger.
        if (selectedLayer == null || !selectedLayer.hitTestSelected(e.getX(), e.getY(), pageInfo, renderContext)) {
            //找不到选中的view，则重新在图中寻找
            selectedLayer = null;
            // Otherwise the first layer in LayerIterable order whose hit test passes is picked.
            for (BaseLayer layer : new LayerIterable<BaseLayer>(pageInfo.layers)) {
                if (layer.hitTest(e.getX(), e.getY(), pageInfo, renderContext)) {
                    selectedLayer = layer;
                    break;
                }
            }
        }
        // Written even when null, so a down on empty space clears editTarget.selectedLayer.
        editTarget.selectedLayer = selectedLayer;
        editTarget.editView.invalidate();

        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        EditView.EditTarget editTarget = (EditView.EditTarget) callback;
        if (!EditView.hasEditInfo(editTarget.editView)) {
            return false;
        }

        boolean handled = false;
        if (editTarget.selectedLayer != null) {
            // GestureDetector's distances are previous minus current position, so negating them
            // passes the finger's movement since the last scroll event; a true result skips the
            // page pan below.
            handled = editTarget.selectedLayer.onScroll(e1, e2, -distanceX, -distanceY, editTarget.editView.editInfo, editTarget.editView.targetContext);
        }

        if (!handled){
            //没有视图时拖动类似滚动视图
            float targetY = editTarget.editView.targetContext.rotation - distanceY;
            float minY = EditView.getMaxDragTop(editTarget.editView);
            if (targetY < minY) {
                targetY = minY;
            }
            if (targetY > 0) {
                targetY = 0;
            }

            editTarget.editView.targetContext.rotation = targetY;
        }
        editTarget.editView.invalidate();
        // Returns false whether or not anything moved.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        EditView.EditTarget editTarget = (EditView.EditTarget) callback;
        if (!EditView.hasEditInfo((editTarget.editView))) {
            return true;
        }

        return true;
    }

    //------------------------------------------------------------
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        EditView.EditTarget editTarget = (EditView.EditTarget) callback;
        if (!EditView.hasEditInfo((editTarget.editView))) {
            return true;
        }
        // The scale factor is the ratio since the previous scale event, applied about the
        // detector's focus point to the layer from findSelectedLayer.
        BaseLayer selectedLayer = editTarget.editView.editInfo.findSelectedLayer();
        if (selectedLayer != null) {
            selectedLayer.onScale(detector.getFocusX(), detector.getFocusY(), detector.getScaleFactor(),editTarget.editView.editInfo,editTarget.editView.targetContext);
        }

        editTarget.editView.invalidate();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
    //------------------------------------------------------------

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // A confirmed single tap on empty space also clears the page's own selection through
        // selectLayer(null).
        EditView.EditTarget editTarget = (EditView.EditTarget) callback;
        if (!EditView.hasEditInfo((editTarget.editView))) {
            return true;
        }
        //表示是单击，而不是双击
        if (editTarget.selectedLayer != null) {
            editTarget.selectedLayer.onSingleTap(editTarget.editView.editInfo,editTarget.editView.targetContext);
        } else {
            editTarget.editView.editInfo.selectLayer(null);
        }
        editTarget.editView.invalidate();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        EditView.EditTarget editTarget = (EditView.EditTarget) callback;
        if (!EditView.hasEditInfo((editTarget.editView))) {
            return true;
        }
        //表示是双击

        if (editTarget.selectedLayer != null) {
            // A double tap with no selected layer only redraws.
            editTarget.selectedLayer.onDoubleTap(editTarget.editView.editInfo,editTarget.editView.targetContext);
        }
        editTarget.editView.invalidate();

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }

}
