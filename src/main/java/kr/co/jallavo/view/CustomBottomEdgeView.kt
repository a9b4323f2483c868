/*
 * Draws a filled green notch hanging from the top edge of a tab bar, centred horizontally. The
 * notch shape is rebuilt as a closed path in onSizeChanged and then filled in every onDraw. Its
 * half-width is one and a half times curveRadius and its depth is curveRadius.
 */
package kr.co.jallavo.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet

import com.google.android.material.tabs.TabLayout

import kr.co.jallavo.dpToPx

class CustomBottomEdgeView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : TabLayout(context, attributeSet, defStyleAttr) {

    private var viewWidth = 0
    private var viewHeight = 0

    private var path = Path()
    private var paint = Paint()

    private var startPoint = Point()
    private var dipPoint = Point()
    private var centerPoint = Point()
    private var endPoint = Point()
    private var leftControlPoint1 = Point()
    private var leftControlPoint2 = Point()
    private var rightControlPoint1 = Point()
    private var rightControlPoint2 = Point()
    private var curveRadius = 30f.dpToPx()

    init {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = Color.parseColor("#17bc6a")
        paint.isAntiAlias = true

        // Setting a background drawable, even a transparent one, also lets this ViewGroup's onDraw
        // run.
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // This fills the path built in onSizeChanged. Child tab views are drawn afterwards, so
        // they appear over the notch.
        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        viewWidth = width
        viewHeight = height

        // Example with viewWidth 400 and curveRadius 60: the start is at (110, 0), the dip at
        // (200, 60) and the end at (290, 0).
        startPoint.set(viewWidth / 2 - curveRadius - curveRadius / 2, 0)

        dipPoint.set(viewWidth / 2, curveRadius)
        // Control points sit a quarter radius inside the horizontal span, giving (155, 0) and
        // (155, 60) for the example. The flat tangents make the curve leave the top edge and reach
        // the bottom of the dip smoothly.
        leftControlPoint1.set(startPoint.x + curveRadius - curveRadius / 4, startPoint.y)
        leftControlPoint2.set(dipPoint.x - curveRadius + curveRadius / 4, dipPoint.y)

        // This shares the same Point object, so later changes to dipPoint also move centerPoint.
        centerPoint = dipPoint

        endPoint.set(viewWidth / 2 + curveRadius + curveRadius / 2, 0)
        // The right side mirrors the left, giving (245, 60) and (245, 0) for the example.
        rightControlPoint1.set(centerPoint.x + curveRadius - curveRadius / 4, centerPoint.y)
        rightControlPoint2.set(endPoint.x - curveRadius + curveRadius / 4, endPoint.y)

        path.reset()
        path.moveTo(startPoint.x.toFloat(), 0f)
        path.lineTo(startPoint.x.toFloat(), 0f)
        path.cubicTo(
            leftControlPoint1.x.toFloat(),
            leftControlPoint1.y.toFloat(),
            leftControlPoint2.x.toFloat(),
            leftControlPoint2.y.toFloat(),
            dipPoint.x.toFloat(),
            dipPoint.y.toFloat()
        )
        path.cubicTo(
            rightControlPoint1.x.toFloat(),
            rightControlPoint1.y.toFloat(),
            rightControlPoint2.x.toFloat(),
            rightControlPoint2.y.toFloat(),
            endPoint.x.toFloat(),
            endPoint.y.toFloat()
        )
        // Closing the path runs a straight line back along y = 0, so the filled region lies
        // between the top edge and the curve.
        path.close()
    }
}
