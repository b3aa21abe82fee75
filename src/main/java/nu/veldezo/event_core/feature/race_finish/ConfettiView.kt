/*
 * Animates confetti. burst builds a fresh list of randomly placed pieces from the view's current
 * size and starts a linear animator running from 0 to 1. On every animation frame the fraction is
 * stored in progress and the view invalidates. onDraw then moves each piece in a straight line
 * from its start, by its speed times progress, spinning it as it goes. Call burst after layout:
 * with zero width and height, every piece starts at the top-left corner and stays there.
 */
package nu.veldezo.event_core.feature.race_finish

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.random.Random

/**
 * Draws a burst of confetti that falls from the top edge through the view; [burst] starts one.
 * Draws nothing while no burst runs.
 */
class ConfettiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Speeds are the whole distance covered over one burst, in pixels, not a rate per second; spin
     * is the angle in degrees reached at the end.
     */
    private class Piece(
        val startX: Float,
        val startY: Float,
        val speedX: Float,
        val speedY: Float,
        val spin: Float,
        val size: Float,
        val color: Int,
    )

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * burst and its animator write these and onDraw reads them; progress keeps its last value
     * between bursts.
     */
    private var pieces: List<Piece> = emptyList()
    private var progress = 0f
    private var animator: ValueAnimator? = null

    /**
     * Throws [count] pieces in [colors] from above the view; they fall through it in
     * [durationMillis].
     */
    fun burst(colors: List<Int>, count: Int, durationMillis: Long) {
        animator?.cancel()
        // Colours repeat in order: 7 pieces with 5 colours take indices 0 to 4, then 0 and 1. In a
        // 1000 by 600 view, startX falls in 0 to 1000, startY in -200 to 0, speedX in -250 to 250
        // and speedY in 600 to 1200.
        pieces = List(count) {
            Piece(
                startX = Random.nextFloat() * width,
                startY = -Random.nextFloat() * height / 3f,
                speedX = (Random.nextFloat() - 0.5f) * width / 2f,
                speedY = height * (1f + Random.nextFloat()),
                spin = Random.nextFloat() * 720f,
                size = 8f + Random.nextFloat() * 12f,
                color = colors[it % colors.size],
            )
        }
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The final frame, at progress 1, draws nothing, so the confetti vanishes when the burst
        // ends.
        if (progress >= 1f) return
        for (piece in pieces) {
            val x = piece.startX + piece.speedX * progress
            val y = piece.startY + piece.speedY * progress
            paint.color = piece.color
            canvas.save()
            // Each piece turns around its own top-left corner; save and restore keep that rotation
            // off the next piece.
            canvas.rotate(piece.spin * progress, x, y)
            canvas.drawRect(x, y, x + piece.size, y + piece.size / 2f, paint)
            canvas.restore()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        val DEFAULT_COLORS = listOf(
            Color.parseColor("#FCE18A"),
            Color.parseColor("#FF726D"),
            Color.parseColor("#F4306D"),
            Color.parseColor("#B48DEF"),
            Color.parseColor("#47B5FF"),
        )
    }
}
