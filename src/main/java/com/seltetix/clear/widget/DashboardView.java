/*
 * Draws a speed-style gauge: a stroked arc, major and minor ticks, a label per major tick,
 * optional header text, a two-circle hub and a triangular pointer for mVelocity. onMeasure forces
 * a square and derives radius, centre, arc rectangle and pointer length, which onDraw reads, so
 * drawing depends on measurement having run. getCoordinatePoint turns a radius and screen angle
 * into a point around the centre for labels, pointer and measuring. One shared Paint is
 * reconfigured before each drawing stage, and setVelocity stores an in-range value and schedules a
 * redraw.
 */
package com.seltetix.clear.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.seltetix.clear.R;

/**
 * Semicircular gauge. The arc starts at 150° and sweeps 240° clockwise, with angles in screen
 * coordinates where 90° points straight down. It draws major and minor ticks, labels up to
 * 1000M and a triangular pointer set by mVelocity.
 */
public class DashboardView extends View {
    private Context mContext;
    /**
     * 圆心坐标
     */
    private float mCenterX;
    private float mCenterY;
    private int mStartAngle = 150; // 起始角度
    private int mSweepAngle = 240; // 绘制角度
    private int mMin = 0; // 最小值
    private int mMax = 100; // 最大值
    private int mSection = 8; // 值域（mMax-mMin）等分份数
    /**
     * With 8 sections of 5 portions the 240° sweep splits into 40 minor steps of 6°, and every
     * fifth step is a major tick 30° apart.
     */
    private int mPortion = 5; // 一个mSection等分份数
    private String[] mTexts; // 默认均分文本值
    private String mHeaderText = ""; // 顶部文本
    private int mRadius; // 半径
    private RectF mRectFArc; // 绘制圆弧的框
    private RectF mRectFInnerArc; // 内圆弧的框
    private Paint mPaint; // 画笔
    private Rect mRectText; // 绘制文字的框
    private int mStrokeWidth; // 画笔宽度
    private int mLength1; // 长刻度的相对圆弧的长度
    private int mLength2; // 刻度值与圆弧的距离
    private int mPLRadius; // 指针长半径
    private int mPSRadius; // 指针短半径
    private int[] mColors; // 渐变颜色
    private Path mPath;
    private int mVelocity = 0; // 实时显示速度
    private int mPadding; // 边距

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mContext is stored before init() because init resolves the gauge colours through it; the
        // shorter constructors chain here, so init runs once per instance.
        this.mContext = context;
        init();
    }

    public DashboardView(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    private void init() {
        mStrokeWidth = dp2px(3);
        // mLength1 is the major tick length inward from the arc, and mLength2 adds 4dp so labels
        // sit inside the tick ends; at density 3 these are 24 + 9 = 33px and 45px.
        mLength1 = dp2px(8) + mStrokeWidth;
        mLength2 = mLength1 + dp2px(4);
        // 初始化画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // 初始化矩形
        mRectFArc = new RectF();
        // 初始化Path
        mPath = new Path();
        // 内圆弧
        mRectFInnerArc = new RectF();
        mRectText = new Rect();
        // One label slot per major tick, both ends included: 9 for 8 sections. The loop's defaults
        // use integer division, (100 - 0) / 8 = 12, giving 0, 12, ... 96, which the fixed strings
        // below replace.
        mTexts = new String[mSection + 1];
        for (int i = 0; i < mTexts.length; i++) {
            mTexts[i] = String.valueOf(mMin + (mMax - mMin) / mSection * i);
        }
        // The scale ends at 1000M (label 6); the last two ticks are left without a label.
        mTexts[0]="0M";
        mTexts[1]="20M";
        mTexts[2]="50M";
        mTexts[3]="100M";
        mTexts[4]="200M";
        mTexts[5]="500M";
        mTexts[6]="1000M";
        mTexts[7]="";
        mTexts[8]="";
        mColors = new int[]{mContext.getColor(R.color.color_CCD3D1), mContext.getColor(R.color.color_FFD700), mContext.getColor(R.color.color_FF0000)};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int px = Math.max(getPaddingLeft(), getPaddingTop());
        int py = Math.max(getPaddingRight(), getPaddingBottom());
        // The largest padding is applied to every side so the circle stays centred in the square.
        mPadding = Math.max(px, py); // 边距取上下左右中最大的值
        setPadding(mPadding, mPadding, mPadding, mPadding);
        int defaultSize = dp2px(260);
        // resolveSize keeps the 260dp default unless the width spec is exact or smaller; the
        // height spec is not consulted because the view is forced square below.
        int width = resolveSize(defaultSize, widthMeasureSpec);
        // Leaves padding and one stroke width on each side: width 780px, padding 0, stroke 9px
        // gives (780 - 18) / 2 = 381px, and the arc rectangle below spans 9..771, exactly twice
        // that.
        mRadius = (width - mPadding * 2 - mStrokeWidth * 2) / 2;
        // 左右结束点 Y 轴的大值，加白色边&半径&画笔宽度
        float[] leftPoint = getCoordinatePoint(mRadius, mStartAngle);
        float[] rightPoint = getCoordinatePoint(mRadius, mStartAngle + mSweepAngle);
        int valueMaxY = (int) Math.max(leftPoint[1] + mRadius + mStrokeWidth * 2, rightPoint[1] + mRadius + mStrokeWidth * 2);
        setMeasuredDimension(width, width);// 设置View的大小
        // 获取圆心坐标，确定位置
        mCenterX = mCenterY = getMeasuredWidth() / 2f;
        // 确定矩形位置
        mRectFArc.set(0 + getPaddingLeft() + mStrokeWidth,
                0 + getPaddingTop() + mStrokeWidth,
                getMeasuredWidth() - getPaddingRight() - mStrokeWidth,
                getMeasuredWidth() - getPaddingBottom() - mStrokeWidth);
        // 字体大小
        mPaint.setTextSize(sp2px(16));
        // Digit height at the 16sp label size; it insets the inner arc rectangle and is the label
        // offset in onDraw until mRectText is measured again.
        mPaint.getTextBounds("0", 0, 1, mRectText);
        mRectFInnerArc.set(0 + getPaddingLeft() + mLength2 + mRectText.height() + + dp2px(30),
                0 + getPaddingTop() + mLength2 + mRectText.height() + dp2px(30),
                getMeasuredWidth() - getPaddingRight() - mLength2 - mRectText.height() - dp2px(30),
                getMeasuredWidth() - getPaddingBottom() - mLength2 - mRectText.height() - dp2px(30));

        mPLRadius = mRadius - dp2px(30);
        mPSRadius = dp2px(25);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制圆弧
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setColor(mContext.getColor(R.color.color_0082FF));
        // Base arc from 150° clockwise through 240°, ending at 390°, which is 30° below the right
        // horizontal.
        canvas.drawArc(mRectFArc, mStartAngle, mSweepAngle, false, mPaint);
        // 绘制刻度线(刻度期间要保存画布，通过旋转画布来画刻度，画完后要恢复快照)
        // 画圆弧开口处的刻度线
        double sin1 = Math.sin(Math.toRadians(mStartAngle - 180));
        double cos1 = Math.cos(Math.toRadians(mStartAngle - 180));
        float ax = (float) (mPadding + mStrokeWidth + mRadius * (1 - cos1));
        float ay = (float) (mPadding + mStrokeWidth + mRadius * (1 - sin1));
        float cx = (float) (mPadding + mStrokeWidth + mRadius - (mRadius - mLength1) * cos1);
        float cy = (float) (mPadding + mStrokeWidth + mRadius - (mRadius - mLength1) * sin1);
        // 画开口处刻度线前保存画布快照
        canvas.save();
        canvas.drawLine(ax, ay, cx, cy, mPaint);
        // 画大刻度线
        float perDeg = mSweepAngle * 1.0f / mSection;
        for (int i = 0; i < mSection; i++) {
            canvas.rotate(perDeg, mCenterX, mCenterY);
            canvas.drawLine(ax, ay, cx, cy, mPaint);
        }
        canvas.restore();
        // 画小的刻度线
        canvas.save();
        mPaint.setStrokeWidth((float) mStrokeWidth / 2);
        // Minor ticks share the outer end but reach only two thirds of mLength1 inward, at half
        // the stroke width.
        cx = (float) (mPadding + mStrokeWidth + mRadius - (mRadius - mLength1 * 2 / 3f) * cos1);
        cy = (float) (mPadding + mStrokeWidth + mRadius - (mRadius - mLength1 * 2 / 3f) * sin1);
        canvas.drawLine(ax, ay, cx, cy, mPaint);
        // 240 / 40 = 6° per step; steps where i is a multiple of mPortion land on a major tick and
        // are skipped, so 32 minor lines follow the first.
        perDeg = mSweepAngle * 1.0f / (mSection * mPortion);
        for (int i = 1; i < mSection * mPortion; i++) {
            canvas.rotate(perDeg, mCenterX, mCenterY);
            if (i % mPortion != 0) {
                canvas.drawLine(ax, ay, cx, cy, mPaint);
            }
        }
        canvas.restore();
        // 画字
        mPaint.setTextSize(sp2px(16));
        mPaint.setStyle(Paint.Style.FILL);
        perDeg = mSweepAngle * 1.0f / mSection;
        for (int i = 0; i <= mSection; i++) {
            // Label angles run 150, 180, ... 390, anchored mLength2 inside the arc.
            float angle = mStartAngle + perDeg * i;
            float[] point = getCoordinatePoint(mRadius - mLength2, angle);
            // 文字方向计算
            if (angle % 360 > 135f && angle % 360 < 225f) { // 左 135 < angle && angle < 225
                mPaint.setTextAlign(Paint.Align.LEFT);
            } else if ((angle % 360 >= 0f && angle % 360 < 45f) || (angle % 360 > 315f && angle % 360 <= 360f)) { // 右 angle < 45 || angle > 315 && angle <= 360
                mPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                mPaint.setTextAlign(Paint.Align.CENTER);
            }

            if (!TextUtils.isEmpty(mHeaderText)) {
                int lenght = mTexts[i].length();
                mPaint.getTextBounds(mHeaderText, 0, lenght, mRectText);
            }
            int textHeight = mRectText.height();

            // Index-based nudges: the two labels at each end (150°, 180°, 360°, 390°) are centred
            // vertically on the anchor, index 3 (240°) shifts right and down, index 5 (300°)
            // shifts left and down, and the rest drop a full text height; textHeight / 2 is
            // integer division.
            if (i <= 1 || i >= mSection - 1) {
                canvas.drawText(mTexts[i], point[0], point[1] + textHeight / 2, mPaint);
            } else if (i == 3) {
                canvas.drawText(mTexts[i], point[0] + textHeight / 2, point[1] + textHeight, mPaint);
            } else if (i == mSection - 3) {
                canvas.drawText(mTexts[i], point[0] - textHeight / 2, point[1] + textHeight, mPaint);
            } else {
                canvas.drawText(mTexts[i], point[0], point[1] + textHeight, mPaint);
            }
        }

        // 画顶部文本
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShader(null);
        if (!TextUtils.isEmpty(mHeaderText)) {
            mPaint.setTextSize(sp2px(16));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.getTextBounds(mHeaderText, 0, mHeaderText.length(), mRectText);
            // Header is centred horizontally, three text heights above the centre.
            canvas.drawText(mHeaderText, mCenterX, mCenterY - mRectText.height() * 3, mPaint);
        }

         // 画指针
         float value = mStartAngle + mSweepAngle * (mVelocity - mMin) / (mMax - mMin);

         mPaint.setColor(mContext.getColor(R.color.color_0082FF));
         int PLRadius = mRadius / 10;
         // Filled hub of 9dp radius; the style is still FILL from the label stage.
         canvas.drawCircle(mCenterX, mCenterY, dp2px(9), mPaint);

         mPaint.setColor(mContext.getColor(R.color.color_00DE9A));
         mPaint.setStyle(Paint.Style.STROKE);
         mPaint.setStrokeWidth(dp2px(3));

         canvas.drawCircle(mCenterX, mCenterY, dp2px(12), mPaint);

         mPaint.setStyle(Paint.Style.FILL);

         mPaint.setStrokeWidth(dp2px(2));
         mPaint.setColor(mContext.getColor(R.color.color_0082FF));

         // 画指针
        mPaint.setColor(mContext.getColor(R.color.color_0082FF));
        int h = dp2px(5);
        mPath.reset();
        // 动态圆头指针
        // i. point1
        float[] disPoint = getCoordinatePoint(mPLRadius, value);
        mPath.moveTo(disPoint[0], disPoint[1]);
        // ii. point2
        disPoint = getCoordinatePoint(h, value - 90);
        mPath.lineTo(disPoint[0], disPoint[1]);
        // iii. point3
        disPoint = getCoordinatePoint(h, value + 90);
        mPath.lineTo(disPoint[0], disPoint[1]);
        mPath.close();

        canvas.drawPath(mPath,mPaint);
    }

    /**
     * Draws one seven-segment digit below the centre, shifted by XOffset: each segment gets full
     * alpha when lit for digital and alpha 25 otherwise, with -1 dimming all seven. Bars are 10dp
     * long, verticals set 2dp outward, and the alpha stays on the shared Paint afterwards.
     */
    private void drawDigitalTube(Canvas canvas, int digital, int XOffset) {
        float cx = mCenterX + XOffset;
        float cy = mCenterY + dp2px(40);
        // 横边长、纵边长
        int edgePixel1 = dp2px(5);
        int edgePixel2 = dp2px(10);
        int i = dp2px(2);
        int alphaDim = 25;
        // a～g位置确定
        mPaint.setAlpha(digital != -1 && digital != 1 && digital != 4 ? 255 : alphaDim);
        // Segment order is top, upper left, upper right, middle, lower left, lower right, bottom;
        // for 7 only top, upper right and lower right are lit.
        canvas.drawLine(cx - edgePixel1, cy, cx + edgePixel1, cy, mPaint);
        mPaint.setAlpha(digital != -1 && digital != 1 && digital != 2 && digital != 3 && digital != 7 ? 255 : alphaDim);
        canvas.drawLine(cx - edgePixel1 - i, cy + i, cx - edgePixel1 - i, cy + i + edgePixel2, mPaint);
        mPaint.setAlpha(digital != -1 && digital != 5 && digital != 6 ? 255 : alphaDim);
        canvas.drawLine(cx + edgePixel1 + i, cy + i, cx + edgePixel1 + i, cy + i + edgePixel2, mPaint);
        mPaint.setAlpha(digital != -1 && digital != 0 && digital != 1 && digital != 7 ? 255 : alphaDim);
        canvas.drawLine(cx - edgePixel1, cy + edgePixel2 + i * 2, cx + edgePixel1, cy + edgePixel2 + i * 2, mPaint);
        mPaint.setAlpha((digital != -1 && digital != 1 && digital != 3 && digital != 4 && digital != 5 && digital != 7 && digital != 9) ? 255 : alphaDim);
        canvas.drawLine(cx - edgePixel1 - i, cy + edgePixel2 + i * 3, cx - edgePixel1 - i, cy + edgePixel2 + i * 3 + edgePixel2, mPaint);
        mPaint.setAlpha((digital != -1 && digital != 2) ? 255 : alphaDim);
        canvas.drawLine(cx + edgePixel1 + i, cy + edgePixel2 + i * 3, cx + edgePixel1 + i, cy + edgePixel2 + i * 3 + edgePixel2, mPaint);
        mPaint.setAlpha((digital != -1 && digital != 1 && digital != 4 && digital != 7) ? 255 : alphaDim);
        canvas.drawLine(cx - edgePixel1, cy + edgePixel2 * 2 + i * 4, cx + edgePixel1, cy + edgePixel2 * 2 + i * 4, mPaint);
    }

    // dp转为px
    private int dp2px(int dpValue) {
        // Uses the system display metrics rather than the view's own and truncates, so 3dp at
        // density 2.75 becomes 8px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());
    }

    // sp转为px
    private int sp2px(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 获取圆上对应角度上的 x y 坐标
     *
     * @param radius
     * @param angle
     * @return 下标为0的值为x坐标，下标为1的值为y坐标
     */
    public float[] getCoordinatePoint(int radius, float angle) {
        // Each quadrant branch equals (mCenterX + r·cos a, mCenterY + r·sin a) with y growing
        // downward: 150° takes the second branch with 30°, giving x = cx − 0.866r, y = cy + 0.5r,
        // below left. Angles of 360 and above, such as 390°, fall into the last branch and still
        // land correctly, as do negative angles in the first.
        float[] point = new float[2];
        double arcAngle = Math.toRadians(angle); // 将角度转换为弧度
        if (angle < 90) {
            point[0] = (float) (mCenterX + Math.cos(arcAngle) * radius);
            point[1] = (float) (mCenterY + Math.sin(arcAngle) * radius);
        } else if (angle == 90) {
            point[0] = mCenterX;
            point[1] = mCenterY + radius;
        } else if (angle > 90 && angle < 180) {
            arcAngle = Math.PI * (180 - angle) / 180.0;
            point[0] = (float) (mCenterX - Math.cos(arcAngle) * radius);
            point[1] = (float) (mCenterY + Math.sin(arcAngle) * radius);
        } else if (angle == 180) {
            point[0] = mCenterX - radius;
            point[1] = mCenterY;
        } else if (angle > 180 && angle < 270) {
            arcAngle = Math.PI * (angle - 180) / 180.0;
            point[0] = (float) (mCenterX - Math.cos(arcAngle) * radius);
            point[1] = (float) (mCenterY - Math.sin(arcAngle) * radius);
        } else if (angle == 270) {
            point[0] = mCenterX;
            point[1] = mCenterY - radius;
        } else {
            arcAngle = Math.PI * (360 - angle) / 180.0;
            point[0] = (float) (mCenterX + Math.cos(arcAngle) * radius);
            point[1] = (float) (mCenterY - Math.sin(arcAngle) * radius);
        }
        return point;
    }

    /**
     * Spreads mColors over 0, 7/18 (140°) and 240/360 of a turn; the matrix turns the gradient's
     * zero from the right horizontal to 147°, 3° before the arc start.
     */
    private SweepGradient generateSweepGradient() {
        SweepGradient sweepGradient = new SweepGradient(
                mCenterX, mCenterY,
                mColors,
                new float[]{0f, 7f / 18f, mSweepAngle / 360f}
        );
        Matrix matrix = new Matrix();
        matrix.setRotate(mStartAngle - 3, mCenterX, mCenterY);
        sweepGradient.setLocalMatrix(matrix);
        return sweepGradient;
    }

    /**
     * @return 获取实时数据
     */
    public int getVelocity() {
        return mVelocity;
    }

    /**
     * @param velocity 设置实时速度
     */
    public void setVelocity(int velocity) {
        // Out-of-range or unchanged values are ignored; postInvalidate allows updates from a
        // non-UI thread.
        if (mVelocity != velocity && velocity >= mMin && velocity <= mMax) {
            mVelocity = velocity;
            postInvalidate();
        }
    }

    public int getmMax() {
        return mMax;
    }

    public int getmSection() {
        return mSection;
    }

    public int getmPortion() {
        return mPortion;
    }
}
