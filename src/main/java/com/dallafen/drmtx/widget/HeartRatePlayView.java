/*
 * Draws a scrollable fetal heart rate chart: an FHR trace scaled 40–200 in the upper area and a
 * toco trace scaled 0–100 below it, with minute marks along the time axis and a vertical cursor
 * that stays fixed on screen. onLayout derives every coordinate from the view's size, so setData
 * requests a layout to refresh the scroll limit before the next draw. Each sample is wide pixels
 * across and stands for 250 ms, so the plot width holds 720 samples, three minutes. Horizontal
 * drags scroll the content within 0..lineWidth and turn the offset into milliseconds for the bound
 * MediaPlayer or the listener, while setTime and scrollEnd move it from outside.
 */
package com.dallafen.drmtx.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dl.common.utils.DisplayUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.guardianship.monitor.bean.HeartRateBean;

import java.math.BigDecimal;
import java.util.LinkedList;

/**
 * 胎监心率趋势图
 */
public class HeartRatePlayView extends View {
    /**
     * ----------------------可配置属性----------------------
     */
    //左侧刻度文字区域宽度
    private int textWidth = 70;
    /**
     * Vertical text offsets; the constructor resets them from a 12 dp text size, textTop to half
     * of it and textBottom to all of it.
     */
    private int textTop = 10;
    private int textBottom = 20;
    //每个刻度间的长度
    private float wLabelWide = 210;
    //竖着刻度数量
    private int wLabelNum = 40;
    //心率正常值最大值
    private int bestMax = 160;
    //心率正常值最小值
    private int bestMin = 110;
    //FHR最大值
    private int fhrMax = 200;
    //FHR最小值
    private int fhrMin = 60;
    //toco最大值
    private int tocMax = 100;
    //toco最小值
    private int tocMin = 0;
    //真正的最小值
    private int fhrRealMin = 40;
    /**
     * ----------------------可配置属性----------------------
     */
    //每个数据点的横向宽度
    private float wide = 4;
    //允许最大数据体量
    private int maxDataCount = 720;
    /**
     * Largest FHR change between neighbouring samples that is still joined by a line; a bigger
     * jump draws only the later point.
     */
    private final int breakValue = 100;
    //图层高度分三份
    private float fhrHeight;
    private float tocHeight;
    private int XLength;
    private int YLength;
    private int viewHeight;
    //底部留空
    private int bottomMargin;
    private float mStartX;
    private float mStartY;
    private float mStopX;
    private float mStopY;
    private float tocStartX;
    private float tocStartY;
    private float tocStopX;
    private float tocStopY;
    //胎心上面一格长度
    private float wLineWide;
    private float wLineWideToc;
    private Paint bgPaint;
    private float xStart;
    //胎心上面格子高度
    private float hLabelWide;
    private float hLabelWideToc;
    private int lineWidth;

    private Context mContext;
    private Paint verticlePaint;
    private Paint pointPaint;
    private Paint mBgPaint;
    private Paint fullLinePaintBlack;
    private Paint textPaint;
    private LinkedList<HeartRateBean> data;
    private Bitmap bmp;
    private MediaPlayer mediaPlayer;
    private notifyScrolledListener mNotifyListener;

    public HeartRatePlayView(Context context) {
        super(context);
    }

