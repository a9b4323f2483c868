/*
 * Top-level helpers for Android views and plain data, with no shared state of their own. The text
 * helpers find the first case-insensitive match of a keyword and rebuild the TextView from the
 * text before it, a colored span of the match and the text after it; the two-string overload does
 * the same on a given string, and the string-resource overload resolves its string and passes it
 * on. Other helpers fade views in and out, build cut-corner drawables sized through dpToPx, format
 * and parse grouped numbers, hash strings and convert maps and JSON. setLogEvent reads the saved
 * "user" from Hawk before it posts anything.
 */
package kr.co.jallavo

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.orhanobut.hawk.Hawk

import app.binding.ListFragmentBinding

import app.model.User2

import app.adapter.BaseMapAdapter

import io.reactivex.observers.DisposableObserver

import java.security.MessageDigest
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import kotlin.math.roundToInt

import kr.co.jallavo.network.Resp
import kr.co.jallavo.network.JallavoApi

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Response

/**
 * Colors the first match of s in the text the view already shows; a null or blank s, or no match,
 * leaves the text as it is.
 */
fun TextView.setColorSpanText(s: String?, @ColorRes colorId: Int) {
    if (s == null || s.isBlank()) {
        return
    }

    val sourceText = this.text.toString()

    // The keyword is lowercased in the same way as a copy of the text, so that indexOf finds it
    // regardless of case while the text keeps its own.
    val keyword = s.trim().replace(System.lineSeparator(), " ").lowercase(Locale.getDefault())
    // start is -1 when there is no match, so end is only used after the check below.
    val start = sourceText.lowercase(Locale.getDefault()).indexOf(keyword)
    val end = start + keyword.length

    if (start < 0) {
        return
    }

    // The substring is cut from the original text, so the colored part keeps its own letter case.
    val spannable = SpannableString(sourceText.substring(start, end))

    spannable.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(this.context, colorId)),
        0,
        spannable.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )

    // The text is rebuilt by appending so that the plain parts and the span end up in one styled
    // text; for "Hello World" and "world" this appends "Hello ", a colored "World" and "".
    this.text = ""
    this.append(sourceText.substring(0, start))
    this.append(spannable)
    this.append(sourceText.substring(end, sourceText.length))
}

/**
 * Resolves the string resource and hands it to the overload that takes the text as a string.
 */
fun TextView.setColorSpanText(needle: String, @StringRes haystack: Int, @ColorRes colorId: Int) =
    setColorSpanText(needle, this.context.resources.getString(haystack), colorId)

// Disables the clicked view until 200 ms after the action ran, so that quick double taps are ignored.
fun View.setOnClickListenerPreventDoubleClick(action: (View) -> Unit) {
    apply {
        setOnClickListener { v ->
            if (!v.isEnabled) return@setOnClickListener
            v.isEnabled = false
            action.invoke(v)
            // The re-enable is posted only after action returns, so a slow action lengthens the
            // time the view stays disabled.
            Handler(Looper.getMainLooper()).postDelayed({ v.isEnabled = true }, 200)
        }
    }
}

/**
 * Replaces the view's text with haystack and colors the first case-insensitive match of s. If s is
 * null or blank, the current text is left untouched.
 */
fun TextView.setColorSpanText(s: String?, haystack: String, @ColorRes colorId: Int) {
    if (s.isNullOrBlank()) {
        return
    }
    this.text = ""

    val start = haystack.lowercase(Locale.getDefault()).indexOf(s.lowercase(Locale.getDefault()))
    val end = start + s.length

    // With no match the whole haystack is still shown, just without color.
    if (start < 0) {
        this.append(haystack)
        return
    }

    this.append(haystack.substring(0, start))

    val spannable = SpannableString(haystack.substring(start, end))
    spannable.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(this.context, colorId)),
        0,
        spannable.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    this.append(spannable)

    this.append(haystack.substring(end, haystack.length))
}

/**
 * Builds a filled drawable whose corners are cut by dp. gravity picks the side: TOP cuts the two
 * top corners, START or LEFT the two left corners, and null or any other value cuts all four.
 */
