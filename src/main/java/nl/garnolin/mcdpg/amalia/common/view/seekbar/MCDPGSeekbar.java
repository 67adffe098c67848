package nl.garnolin.mcdpg.amalia.common.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A horizontal seek bar for media progress: a track with a buffered (secondary) part, the played
 * part and a round thumb. Progress and max are media positions (milliseconds); the user can drag
 * the thumb when seeking is allowed, and every change is reported to the {@link OnSeekChangeListener}.
 */
public class MCDPGSeekbar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private float max = 100f;
    private float progress = 0f;
    private float secondaryProgress = 0f;
    private boolean userSeekAble = true;
    private boolean thumbHidden = false;
    private boolean roundedCorners = false;
    private boolean tracking = false;
    private final float trackHeight;
    private final float thumbRadius;

    @Nullable
    private OnSeekChangeListener listener;

    public MCDPGSeekbar(Context context) {
        this(context, null);
    }

    public MCDPGSeekbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MCDPGSeekbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackHeight = 4f * density;
        thumbRadius = 7f * density;
        setColors(Color.WHITE, Color.WHITE, Color.GRAY, Color.LTGRAY);
    }

    public void setOnSeekChangeListener(@Nullable OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Colours of the played part, the thumb, the track and the buffered part.
     */
    public void setColors(int progressColor, int thumbColor, int trackColor, int secondaryProgressColor) {
        progressPaint.setColor(progressColor);
        thumbPaint.setColor(thumbColor);
        trackPaint.setColor(trackColor);
        secondaryPaint.setColor(secondaryProgressColor);
        invalidate();
    }

    public boolean getRoundedCorners() {
        return roundedCorners;
    }

    public void setRoundedCorners(boolean roundedCorners) {
        this.roundedCorners = roundedCorners;
        invalidate();
    }

    public boolean isUserSeekAble() {
        return userSeekAble;
    }

    public void setUserSeekAble(boolean userSeekAble) {
        this.userSeekAble = userSeekAble;
    }

    public void hideThumb(boolean hide) {
        thumbHidden = hide;
        invalidate();
    }

    public long getMax() {
        return (long) max;
    }

    public void setMax(long max) {
        setMax((float) max);
    }

    public synchronized void setMax(float max) {
        this.max = Math.max(0f, max);
        secondaryProgress = clamp(secondaryProgress);
        updateProgress(progress, false);
    }

    public long getProgress() {
        return (long) progress;
    }

    public void setProgress(long progress) {
        setProgress((float) progress);
    }

    public synchronized void setProgress(float progress) {
        if (tracking) {
            return;
        }
        updateProgress(progress, false);
    }

    public float getSecondaryProgress() {
        return secondaryProgress;
    }

    public void setSecondaryProgress(float secondaryProgress) {
        this.secondaryProgress = clamp(secondaryProgress);
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(0f, Math.min(value, max));
    }

    private void updateProgress(float value, boolean fromUser) {
        float clamped = clamp(value);
        boolean changed = clamped != progress;
        progress = clamped;
        invalidate();
        if (changed && listener != null) {
            listener.onSeeking(new SeekParams(this, (long) progress, progress, fromUser));
        }
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float positionOf(float value) {
        float fraction = max <= 0f ? 0f : value / max;
        return trackStart() + fraction * (trackEnd() - trackStart());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = (int) Math.ceil(thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(
            getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float top = centerY - trackHeight / 2f;
        float bottom = centerY + trackHeight / 2f;
        float corner = roundedCorners ? trackHeight / 2f : 0f;

        rect.set(trackStart(), top, trackEnd(), bottom);
        canvas.drawRoundRect(rect, corner, corner, trackPaint);
        rect.set(trackStart(), top, positionOf(secondaryProgress), bottom);
        canvas.drawRoundRect(rect, corner, corner, secondaryPaint);
        rect.set(trackStart(), top, positionOf(progress), bottom);
        canvas.drawRoundRect(rect, corner, corner, progressPaint);
        if (!thumbHidden) {
            canvas.drawCircle(positionOf(progress), centerY, thumbRadius, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!userSeekAble || !isEnabled() || max <= 0f) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                tracking = false;
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float width = trackEnd() - trackStart();
        float fraction = width <= 0f ? 0f : (x - trackStart()) / width;
        updateProgress(Math.max(0f, Math.min(1f, fraction)) * max, true);
    }
}
