/*
 * Plays a GIF from a raw resource through android.graphics.Movie. The constructor reads the gif,
 * fixView and paused attributes and decodes the movie. onMeasure picks one uniform scale that fits
 * the movie into the available space, and onLayout centres the scaled frame. onDraw derives the
 * frame time from elapsed uptime and, while not paused, requests the next frame, which forms a
 * redraw loop. The screen-state and visibility callbacks update the visible flag, which stops the
 * loop from posting frames.
 */
package com.videogo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.oblatix.changeskin.SkinTypedArray;
import com.oblatix.ui.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wrapper of {@link android.graphics.Movie}, showing a gif in the {@link View}.
 * Overrides {@link View#onMeasure(int, int)}, so the gif will be fit to the
 * parent if it's wrap_content.
 */
public class GifView extends View {

	/** Indicates whether to fix View width and height to the Gif's. */
	public boolean fixView;

	/** Position for drawing. */
	public float offsetX, offsetY;

	/**
	 * -1 when the attribute is absent, in which case no movie is decoded.
	 */
	public int movieResId;
	/** The Movie object of the gif. */
	public Movie movie;
	/**
	 * Uptime of the first unpaused draw; 0 means playback has not started.
	 */
	public long startTime;

	/** The Paint object used to control the brush. */
	public Paint paint;

	/**
	 * Movie size after scaling in onMeasure; onLayout uses it to centre the frame.
	 */
	public int movieWidth, movieHeight;
	public int frameTime;
	/** Scale for drawing. */
	public float scale;

	/**
	 * Read on every draw; while it is true the same frameTime is redrawn and no further frame is
	 * requested.
	 */
	public volatile boolean paused;
	public boolean visible = true;

	public GifView(Context context) {
		this(context, null);
	}

	public GifView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayerType(LAYER_TYPE_SOFTWARE, null);

		SkinTypedArray typedArray = SkinTypedArray.obtainStyledAttributes(context, attrs,
				R.styleable.GifView, defStyle, 0);
		movieResId = typedArray.getResourceId(R.styleable.GifView_gif, -1);
		fixView = typedArray.getBoolean(R.styleable.GifView_fixView, true);
		paused = typedArray.getBoolean(R.styleable.GifView_paused, false);
		typedArray.recycle();

		if (movieResId != -1) {
			// The stream is closed in finally even if decoding throws, and close errors are
			// ignored. A null movie makes onDraw do nothing and onMeasure fall back to minimum
			// sizes.
			InputStream movieStream = getResources().openRawResource(movieResId);
			try {
				movie = Movie.decodeStream(movieStream);
			} finally {
				try {
					movieStream.close();
				} catch (IOException ignored) {
				}
			}
		}

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	/**
	 * The canvas is scaled, so the offsets are divided by scale to land in view pixels: offsetX 40
	 * at scale 0.5 becomes 80 scaled units.
	 */
	public final void drawFrame(Canvas canvas){
		movie.setTime(frameTime);
		canvas.save();
		canvas.scale(scale, scale);
		movie.draw(canvas, offsetX / scale, offsetY / scale, paint);
		canvas.restore();
	}

	@SuppressLint("NewApi")
	public final void scheduleNextFrame() {
		if (visible) {
			// Schedules onDraw for the next animation frame.
			postInvalidateOnAnimation();
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (movie == null) return;
		if (!paused) {
			final long now = SystemClock.uptimeMillis();
			if (startTime == 0) {
				startTime = now;
			}

			int duration = movie.duration();
			// A zero duration would make the modulo below throw, so 1000 ms is used instead.
			if (duration == 0) {
				duration = 1000;
			}

			// For example, 2500 ms elapsed with a duration of 1000 gives frame 500.
			frameTime = (int) ((now - startTime) % duration);
			drawFrame(canvas);
			scheduleNextFrame();
		} else {
			drawFrame(canvas);
		}
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		offsetX = (getWidth() - movieWidth) / 2f;
		offsetY = (getHeight() - movieHeight) / 2f;
		visible = getVisibility() == VISIBLE;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie != null) {
			int desiredWidth = movie.width();
			int desiredHeight = movie.height();

			float scaleW, scaleH;
			scaleW = scaleH = 1.0f;
			// The widthMode variable holds a size, not a mode. For example, a 400×300 movie with
			// limits 200 and 600 and fixView set gives scaleW 2 and scaleH 0.5, so scale is 0.5
			// and the view is 200×150. With fixView set, a smaller movie is scaled up.
			if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
				int widthMode = MeasureSpec.getSize(widthMeasureSpec);
				if (fixView || desiredWidth > widthMode) {
					scaleW = (float) desiredWidth / (float) widthMode;
				}
			}

			if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
				int heightMode = MeasureSpec.getSize(heightMeasureSpec);
				if (fixView || desiredHeight > heightMode) {
					scaleH = (float) desiredHeight / (float) heightMode;
				}
			}

			scale = 1f / Math.max(scaleW, scaleH);
			movieWidth = (int) (desiredWidth * scale);
			movieHeight = (int) (desiredHeight * scale);

			setMeasuredDimension(movieWidth, movieHeight);
		} else {
			setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onScreenStateChanged(int screenState) {
		super.onScreenStateChanged(screenState);
		visible = screenState == SCREEN_STATE_ON;
		scheduleNextFrame();
	}

	@Override
	@SuppressLint("NewApi")
	public void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		visible = visibility == VISIBLE;
		scheduleNextFrame();
	}

	@Override
	public void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		visible = visibility == VISIBLE;
		scheduleNextFrame();
	}
}
