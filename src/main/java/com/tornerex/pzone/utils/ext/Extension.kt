/*
 * Extension helpers shared across screens: toasts, launching activities with an optional string
 * extra, visibility toggles, keyboard dismissal, phone-number normalizing for a chat link, click
 * debouncing, a back-press exit confirmation, and unit and JSON conversion. Most are stateless.
 * The exceptions are debounceClick, which keeps its state in a view tag, and handleOnBackPress,
 * which keeps a flag in the callback's closure. closeActivity calls hideKeyboard before finishing,
 * combinedVisibleOrHide delegates to visible and gone, and openWhatsapp relies on
 * normalizePhoneNumber.
 */
package com.tornerex.pzone.utils.ext

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.tornerex.pzone.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun AppCompatActivity.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Must run while the fragment is attached, since requireContext throws otherwise.
 */
fun Fragment.showToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * The id travels as a String extra under bundleKey, so the receiving activity must read it back
 * with the same key.
 */
fun <T> Fragment.openActivity(destination: Class<T>, bundleKey: String, id: String) {
    Intent(requireContext(), destination).apply {
        putExtra(bundleKey, id)
    }.also { startActivity(it) }
}

fun <T> Fragment.openActivity(destination: Class<T>) {
    Intent(requireContext(), destination).apply {
    }.also { startActivity(it) }
}

fun <T> Activity.openActivity(destination: Class<T>, bundleKey: String, id: String) {
    Intent(this, destination).apply {
        putExtra(bundleKey, id)
    }.also { startActivity(it) }
}

fun <T> Activity.openActivity(destination: Class<T>) {
    Intent(this, destination).apply {
    }.also { startActivity(it) }
}

/**
 * Only a VISIBLE view changes; an INVISIBLE view stays INVISIBLE instead of becoming GONE.
 */
fun View.gone() {
    if (this.visibility == View.VISIBLE) {
        this.visibility = View.GONE
    }
}

fun View.visible() {
    if (this.visibility == View.GONE || this.visibility == View.INVISIBLE)
        this.visibility = View.VISIBLE
}

fun View.invisible() {
    if (this.visibility == View.VISIBLE) {
        this.visibility = View.INVISIBLE
    }
}

/**
 * Uses the focused view's window token; when nothing has focus no call is made.
 */
