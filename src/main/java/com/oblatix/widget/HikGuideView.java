/*
 * Draws a rotating cylinder guide screen: a background bitmap and four pictures placed around a
 * centre below the view, all turned by one angle, rotationDegree, which runs from 0 (page one) to
 * -270 (page four). Each touch move turns that angle by the pointer's angular change about the
 * centre, and changeColor then recomputes a blended colour and four text alphas. On release,
 * startAnimation picks the page to settle on from the current angle and currentPosition. A
 * RotationThread then posts small angle steps to handler, which applies them on the view's own
 * thread and redraws. setSelectPosition jumps to a page without animation, and clearBitmap stops
 * any animation and recycles the bitmaps.
 */
package com.oblatix.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.oblatix.ui.R;

import unnamed.StringHelper;

/**
 * 需求：创建一个动画，引导视图，上面4个宣传照片，下面一个圆柱体，用户可以左右转动
 */
@SuppressLint("HandlerLeak")
public class HikGuideView extends View {
	// 第一页颜色
	public final static int[] PAGE_ONE_COLORS = { 157, 216, 54 };
	// 第二页颜色
	public final static int[] PAGE_TWO_COLORS = { 56, 177, 222 };
	// 第三页颜色
	public final static int[] PAGE_THREE_COLORS = { 255, 156, 0 };
	// 第四页颜色
	public final static int[] PAGE_FOUR_COLORS = { 48, 97, 187 };
	// 动画
	public final static int ANIMATION_ACTION = 0x34;
	// 第一页
	public final static int PAGE_ONE = 1;
	// 第二页
	public final static int PAGE_TWO = 2;
	// 第三页
	public final static int PAGE_THREE = 3;
	// 第四页
	public final static int PAGE_FOUR = 4;
	// 颜色并拷贝
	public Paint colorPaint;

	// 存放页码
	public int currentPosition = 1;
	// 当前的颜色
	public int currentColor = Color.argb(255, PAGE_ONE_COLORS[0], PAGE_ONE_COLORS[1], PAGE_ONE_COLORS[2]);

	// 角度
	public float rotationDegree = 0;
	// 记录起点坐标
	public PointF startPointF;
	// 记录点击圆柱地面的坐标
	public PointF clickPointF;
	// 屏幕的宽度
	public int widthScreen;
	// 屏幕的高度
	public int heightScreen;

	// 椭圆的最小半径
	public float radius;
	// 圆柱体的高度
	public float heightRadius;
	// 圆柱体的底部高度
	public int heightBottom;

	// 照片1
	public Bitmap pic1;
	// 照片2
	public Bitmap pic2;
	// 照片3
	public Bitmap pic3;
	// 照片4
	public Bitmap pic4;
	// 地面圆柱体
	public Bitmap areaBitmap;

	/**
	 * Centre of the cylinder, set by onSizeChanged to (width / 2, height + width / 4), which lies
	 * below the view's bottom edge. The background, pictures, dots and every touch angle are
	 * measured about this point, and it stays null until the first size change.
	 */
	public PointF cylinderPointF;

	// 线程
	public RotationThread rotationThread;

	public interface OnRotationClickListener {
		void onLeftComputerListener();

		void onRightComputerListener();

		/**
		 * Called by startAnimation on each release with the page it settles on, right after the
		 * settle animation starts and so before it finishes.
		 */
		void onItemAreaListener(int position);
	}

	// 选中的引导线颜色
	public Paint selectColorPaint;
	// 单独小点加进去
	public Paint unSelectColorPaint;
	// 文字1
	public Paint text1Paint;
	// 文字2
	public Paint text2Paint;
	// 文字3
	public Paint text3Paint;
	// 文字4
	public Paint text4Paint;

	// 引导点的半径
	public float guideRadius = 15;
	// 回调接口
	public OnRotationClickListener onRotationClickListener;