    public HeartRatePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        data = new LinkedList<HeartRateBean>();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DisplayUtil.dp2px(context, 12));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(2);

        // Label geometry scales with the 12 dp text size; textWidth, four text sizes wide, is the
        // left margin that both plot areas start from.
        textTop = DisplayUtil.dp2px(context, 12) / 2;
        textBottom = DisplayUtil.dp2px(context, 12);
        textWidth = DisplayUtil.dp2px(context, 12) * 4;
        fullLinePaintBlack = new Paint(Paint.ANTI_ALIAS_FLAG);
        fullLinePaintBlack.setColor(ContextCompat.getColor(context, R.color.white_light2));
        fullLinePaintBlack.setStrokeWidth(3);


        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        pointPaint.setStrokeWidth(3);

        verticlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        verticlePaint.setColor(ContextCompat.getColor(context, R.color.green_color));
        verticlePaint.setStrokeWidth(3);

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setColor(ContextCompat.getColor(mContext, R.color.transparent));

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.WHITE);
    }

    public void setData(LinkedList<HeartRateBean> data) {
        this.data = data;
        invalidate();
        super.requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewHeight = bottom - top;
        //FHR的高度和toc的高度占比 --按实际情况来
        fhrHeight = viewHeight * 6 / 12;
        tocHeight = viewHeight * 3 / 12;
        //留空
        bottomMargin = viewHeight * 1 / 12;

        // With XLength 1080 px, wide becomes 1080 / 720 = 1.5 px per sample and xStart 360 px, one
        // minute of samples.
        mStartX = textWidth;
        mStartY = textTop + bottomMargin;
        mStopX = right;
        mStopY = fhrHeight - textBottom + bottomMargin;

        //胎心长度
        XLength = ((int) (mStopX - mStartX));
        //高度
        YLength = viewHeight;
        //按最大数据量计算每个点的宽度
        wide = XLength * 1.0f / maxDataCount;

        //每个三分之一的屏幕是一个x坐标
        xStart = XLength / 3.0f;

        //toc胎心的长度
        tocStartX = textWidth;
        // The toco area starts below the FHR area's bottom edge plus twice textTop, leaving room
        // for the minute labels drawn just under mStopY.
        tocStartY = fhrHeight + textTop * 2 + bottomMargin;
        tocStopX = right;
        tocStopY = viewHeight - textBottom - bottomMargin;

        //最左边竖格子高度
        hLabelWide = (mStopY - mStartY) / 8;
        //一个最小格子的高度
        wLineWide = hLabelWide / 2;

        //toc的格子高度
        hLabelWideToc = (tocStopY - tocStartY) / 5;
        //toc的最小格子高度
        wLineWideToc = hLabelWideToc / 2;

        // lineWidth is the x offset of the last sample from the first and the furthest scroll; 5
        // samples at wide 1.5 give 6 px. It is only refreshed here, which is why setData requests
        // a layout.
        if (data != null)
            lineWidth = (int) ((data.size() - 1) * wide);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Axis labels are drawn once into bmp and reused on every later frame. bmp is never
        // rebuilt, so it keeps the size and positions from the first draw. Like the cursor, it is
        // drawn at scrollX, so the labels stay on screen while the traces scroll.
        if (bmp == null) {
            bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            drawWLabel(c);
            canvas.drawBitmap(bmp, getScrollX(), 0, bgPaint);
        } else {
            canvas.drawBitmap(bmp, getScrollX(), 0, bgPaint);
        }

        drawScroll(canvas);
        drawData(canvas);
    }


    /**
     * 画背景刻度
     *
     * @param canvas canvas
     */
    private void drawScroll(Canvas canvas) {

        //滚动了多少
        int scrollX = getScrollX();

        //取得当前三分之一
        int currentXL = (int) (scrollX / (XLength / 3.0f));

        // Columns run from three minutes before the current one to two after it, clamped at minute
        // 0; each pass draws the horizontal lines from the left edge to two columns past column i,
        // so the last pass reaches beyond the visible right edge.
        int startX = currentXL - 3;
        if (startX < 0)
            startX = 0;
        for (int i = startX; i < currentXL + 3; i++) {
            //画分钟数
            String strI = i + "'";
            // Minute i sits at the x of sample i * 240, because one third of XLength divided by
            // wide is 240 samples.
            canvas.drawText(strI, xStart + textWidth + i * (XLength / 3.0f), (mStopY + textTop), textPaint);
            //画胎心长格线
            for (int j = 0; j < 16; j++) {
                // Only even j draw, so the 8 lines fall on the FHR label rows 200 down to 60,
                // hLabelWide apart.
                if (j % 2 == 0)
                    canvas.drawLine(mStartX, mStartY + j * wLineWide,
                            mStartX + xStart + i * (XLength / 3.0f) + (XLength / 3.0f) * 2, mStartY + j * wLineWide, fullLinePaintBlack);
            }


            for (int j = 0; j < 12; j++) {
                // Even j give 6 toco lines for labels 100 down to 0, the last one on tocStopY.
                if (j % 2 == 0)
                    canvas.drawLine(tocStartX, tocStartY + j * wLineWideToc, tocStartX + xStart + i * (XLength / 3.0f) + (XLength / 3.0f) * 2, tocStartY + j * wLineWideToc, fullLinePaintBlack);
            }
        }
        // The cursor sits at scrollX plus the one-minute offset, so it keeps its place on screen
        // and marks the sample at index scrollX / wide.
        canvas.drawLine(textWidth + xStart + scrollX, mStartY, textWidth + xStart + scrollX, tocStopY, verticlePaint);
    }


    /**
     * 画心率刻度值
     *
     * @param canvas canvas
     */
    private void drawWLabel(Canvas canvas) {

        //FHR刻度值
        for (int i = 0; i < 8; i++) {
            // Labels step down by 20 from 200, one per hLabelWide, matching the 160-unit span that
            // fhrToValue spreads over the FHR height.
            int label = 200 - i * 20;

            String txtString = String.valueOf(label);
            canvas.drawText(txtString, textWidth - textTop * 3, i * hLabelWide + textBottom + bottomMargin, textPaint);
        }
        //toc刻度值
        for (int i = 0; i < 6; i++) {
            // Toco labels run from 100 to 0 in steps of 20, one per hLabelWideToc.
            int label = 100 - i * 20;
            String txtString = String.valueOf(label);
            canvas.drawText(txtString, textWidth - textTop * 3, (tocStartY + textTop) + i * hLabelWideToc, textPaint);
        }
    }

    /**
     * 画线
     *
     * @param canvas canvas
     */
    private void drawData(Canvas canvas) {
        // At least two samples are needed, since each segment joins sample i - 1 to sample i.
        if (data == null || data.size() <= 1) {
            return;
        }

        final int size = data.size();
        for (int i = 1; i < size; i++) {
            int thisHGValue = data.get(i - 1).getHeartRate();
            int nextHGValue = data.get(i).getHeartRate();

            // Sample x is its index times wide past the one-minute offset, so at scroll 0 the
            // first sample lies under the cursor.
            float thisX = (i - 1) * wide + mStartX + xStart;
            float thisY = fhrToValue(thisHGValue);
            float nextX = i * wide + mStartX + xStart;

            float nextY = fhrToValue(nextHGValue);

            int thisWaveValue = data.get(i - 1).getTocoWave();
            int nextWaveValue = data.get(i).getTocoWave();

            float thisTocY = tocToValue(thisWaveValue);
            float nextTocY = tocToValue(nextWaveValue);


            // For example, 70 followed by 180 differ by 110, above breakValue, so only the point
            // at 180 is drawn.
            BigDecimal jump = new BigDecimal(thisHGValue - nextHGValue);
            boolean isContinuous = false;
            if (jump.abs().intValue() <= breakValue)
                isContinuous = true;

            // FHR is drawn only when both ends lie in 60..200; a value outside that range leaves a
            // gap.
            if (thisHGValue >= fhrMin && thisHGValue <= fhrMax &&
                    nextHGValue >= fhrMin && nextHGValue <= fhrMax) {
                if (isContinuous)
                    canvas.drawLine(thisX, thisY, nextX, nextY, pointPaint);
                else {
                    canvas.drawPoint(nextX, nextY, pointPaint);
                }
            }
            // A toco value of 0 at either end skips that segment.
            if (thisWaveValue != 0 && nextWaveValue != 0) {
                canvas.drawLine(thisX, thisTocY, nextX, nextTocY, pointPaint);
            }
        }
    }

    /**
     * fhr轴坐标转换
     */
    private float fhrToValue(int x) {
        float yInterval = mStopY - mStartY;
        // Maps 200 to mStartY and 40 to mStopY linearly; with a 400 px span, 120 lands 200 px
        // below mStartY.
        return (mStartY + (yInterval / (fhrMax - fhrRealMin)) * (fhrMax - x));
    }

    /**
     * toc轴坐标转换
     */
    private float tocToValue(int x) {
        //toc显示用
        float tocInterval = tocStopY - tocStartY;
        // Maps 100 to tocStartY and 0 to tocStopY; 50 lands halfway between them.
        return (tocStartY + (tocInterval / (tocMax - tocMin)) * (tocMax - x));
    }

    private static final int NONE = 0;

    private static final int ZOOM = 1;

    private static final int SCROLL = 3;

    private int mode;

    int last;

    public interface notifyScrolledListener {
        void notifyScrolled(int time);
    }

    /**
     * 处理横向拖动滚动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int x;
        int action = event.getAction() & event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                // last holds the x where the previous scroll step ended.
                last = (int) event.getX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM) {
                    mode = NONE;
                }
                break;
            case MotionEvent.ACTION_MOVE:

                // Until the finger is more than 10 px from last, mode stays NONE and last is kept,
                // so small moves add up: three 4 px moves scroll 12 px on the third. This case has
                // no break, so a move runs straight into the scroll code below.
                mode = (Math.abs(event.getX() - last) > 10) ? SCROLL : NONE;

            // On release, if the last move scrolled, the remaining distance from last is applied.
            case MotionEvent.ACTION_UP:
                if (mode == SCROLL) {
                    int scrollX = getScrollX();
                    x = (int) event.getX();
                    // Dragging left gives a positive dx and scrolls toward later samples.
                    int dx = last - x;
                    last = x;
                    scrollX = scrollX + dx;
                    // Scrolling is kept within 0..lineWidth.
                    if (scrollX < 0)
                        scrollX = 0;
                    else if (scrollX > lineWidth)
                        scrollX = lineWidth;
                    if (scrollX >= 0)
                        setPosition(scrollX);
                }
                break;
        }
        // Every event is consumed, so the whole gesture keeps reaching this view.
        return true;
    }

    //设置移动到指定位置 设置到指定毫秒
    private void setPosition(int scrollX) {
        scrollTo(scrollX, 0);
        // Offset to milliseconds at 250 ms per sample: with wide 1.5, scrollX 300 is 200 samples,
        // so 300 * 250 / 1.5 = 50000.
        int time = (int) (scrollX * 250 / wide);
        if (mediaPlayer != null) {
            // If seekTo throws, or no player is bound, the time goes to the listener instead, when
            // one is set.
            try {
                mediaPlayer.seekTo(time);
            } catch (Exception e) {
                //回调给外面播放器去处理
                if (mNotifyListener != null)
                    mNotifyListener.notifyScrolled(time);
            }
        } else {
            //回调给外面播放器去处理
            if (mNotifyListener != null)
                mNotifyListener.notifyScrolled(time);
        }
    }


    /**
     * 设置图像移动到指定毫秒
     *
     * @param time 毫秒
     */
    public void setTime(int time) {
        // Inverse of the mapping in setPosition: 50000 ms at wide 1.5 scrolls to 300. Unlike a
        // drag, this does not clamp the offset or notify anyone.
        scrollTo((int) (time * wide / 250), 0);
    }

    /**
     * 设置图像到末尾
     */
    public void scrollEnd() {
        // Puts the last sample under the cursor.
        scrollTo(lineWidth, 0);
    }

    /**
     * 绑定播放器
     *
     * @param mediaPlay 播放器
     */
    public void setMediaPlay(MediaPlayer mediaPlay) {
        this.mediaPlayer = mediaPlay;
    }

    /**
     * 要播放的监听
     *
     * @param l listener
     */
    public void setNotifycrolledListener(notifyScrolledListener l) {
        mNotifyListener = l;
    }
}