fun cutBackground(@ColorRes colorId: Int, dp: Number, gravity: Int? = null): MaterialShapeDrawable {
    val builder = ShapeAppearanceModel.builder().apply {
        // On a 480 dpi screen, 8 dp becomes 8 × 3 = 24 px.
        val radiusDpToPx = dp.toFloat().dpToPx().toFloat()
        when (gravity) {
            Gravity.TOP -> {
                setTopLeftCorner(CornerFamily.CUT, radiusDpToPx)
                setTopRightCorner(CornerFamily.CUT, radiusDpToPx)
            }
            Gravity.BOTTOM -> {
                setBottomLeftCorner(CornerFamily.CUT, radiusDpToPx)
                setBottomRightCorner(CornerFamily.CUT, radiusDpToPx)
            }
            Gravity.START, Gravity.LEFT -> {
                setBottomLeftCorner(CornerFamily.CUT, radiusDpToPx)
                setTopLeftCorner(CornerFamily.CUT, radiusDpToPx)
            }
            Gravity.END, Gravity.RIGHT -> {
                setTopRightCorner(CornerFamily.CUT, radiusDpToPx)
                setBottomRightCorner(CornerFamily.CUT, radiusDpToPx)
            }

            else -> setAllCorners(CornerFamily.CUT, radiusDpToPx)
        }
    }

    return MaterialShapeDrawable().apply {
        // The color is resolved through the application context, so no view or activity context is
        // needed.
        fillColor = ColorStateList.valueOf(ContextCompat.getColor(MyApp.instance(), colorId))
        this.shapeAppearanceModel = builder.build()
    }
}

/**
 * Makes the view visible and fades its alpha from 0 to 1; a view that is already visible is left
 * alone.
 */
fun View?.show(duration: Long = 150) {
    if (this?.isVisible != true) {
        this?.isVisible = true
        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).run {
            this.duration = duration
            this.start()
        }
    }
}

/**
 * Fades the view to alpha 0 and sets it to GONE when the fade ends; a null or hidden view is
 * ignored.
 */
fun View?.hide(duration: Long = 150) {
    val view = this
    if (view == null || !view.isVisible) {
        return
    }

    ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).run {
        this.duration = duration
        this.start()
    }
    // This animator changes no property and only serves as a timer for the end action, so the view
    // becomes GONE after duration. The alpha stays 0, which show starts from anyway.
    view.animate()
        .setDuration(duration)
        .withEndAction {
            view.visibility = View.GONE
        }
        .start()
}

/**
 * A null receiver gives an empty list. Map elements are copied into new mutable maps one level
 * deep; all other elements are the same objects in both lists.
 */
fun <T> ArrayList<T>?.deepCopy(): ArrayList<T> {
    val list = ArrayList<T>()

    if (this == null) return list

    for (data in this) {
        list.add(
            when (data) {
                is MutableMap<*, *> -> data.toMutableMap() as T
                else -> data
            }
        )
    }

    return list
}

/**
 * Scales by densityDpi / 160 from the system resources and rounds to the nearest pixel; at 440
 * dpi, 10 dp gives 27.5, which rounds to 28 px.
 */
fun Float.dpToPx(): Int =
    (this * (Resources.getSystem().displayMetrics.densityDpi / 160f)).roundToInt()

fun Int.dpToPx(): Int =
    (this * (Resources.getSystem().displayMetrics.densityDpi / 160f)).roundToInt()

/**
 * Shows s in the custom_toast layout, centered on the screen, for the short duration.
 */
fun showCustomToast(context: Context?, s: String?) {
    val view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null, false)
    view.findViewById<TextView>(R.id.toast_text).text = s
    val toast = Toast.makeText(context, s, Toast.LENGTH_SHORT)
    toast.view = view
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

fun showCustomToast(context: Context?, spannable: Spannable?) {
    val view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null, false)
    view.findViewById<TextView>(R.id.toast_text).text = spannable
    val toast = Toast.makeText(context, spannable, Toast.LENGTH_SHORT)
    toast.view = view
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

/**
 * Builds a dialog around a RecyclerView bound to adapter but does not show it; the caller must
 * call show on the returned dialog.
 */
fun showListDialog(context: Context,
                   title: String,
                   adapter: BaseMapAdapter,
                   listener: View.OnClickListener? = null): MaterialDialog {
    val dialog = MaterialDialog(context)
    val binding = ListFragmentBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    // Line separators in title become spaces so it fits on one line.
    binding.emptyText.text = title.replace(System.lineSeparator(), " ")
    binding.icon.setOnClickListener { dialog.dismiss() }
    binding.recyclerView.apply {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
    }

    // The title view is only made visible, and only gets a click listener, when listener is given.
    binding.title.run {
        if (listener != null) {
            isVisible = true
            setOnClickListener(listener)
        }
    }

    dialog.customView(view = binding.root, noVerticalPadding = true)

    return dialog
}

/**
 * With the default pattern, 1234567 gives "1,234,567".
 */
fun Number.format(pattern: String = "#,###"): String {
    val formatter = DecimalFormat(pattern)
    return formatter.format(this)
}

/**
 * Parses the digits with extractNumber and regroups them; "12,345.9" gives "12,345", and null or
 * blank gives "0".
 */
