/*
 * Draws one piece of an atom diagram that belongs to an AtomSystem. With null text the view is the
 * nucleus: a filled circle with a black outline and the system's label. With text, the text is
 * parsed as an electron count, and the view draws an orbit ring with that many electron dots
 * spaced evenly around it. The constructor and onDraw test electronCount the same way, so each
 * mode creates and uses only its own paints. Every position and size comes from the shared
 * atomSystem center, orbitSpacing and electronRadius.
 */
package galnolix.apps.periodictable.hd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

class AtomView extends View {

    private final Context context;
	private final float radius;
	/**
	 * -1 marks nucleus mode. Any count parsed from the constructor text replaces it.
	 */
	private int electronCount = -1;
	
	private Paint fillPaint;
	private Paint strokePaint;
	private Paint textPaint;
	
	private Paint electronPaint;
	private Paint orbitPaint;
	
	final AtomSystem atomSystem;
	
	public AtomView(AtomSystem atomSystem, Context context, float radius, String text) {
		super(context);
		this.atomSystem = atomSystem;
		this.radius = radius;
		this.context = context;
		
		// Integer.valueOf throws NumberFormatException for non-numeric text. Null text leaves the
		// view in nucleus mode.
		if (text != null)
			this.electronCount = Integer.valueOf(text);
		
		initPaints();
	}
	
	
	/**
	 * Converts degrees to radians. For example, 90 gives π/2.
	 */
	private float toRadians(int angle) {
		return (float) (Math.PI * angle / 180.0);
	}
	
	
	private void initPaints() {
		if (electronCount == -1) {		
		    fillPaint = new Paint();
		    fillPaint.setStyle(Paint.Style.FILL);
		    fillPaint.setColor(atomSystem.nucleusColor);
		    fillPaint.setAntiAlias(true);
		
		    strokePaint = new Paint();
		    strokePaint.setStyle(Paint.Style.STROKE);
		    strokePaint.setColor(Color.BLACK);
		    strokePaint.setAntiAlias(true);
		    strokePaint.setStrokeWidth(AtomSystem.dpToPx(context, 1));
		
		    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		    textPaint.setColor(Color.BLACK);
		
		    textPaint.setStyle(Paint.Style.FILL);
		    textPaint.setAntiAlias(true);
		    // The label size is scaled from orbitSpacing, so the label keeps its proportion to the
		    // gaps between rings.
		    textPaint.setTextSize(atomSystem.orbitSpacing * 1.75F);
		    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		    textPaint.setTextAlign(Paint.Align.CENTER);
		} else {
			electronPaint = new Paint();
			electronPaint.setStyle(Paint.Style.FILL);
			electronPaint.setColor(Color.parseColor("#77868B"));
			electronPaint.setAntiAlias(true);
			
			orbitPaint = new Paint();
			orbitPaint.setStyle(Paint.Style.STROKE);
			orbitPaint.setStrokeWidth(AtomSystem.dpToPx(context, 1));
			orbitPaint.setColor(Color.parseColor("#77868B"));
			orbitPaint.setAntiAlias(true);
		}
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (this.electronCount == -1) {
			canvas.drawCircle(atomSystem.center[0], atomSystem.center[1], radius, fillPaint);
			canvas.drawCircle(atomSystem.center[0], atomSystem.center[1], radius, strokePaint);
			// drawText takes a baseline y, so the label is moved down by orbitSpacing/1.8 to sit
			// near the vertical center of the circle.
			canvas.drawText(atomSystem.label, atomSystem.center[0], atomSystem.center[1] + atomSystem.orbitSpacing / 1.8F, textPaint);
		} else {
			canvas.drawCircle(atomSystem.center[0], atomSystem.center[1], radius, orbitPaint);
			for (int i=0; i<electronCount; i++) {
				// The angle step uses integer division. With 7 electrons, i=1 gives 360/7 = 51°
				// and i=2 gives 720/7 = 102°. Adding 90 puts electron 0 at 90°, and because screen
				// y grows downward, sin 90 = 1 places it directly below the center. A count of 0
				// skips the loop, so there is no division by zero.
				canvas.drawCircle(atomSystem.center[0] + (float) ( radius * Math.cos(toRadians(i*360/electronCount + 90))), atomSystem.center[1] + (float) ( radius * Math.sin(toRadians(i*360/electronCount + 90))), atomSystem.electronRadius, electronPaint);
			}
		}
	}
}
