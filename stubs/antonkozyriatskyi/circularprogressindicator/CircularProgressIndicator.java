// Replacement for the CircularProgressIndicator widget library (not served; see README): a ring
// that fills with the progress, with the progress text in its middle.
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressIndicator extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double maxProgress = 100;
    private double progress;
    private ProgressTextAdapter textAdapter = value -> String.valueOf((int) value);

    public interface ProgressTextAdapter {
        String formatText(double currentProgress);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub reads none of the library's custom XML attributes, such as progress or text
        // colour, and draws no background track; its colours and sizes are fixed, unlike the
        // library, which takes them from those attributes.
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.rgb(33, 150, 243));
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurrentProgress(double progress) {
        this.progress = Math.min(progress, maxProgress);
        invalidate();
    }

    /** The "progress" property that ObjectAnimator sets. */
    public void setProgress(int progress) {
        setCurrentProgress(progress);
    }

    public int getProgress() {
        return (int) progress;
    }

    public String getProgressText() {
        return textAdapter.formatText(progress);
    }

    public void setProgressTextAdapter(ProgressTextAdapter adapter) {
        this.textAdapter = adapter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        ring.setStrokeWidth(stroke);
        text.setTextSize(size / 6);
        RectF bounds = new RectF(stroke, stroke, size - stroke, size - stroke);
        canvas.drawArc(bounds, -90, (float) (360 * progress / maxProgress), false, ring);
        canvas.drawText(getProgressText(), size / 2, size / 2 + text.getTextSize() / 3, text);
    }
}
