/*
 * An ImageView whose measured size follows a width-to-height ratio read from the XML attributes
 * pwidth and pheight (default 16:9). The attributes are read in the namespace named by
 * R.string.current_namespace. The minstyle attribute picks the measuring rule.
 */
package com.pelledor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelledor.smart.R;

public class TengeImageView extends ImageView {
	private float pHeight = 9;// 高占比
	private float pWidth = 16;// 宽占比
	private int minstyle;

	public TengeImageView(Context context) {
		super(context);
	}

	public TengeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attrs must be non-null in this constructor.
		pHeight = attrs.getAttributeIntValue(
				context.getString(R.string.current_namespace), "pheight", 9);

		pWidth = attrs.getAttributeIntValue(
				context.getString(R.string.current_namespace), "pwidth", 16);
		
		minstyle=attrs.getAttributeIntValue(
				context.getString(R.string.current_namespace), "minstyle",0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Exceptions thrown while drawing are caught and printed rather than passed on.
		try {
			super.onDraw(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		// Height follows the given width; for example, width 320 at 16:9 gives 320*9/16 = 180.
		if(minstyle ==0){	//0 按照宽度进行自适应
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = (int) (width * pHeight / pWidth);
			setMeasuredDimension(width, height);
		}else if(minstyle ==1){ //取长宽之中较小者 进行自适应
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = MeasureSpec.getSize(heightMeasureSpec);
			
			// Fits the ratio inside both limits. For a 400x180 space, 400*9 = 3600 exceeds 180*16
			// = 2880, so the width shrinks to 180*16/9 = 320.
			if(width * pHeight > height * pWidth)// the space is wider than the ratio
			{
				width = (int) (height * pWidth / pHeight);
				
			}else{
				height = (int) (width * pHeight / pWidth);
			}
			setMeasuredDimension(width, height);
		}
	}

}
