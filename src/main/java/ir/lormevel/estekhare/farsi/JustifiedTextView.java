/*
 * Wraps the text into lines in onMeasure, adding words while they fit the width inside the
 * padding, and onDraw paints those stored lines, so a draw uses the lines from the last measure.
 * Setters for the text, typeface, size and spacing ask for a new layout so that the wrap is
 * redone. The alignment only affects drawing, so its setter only invalidates. Each full line
 * spreads its spare width evenly between its words, while the last line and one-word lines keep
 * their natural width and are placed by the alignment.
 */
package ir.lormevel.estekhare.farsi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its text word-wrapped to its width; each full line is stretched to the
 * width and the last line is placed by the alignment. A right alignment lays the
 * words from the right, as Persian text runs.
 */
public class JustifiedTextView extends View {
	private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private final List<String> lines = new ArrayList<String>();
	private String text = "";
	private Paint.Align alignment = Paint.Align.LEFT;
	private int lineSpacing = 0;

	public JustifiedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Sets a default of 16 sp; the constructor then takes the colour from the theme.
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		// the theme's text colour, so the text reads on the theme's background
		TypedArray colors = context.obtainStyledAttributes(new int[] { android.R.attr.textColorPrimary });
		paint.setColor(colors.getColor(0, paint.getColor()));
		colors.recycle();
	}

	public void setText(String text) {
		this.text = text;
		requestLayout();
		invalidate();
	}

	public void setTypeFace(Typeface typeface) {
		paint.setTypeface(typeface);
		requestLayout();
		invalidate();
	}

	public void setAlignment(Paint.Align alignment) {
		this.alignment = alignment;
		invalidate();
	}

	/** Distance between two baselines in pixels; never less than the font's own spacing. */
	public void setLineSpacing(int lineSpacing) {
		this.lineSpacing = lineSpacing;
		requestLayout();
		invalidate();
	}

	public void setTextSize(int unit, float size) {
		paint.setTextSize(TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics()));
		requestLayout();
		invalidate();
	}

	private float lineHeight() {
		// The taller of the two wins: with lineSpacing 0 the font spacing is used, and with 60
		// against a font spacing of 50 the result is 60.
		return Math.max(lineSpacing, paint.getFontSpacing());
	}

	private void wrap(float width) {
		lines.clear();
		String line = "";
		// Splits on runs of whitespace; empty or blank text splits to a single empty string, which
		// the length check skips, so it gives no lines.
		for (String word : text.trim().split("\\s+")) {
			if (word.length() == 0)
				continue;
			String longer = line.length() == 0 ? word : line + " " + word;
			// The check only applies once a line has a word, so a word wider than the width still
			// gets a line of its own and no line is ever empty.
			if (line.length() > 0 && paint.measureText(longer) > width) {
				lines.add(line);
				line = word;
			} else
				line = longer;
		}
		// Keeps the words still being gathered when the text runs out.
		if (line.length() > 0)
			lines.add(line);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		wrap(width - getPaddingLeft() - getPaddingRight());
		// Rounds the total height up; for example, 3 lines at 50.5 px give 152 px plus the
		// padding.
		int height = getPaddingTop() + getPaddingBottom() + (int) Math.ceil(lines.size() * lineHeight());
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		// ascent() is negative, so the first baseline sits one ascent below the top padding.
		float y = getPaddingTop() - paint.ascent();
		for (int n = 0; n < lines.size(); n++) {
			String[] words = lines.get(n).split(" ");
			// The last line and one-word lines are not stretched; RIGHT puts all the spare width
			// before the text and CENTER puts half of it there.
			if (n == lines.size() - 1 || words.length == 1) {
				float free = width - paint.measureText(lines.get(n));
				float x = alignment == Paint.Align.RIGHT ? free : alignment == Paint.Align.CENTER ? free / 2 : 0;
				canvas.drawText(lines.get(n), getPaddingLeft() + x, y, paint);
			} else {
				float[] widths = new float[words.length];
				float used = 0;
				// Measures each word once and keeps the widths for placing the words below.
				for (int w = 0; w < words.length; w++)
					used += widths[w] = paint.measureText(words[w]);
				// For example, a width of 300 with words of 80, 100 and 60 leaves 60 spare over 2
				// gaps, so each gap is 30.
				float gap = (width - used) / (words.length - 1);
				float x = 0;
				for (int w = 0; w < words.length; w++) {
					// For RIGHT, x is mirrored, so the first word ends at the right edge and later
					// words go leftward.
					canvas.drawText(words[w], getPaddingLeft() + (alignment == Paint.Align.RIGHT ? width - x - widths[w] : x), y, paint);
					x += widths[w] + gap;
				}
			}
			// Every line advances the same lineHeight, which matches the height onMeasure
			// reserved.
			y += lineHeight();
		}
	}
}
