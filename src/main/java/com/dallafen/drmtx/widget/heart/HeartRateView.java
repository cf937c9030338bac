/*
 * Draws a scrolling chart with a heart-rate (FHR) band scaled 40–200 bpm and a contraction (TOCO)
 * band scaled 0–100 below it. Callers push samples through addBeat, which keeps at most 720 in a
 * list and counts those dropped from the front. onLayout sizes both bands from the view height,
 * and onDraw paints a cached bitmap of labels and grid, then minute labels shifted by the dropped
 * count, then the sample lines. addBeat, onDraw and resetData synchronize on the view, so the list
 * does not change while it is drawn.
 */
package com.dallafen.drmtx.widget.heart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.LogUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartRateBean;

import java.math.BigDecimal;
import java.util.LinkedList;

public class HeartRateView extends View {
    private Context mContext;

    private int viewHeight;  //控件高度
    private float fhrHeight; //FHR高度
    private float tocHeight; //TOC高度
    private int textWidth = 70; //文字宽度
    private int textTop = 10;  //FHR坐标值与FHR区域顶部距离
    private int textBottom = 20; //底部时间文字区域高度
    private float wLabelWide = 210f;
    private int wLabelNum = 40;
    private int bottomMargin;  //底部时间标签与 FHR区域底部 的距离
    private Paint textPaint;
    private Paint fullLinePaintBlack;
    private Paint pointPaint;
    //胎心率和宫缩区域上下限最大值
    private int bestMax = 160;     //FHR上限
    private int bestMin = 110;     //FHR下限
    private int fhrMax = 200;      //FHR上限
    private int fhrMin = 60;       //FHR下限
    private int tocMax = 100;      //Toco上限
    private int tocMin = 0;        //Toco下限
    private int fhrRealMin = 40;

    private float mStartX;   //左上点x
    private float mStartY;   //左上点y
    private float mStopX;    //右下点x
    private float mStopY;    //右下点y
    private float tocStartX;   //左上点x
    private float tocStartY;   //左上点y
    private float tocStopX;    //右下点x
    private float tocStopY;    //右下点y

    /**
     * Horizontal pixels per sample, set in onLayout so that 720 samples fill the chart width.
     */
    private float wide = 4;
    //总长度
    private int XLength;
    private int YLength;
    private float hLabelWide;  //FHR刻度标签（20bpm）的间距
    private float wLineWide;  //FHR刻度标签间距的一半

    private float hLabelWideToc;  //宫缩刻度标签的间距
    private float wLineWideToc;  //宫缩刻度标签间距的一半
    private LinkedList<HeartRateBean> data;  //数据缓存列表
    private int maxDataCount = 720;  //数据缓存列表最大量
    private Paint bgPaint;

    /**
     * Largest bpm change between neighbouring samples that is still joined by a line; a bigger
     * jump draws only the later point.
     */
    private final int breakValue = 100;

    public HeartRateView(Context context) {
        super(context);
    }

    /**
     * Samples dropped from the head since the last reset; onDraw multiplies it by wide to shift
     * the minute labels.
     */
    private int dataListRemoveCount = 0;

