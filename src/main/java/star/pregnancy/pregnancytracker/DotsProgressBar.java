/*
 * Custom view that draws a horizontal row of dotsCount filled circles, painting the one at index
 * currentDot with activePaint and the rest with inactivePaint. Every constructor creates the
 * paints and the Handler before calling init, which styles the paints and then calls start to post
 * progressRunnable.
 */
package star.pregnancy.pregnancytracker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View {
	int dotsCount = 6;
	private float dotRadius;
	private int dotSpacing = 7;

	int currentDot;

	Handler handler;

	private Paint activePaint;
	private Paint inactivePaint;

	private int viewWidth;
	private int viewHeight;

	Runnable progressRunnable = new DotsProgressRunnable(this);

	public DotsProgressBar(Context context) {
		super(context);
		activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		handler = new Handler();
		currentDot = 0;

		init(context);
	}

	public DotsProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		handler = new Handler();
		currentDot = 0;

		init(context);
	}

	public DotsProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		handler = new Handler();
		currentDot = 0;

		init(context);
	}

	int dotStep=1;
	private void init(Context context) {
		dotRadius = 8;
		activePaint.setStyle(Paint.Style.FILL);
		activePaint.setColor(Color.parseColor("#d3d3d3"));
		inactivePaint.setStyle(Paint.Style.FILL);
		inactivePaint.setColor(0x66FFFFFF);

		start();
	}

	public void start() {
		// With currentDot at -1, every dot is drawn inactive until currentDot changes. Removing
		// pending posts first keeps only one progressRunnable queued when start runs again.
		currentDot = -1;
		handler.removeCallbacks(progressRunnable);
		handler.post(progressRunnable);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// center horizontally and vertically
		float x = (this.viewWidth - (dotsCount * dotRadius * 2) - (dotsCount - 1) * dotSpacing) / 2;
		float y = this.viewHeight / 2;

		// The first x is half the width left after all diameters and gaps, and each step adds one
		// diameter plus dotSpacing. For example, width 200 with 6 dots, radius 8 and spacing 7
		// takes 96 + 35 = 131, so x starts at 34.5 and advances by 23.
		for (int i = 0; i < dotsCount; i++) {
			if (i == this.currentDot) {
				canvas.drawCircle(x, y, dotRadius, activePaint);
			} else {
				canvas.drawCircle(x, y, dotRadius, inactivePaint);
			}

			x += dotRadius * 2 + dotSpacing;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		// The cast binds to dotRadius before the multiply, so radius 8 gives 16 plus the vertical
		// padding; the width is the spec size whatever its mode.
		this.viewHeight = (int) this.dotRadius * 2 + getPaddingBottom() + getPaddingTop();

		setMeasuredDimension(this.viewWidth, this.viewHeight);
	}

	public void setDotsCount(int d){
		dotsCount=d;
	}
}
