/*
 * Turns touches on a GestureImageView into panning, pinch zoom, double-tap zoom and fling, and
 * keeps its own copy of scale and image position that it writes back into the view's scale,
 * positionX and positionY before invalidating. onTouch sends each event first to tapDetector, then
 * to flingDetector for single-finger events, and then handles down, move and up itself. A double
 * tap starts zoomAnimation, whose steps call setScaleAt and whose end calls resetScale. A fling
 * starts flingAnimation, whose steps call dragTo. Every move is clamped to minX..maxX and
 * minY..maxY, and updateBounds recomputes those limits from the scaled image size after each scale
 * change.
 */
package com.videogo.widget;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureImageViewTouchListener implements View.OnTouchListener {

	/**
	 * 最后一次客户端触摸点的位置
	 */
	public final PointF touchPoint = new PointF();
	/**
	 * Where the previous drag step ended; dragTo measures deltas from it, and fling steps are
	 * added to it.
	 */
	public final PointF lastTouchPoint = new PointF();
	/**
	 * Image position in view pixels. The bounds math treats it as the image centre, so it sits at
	 * (centerX, centerY) on an axis where the image fits.
	 */
	public final PointF imagePosition = new PointF();
	public final PointF pinchMidpoint = new PointF();
	/**
	 * Runs from the pinch midpoint to the image position, with its length stored divided by
	 * baseScale.
	 */
	public final VectorF startPinchVector = new VectorF();
	/**
	 * Runs between the first two pointers; its length over pinchStartDistance gives the pinch
	 * ratio.
	 */
	public final VectorF pinchVector = new VectorF();
	public boolean touchDown = false;
	/**
	 * Set by onDoubleTap and cleared when the zoom animation completes; while it is true onTouch
	 * consumes every event and single taps do not click.
	 */
	public boolean doubleTapped = false;
	public boolean pinching;
	/**
	 * Scale when the current pinch began; pinch results are ratio × baseScale, and resetScale
	 * refreshes it.
	 */
	public float baseScale = 1;
	public float scale = 1;
	/**
	 * Clamp range for imagePosition; updateBounds rewrites a pair only on an axis that can scroll,
	 * otherwise the earlier values remain.
	 */
	public float minX = 0;
	public float minY = 0;
	public float maxX = 0;
	public float maxY = 0;
	/**
	 * Finger distance at pinch start; 0 means not yet captured, so the next two-finger move
	 * records it instead of scaling.
	 */
	public float pinchStartDistance;
	public View.OnClickListener clickListener;

	public float initialScale = 0;

	/**
	 * 左右滑动[图片大于屏幕]
	 */
	public boolean canScrollX = false;
	/**
	 * 上下滑动[图片大于屏幕]
	 */
	public boolean canScrollY = false;

	public int viewWidth;
	public int viewHeight;
	public int imageWidth;
	public int imageHeight;

	public GestureImageView gestureImageView;
	/**
	 * 双击放大缩小执行前设置
	 */
	public ZoomAnimation zoomAnimation;
	/**
	 * 用户滑动执行前设置
	 */
	public MoveAnimation moveAnimation;
	public FlingAnimation flingAnimation;

	/**
	 * 双击手势检查
	 */
	public GestureDetector tapDetector;
	public FlingListener flingListener;
	public GestureDetector flingDetector;
	public GestureImageViewListener listener;

	/**
	 * Takes a snapshot of the view's size, image size, scale and position, so it expects the view
	 * to already hold its image and starting scale.
	 */
	public GestureImageViewTouchListener(GestureImageView gestureImageView, int viewWidth, int viewHeight) {
		this.gestureImageView = gestureImageView;
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;

		centerX = viewWidth / 2f;
		centerY = viewHeight / 2f;

		imageWidth = gestureImageView.getImageWidth();
		imageHeight = gestureImageView.getImageHeight();

		initialScale = gestureImageView.scale;
		baseScale = scale = initialScale;

		maxX = viewWidth;
		maxY = viewHeight;
		imagePosition.x = gestureImageView.positionX;
		imagePosition.y = gestureImageView.positionY;

		flingListener = new FlingListener();
		flingAnimation = new FlingAnimation();
		zoomAnimation = new ZoomAnimation();
		moveAnimation = new MoveAnimation();

		flingAnimation.listener = new FlingAnimationListener() {
			@Override
			public void onMove(float x, float y) {
				// Each onMove offset is added to lastTouchPoint, so dragTo moves the image by
				// exactly (x, y) and then advances lastTouchPoint.
				if (dragTo(lastTouchPoint.x + x, lastTouchPoint.y + y)) {
					gestureImageView.postInvalidate();
				}
			}
		};
		zoomAnimation.zoom = 2.0f;
		// Each zoom step goes through setScaleAt; at the end the double-tap lock is released and
		// resetScale snaps the scale and position back into range.
		zoomAnimation.listener = new ZoomAnimationListener() {
			@Override
			public void onZoom(float scale, float x, float y) {
				setScaleAt(scale, x, y);
			}

			@Override
			public void onComplete() {
				doubleTapped = false;
				resetScale();
			}
		};

		moveAnimation.listener = new MoveAnimationListener() {};

		tapDetector = new GestureDetector(gestureImageView.getContext(), new GestureDetector.SimpleOnGestureListener() {

							@Override
							public boolean onDoubleTap(MotionEvent e) {
								// Chooses a zoom factor relative to the current scale, mostly
								// target ÷ current (fitScale 1 at scale 2 gives 0.5). The focus
								// uses the tap coordinate on the axis where the image is smaller
								// than the fit size and the view centre otherwise.
								float resetScale;
								doubleTapped = true;
								zoomAnimation.reset = true;
								zoomAnimation.elapsedTime = 0;
								// In landscape with scaleMode 1 heights are compared, otherwise
								// widths. For example, height 500 × scale 1 = 500 < fitHeight 720
								// gives factor fitScale / scale, focused at the tap x and the
								// centre y.
								if (gestureImageView.isLandscape()) { //横屏状态

									if (gestureImageView.scaleMode == 1) {
										if (Math.round(gestureImageView.getImageHeight() * gestureImageView.scale)
												< fitHeight) {
											resetScale = fitScale / scale;

											zoomAnimation.touchX = e.getX();
											zoomAnimation.touchY = gestureImageView.centerY;
										} else {
											resetScale = fullScreenScale / scale;

											zoomAnimation.touchX = gestureImageView.centerX;
											zoomAnimation.touchY = gestureImageView.centerY;
										}
									} else {
										// When the rounded scaled side exactly equals the fit
										// size, the factor is scale × 4 around the tap point
										// instead of a ratio.
										if (Math.round(gestureImageView.getImageWidth() * gestureImageView.scale) == fitWidth) {
											resetScale = scale * 4;

											zoomAnimation.touchX = e.getX();
											zoomAnimation.touchY = e.getY();
										} else if (Math.round(gestureImageView.getImageWidth() * gestureImageView.scale) < fitWidth) {
											resetScale = fullScreenScale / scale;

											zoomAnimation.touchX = gestureImageView.centerX;
											zoomAnimation.touchY = e.getY();
										} else {
											resetScale = fullScreenScale / scale;

											zoomAnimation.touchX = gestureImageView.centerX;
											zoomAnimation.touchY = gestureImageView.centerY;
										}
									}
								} else {
									if (gestureImageView.scaleMode == 1) {
										if (Math.round(gestureImageView.getImageHeight() * gestureImageView.scale) == fitHeight) {
											resetScale = scale * 4;

											zoomAnimation.touchX = e.getX();
											zoomAnimation.touchY = e.getY();
										} else if (Math.round(gestureImageView.getImageHeight() * gestureImageView.scale)
												< fitHeight) {
											resetScale = fitScale / scale;

											zoomAnimation.touchX = e.getX();
											zoomAnimation.touchY = gestureImageView.centerY;
										} else {
											resetScale = fitScale / scale;

											zoomAnimation.touchX = gestureImageView.centerX;
											zoomAnimation.touchY = gestureImageView.centerY;
										}
									} else {
										if (Math.round(gestureImageView.getImageWidth() * gestureImageView.scale)
												< fitWidth) {
											resetScale = fullScreenScale / scale;

											zoomAnimation.touchX = gestureImageView.centerX;
											zoomAnimation.touchY = e.getY();
										} else {
											resetScale = fitScale / scale;

											zoomAnimation.touchX = gestureImageView.centerX;
											zoomAnimation.touchY = gestureImageView.centerY;
										}
									}
								}
								zoomAnimation.zoom = resetScale;
								gestureImageView.animationStart(zoomAnimation);
								return true;
							}

							@Override
							public boolean onSingleTapConfirmed(MotionEvent e) {
								// Clicks fire only once the detector has ruled out a double tap,
								// and never during a double-tap zoom.
								if (doubleTapped || clickListener == null) {
									return false;
								}
								clickListener.onClick(GestureImageViewTouchListener.this.gestureImageView);
								return true;
							}
						});
		// flingListener records the velocities that onTouch copies into flingAnimation.
		flingDetector =
				new GestureDetector(gestureImageView
						.getContext(), flingListener);
		listener = null;
		// Must run after scale and the image size are captured, because the bounds derive from
		// them.
		updateBounds();
	}

	/**
	 * 不能移动超出边框
	 */
	public void clampPosition() {

		// Each axis is clamped on its own.
		if (imagePosition.x < minX) {
			imagePosition.x = minX;
		} else if (imagePosition.x > maxX) {
			imagePosition.x = maxX;
		}

		if (imagePosition.y < minY) {
			imagePosition.y = minY;
		} else if (imagePosition.y > maxY) {
			imagePosition.y = maxY;
		}
	}

	/**
	 * 更新最大移动轨迹
	 */
	public void updateBounds() {
		// For example, width 1000 × scale 1.5 = 1500 in a 1080 view with centerX 540 gives a free
		// zone of 210, so x is limited to 330..750.
		int scaledImageWidth = Math.round(imageWidth * scale);
		int scaledImageHeight = Math.round(imageHeight * scale);
		canScrollX = scaledImageWidth > viewWidth;
		canScrollY = scaledImageHeight > viewHeight;
		if (canScrollX) {
			float freeZoneWidth = (scaledImageWidth - viewWidth) / 2f;
			minX = centerX - freeZoneWidth;
			maxX = centerX + freeZoneWidth;
		}
		if (canScrollY) {
			float freeZoneHeight = (scaledImageHeight - viewHeight) / 2f;
			minY = centerY - freeZoneHeight;
			maxY = centerY + freeZoneHeight;
		}
	}

	/**
	 * 将图片移动到当前touch的位置
	 *
	 * @param newX 当前touch位置的x坐标
	 * @param newY 当前touch位置的y坐标
	 * @return 图片位置是否改变
	 */
	public boolean dragTo(float newX, float newY) {
		// Moves only along scrollable axes and then clamps. lastTouchPoint advances even when
		// neither axis scrolls, but true is returned only if the delta was non-zero and some axis
		// scrolls.
		touchPoint.x = newX;
		touchPoint.y = newY;

		float deltaX = touchPoint.x - lastTouchPoint.x;
		float deltaY = touchPoint.y - lastTouchPoint.y;

		if (deltaX != 0 || deltaY != 0) {
			if (canScrollX) {
				imagePosition.x += deltaX;
			}
			if (canScrollY) {
				imagePosition.y += deltaY;
			}
			clampPosition();

			lastTouchPoint.x = touchPoint.x;
			lastTouchPoint.y = touchPoint.y;
			if (canScrollX || canScrollY) {
				gestureImageView.positionX = imagePosition.x;
				gestureImageView.positionY = imagePosition.y;
				if (listener != null) {
					listener.onPosition(gestureImageView.positionX, gestureImageView.positionY);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * The scale is clamped to minScale..maxScale. When clamping occurs the focus point is ignored
	 * and the position stays; otherwise the focus becomes the new image position without being
	 * clamped here.
	 */
	public void setScaleAt(float newScale, float focusX, float focusY) {

		scale = newScale;
		if (scale > maxScale) {
			scale = maxScale;
		} else if (scale < minScale) {
			scale = minScale;
		} else {
			imagePosition.x = focusX;
			imagePosition.y = focusY;
		}

		// Bounds must follow the new scale before the values are pushed to the view.
		updateBounds();
		gestureImageView.scale = scale;
		gestureImageView.positionX = imagePosition.x;
		gestureImageView.positionY = imagePosition.y;
		if (listener != null) {
			listener.onScale(gestureImageView.scale);
			listener.onPosition(gestureImageView.positionX, gestureImageView.positionY);
		}
		gestureImageView.postInvalidate();
	}

	/**
	 * Runs on finger up and after a double-tap zoom. It ends the pinch, makes the current scale
	 * the new base, centres the axes that fit and clamps. If neither axis scrolls, it snaps the
	 * scale to fullScreenScale in landscape or fitScale in portrait.
	 */
	public void resetScale() {
		pinching = false;
		pinchStartDistance = 0;
		baseScale = scale;

		if (!canScrollX) {
			imagePosition.x = centerX;
		}
		if (!canScrollY) {
			imagePosition.y = centerY;
		}
		clampPosition();

		if (!canScrollX && !canScrollY) {
			if (gestureImageView.isLandscape()) {
				scale = fullScreenScale;
			} else {
				scale = fitScale;
			}
			baseScale = scale;
			updateBounds();
		}

		gestureImageView.scale = scale;
		gestureImageView.positionX = imagePosition.x;
		gestureImageView.positionY = imagePosition.y;
		if (listener != null) {
			listener.onScale(gestureImageView.scale);
			listener.onPosition(gestureImageView.positionX, gestureImageView.positionY);
		}
		gestureImageView.postInvalidate();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// While a double-tap zoom runs, every event is swallowed, and events the tap detector
		// consumes go no further.
		if (doubleTapped || tapDetector.onTouchEvent(event)) {
			return true;
		}

		// Flings are only taken from single-pointer gestures.
		if (event.getPointerCount() == 1 && flingDetector.onTouchEvent(event)) {

			flingAnimation.velocityX = flingListener.velocityX;
			flingAnimation.velocityY = flingListener.velocityY;
			gestureImageView.animationStart(flingAnimation);
		}

		// getAction is compared unmasked, so secondary-pointer down and up events match none of
		// these branches.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			touchDown = false;
			resetScale();
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Stop any current animation
			Animator current = gestureImageView.animator;
			// Stops any running animation so it no longer fights the new touch.
			if (current != null) current.running = false;
			lastTouchPoint.x = event.getX();
			lastTouchPoint.y = event.getY();
			if (listener != null) {
				listener.onTouch(lastTouchPoint.x, lastTouchPoint.y);
			}
			touchDown = true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (event.getPointerCount() > 1) { // Multi-touch event - pinch
				// zoom
				pinching = true;

				// The first two-finger move only records the start state; later moves scale
				// against it.
				if (pinchStartDistance > 0) {
					pinchVector.start.x = event.getX(0);
					pinchVector.start.y = event.getY(0);

					pinchVector.end.x = event.getX(1);
					pinchVector.end.y = event.getY(1);
					pinchVector.calculateLength();
					float pinchLength = pinchVector.length;
					if (pinchStartDistance != pinchLength) {

						// For example, a start distance of 200, a current distance of 300 and
						// baseScale 1 give 1.5. Results above maxScale are dropped rather than
						// clamped.
						float newScale = (pinchLength / pinchStartDistance) * baseScale;

						if (newScale <= maxScale) {
							// The normalised length is scaled up to find where the image centre
							// must go to keep the pinch midpoint fixed, then divided back so the
							// stored value stays at scale 1.
							startPinchVector.length *= newScale;
							startPinchVector.calculateEndPoint();

							startPinchVector.length /= newScale;
							setScaleAt(newScale, startPinchVector.end.x, startPinchVector.end.y);
						}
					}
				} else {
					float deltaX = event.getX(0) - event.getX(1);
					float deltaY = event.getY(0) - event.getY(1);
					pinchStartDistance = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);

					pinchMidpoint.x = (event.getX(0) + event.getX(1)) / 2;
					pinchMidpoint.y = (event.getY(0) + event.getY(1)) / 2;

					startPinchVector.start.x = pinchMidpoint.x;
					startPinchVector.start.y = pinchMidpoint.y;
					startPinchVector.end.x = imagePosition.x;
					startPinchVector.end.y = imagePosition.y;
					startPinchVector.calculateLength();
					startPinchVector.calculateAngle();

					// Normalises to scale 1 so later moves can multiply by any new scale.
					startPinchVector.length /= baseScale;
				}
			} else { // Single touch event - Dragging
				// A move with no handled down first seeds the touch point and resyncs the position
				// from the view, so the first delta is zero.
				if (!touchDown) {
					touchDown = true;
					lastTouchPoint.x = event.getX();
					lastTouchPoint.y = event.getY();
					imagePosition.x = gestureImageView.positionX;
					imagePosition.y = gestureImageView.positionY;

				} else if (!pinching) {
					if (dragTo(event.getX(), event.getY())) {
						gestureImageView.postInvalidate();
					}
				}
			}
		}

		return true;
	}

	/**
	 * 原点坐标为当前窗口正中心
	 */
	public float centerX = 0;
	/**
	 * 原点坐标为当前窗口正中心
	 */
	public float centerY = 0;
	/**
	 * 当前可放大缩小比例最大值
	 */
	public float maxScale = 5;
	/**
	 * 当前可放大缩小比例最小值
	 */
	public float minScale = 0.25f;
	/**
	 * 当前全屏比例
	 */
	public float fullScreenScale = 1;
	/**
	 * 当前适应比例
	 */
	public float fitScale = 1;
	/**
	 * 当前适应宽度
	 */
	public int fitWidth = 0;
	/**
	 * 当前适应高度
	 */
	public int fitHeight = 0;
}