	/**
	 * 配置view类
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public HikGuideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Every constructor ends in init, so paints, bitmaps and the dot radius exist before any
		// size change or draw.
		init();
	}

	/**
	 * 生成view类
	 * 
	 * @param context
	 * @param attrs
	 */
	public HikGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 添加视图
	 * 
	 * @param context
	 */
	public HikGuideView(Context context) {
		super(context);
		init();
	}

	/**
	 * 初始化参数
	 */
	private void init() {
		// 初始化颜色拷贝
		colorPaint = new Paint();
		colorPaint.setAntiAlias(true);
		colorPaint.setColor(currentColor);

		// 选中圆点颜色
		selectColorPaint = new Paint();
		selectColorPaint.setAntiAlias(true);
		selectColorPaint.setColor(Color.WHITE);
		// 未选中圆点颜色 4dffffff
		unSelectColorPaint = new Paint();
		unSelectColorPaint.setAntiAlias(true);
		// The 0x4d alpha byte makes unselected dots translucent white, against the opaque white of
		// the selected one.
		unSelectColorPaint.setColor(0x4dffffff);

		// 文字
		text1Paint = new Paint();
		text2Paint = new Paint();
		text3Paint = new Paint();
		text4Paint = new Paint();
		// Only the first text starts visible, matching rotationDegree 0 and currentPosition 1;
		// changeColor and setSelectPosition later move these alphas.
		text1Paint.setAlpha(255);
		text2Paint.setAlpha(0);
		text3Paint.setAlpha(0);
		text4Paint.setAlpha(0);

		startPointF = new PointF();
		clickPointF = new PointF();
		// 初始化图片
		pic1 = BitmapFactory.decodeResource(getResources(), R.drawable.picture1);
		pic2 = BitmapFactory.decodeResource(getResources(), R.drawable.picture2);
		pic3 = BitmapFactory.decodeResource(getResources(), R.drawable.picture3);
		pic4 = BitmapFactory.decodeResource(getResources(), R.drawable.picture4);
		// 半圆
		areaBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.yuan);
		// Replaces the default 15 with a dimension resource, which getDimension returns in pixels
		// for the current display.
		guideRadius = getContext().getResources().getDimension(R.dimen.hik_guide_radius);
	}

	/**
	 * 获取底部的像素
	 * 
	 * @return
	 */
	public float getHikBottom() {
		// heightBottom is computed in onSizeChanged, so this returns 0 until the view has been
		// laid out.
		return heightBottom;
	}

	/**
	 * 变色
	 * 
	 * @param degree
	 */
	private void changeColor(float degree) {
		// The three ranges split -270..0 into quarters, each blending one page colour into the
		// next. At exactly 0 no branch runs and the colour is left as it was; -90 and -180 belong
		// to the range that starts at them.
		if (degree < 0 && degree > -90) {
			calRgb(PAGE_ONE_COLORS, PAGE_TWO_COLORS, degree);
		} else if (degree <= -90 && degree > -180) {
			calRgb(PAGE_TWO_COLORS, PAGE_THREE_COLORS, degree);
		} else if (degree <= -180 && degree >= -270) {
			calRgb(PAGE_THREE_COLORS, PAGE_FOUR_COLORS, degree);
		}

		// 改变文字
		int alpha = 0;
		// Integer division by -90 gives the quarter index: -45 gives 0, -135 gives 1, and only
		// exactly -270 gives 3. Within a quarter, alpha grows from 0 to 255 across 90 degrees,
		// fading the current page's text out and the next one in. For example, -45 gives alpha
		// 127, so text one gets 128 and text two gets 127.
		switch ((int) (degree / -90)) {
		case 0:
			// 第一角
			alpha = (int) (degree * 255 / -90);
			text1Paint.setAlpha(255 - alpha);
			text2Paint.setAlpha(alpha);
			text3Paint.setAlpha(0);
			text4Paint.setAlpha(0);
			break;
		case 1:
			// 第二角
			alpha = (int) ((degree + 90) * 255 / -90);
			text1Paint.setAlpha(0);
			text2Paint.setAlpha(255 - alpha);
			text3Paint.setAlpha(alpha);
			text4Paint.setAlpha(0);
			break;
		// Same fade shifted by 180: at -225 the alpha is 127, so text three gets 128 and text four
		// gets 127.
		case 2:
			// 第3角
			alpha = (int) ((degree + 180) * 255 / -90);
			text1Paint.setAlpha(0);
			text2Paint.setAlpha(0);
			text3Paint.setAlpha(255 - alpha);
			text4Paint.setAlpha(alpha);
			break;
		case 3:
			// 第4角
			text1Paint.setAlpha(0);
			text2Paint.setAlpha(0);
			text3Paint.setAlpha(0);
			text4Paint.setAlpha(255);
			break;
		}
	}

	/**
	 * 计算对应的差值
	 * 
	 * @param fromColor
	 * @param toColor
	 * @param degree
	 */
	private void calRgb(int[] fromColor, int[] toColor, float degree) {
		int rgb_r = 0, rgb_g = 0, rgb_b = 0;
		// At -270, degree % 90 is zero just as it is at -180, so the interpolation below cannot
		// tell the end of the last quarter from its start; the target colour is written directly
		// instead.
		if (degree == -270) {
			// 处理第四个画面导致的问题
			colorPaint.setColor(0xff000000 | ((toColor[0] & 0xff) << 16) | ((toColor[1] & 0xff) << 8) | (toColor[2] & 0xff));
			return;
		}
		// Each channel passes its from-minus-to difference, the angle's place inside its quarter
		// (degree % 90, zero or negative), the span 90 and the starting value to
		// StringHelper.scaledQuotientSum. The result is masked to 8 bits and packed with full
		// alpha. For example, from page one to page two the red difference is 157 - 56 = 101, and
		// at -45 the place is -45.
		float differR = fromColor[0] - toColor[0];
		float differG = fromColor[1] - toColor[1];
		float differB = fromColor[2] - toColor[2];

		// 获取颜色
		rgb_r = (int) StringHelper.scaledQuotientSum(differR, degree % 90, 90, fromColor[0]);
		rgb_g = (int) StringHelper.scaledQuotientSum(differG, degree % 90, 90, fromColor[1]);
		rgb_b = (int) StringHelper.scaledQuotientSum(differB, degree % 90, 90, fromColor[2]);

		// 更新颜色
		colorPaint.setColor(0xff000000 | ((rgb_r & 0xff) << 16) | ((rgb_g & 0xff) << 8) | (rgb_b & 0xff));
	}

	/**
	 * 释放内部的bitmap资源
	 * 
	 * @param bitmap
	 */
	private void recycle(Bitmap bitmap) {
		// The isRecycled check lets clearBitmap run more than once without recycling a bitmap
		// twice.
		if (null != bitmap && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * Derives all geometry from the new size. With w = 1000 and h = 1600, the centre is (500,
	 * 1850). radius = 3w/5 · √2 ≈ 848.5, so heightRadius = sqrt(radius² − 600²) ≈ 600, which is
	 * 3w/5. heightBottom = 166.7 + (600 − 250 − 166.7) / 4 ≈ 212.
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		// 高宽度的改变
		widthScreen = w;
		heightScreen = h;
		// 地面的中心点
		cylinderPointF = new PointF(widthScreen / 2.0f, heightScreen + widthScreen / 4.0f);
		// 计算半径
		// 计算椭圆的最小高度[弧长的一半]
		radius = (float) Math.sqrt((3 * widthScreen / 5.0f) * (3 * widthScreen / 5.0f) * 2);
		// 便利计算长半轴
		heightRadius = (float) Math.sqrt(radius * radius - (3 * widthScreen / 5.0f) * (3 * widthScreen / 5.0f));
		// 重新计算偏移量--在未开始计算之前，获取图片的底部
		heightBottom = (int) (widthScreen / 6.0f + (heightRadius - widthScreen / 4f - widthScreen / 6.0f) / 4.0f);

		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Draws the background unrotated, then turns the canvas by rotationDegree about the centre and
	 * draws the four pictures at distance heightRadius above, right of, below and left of it.
	 * Canvas rotation is clockwise for positive angles, so -90 brings picture two from the right
	 * to the top. Angles 0, -90, -180 and -270 thus put pictures one to four on top in turn.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
			// save and restore confine the rotation to this frame.
			canvas.save();
			// 绘制背景
			// 大圆柱体
			Rect rect = new Rect();
			// The background fills a square of side 2 · radius centred on the cylinder centre, so
			// most of it lies below the view.
			rect.left = (int) (cylinderPointF.x - radius);
			rect.right = (int) (cylinderPointF.x + radius);
			rect.top = (int) (cylinderPointF.y - radius);
			rect.bottom = (int) (cylinderPointF.y + radius);
			canvas.drawBitmap(areaBitmap, null, rect, null);

			// 选择角度
			canvas.rotate(rotationDegree, cylinderPointF.x, cylinderPointF.y);
			// 1
			canvas.drawBitmap(pic1, cylinderPointF.x - pic1.getWidth() / 2, cylinderPointF.y - heightRadius - pic1.getHeight(), null);
			// 2
			canvas.drawBitmap(pic2, cylinderPointF.x + heightRadius, cylinderPointF.y - pic2.getHeight() / 2, null);
			// 3
			canvas.drawBitmap(pic3, cylinderPointF.x - pic3.getWidth() / 2, cylinderPointF.y + heightRadius, null);
			// 4
			canvas.drawBitmap(pic4, cylinderPointF.x - pic4.getWidth() - heightRadius, cylinderPointF.y - pic4.getHeight() / 2, null);

			// 绘制引导点点====compute底部的的点
			canvasDuide(canvas);
			// The dots are drawn before restore, so they turn together with the pictures.
			canvas.restore();
		} catch (Exception e) {
			// Any exception while drawing, for example a null cylinderPointF before the first size
			// change, is only printed, and the rest of that frame is skipped.
			e.printStackTrace();
		}
	}

	/**
	 * 绘制底部的点
	 * 
	 * @param canvas
	 */
	private void canvasDuide(Canvas canvas) {
		// 半径
		double rotaionRaius = widthScreen / 6.0f;
		// 第一个画面
		PointF center = new PointF(widthScreen / 2, heightScreen);
		// Four groups of four dots are drawn, each group on a circle of radius width / 6 with dots
		// 36 degrees apart. This group's centre (width / 2, height) is width / 4 above the
		// cylinder centre, and its dots at 216–324 degrees lie above that centre because y grows
		// downward. Its first dot is the white one, so at angle 0 the top group marks page one.
		PointF pointF1 = new PointF();
		pointF1.set((float) (center.x + rotaionRaius * Math.cos(Math.toRadians(216))), (float) (center.y + rotaionRaius
				* Math.sin(Math.toRadians(216))));
		canvas.drawCircle(pointF1.x, pointF1.y, guideRadius, selectColorPaint);
		PointF pointF2 = new PointF();
		pointF2.set((float) (center.x + rotaionRaius * Math.cos(Math.toRadians(252))), (float) (center.y + rotaionRaius
				* Math.sin(Math.toRadians(252))));
		canvas.drawCircle(pointF2.x, pointF2.y, guideRadius, unSelectColorPaint);
		PointF pointF3 = new PointF();
		pointF3.set((float) (center.x + rotaionRaius * Math.cos(Math.toRadians(288))), (float) (center.y + rotaionRaius
				* Math.sin(Math.toRadians(288))));
		canvas.drawCircle(pointF3.x, pointF3.y, guideRadius, unSelectColorPaint);
		PointF pointF4 = new PointF();
		pointF4.set((float) (center.x + rotaionRaius * Math.cos(Math.toRadians(324))), (float) (center.y + rotaionRaius
				* Math.sin(Math.toRadians(324))));
		canvas.drawCircle(pointF4.x, pointF4.y, guideRadius, unSelectColorPaint);

		// Second group, width / 4 right of the cylinder centre, with angles 90 degrees past the
		// first group's. Its second dot (342) is selected, and a -90 turn brings this group to the
		// top above picture two.
		center = new PointF(widthScreen * 3 / 4, cylinderPointF.y);
		PointF pointF5 = new PointF();
		pointF5.set((float) (center.x + rotaionRaius * Math.cos(Math.toRadians(306))), (float) (center.y + rotaionRaius
				* Math.sin(Math.toRadians(306))));
		canvas.drawCircle(pointF5.x, pointF5.y, guideRadius, unSelectColorPaint);
		PointF pointF6 = new PointF();
		pointF6.set((float) (center.x + rotaionRaius * Math.cos(Math.toRadians(342))), (float) (center.y + rotaionRaius
				* Math.sin(Math.toRadians(342))));
		canvas.drawCircle(pointF6.x, pointF6.y, guideRadius, selectColorPaint);
		PointF pointF7 = new PointF();
		pointF7.set((float) (center.x + rotaionRaius * Math.cos(Math.toRadians(18))), (float) (center.y + rotaionRaius
				* Math.sin(Math.toRadians(18))));
		canvas.drawCircle(pointF7.x, pointF7.y, guideRadius, unSelectColorPaint);
		PointF pointF8 = new PointF();
		pointF8.set((float) (center.x + rotaionRaius * Math.cos(Math.toRadians(54))), (float) (center.y + rotaionRaius
				* Math.sin(Math.toRadians(54))));
		canvas.drawCircle(pointF8.x, pointF8.y, guideRadius, unSelectColorPaint);

		// Third group, width / 4 below the centre with angles 180 past the first group's; its
		// third dot (108) is selected for page three.
		center = new PointF(widthScreen / 2, heightScreen + widthScreen / 2);
		PointF pointF9 = new PointF();
		pointF9.set((float) (center.x + rotaionRaius * Math.cos(Math.toRadians(36))), (float) (center.y + rotaionRaius
				* Math.sin(Math.toRadians(36))));
		canvas.drawCircle(pointF9.x, pointF9.y, guideRadius, unSelectColorPaint);
		PointF pointF10 = new PointF();
		pointF10.set((float) (center.x + rotaionRaius * Math.cos(Math.toRadians(72))), (float) (center.y + rotaionRaius
				* Math.sin(Math.toRadians(72))));
		canvas.drawCircle(pointF10.x, pointF10.y, guideRadius, unSelectColorPaint);
		PointF pointF11 = new PointF();
		pointF11.set((float) (center.x + rotaionRaius * Math.cos(Math.toRadians(108))), (float) (center.y + rotaionRaius
				* Math.sin(Math.toRadians(108))));
		canvas.drawCircle(pointF11.x, pointF11.y, guideRadius, selectColorPaint);
		PointF pointF12 = new PointF();
		pointF12.set((float) (center.x + rotaionRaius * Math.cos(Math.toRadians(144))), (float) (center.y + rotaionRaius
				* Math.sin(Math.toRadians(144))));
		canvas.drawCircle(pointF12.x, pointF12.y, guideRadius, unSelectColorPaint);

		// Fourth group, width / 4 left of the centre; its fourth dot (234) is selected for page
		// four.
		center = new PointF(widthScreen / 4, cylinderPointF.y);
		PointF pointF13 = new PointF();
		pointF13.set((float) (center.x + rotaionRaius * Math.cos(Math.toRadians(126))), (float) (center.y + rotaionRaius
				* Math.sin(Math.toRadians(126))));
		canvas.drawCircle(pointF13.x, pointF13.y, guideRadius, unSelectColorPaint);
		PointF pointF14 = new PointF();
		pointF14.set((float) (center.x + rotaionRaius * Math.cos(Math.toRadians(162))), (float) (center.y + rotaionRaius
				* Math.sin(Math.toRadians(162))));
		canvas.drawCircle(pointF14.x, pointF14.y, guideRadius, unSelectColorPaint);
		PointF pointF15 = new PointF();
		pointF15.set((float) (center.x + rotaionRaius * Math.cos(Math.toRadians(198))), (float) (center.y + rotaionRaius
				* Math.sin(Math.toRadians(198))));
		canvas.drawCircle(pointF15.x, pointF15.y, guideRadius, unSelectColorPaint);
		PointF pointF16 = new PointF();
		pointF16.set((float) (center.x + rotaionRaius * Math.cos(Math.toRadians(234))), (float) (center.y + rotaionRaius
				* Math.sin(Math.toRadians(234))));
		canvas.drawCircle(pointF16.x, pointF16.y, guideRadius, selectColorPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops a running settle animation so it posts no further steps while the
			// user drags.
			if (null != rotationThread) {
				rotationThread.setStop(true);
				rotationThread = null;
			}
			// startPointF tracks the previous pointer position for per-move deltas, while
			// clickPointF keeps the down position for the whole-gesture angle in rotationUp.
			startPointF.set(event.getX(), event.getY());
			clickPointF.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			// Adds the angle the pointer swept about the centre since the last event, then moves
			// startPointF so the next move measures only its own step. The sum is clamped to
			// -270..0, the range changeColor and startAnimation expect.
			float rotationDegrees = rotation(event);
			rotationDegree += rotationDegrees;
			startPointF.set(event.getX(), event.getY());

			// 验证范围
			if (rotationDegree > 0) {
				rotationDegree = 0;
			} else if (rotationDegree < -270) {
				rotationDegree = -270;
			}
			// 变色
			changeColor(rotationDegree);
			invalidate();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			break;
		// Cancel is handled like a release, so an interrupted gesture still settles on a page.
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// 最后的决定角度是多少
			float rotationUpDegree = rotationUp(event);
			// The current angle is the animation start; the gesture's net angle is used by
			// startAnimation only to detect a release with zero turn.
			startAnimation(rotationDegree, rotationUpDegree);
			break;
		}
		return true;
	}

	/**
	 * 动画效果
	 * 
	 * @param fromDegree
	 * @param toDegree
	 */
	private void startAnimation(float fromDegree, float toDegree) {
		// 判断角度
		if (toDegree == 0 && currentPosition >= PAGE_ONE && currentPosition <= PAGE_FOUR) {
			// A net turn of exactly 0 from down to up, such as a tap that did not move, returns to
			// the current page's angle; for example, page 3 gives -180.
			rotateAnimation(fromDegree, (currentPosition - 1) * -90);
		} else if (currentPosition == 1) {
			// Page one moves on once dragged past -10; otherwise it springs back to 0.
			if (fromDegree < -10) {
				currentPosition = 2;
				rotateAnimation(fromDegree, -90);
			} else {
				currentPosition = 1;
				rotateAnimation(fromDegree, 0);
			}
		} else if (currentPosition == 2) {
			// Middle pages use a 10-degree margin on each side of their own angle. Page two goes
			// to three below -100, back to one above -80, and otherwise returns to -90.
			if (fromDegree < -100) {
				currentPosition = 3;
				rotateAnimation(fromDegree, -180);
			} else if (fromDegree > -80) {
				currentPosition = 1;
				rotateAnimation(fromDegree, 0);
			} else {
				// 继续
				currentPosition = 2;
				rotateAnimation(fromDegree, -90);
			}
		} else if (currentPosition == 3) {
			if (fromDegree < -190) {
				currentPosition = 4;
				rotateAnimation(fromDegree, -270);
			} else if (fromDegree > -170) {
				currentPosition = 2;
				rotateAnimation(fromDegree, -90);
			} else {
				// 继续
				currentPosition = 3;
				rotateAnimation(fromDegree, -180);
			}
		} else {
			// Reached for page four and for any currentPosition other than 1, 2 or 3. The view
			// stays at -270 only below -260 and otherwise falls back to page three.
			if (fromDegree < -260) {
				currentPosition = 4;
				rotateAnimation(fromDegree, -270);
			} else {
				currentPosition = 3;
				rotateAnimation(fromDegree, -180);
			}
		}

		// 回调图片
		if (null != onRotationClickListener) {
			// Reports the chosen page right after the animation thread starts.
			onRotationClickListener.onItemAreaListener(currentPosition);
		}
	}

	/**
	 * 开始角度
	 * 
	 * @param fromDegree
	 * @param toDegree
	 */
	private void rotateAnimation(float fromDegree, int toDegree) {
		// Each settle starts a new 300 ms thread; the reference kept here is what ACTION_DOWN and
		// clearBitmap stop.
		rotationThread = new RotationThread(fromDegree, toDegree);
		rotationThread.setDuration(300);
		rotationThread.start();
	}

	/**
	 * 计算过程
	 * 
	 * @param event
	 * @return
	 */
	private float rotation(MotionEvent event) {
		// atan2 of each point relative to the centre gives its direction. The difference is the
		// signed turn, negative for a counterclockwise move on screen because y grows downward.
		// For example, moving from directly right of the centre to directly above it gives -90.
		double _1 = Math.atan2(event.getY() - cylinderPointF.y, event.getX() - cylinderPointF.x);
		double _2 = Math.atan2(startPointF.y - cylinderPointF.y, startPointF.x - cylinderPointF.x);

		return (float) Math.toDegrees(_1 - _2);
	}

	/**
	 * 提起时触发，代表的角度是多少
	 * 
	 * @param event
	 * @return
	 */
	private float rotationUp(MotionEvent event) {
		// Same as rotation but measured from the down point, so it is the net turn of the whole
		// gesture.
		double _1 = Math.atan2(event.getY() - cylinderPointF.y, event.getX() - cylinderPointF.x);
		double _2 = Math.atan2(clickPointF.y - cylinderPointF.y, clickPointF.x - cylinderPointF.x);

		return (float) Math.toDegrees(_1 - _2);
	}

	/**
	 * 设置回调
	 * 
	 * @param onRotationClickListener
	 */
	public void setOnRotationClickListener(OnRotationClickListener onRotationClickListener) {
		this.onRotationClickListener = onRotationClickListener;
	}

	/**
	 * 清除内存的图片
	 */
	public void clearBitmap() {
		// Stops any animation before the bitmaps are recycled.
		if (null != rotationThread) {
			rotationThread.setStop(true);
			rotationThread = null;
		}
		recycle(pic1);
		recycle(pic2);
		recycle(pic3);
		recycle(pic4);
		recycle(areaBitmap);
	}

	/**
	 * 设置位置
	 * 
	 * @param currentPosition
	 */
	public void setSelectPosition(int currentPosition) {
		// Jumps straight to a page by setting the angle, colour and text alphas exactly instead of
		// interpolating, then redraws. A value outside 1–4 is drawn as page one but stored
		// unchanged in currentPosition, where startAnimation handles it in its final branch.
		switch (currentPosition) {
		case PAGE_FOUR:
			rotationDegree = -270;
			colorPaint.setColor(0xff000000 | ((PAGE_FOUR_COLORS[0] & 0xff) << 16) | ((PAGE_FOUR_COLORS[1] & 0xff) << 8)
					| (PAGE_FOUR_COLORS[2] & 0xff));
			text1Paint.setAlpha(0);
			text2Paint.setAlpha(0);
			text3Paint.setAlpha(0);
			text4Paint.setAlpha(255);
			invalidate();
			break;
		case PAGE_THREE:
			rotationDegree = -180;
			colorPaint.setColor(0xff000000 | ((PAGE_THREE_COLORS[0] & 0xff) << 16) | ((PAGE_THREE_COLORS[1] & 0xff) << 8)
					| (PAGE_THREE_COLORS[2] & 0xff));
			text1Paint.setAlpha(0);
			text2Paint.setAlpha(0);
			text3Paint.setAlpha(255);
			text4Paint.setAlpha(0);
			invalidate();
			break;
		case PAGE_TWO:
			rotationDegree = -90;
			colorPaint.setColor(0xff000000 | ((PAGE_TWO_COLORS[0] & 0xff) << 16) | ((PAGE_TWO_COLORS[1] & 0xff) << 8)
					| (PAGE_TWO_COLORS[2] & 0xff));
			text1Paint.setAlpha(0);
			text2Paint.setAlpha(255);
			text3Paint.setAlpha(0);
			text4Paint.setAlpha(0);
			invalidate();
			break;
		case PAGE_ONE:
		default:
			rotationDegree = 0;
			colorPaint.setColor(0xff000000 | ((PAGE_ONE_COLORS[0] & 0xff) << 16) | ((PAGE_ONE_COLORS[1] & 0xff) << 8) | (PAGE_ONE_COLORS[2] & 0xff));
			text1Paint.setAlpha(255);
			text2Paint.setAlpha(0);
			text3Paint.setAlpha(0);
			text4Paint.setAlpha(0);
			invalidate();
			break;
		}
		// 记录位置
		this.currentPosition = currentPosition;
	}

	/**
	 * 使用的开始动画
	 */
	public Handler handler = new Handler() {
		// Created as a field with no Looper argument, so it is bound to the thread that constructs
		// the view; every step changes rotationDegree there rather than on RotationThread.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ANIMATION_ACTION:
				// 角度不断增加
				float degree = (Float) msg.obj;
				// Each message carries one Float step. The running sum of the steps moves the
				// angle from start to target, and changeColor keeps the colour and texts in step
				// with it.
				rotationDegree += degree;
				changeColor(rotationDegree);
				invalidate();
				break;
			}
		};
	};

	/**
	 * 线程
	 */
	public class RotationThread extends Thread {
		// 时间间隔
		public final static int SPACE_TIME = 10;

		/**
		 * Start and target angles; only their difference is used, to derive the per-step
		 * increment.
		 */
		public float fromDegrees;
		public float toDegrees;
		/**
		 * volatile so that a stop set on the view's thread is seen by the running loop.
		 */
		public volatile boolean isStop = false;
		// 总时间
		public int duration;

		public RotationThread(float fromDegrees, float toDegrees) {
			this.fromDegrees = fromDegrees;
			this.toDegrees = toDegrees;
		}

		@Override
		public void run() {
			super.run();
			// The animation runs duration * 0.1 steps, each followed by a 10 ms sleep, so 300
			// gives 30 steps. Settling from -60 to -90 therefore sends -1 degree 30 times. A
			// duration below 10 gives no steps.
			int req_space = (int) (duration * 0.1);
			// 切分的角度
			float segment = (toDegrees - fromDegrees) / req_space;
			for (int i = 0; i < req_space; i++) {
				// Once stopped, the remaining iterations send nothing and skip the sleep, so the
				// thread ends at once.
				if (!isStop()) {
					// obtainMessage takes a pooled Message, and sendMessage queues the step for
					// handleMessage on the handler's thread.
					Message msg = handler.obtainMessage();
					msg.what = ANIMATION_ACTION;
					msg.obj = segment;
					handler.sendMessage(msg);
					try {
						Thread.sleep(SPACE_TIME);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};

		// 获取是否要停
		public boolean isStop() {
			return isStop;
		}

		// 获取总时间
		public int getDuration() {
			return duration;
		}

		// 设置时间
		public void setDuration(int duration) {
			this.duration = duration;
		}

		// 设置是否要停
		public void setStop(boolean isStop) {
			this.isStop = isStop;
		}
	}
}
