/*
 * Zooms and pans the first child of this layout. On each frame, dispatchDraw eases the current
 * zoom and focus toward their targets and draws the child through a matrix scaled around the
 * view's center, with an optional translucent mini map of the visible part. One-finger touches
 * become taps, zoom-toggling double taps, pans or mini-map jumps, and two fingers become a pinch;
 * gestures only move the targets, and later frames animate toward them. Events the child should
 * still see are mapped into its unzoomed coordinates, and those it should not see reach it as a
 * cancel.
 */
package com.rallatia.skyscrapers.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.rallatia.skyscrapers.SkyscrapersApplication;

import events.ZoomViewDrawEvent;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ZoomView extends FrameLayout {
   private final Matrix matrix = new Matrix();
   private final Paint paint = new Paint();
   /**
    * The child-content point to center on; dispatchDraw clamps it each frame so the visible window
    * stays inside the content.
    */
   float targetX;
   float targetY;
   Set listeners = new HashSet();
   /**
    * The zoom actually drawn; it trails targetZoom and reaches it over several frames.
    */
   float zoom = 1.0F;
   float maxZoom = 2.0F;
   private boolean miniMapEnabled = false;
   private int miniMapColor = -16777216;
   /**
    * A negative value means unset: the first mini-map draw replaces it with a quarter of the
    * canvas height. setMiniMapHeight refuses negatives, so that happens at most once.
    */
   private int miniMapHeight = -1;
   private float miniMapCaptionSize = 10.0F;
   private int miniMapCaptionColor = -1;
   private String miniMapCaption;
   /**
    * The zoomed-in state last reported from dispatchDraw, so listeners hear from there only when
    * the zoom crosses 1.
    */
   private boolean zoomedIn;
   private float lastX;
   private float lastY;
   /**
    * Where the current touch went down, used for the 30-pixel tap and pan thresholds.
    */
   private float downX;
   private float downY;
   /**
    * Reset to 0 after a double tap, so a third quick tap starts a new pair rather than toggling
    * again.
    */
   private long lastTapTime;
   private float lastUpX;
   private float lastUpY;
   /**
    * Set once a one-finger drag becomes a pan, so later moves keep panning and the child gets its
    * cancel only once.
    */
   private boolean panStarted;
   /**
    * Set once the finger spread has changed by more than 30 pixels since the second finger went
    * down; before that, a two-finger touch does not zoom.
    */
   private boolean pinching;
   private float lastPinchDistance;
   private float pinchStartDistance;
   private float lastFinger0X;
   private float lastFinger0Y;
   private float lastFinger1X;
   private float lastFinger1Y;
   /**
    * Double-tap distance allowance: 30 density-independent pixels converted to screen pixels in
    * the constructor.
    */
   private final float doubleTapSlop;
   /**
    * Snapshot of the child used during animation; cleared as soon as a frame draws the child live.
    */
   private Bitmap cachedBitmap;
   /**
    * The zoomed-pixel offset of the viewport's top-left corner, set in dispatchDraw.
    */
   private float lastTranslateX;
   private float lastTranslateY;
   /**
    * Kept between 1 and maxZoom by zoomTo.
    */
   float targetZoom = 1.0F;
   /**
    * Current focus in child-content coordinates, trailing targetX and targetY.
    */
   float translateX;
   float translateY;

   /**
    * Steps at most maxDelta toward the target and returns the target exactly once it is within
    * reach; value 1, target 2 and step 0.05 give 1.05. Used before lerp so the animation lands on
    * its target instead of only nearing it.
    */
   private float moveToward(float value, float target, float maxDelta) {
      float diff = target - value;
      return Math.abs(diff) >= maxDelta ? value + Math.signum(diff) * maxDelta : target;
   }

   /**
    * The argument order is min, value, max; if min exceeds max, min wins.
    */
   private float clamp(float min, float value, float max) {
      return Math.max(min, Math.min(value, max));
   }

   /**
    * For example, lerp(1, 2, 0.2) is 1.2.
    */
   private float lerp(float start, float end, float portion) {
      return start + portion * (end - start);
   }

   private void handlePinch(MotionEvent event) {
      // Each finger's movement since the previous event is taken, and the new positions are stored
      // for the next event.
      float fx0 = event.getX(0);
      float x0 = fx0 - this.lastFinger0X;
      this.lastFinger0X = fx0;
      float fy0 = event.getY(0);
      float y0 = fy0 - this.lastFinger0Y;
      this.lastFinger0Y = fy0;
      float fx1 = event.getX(1);
      float x1 = fx1 - this.lastFinger1X;
      this.lastFinger1X = fx1;
      float fy1 = event.getY(1);
      float y1 = fy1 - this.lastFinger1Y;
      this.lastFinger1Y = fy1;
      double res = Math.hypot((double)(fx1 - fx0), (double)(fy1 - fy0));
      float dist = (float)res;
      // dDist is the change in finger spread since the previous event; pinchDist is the total
      // change since the second finger went down.
      float dDist = dist - this.lastPinchDistance;
      this.lastPinchDistance = dist;
      float pinchDist = Math.abs(dist - this.pinchStartDistance);
      Math.atan2((double)(fy1 - fy0), (double)(fx1 - fx0));
      // Masked action 5 is ACTION_POINTER_DOWN, the second finger's down, 2 is ACTION_MOVE, and 3
      // is ACTION_CANCEL.
      switch (event.getActionMasked()) {
         // Records the starting spread, so the 30-pixel threshold is measured from here.
         case 5:
            this.pinchStartDistance = dist;
            this.pinching = false;
            break;
         // Any other action, such as a finger lifting, ends the pinch.
         default:
            this.pinching = false;
            break;
         case 2:
            if (this.pinching || pinchDist > 30.0F) {
               this.pinching = true;
               // The new zoom is the old zoom times the new spread over the previous one: at zoom
               // 1.5, a spread growing from 200 to 220 pixels gives 1.65. It never falls below 1.
               float scaleFactor = Math.max(1.0F, this.zoom * dist / (dist - dDist));
               // The focus moves against the fingers' average movement, divided by zoom, so the
               // content follows the fingers while it scales.
               this.zoomTo(scaleFactor, this.translateX - (x0 + x1) * 0.5F / this.zoom, this.translateY - (y0 + y1) * 0.5F / this.zoom);
            }
      }

      // Every two-finger event reaches the child only as a cancel, so a pinch never counts as a
      // press on the child.
      event.setAction(3);
      super.dispatchTouchEvent(event);
   }

   private void handleSingleTouch(MotionEvent event) {
      float x = event.getX();
      float y = event.getY();
      // The mini map sits 10 pixels from the top-left corner, with height miniMapHeight and the
      // view's aspect ratio. A 1000 by 2000 view with height 500 gives a 250-wide map covering x
      // 10 to 260 and y 10 to 510.
      float width = (float)this.miniMapHeight * (float)this.getWidth() / (float)this.getHeight();
      float height = (float)this.miniMapHeight;
      boolean inMiniMap = x >= 10.0F && x <= width + 10.0F && y >= 10.0F && y <= height + 10.0F;
      // Touches hit the mini map only while a zoom above 1 is targeted; at zoom 1, the same area
      // pans and taps as usual.
      if (this.miniMapEnabled && this.targetZoom > 1.0F && inMiniMap) {
         this.handleMiniMapTouch(event);
      } else {
         this.handlePanTouch(event);
      }

   }

   private void handleMiniMapTouch(MotionEvent event) {
      float x = event.getX();
      float y = event.getY();
      float width = (float)this.miniMapHeight * (float)this.getWidth() / (float)this.getHeight();
      float height = (float)this.miniMapHeight;
      // Maps the touch from map space to content space: in the example above, a touch at 135, 260
      // gives 0.5, 0.5 and then 500, 1000, the view's center. The zoom target stays the same, and
      // the event never reaches the child.
      x = (x - 10.0F) / width;
      y = (y - 10.0F) / height;
      x = (float)this.getWidth() * x;
      y *= (float)this.getHeight();
      this.zoomTo(this.targetZoom, x, y);
   }

   private void handlePanTouch(MotionEvent event) {
      float x = event.getX();
      float y = event.getY();
      double res = Math.hypot((double)(x - this.downX), (double)(y - this.downY));
      float distanceFromStart = (float)res;
      float dx = x - this.lastX;
      float dy = y - this.lastY;
      this.lastX = x;
      this.lastY = y;
      float upDist;
      float upDiffY;
      float upDiffX;
      boolean startPan;
      // Action 0 is down, 1 up, 2 move, 3 cancel and 4 outside, the standard MotionEvent
      // constants.
      switch (event.getAction()) {
         case 0:
            this.downX = x;
            this.downY = y;
            this.lastX = x;
            this.lastY = y;
            this.panStarted = false;
            break;
         case 1:
         case 4:
            upDiffX = Math.abs(x - this.lastUpX);
            upDiffY = Math.abs(y - this.lastUpY);
            this.lastUpX = x;
            this.lastUpY = y;
            // A lift within 30 pixels of its down point counts as a tap.
            if (distanceFromStart < 30.0F) {
               // a second tap within 300 ms close to the previous one toggles the zoom
               label67: {
                  if (System.currentTimeMillis() - this.lastTapTime < 300L) {
                     upDist = this.doubleTapSlop;
                     if (upDiffX < upDist && upDiffY < upDist) {
                        break label67;
                     }
                  }

                  // A single tap records its time and performs a click on this view, then leaves
                  // the switch to be forwarded to the child like other events.
                  this.lastTapTime = System.currentTimeMillis();
                  this.performClick();
                  break;
               }

               this.lastTapTime = 0L;
               // At zoom 1, screen and content coordinates coincide, so zooming to maxZoom at x, y
               // centers the tapped point; otherwise the double tap zooms back out around the
               // center.
               if (this.targetZoom == 1.0F) {
                  this.zoomTo(this.maxZoom, x, y);
               } else {
                  this.zoomTo(1.0F, (float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F);
               }

               // The child gets a cancel instead of the second lift, so the double tap does not
               // also act as a tap on it.
               event.setAction(3);
               super.dispatchTouchEvent(event);
               return;
            }
            break;
         case 2:
            startPan = this.panStarted;
            // A drag starts panning only while a zoom above 1 is targeted and after moving over 30
            // pixels. Once started, it goes on whatever the distance.
            if (startPan || this.targetZoom > 1.0F && distanceFromStart > 30.0F) {
               if (!startPan) {
                  this.panStarted = true;
                  // The child gets a single cancel when panning begins, so the press it saw on
                  // down does not become a tap.
                  event.setAction(3);
                  super.dispatchTouchEvent(event);
               }

               // Dragging moves the focus the opposite way, divided by zoom, so the content tracks
               // the finger: dragging 40 pixels right at zoom 2 moves targetX 20 content pixels
               // left.
               this.targetX -= dx / this.zoom;
               this.targetY -= dy / this.zoom;
               return;
            }
            break;
         case 3:
      }

      // Inverts the drawing transform, content = focus + (screen − center) / zoom, before
      // forwarding. With width 1000, zoom 2 and translateX 300, a touch at x 700 reaches the child
      // at 400.
      event.setLocation(this.translateX + (x - 0.5F * (float)this.getWidth()) / this.zoom, this.translateY + (y - 0.5F * (float)this.getHeight()) / this.zoom);
      event.getX();
      event.getY();
      super.dispatchTouchEvent(event);
   }

   /**
    * On these devices, zoom touch handling is bypassed, and dispatchDraw first draws the children
    * the normal way.
    */
   private static boolean isSamsungMarshmallow() {
      return Build.VERSION.SDK_INT == 23 && Build.MANUFACTURER.equalsIgnoreCase("samsung");
   }

   public void addListener(ZoomView.ZoomListener listener) {
      this.listeners.add(listener);
   }

   public float getLastTranslateX() {
      return this.lastTranslateX;
   }

   public float getLastTranslateY() {
      return this.lastTranslateY;
   }

   /**
    * Returns the live listener set, so adding to it also registers a listener.
    */
   public Set<ZoomView.ZoomListener> getListeners() {
      return this.listeners;
   }

   public float getMaxZoom() {
      return this.maxZoom;
   }

   public String getMiniMapCaption() {
      return this.miniMapCaption;
   }

   public int getMiniMapCaptionColor() {
      return this.miniMapCaptionColor;
   }

   public float getMiniMapCaptionSize() {
      return this.miniMapCaptionSize;
   }

   public int getMiniMapColor() {
      return this.miniMapColor;
   }

   public int getMiniMapHeight() {
      return this.miniMapHeight;
   }

   public float getZoom() {
      return this.zoom;
   }

   /**
    * The focus in zoomed pixels rather than content coordinates.
    */
   public float getZoomFocusX() {
      return this.translateX * this.zoom;
   }

   public float getZoomFocusY() {
      return this.translateY * this.zoom;
   }

   /**
    * Values below 1 are ignored, so zoomTo's clamp always has a lower bound no larger than its
    * upper bound. A lower limit leaves the current target unchanged until the next zoomTo.
    */
   public void setMaxZoom(float maxZoom) {
      if (maxZoom < 1.0F) {
         return;
      }
      this.maxZoom = maxZoom;
   }

   public void setMiniMapCaption(String miniMapCaption) {
      this.miniMapCaption = miniMapCaption;
   }

   public void setMiniMapCaptionColor(int miniMapCaptionColor) {
      this.miniMapCaptionColor = miniMapCaptionColor;
   }

   public void setMiniMapCaptionSize(float miniMapCaptionSize) {
      this.miniMapCaptionSize = miniMapCaptionSize;
   }

   public void setMiniMapColor(int miniMapColor) {
      this.miniMapColor = miniMapColor;
   }

   public void setMiniMapEnabled(boolean shouldEnable) {
      this.miniMapEnabled = shouldEnable;
   }

   public void setMiniMapHeight(int minimapHeight) {
      if (minimapHeight < 0) {
         return;
      }
      this.miniMapHeight = minimapHeight;
   }

   public ZoomView(Context context, AttributeSet attrs) {
      super(context, attrs);
      float density = context.getResources().getDisplayMetrics().density;
      // For example, a density of 2 gives a 60-pixel allowance.
      this.doubleTapSlop = 30.0F * density;
   }

   protected void dispatchDraw(Canvas canvas) {
      boolean paintOnly = false;
      if (isSamsungMarshmallow()) {
         super.dispatchDraw(canvas);
      }

      // Each frame steps zoom by 0.05 and then covers 20% of what remains: going from 1 toward 2,
      // that is 1.05 and then 1.24.
      this.zoom = this.moveToward(this.zoom, this.targetZoom, 0.05F);
      this.zoom = this.lerp(this.zoom, this.targetZoom, 0.2F);
      // The target focus is kept at least half a visible window from each edge. With width 1000
      // and target zoom 2, targetX stays within 250 to 750, and at zoom 1 it is pinned to the
      // center.
      this.targetX = this.clamp(0.5F * (float)canvas.getWidth() / this.targetZoom, this.targetX, (float)canvas.getWidth() - 0.5F * (float)canvas.getWidth() / this.targetZoom);
      this.targetY = this.clamp(0.5F * (float)canvas.getHeight() / this.targetZoom, this.targetY, (float)canvas.getHeight() - 0.5F * (float)canvas.getHeight() / this.targetZoom);
      // The focus moves the same way, with a 0.1 step and 35% of the remainder per frame.
      this.translateX = this.moveToward(this.translateX, this.targetX, 0.1F);
      this.translateX = this.lerp(this.translateX, this.targetX, 0.35F);
      this.translateY = this.moveToward(this.translateY, this.targetY, 0.1F);
      this.translateY = this.lerp(this.translateY, this.targetY, 0.35F);
      // Viewport updates go out only on frames where the zoom is still changing; a pan at steady
      // zoom sends none.
      if (this.zoom != this.targetZoom) {
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            ((ZoomView.ZoomListener)iterator.next()).onViewportChanged(this.zoom, this.translateX, this.translateY);
         }
      }

      if (this.zoom == 1.0F && this.zoomedIn) {
         this.zoomedIn = false;
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            ((ZoomView.ZoomListener)iterator.next()).onZoomedInChanged(this.zoomedIn);
         }
      } else if (this.zoom > 1.0F && !this.zoomedIn) {
         this.zoomedIn = true;
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            ((ZoomView.ZoomListener)iterator.next()).onZoomedInChanged(this.zoomedIn);
         }
      }

      // paintOnly marks a frame where anything is still animating; it selects the cached bitmap
      // and, at the end, requests another frame.
      if (Math.abs(this.zoom - this.targetZoom) > 1.0E-7F || Math.abs(this.translateX - this.targetX) > 1.0E-7F || Math.abs(this.translateY - this.targetY) > 1.0E-7F) {
         paintOnly = true;
      }

      // With no child, nothing is drawn and no further frame is requested.
      if (this.getChildCount() == 0) {
         return;
      }

      float centerX = 0.5F * (float)canvas.getWidth();
      float centerY = 0.5F * (float)canvas.getHeight();
      // The matrix maps a child point p to center + zoom × (p + child offset − focus), using the
      // focus clamped against the current zoom.
      this.matrix.setTranslate(centerX, centerY);
      this.matrix.preScale(this.zoom, this.zoom);
      float traX = -this.clamp(0.5F * (float)canvas.getWidth() / this.zoom, this.translateX, (float)canvas.getWidth() - 0.5F * (float)canvas.getWidth() / this.zoom);
      float traY = -this.clamp(0.5F * (float)canvas.getHeight() / this.zoom, this.translateY, (float)canvas.getHeight() - 0.5F * (float)canvas.getHeight() / this.zoom);
      this.matrix.preTranslate(traX, traY);
      // With width 1000, zoom 2 and focus 300, traX is −300 and lastTranslateX is 100.
      this.lastTranslateX = -(traX + centerX / this.zoom) * this.zoom;
      this.lastTranslateY = -(traY + centerY / this.zoom) * this.zoom;
      // A draw event is posted through the application on every frame that reaches this point.
      SkyscrapersApplication application = SkyscrapersApplication.getInstance();
      ZoomViewDrawEvent drawEvent = new ZoomViewDrawEvent();
      application.postEvent(drawEvent);
      View chid = this.getChildAt(0);
      this.matrix.preTranslate((float)chid.getLeft(), (float)chid.getTop());
      Bitmap bitmap;
      // When the animation cache is enabled, the child's drawing cache is captured once during an
      // animation and reused, scaled by the matrix, for the rest of it.
      if (paintOnly && this.cachedBitmap == null && this.isAnimationCacheEnabled()) {
         chid.setDrawingCacheEnabled(true);
         bitmap = chid.getDrawingCache();
         this.cachedBitmap = bitmap;
      }

      if (paintOnly && this.isAnimationCacheEnabled() && (bitmap = this.cachedBitmap) != null && !bitmap.isRecycled()) {
         this.paint.setColor(-1);
         canvas.drawBitmap(this.cachedBitmap, this.matrix, this.paint);
      } else {
         // Once settled, or when caching is off, the cached reference is dropped and the child is
         // drawn live through the matrix.
         this.cachedBitmap = null;
         canvas.save();
         canvas.concat(this.matrix);
         chid.draw(canvas);
         canvas.restore();
      }

      if (this.miniMapEnabled) {
         if (this.miniMapHeight < 0) {
            this.miniMapHeight = canvas.getHeight() / 4;
         }

         canvas.translate(10.0F, 10.0F);
         // Keeps the color's RGB and forces half alpha, so the map is translucent.
         this.paint.setColor(this.miniMapColor & 0xffffff | 0x80000000);
         float mapWidth = (float)this.miniMapHeight * (float)canvas.getWidth() / (float)canvas.getHeight();
         float mapHeight = (float)this.miniMapHeight;
         canvas.drawRect(0.0F, 0.0F, mapWidth, mapHeight, this.paint);
         if (this.miniMapCaption != null && this.miniMapCaption.length() > 0) {
            this.paint.setTextSize(this.miniMapCaptionSize);
            this.paint.setColor(this.miniMapCaptionColor);
            this.paint.setAntiAlias(true);
            canvas.drawText(this.miniMapCaption, 10.0F, 10.0F + this.miniMapCaptionSize, this.paint);
            this.paint.setAntiAlias(false);
         }

         this.paint.setColor(this.miniMapColor & 0xffffff | 0x80000000);
         // The viewport box is the focus scaled into map space, and its half-width is half the map
         // width divided by zoom. Map width 250, canvas 1000, focus 500 and zoom 2 give 62.5 to
         // 187.5. Drawn with the same translucent paint over the map, it shows darker.
         float focusX = this.translateX * mapWidth / (float)canvas.getWidth();
         float focusY = mapHeight * this.translateY / (float)canvas.getHeight();
         canvas.drawRect(focusX - mapWidth * 0.5F / this.zoom, focusY - mapHeight * 0.5F / this.zoom, focusX + mapWidth * 0.5F / this.zoom, focusY + mapHeight * 0.5F / this.zoom, this.paint);
         canvas.translate(-10.0F, -10.0F);
      }

      // Invalidating from inside the draw keeps frames coming until the animation settles.
      if (paintOnly) {
         this.getRootView().invalidate();
         this.invalidate();
      }

   }

   public boolean dispatchTouchEvent(MotionEvent event) {
      if (isSamsungMarshmallow()) {
         return super.dispatchTouchEvent(event);
      } else {
         // Outside the Samsung case, touches with three or more pointers are neither handled nor
         // forwarded, and every event is consumed.
         if (event.getPointerCount() == 1) {
            this.handleSingleTouch(event);
         }

         if (event.getPointerCount() == 2) {
            this.handlePinch(event);
         }

         // Invalidating starts the animation that carries zoom and focus to any targets just set.
         this.getRootView().invalidate();
         this.invalidate();
         return true;
      }
   }

   public void setZoomImmediately(float zoom, float x, float y) {
      // Sets the current and target values together, so nothing animates. A zoom below 1 is kept
      // as current, but zoomTo clamps the target to 1, so it animates back up.
      float clampedZoom = Math.min(zoom, this.maxZoom);
      this.zoom = clampedZoom;
      this.translateX = x;
      this.translateY = y;
      this.zoomTo(clampedZoom, x, y);
   }

   public void zoomTo(float zoom, float x, float y) {
      // Only the zoom is clamped here; the focus is clamped later in dispatchDraw.
      this.targetZoom = this.clamp(1.0F, zoom, this.maxZoom);
      this.targetX = x;
      this.targetY = y;
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ZoomView.ZoomListener listener = (ZoomView.ZoomListener)iterator.next();
         listener.onZoomTargetChanged(this.targetZoom, x, y);
         // Reports whether the requested, unclamped zoom exceeds 1 on every call, even without a
         // change; dispatchDraw separately reports when the drawn zoom crosses 1.
         listener.onZoomedInChanged(zoom > 1.0F);
      }

   }

   public interface ZoomListener {
      void onViewportChanged(float zoomLevel, float zoomFocusX, float zoomFocusY);

      void onZoomTargetChanged(float zoomTarget, float zoomFocusX, float zoomFocusY);

      void onZoomedInChanged(boolean zoomedIn);
   }

   /**
    * No-op implementations, so a listener overrides only the callbacks it needs.
    */
   public abstract static class ZoomListenerAdapter implements ZoomView.ZoomListener {
      public void onViewportChanged(float zoomLevel, float zoomFocusX, float zoomFocusY) {
      }

      public void onZoomTargetChanged(float zoomTarget, float zoomFocusX, float zoomFocusY) {
      }

      public void onZoomedInChanged(boolean zoomedIn) {
      }
   }
}