fun Activity.hideKeyboard() {
    val imm =
        this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val view: View? = this.currentFocus
    if (view != null) {
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager =
        this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * Falls back to the window's decor view when nothing in the dialog has focus; without a window
 * either, nothing happens.
 */
fun Dialog.hideKeyboard() {
    val view =
        currentFocus
            ?: window?.decorView
    view?.let {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

/**
 * The keyboard is hidden first, while currentFocus can still be read.
 */
fun Activity.closeActivity() {
    hideKeyboard()
    this.finish()
}

/**
 * The cast only narrows the static type, so callers get the same object without its setters.
 */
fun <T> MutableLiveData<T>.toLiveData() = this as LiveData<T>

/**
 * Returns the toMutableList result cast to ArrayList; if that cast throws, runCatching yields a
 * new empty ArrayList.
 */
fun <T> List<T>.toArrayList(): ArrayList<T> {
    return this.runCatching { this.toMutableList() as ArrayList<T> }.getOrElse {
        ArrayList()
    }
}

fun SwipeRefreshLayout.setRefreshSoegeeColor() {
    this.setColorSchemeColors(ContextCompat.getColor(this.context,R.color.colorPrimary),ContextCompat.getColor(this.context,R.color.white))
}

/**
 * Branches are tried top to bottom and only the first match applies, e.g. "08123" becomes
 * "628123", "+62811" becomes "62811", "812" becomes "62812"; other strings come back unchanged.
 */
fun String.formatValidNumber():String {
    var phoneNumber = this

    when {
        this.startsWith("0") -> phoneNumber = this.replaceFirst("0", "62")
        this.startsWith("08") -> phoneNumber = this.replaceRange(0..1, "62")
        this.startsWith("+62") -> phoneNumber = this.replaceFirst("+62", "62")
        this.startsWith("8") -> phoneNumber="62$this"
    }

    return phoneNumber
}

/**
 * Same rewrites with a space after the country code, e.g. "0812" becomes "62 812"; a "+62" prefix
 * is left as is.
 */
fun String.formatValidNumberWithSpace():String {
    var phoneNumber = this

    when {
        this.startsWith("0") -> phoneNumber = this.replaceFirst("0", "62 ")
        this.startsWith("08") -> phoneNumber = this.replaceRange(0..1, "62 ")
        this.startsWith("8") -> phoneNumber="62 $this"
    }

    return phoneNumber
}

 /**
  * A non-null url replaces the built link entirely, so number and text are then unused. Any
  * exception is caught and shown as a toast, with a fixed text when the message contains "No
  * Activity found".
  */
 fun Context.openWhatsapp(number: String? = null, url: String? = null, text: String? = null) {
    val phoneNumber = normalizePhoneNumber(number)
    try {
        val urlBuilder = StringBuilder()
        urlBuilder.append("https://api.whatsapp.com/send?phone=$phoneNumber")

        if (text.isNotNullOrEmpty()) {
            val encodedMessage = Uri.encode(text)
            urlBuilder.append("&text=$encodedMessage")
        }

        val finalUrl = url ?: urlBuilder.toString()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(finalUrl)
        startActivity(intent)
    } catch (e: Exception) {
        val message = e.message.toString()
        if(message.contains("No Activity found")) {
            Toast.makeText(this, "Whatapps not available", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Strips every non-digit first, so "+62 812-3" becomes "628123" and passes through the else
 * branch, while "0812" and "812" both become "62812". Null stays null and an empty result stays
 * empty.
 */
fun normalizePhoneNumber(number: String?): String? {
    val sanitized = number?.replace("[^\\d]".toRegex(), "")
    return when (sanitized?.firstOrNull()) {
        '0' -> "62${sanitized.drop(1)}"
        '8' -> "62$sanitized"
        else -> sanitized
    }
}

/**
 * Each view gets its own listener calling the same function, replacing any listener it had.
 */
fun combinedClick(views:List<View>, function: () -> Unit){
    views.forEach { it.setOnClickListener{function() } }
}

/**
 * Pins the sheet fully expanded so it cannot be hidden, dragged or collapsed.
 */
fun BottomSheetBehavior<*>.disableNestedScroll() {
    state = BottomSheetBehavior.STATE_EXPANDED
    isHideable = false
    skipCollapsed = true
    isDraggable = false
}

fun combinedVisibleOrHide(views:List<View>, isShown: Boolean){
    views.forEach { if(isShown) it.visible() else it.gone() }
}

fun Activity.startActivityForResult(intent: Intent, requestCode: Int, options: Bundle? = null) {
    @Suppress("DEPRECATION")
    this.startActivityForResult(intent, requestCode, options)

}

fun Context.openWebUrl(url: String) {
    this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}


/**
 * isExit belongs to this call's closure. The first press shows the message and arms the flag for
 * exitDelay ms. A second press within that window calls finishAffinity. The coroutine then resets
 * the flag, and it is cancelled with the activity's lifecycle.
 */
fun AppCompatActivity.handleOnBackPress(exitMessage:String = "Press once again to close the app..", exitDelay: Long = 2000L) {
    var isExit = false
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isExit) {
                finishAffinity()
            } else {
                isExit = true
                showToast(exitMessage)
                lifecycleScope.launch {
                    delay(exitDelay)
                    isExit = false
                }
            }
        }
    }

    // Bound to this activity's lifecycle, the callback is only active while the activity is at
    // least started.
    onBackPressedDispatcher.addCallback(this, callback)
}

/**
 * The last accepted click time is stored as a tag keyed by the view's id, and clicks closer than
 * intervalMillis are dropped. With 500, clicks at 1000 and 1500 pass, while one at 1300 is
 * ignored.
 */
fun View.debounceClick(intervalMillis: Long = 500L, onClick: (View) -> Unit) {
    this.setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val lastClickTag = view.getTag(view.id) as? Long

        if (now - (lastClickTag ?: 0L) >= intervalMillis) {
            view.setTag(view.id, now)
            onClick(view)
        }
    }
}

/**
 * Multiplies by the system density and truncates to pixels, e.g. 16 at density 2.75 gives 44.
 */
val Int.toDp: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
val Float.toDp: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()


/**
 * Builds a new Gson with default settings on each call.
 */
fun <T> T.toJson(): String = Gson().toJson(this)

/**
 * Argument forms of openActivity and hideKeyboard, for callers that name the activity or dialog.
 */
@JvmName("openActivityFrom")
fun <T> openActivity(activity: Activity, destination: Class<T>) = activity.openActivity(destination)

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

@JvmName("hideKeyboardOf")
fun hideKeyboard(dialog: Dialog) = dialog.hideKeyboard()

/**
 * Null becomes the empty value of its type: "" for a String, 0 for an Int.
 */
fun String?.orNull(): String = this ?: ""

fun Int?.orNull(): Int = this ?: 0