fun String?.toNumber(pattern: String = "#,###"): String {
    if (this?.isBlank() != false) {
        return "0"
    }

    val formatter = DecimalFormat(pattern)
    return formatter.format(this.extractNumber())
}

/**
 * Keeps the digits before the first dot, so "1,234.56" gives 1234. Every non-digit, a minus sign
 * included, is dropped, and only the first 18 digits are kept so the value fits in a Long. Null,
 * empty or digit-free input gives 0.
 */
fun CharSequence?.extractNumber(): Long =
    if (isNullOrEmpty()) {
        0L
    } else {
        this.run {
            if (this.contains(".")) {
                this.substring(0, this.indexOf(".")).toString()
            } else {
                this.toString()
            }
        }
            .filter { it.isDigit() }
            .let {
                if (it.length > 18) {
                    it.substring(0, 18)
                } else {
                    it
                }
            }
            .run {
                if (isEmpty()) {
                    0L
                } else {
                    java.lang.Long.parseLong(this)
                }
            }
    }

/**
 * Copies each entry into a new JSONObject; org.json drops keys whose value is null.
 */
fun mapToJson(map: Map<String, Any?>): JSONObject {
    val jsonObject = JSONObject()
    for (key in map.keys) {
        jsonObject.put(key, map[key])
    }
    return jsonObject
}

fun mutableMapToJson(map: MutableMap<String, Any?>): JSONObject {
    val jsonObject = JSONObject()
    for (key in map.keys) {
        jsonObject.put(key, map[key])
    }
    return jsonObject
}

/**
 * Sends nothing unless Hawk holds a User2 under "user". The user's idx is sent together with
 * action and actionIdx; the response is ignored and errors are only printed.
 */
fun setLogEvent(action: String, actionIdx: String) {
    (Hawk.get<Any>("user") as? User2)?.let {
        HashMap<String, Any>().apply {
            put("action", action)
            put("actionIdx", actionIdx)
            put("userIdx", it.idx)
        }
            .run {
                JallavoApi.post("analytics_ad.php", this)
            }
            .subscribe(object : DisposableObserver<Response<Resp<Map<String, Any?>>>>() {
                override fun onNext(response: Response<Resp<Map<String, Any?>>>) {
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }
}

/**
 * Returns 64 lowercase hex characters, two per byte of the SHA-256 digest of the UTF-8 bytes. A
 * null or blank string gives an empty string.
 */
fun String?.sha256(): String {
    var hash = ""

    if (this.isNullOrBlank()) return hash

    val messageDigest = MessageDigest.getInstance("SHA-256")
    val bytes = messageDigest.digest(this.toByteArray(Charsets.UTF_8))
    for (b in bytes) {
        hash += String.format("%02x", b)
    }

    return hash
}

// Converts a JSON array into a list, turning nested arrays and objects into lists and maps.
private fun toList(array: JSONArray): List<Any?> {
    val list = ArrayList<Any?>()
    for (i in 0 until array.length()) {
        var value = array.get(i)
        if (value is JSONArray) {
            value = toList(value)
        } else if (value is JSONObject) {
            value = toMap(value)
        }
        list.add(value)
    }
    return list
}

// Converts a JSON object into a map, turning nested arrays and objects into lists and maps.
private fun toMap(jsonObject: JSONObject): HashMap<String, Any> {
    val map = HashMap<String, Any>()
    val keys = jsonObject.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        var value = jsonObject.get(key)
        if (value is JSONArray) {
            value = toList(value)
        } else if (value is JSONObject) {
            value = toMap(value)
        }
        map[key] = value
    }
    return map
}

/**
 * Scales so the longer side equals maxDimension and keeps the aspect ratio; 4000×3000 with 1000
 * gives 1000×750. A square bitmap becomes maxDimension on both sides.
 */
fun Bitmap.scaleBitmapDown(maxDimension: Int): Bitmap {
    val originalWidth = this.width
    val originalHeight = this.height
    var resizedWidth = maxDimension
    var resizedHeight = maxDimension

    if (originalHeight > originalWidth) {
        resizedHeight = maxDimension
        resizedWidth = (resizedHeight * originalWidth.toFloat() / originalHeight).toInt()
    } else if (originalWidth > originalHeight) {
        resizedWidth = maxDimension
        resizedHeight = (resizedWidth * originalHeight.toFloat() / originalWidth).toInt()
    }
    return Bitmap.createScaledBitmap(this, resizedWidth, resizedHeight, false)
}

fun TextView.underline() {
    // The flag is ORed in, so the paint flags the view already has are kept.
    this.paintFlags = this.paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
