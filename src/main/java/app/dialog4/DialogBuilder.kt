/*
 * Collects button labels, colors, a message or custom view and a button mode, then show turns them
 * into a MaterialDialog built on a DetailBinding layout. show positions the divider with a
 * ConstraintSet, fills either the two-button group or the single neutral button depending on mode,
 * and wires the clicks to the private handlers, which forward to the optional ButtonListener.
 * Setters must run before show, because show reads the fields only once. dismiss works only after
 * a show call that actually created a dialog.
 */
package app.dialog4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.binding.DetailBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import kr.co.jallavo.R
import kr.co.jallavo.hide
import kr.co.jallavo.show

/**
 * Fluent builder: each setter returns this, and show builds the view from whatever was set at
 * call time.
 */
class DialogBuilder(private val context: Context) {
    /**
     * Assigned only when show gets past its empty-content check; calling dismiss() before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var dialog: MaterialDialog
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var neutralText: String? = null
    private var message: CharSequence? = null
    private var listener: ButtonListener? = null
    private var customView: View? = null // Support custom views
    /**
     * Defaults to DOUBLE, so the positive and negative labels are used unless
     * setMode(ButtonMode.SINGLE) is called.
     */
    private var mode: ButtonMode = ButtonMode.DOUBLE
    /**
     * Stays null until the matching setter runs; show then leaves the layout's own text color on
     * that button.
     */
    private var positiveColor: Int? = null
    private var negativeColor:  Int? = null
    private var neutralColor:  Int? = null


    enum class ButtonMode {
        SINGLE, DOUBLE
    }

    /**
     * Every call overwrites both label and color, so calling it without a color resets the color
     * to dialog_button_text.
     */
    fun setPositiveButton(text: String, @ColorRes color: Int = R.color.dialog_button_text) = apply {
        positiveText = text
        positiveColor = color
    }

    fun setNegativeButton(text: String, @ColorRes color: Int = R.color.dialog_button_text) = apply {
        negativeText = text
        negativeColor = color
    }

    fun setNeutralButton(text: String, @ColorRes color: Int = R.color.dialog_button_text) = apply {
        neutralText = text
        neutralColor = color
    }

    fun setMode(mode: ButtonMode) = apply { this.mode = mode }

    fun setMessage(message: CharSequence?) = apply { this.message = message }

    fun setListener(listener: ButtonListener) = apply { this.listener = listener }

    fun setCustomView(view: View) = apply { this.customView = view }

    fun dismiss() {
        dialog.dismiss()
    }

    fun show(cancelable: Boolean = true, cancelOutside: Boolean = true): DialogBuilder {
        // With neither a non-blank message nor a custom view, only a toast appears, no dialog is
        // built, and the dialog field stays unassigned.
        if (customView == null && message.isNullOrBlank()) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
            return this
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = DetailBinding.inflate(inflater)

        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)

        // A non-blank message takes precedence: the custom view is then never added, and the
        // divider hangs under statusText instead of under container.
        if (!message.isNullOrBlank()) {
            constraintSet.connect(binding.divider.id, ConstraintSet.TOP, binding.statusText.id, ConstraintSet.BOTTOM)
            binding.statusText.setText(message)
        } else {
            constraintSet.connect(binding.divider.id, ConstraintSet.TOP, binding.container.id, ConstraintSet.BOTTOM)
            customView?.let {
                binding.container.addView(it)
            }
        }
        constraintSet.applyTo(binding.root)


        // DOUBLE uses titleText as the positive button and subtitleText as the negative one;
        // SINGLE hides that group and shows timeText as the only, neutral button.
        when (mode) {
            ButtonMode.DOUBLE -> {
                binding.group.show()
                binding.timeText.hide()
                binding.titleText.apply {
                    setText(positiveText)
                    positiveColor?.let {
                        setTextColor(ContextCompat.getColor(context, it))
                    }
                    setOnClickListener(::onPositiveClick)
                }
                binding.subtitleText.apply {
                    setText(negativeText)
                    negativeColor?.let {
                        setTextColor(ContextCompat.getColor(context, it))
                    }
                    setOnClickListener(::onNegativeClick)
                }
            }
            else -> {
                binding.group.hide()
                binding.timeText.apply {
                    setText(neutralText)
                    neutralColor?.let {
                        setTextColor(ContextCompat.getColor(context, it))
                    }
                    setOnClickListener(::onNeutralClick)
                }.show()
            }
        }

        val dialog = MaterialDialog(context)
        dialog.cancelOnTouchOutside(cancelOutside)
        dialog.cancelable(cancelable)
        dialog.cornerRadius(0f)
        // Arguments are no layout resource, the inflated root as view, not scrollable, no vertical
        // padding, no horizontal padding and no wrap-content sizing.
        dialog.customView(null, binding.root, false, true, false, false)
        dialog.show()

        // Kept for dismiss(); a second show replaces the reference, and the earlier dialog can no
        // longer be dismissed through this builder.
        this.dialog = dialog
        return this
    }

    /**
     * The clicked view is ignored; with no listener set, a click does nothing beyond the dialog's
     * own handling.
     */
    private fun onPositiveClick(view: View) {
        listener?.onClick(true)  // Handle positive
    }

    private fun onNegativeClick(view: View) {
        listener?.onClick(false) // Handle negative
    }

    private fun onNeutralClick(view: View) {
        listener?.onNeutralClick() // Handle neutral action
    }

    /**
     * Both callbacks have empty defaults, so a subclass overrides only what it needs; positive and
     * negative share onClick, told apart by the boolean.
     */
    abstract class ButtonListener {
        open fun onClick(positive: Boolean) {}
        open fun onNeutralClick() {}
    }
}