    public HeartRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        data = new LinkedList<>();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DisplayUtil.dp2px(context, 12));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(2);
        textTop = DisplayUtil.dp2px(context, 12) / 2;
        textBottom = DisplayUtil.dp2px(context, 12);
        textWidth = DisplayUtil.dp2px(context, 12) * 4;

        fullLinePaintBlack = new Paint(Paint.ANTI_ALIAS_FLAG);
        fullLinePaintBlack.setColor(ContextCompat.getColor(context, R.color.white_light2));
        fullLinePaintBlack.setStrokeWidth(3);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        pointPaint.setStrokeWidth(3);

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(ContextCompat.getColor(mContext, R.color.transparent));

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.WHITE);

    }

    /**
     * 添加数据
     */
    public synchronized void addBeat(HeartRateBean sec) {

        try {
            if (data.size() != 0) {

                //数据达到上限时删头添新
                if (data.size() >= maxDataCount) {
                    // The oldest sample is dropped before the add, so the list never exceeds
                    // maxDataCount and the trace moves left by one step.
                    data.pollFirst();
                    ++dataListRemoveCount;
                }
            }

            data.add(sec);

        } catch (Exception e) {
        }
        // postInvalidate lets samples arrive from threads other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewHeight = bottom - top;

        // The division is done on ints before the float store, so a 1200 px view gives FHR 600,
        // TOC 300 and margin 100.
        fhrHeight = viewHeight * 6 / 12;
        tocHeight = viewHeight * 3 / 12;
        bottomMargin = viewHeight * 1 / 12;

        mStartX = textWidth;
        mStartY = textTop + bottomMargin;

        mStopX = right;
        // Bottom edge of the FHR band; fhrToValue maps 40 bpm here and 200 bpm to mStartY.
        mStopY = fhrHeight - textBottom + bottomMargin;

        XLength = (int) (mStopX - mStartX);//总长度
        YLength = viewHeight;
        // For example, a 1440 px wide chart divided by 720 gives 2 px per sample.
        wide = XLength * 1.0f / maxDataCount;

        tocStartX = textWidth;
        tocStartY = textTop * 2 + bottomMargin + fhrHeight;

        tocStopX = right;
        tocStopY = viewHeight - textBottom - bottomMargin;

        // There are eight rows of 20 bpm from 200 to 40. wLineWide is half a row, and drawFullLine
        // uses only even steps, so grid lines fall on row boundaries.
        hLabelWide = (mStopY - mStartY) / 8;
        wLineWide = hLabelWide / 2;

        // Five rows of 20 units cover the 0–100 TOCO scale.
        hLabelWideToc = (tocStopY - tocStartY) / 5;
        wLineWideToc = hLabelWideToc / 2;

    }

    /**
     * Labels and grid are rendered once, at the view size of the first draw, and reused on every
     * later draw.
     */
    private Bitmap bmp;

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if(bmp==null){
            bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas cc = new Canvas(bmp);
            drawWLabel(cc);
            drawFullLine(cc);
            canvas.drawBitmap(bmp, 0, 0, bgPaint);
        }else{
            canvas.drawBitmap(bmp, 0, 0, bgPaint);
        }


        // Pixels the trace has moved left since the reset; 300 dropped samples at 2 px each give
        // 600.
        int scrolled = (int) (dataListRemoveCount * wide);
        // Two adjacent chart-width rectangles offset by the scroll, filled with mBgPaint, whose
        // colour is the transparent resource.
        Rect ls = new Rect(0 - scrolled % XLength, 0, XLength - scrolled % XLength, YLength);
        Rect rs = new Rect(XLength - scrolled % XLength, 0, XLength * 2 - scrolled % XLength, YLength);
        canvas.drawRect(ls, mBgPaint);
        canvas.drawRect(rs, mBgPaint);

        // Each minute step spans a third of the chart, which is the width of 240 samples.
        int minuteWidth = XLength / 3;
        // Rounds up so the first label is the earliest minute mark not left of the chart. With
        // XLength 720 and 300 removed: scrolled=300, minuteWidth=240, firstMinute=2, so 2' sits at
        // textWidth+180.
        int firstMinute = scrolled / minuteWidth;
        if (scrolled % minuteWidth != 0) {
            firstMinute++;
        }

        // Four labels are drawn from the first mark that is not left of the chart.
        for (int m = firstMinute; m <= firstMinute + 3; m++) {
            // x is the mark's unscrolled position minus the scroll, placed just below the FHR
            // band.
            canvas.drawText(m + "'", textWidth + minuteWidth * m - scrolled, mStopY + textTop, textPaint);

        }
        drawData(canvas);
    }

    private Paint mBgPaint;


    /**
     * 绘制坐标系label
     */
    private void drawWLabel(Canvas canvas) {
        for (int i = 0; i < 8; i++) {
            // Labels run from 200 to 60 in steps of 20, one per hLabelWide row, left of the chart.
            canvas.drawText(String.valueOf(200 - i * 20), textWidth - textTop * 3, textBottom + i * hLabelWide + bottomMargin, textPaint);

        }

        for (int i = 0; i < 6; i++) {
            // TOCO labels run from 100 to 0, one per hLabelWideToc row from the band top.
            canvas.drawText(String.valueOf(100 - i * 20), textWidth - textTop * 3, textTop + tocStartY + i * hLabelWideToc, textPaint);
        }


    }

    /**
     * 绘制格线
     */
    private void drawFullLine(Canvas canvas) {
        for (int i = 0; i < 16; i++) {
            // Even steps of wLineWide are whole rows, so lines fall at rows 0–7; the band's bottom
            // edge at row 8 gets no line.
            if (i % 2 == 0) {
                canvas.drawLine(mStartX, mStartY + i * wLineWide,
                        mStopX, mStartY + i * wLineWide,
                        fullLinePaintBlack);
            }
        }

        for (int i = 0; i < 12; i++) {
            // Lines fall at rows 0–5, so both TOCO edges get a line.
            if (i % 2 == 0) {
                canvas.drawLine(tocStartX, tocStartY + i * wLineWideToc,
                        tocStopX, tocStartY + i * wLineWideToc,
                        fullLinePaintBlack);
            }
        }


    }



    /**
     * 绘制数据
     */
    private void drawData(Canvas canvas) {
        if (data != null && data.size() > 1) {
            int size = data.size();
            // Each step joins sample i-1 to sample i, so n samples give n-1 segments, with the
            // oldest kept sample at mStartX.
            for (int i = 1; i < size; i++) {
                // Null entries plot as 120 bpm, and as TOCO 10 below.
                int heart0 = 120;
                int heart1 = 120;
                try {
                    heart0 = (data.get(i - 1) != null ? data.get(i - 1).getHeartRate() : 120);
                    heart1 = (data.get(i) != null ? data.get(i).getHeartRate() : 120);
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
                float ax = (i - 1) * wide + mStartX;
                float ay = fhrToValue(heart0);
                float bx = i * wide + mStartX;
                float by = fhrToValue(heart1);

                int toco0 = 10;
                int toco1 = 10;
                try {
                    toco0 = (data.get(i - 1) != null ? data.get(i - 1).getTocoWave() : 10);
                    toco1 = (data.get(i) != null ? data.get(i).getTocoWave() : 10);
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
                float tocAy = tocToValue(toco0);
                float tocBy = tocToValue(toco1);

                // For example, 70 then 180 is a jump of 110, above breakValue, so only the point
                // at 180 is drawn.
                int jump = new BigDecimal(heart0 - heart1).abs().intValue();
                boolean isContinuous = false;
                if (jump <= breakValue) {
                    isContinuous = true;
                }

                // A segment is skipped if either end is outside 60–200, even though the scale
                // reaches down to 40.
                if (heart0 >= fhrMin && heart0 <= fhrMax && heart1 >= fhrMin && heart1 <= fhrMax) {//在fhr坐标内才绘制
                    if (isContinuous) {
                        canvas.drawLine(ax, ay, bx, by, pointPaint);
                    } else {
                        canvas.drawPoint(bx, by, pointPaint);
                    }
                }
                // A TOCO value of 0 at either end leaves a gap.
                if (toco0 != 0 && toco1 != 0) {
                    canvas.drawLine(ax, tocAy, bx, tocBy, pointPaint);
                }

            }
        }

    }

    private float fhrToValue(int value) {
        // Pixels per bpm are the band height divided by 160, so each 20 bpm is one hLabelWide row
        // and 60 lands 7/8 down, on the last grid line.
        return mStartY + ((mStopY - mStartY) / (fhrMax - fhrRealMin)) * (fhrMax - value);
    }

    private float tocToValue(int value) {
        // 100 maps to the band top and 0 to its bottom, at 20 units per row.
        return tocStartY + ((tocStopY - tocStartY) / (tocMax - tocMin)) * (tocMax - value);
    }

    /**
     * Empties the list and zeroes the drop count so minute labels restart at 0'. invalidate,
     * unlike postInvalidate in addBeat, must be called on the UI thread.
     */
    public synchronized void resetData() {
        data.clear();
        invalidate();
        dataListRemoveCount = 0;
    }
}
