/*
 * Draws a four-cell code entry box on top of an EditText. The constructor caps input at maxCount
 * characters and hides the native cursor and background. onSizeChanged derives the cell geometry
 * from the view width. onDraw paints a grey backdrop with white separators, then an outline around
 * the cell at the caret, then each typed character centred in its cell. onTextChanged records the
 * caret index used for that outline and calls the listener once the text reaches maxCount
 * characters, while onSelectionChanged keeps a collapsed caret pinned to the end so characters are
 * only added or removed at the tail.
 */
package com.valvatro.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/*
 * @Description 验证码输入
 */
public class VerifyCodeView extends AppCompatEditText {
    private int width, height;
    private int textLength = 0; //文字长度
    private int maxCount = 4;//4位验证码
    private Paint circlePaint, borderPaint, bottomLinePaint, divideLinePaint; //画笔
    private int circleColor = Color.BLACK;//文字颜色
    private int bottomLineColor = Color.GRAY;//底部横线颜色
    private int borderColor = (Color.parseColor("#eeeeee"));//背景边框颜色
    private int focusedColor = 0;
    private RectF rectF = new RectF();
    private int divideRectWidth;//格子中的矩形宽度
    private int divideLineWStartX;//划线的开始X轴坐标
    private RectF focusedRecF = new RectF();
    private int rectAngle = 0;
    private int bottomLineLength;//底部粗线的长度
    private String mComparePassword = null;
    private onPasswordListener mListener;
    /**
     * Caret index after the last edit, set in onTextChanged; it picks the outlined cell, and no
     * outline is drawn once it reaches maxCount.
     */
    private int position = 0;
    private int divideLineWidth;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        // Gap between cells in pixels; it must be set before the first onSizeChanged, which
        // subtracts three of these gaps from the width.
        divideLineWidth = dp2px(getContext(), 15);
        setBackground(null); //去掉背景
        setCursorVisible(false);  // 光标隐藏
        // The length filter rejects characters beyond maxCount, so onTextChanged never sees more
        // than four characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxCount)};
        setFilters(filters);//限制输入长度
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // 设置画笔
        circlePaint = getPaint(dp2px(getContext(), 5), Paint.Style.FILL, circleColor);
        // Centre alignment makes the x passed to drawText in drawTxt the middle of each glyph.
        circlePaint.setTextSize(dp2px(getContext(), 26));
        circlePaint.setTextAlign(Paint.Align.CENTER);
        bottomLinePaint = getPaint(dp2px(getContext(), 2), Paint.Style.FILL, bottomLineColor);
        borderPaint = getPaint(dp2px(getContext(), 2), Paint.Style.FILL, borderColor);
        divideLinePaint = getPaint(dp2px(getContext(), 1), Paint.Style.FILL, Color.WHITE);
    }

    /**
     * dp转px
     */
    private static int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: with density 3, 15dp gives 45 + 0.5 = 45.5, truncated to
        // 45px.
        return (int) (dipValue * scale + 0.5f);
    }

    private Paint getPaint(int strokeWidth, Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.height = h;
        this.width = w;
        //间隔矩形宽度
        divideRectWidth = (w - (divideLineWidth * 3)) / 4;
        //间隔开始像素点
        divideLineWStartX = w / maxCount;
        bottomLineLength = w / (maxCount + 2);
        rectF.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 外层边框
        drawTxtBackground(canvas);
        //聚焦item
        drawItemFocused(canvas, position);
        // 绘制文字
        drawTxt(canvas);
    }

    /**
     * 绘制背景边框
     *
     * @param canvas
     */
    private void drawTxtBackground(Canvas canvas) {
        canvas.drawRect(rectF, borderPaint);
        // Paints the three gaps in white over the grey backdrop: with 116px cells and 45px gaps,
        // the strips run 116–161, 277–322 and 438–483.
        for (int i = 1; i < maxCount; i++) {
            canvas.drawRect((divideRectWidth * i + divideLineWidth * (i - 1)),
                    0,
                    divideRectWidth * i + divideLineWidth * i, height,
                    divideLinePaint);

        }

    }

    /**
     * 绘制获得焦点的格子
     *
     * @param canvas
     * @param position
     */
    private void drawItemFocused(Canvas canvas, int position) {
        // After the fourth character position is 4, so no cell is outlined.
        if (position > maxCount - 1) return;
        focusedRecF.set(divideLineWStartX * position, 0,
                divideLineWStartX * (position + 1), height);
        canvas.drawRoundRect(focusedRecF, rectAngle, rectAngle,
                getPaint(3, Paint.Style.STROKE, focusedColor));
    }


    /**
     * 绘制字符
     *
     * @param canvas
     */
    private void drawTxt(Canvas canvas) {
        String text = getText().toString();
        char[] chars = text.toCharArray();
        // The baseline sits 10dp below the vertical middle of the box.
        int top = height / 2 + dp2px(getContext(), 10);
        for (int i = 0; i < chars.length; i++) {
            // Each glyph is centred in its cell at x = 58 + 161·i for 116px cells and 45px gaps,
            // giving 58, 219, 380 and 541.
            canvas.drawText(String.valueOf(chars[i]),
                    divideRectWidth / 2 + (divideRectWidth + divideLineWidth) * i,
                    top,
                    circlePaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Index just past the inserted text, so typing moves the outline forward and deleting
        // moves it back.
        position = start + lengthAfter;
        textLength = text.toString().length();
        // Fires every time the length reaches maxCount, including after a deletion followed by
        // retyping.
        if (textLength == maxCount) {
            if (mListener != null) {
                mListener.inputFinished(getInputString()); //输入完毕监听
            }
        }
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        //禁止移动光标
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    /**
     * 获取输入的密码
     */
    public String getInputString() {
        return getText().toString().trim();
    }

    /**
     * 设置输入监听
     *
     * @param listener
     */
    public void setComparePassword(onPasswordListener listener) {
        this.mListener = listener;
    }

    public interface onPasswordListener {
        void inputFinished(String inputPassword);
    }

    /**
     * 清除输入框
     */
    public void clean() {
        // Goes through onTextChanged, which resets position to 0 and redraws.
        setText("");
    }
}
