/*
 * Null-tolerant, case-insensitive string checks, Indonesian Rupiah formatting and parsing,
 * clipboard copying and span styling. The Rupiah formatters build on the id-ID currency format and
 * rewrite its output with string replacements. The getRupiahNumber parsers undo only the "Rp "
 * prefix and dot grouping that those formatters leave behind.
 */
package com.tornerex.pzone.utils.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/**
 * Uses Kotlin's nullable equals, so two nulls compare as equal, while null against any text is
 * unequal.
 */
fun String?.equalsIgnoreCase(other: String?):Boolean{
    return this.equals(other, true)
}

fun String?.notEqualsIgnoreCase(other: String?):Boolean{
    return !this.equalsIgnoreCase(other)
}

fun String?.containsIgnoreCase(other: CharSequence):Boolean{
    // A null receiver never contains anything, so the result is false.
    return this?.contains(other, true) ?: false
}

fun String?.containedInEither(others: Collection<String>):Boolean{
    return if (others.isEmpty()) false else others.any { this.containsIgnoreCase(it) }
}

infix fun String?.isEither(others: Collection<String>):Boolean{
    // Elements are non-null, so a null receiver matches none of them and yields false.
    return if (others.isEmpty()) false else others.any { it.equalsIgnoreCase(this) }
}

infix fun String?.isNeither(others: Collection<String>):Boolean{
    // A null receiver or an empty collection always gives true.
    return if (others.isEmpty()) true else others.none { it.equalsIgnoreCase(this) }
}

/**
 * Swaps receiver and argument so the check can read either way round, for example listOf("a")
 * isEither "A" is true.
 */
infix fun Collection<String>.isEither(other: String?):Boolean{
    return other.isEither(this)
}

infix fun Collection<String>.isNeither(other: String?):Boolean{
    return other.isNeither(this)
}

fun String?.isNotNullOrEmpty(): Boolean {
    return !this.isNullOrEmpty()
}

fun Any?.toStringOrEmpty(): String {
    return this?.toString() ?: ""
}

fun TextView.toRupiah(value: Double) {
    this.text = NumberFormat.getCurrencyInstance(Locale("id", "ID")).format(value)
}

fun TextView.toFormatAsRupiah(
    value: Double,
    currencySymbol: String = "Rp",
    decimalSeparator: Char = ','
) {
    val symbols = DecimalFormatSymbols(Locale("id", "ID")).apply {
        this.currencySymbol = currencySymbol
        this.decimalSeparator = decimalSeparator
        this.monetaryDecimalSeparator = decimalSeparator
    }
    // The pattern prints the currency symbol and a space, then always two fraction digits with
    // grouping, using the separators from the adjusted id-ID symbols.
    val formatter = DecimalFormat("\u00A4 #,##0.00", symbols)
    this.text = formatter.format(value)
}

fun Double.toCurrencyToRupiahFormatType(): String {
    var formattedRupiah = "Rp 0"
    try {
        val rupiah = NumberFormat.getCurrencyInstance(Locale("id", "ID")).format(this)
        // Strips a zero fraction first, then turns any remaining comma into a dot. For example,
        // "Rp10.000,00" becomes "Rp 10.000", while a fraction of ,50 would survive as ".50".
        formattedRupiah = rupiah.replace(",00","").replace(",",".").replace("Rp","Rp ")
    } catch (e: Exception) {
        // Formatting failures fall back to "Rp 0"
    }
    return formattedRupiah
}

/**
 * A null value returns just "Rp " with the symbol requested, and "" without it.
 */
fun Number?.toRupiahFormat(useCurrencySymbol: Boolean = true): String {
    // Jika value adalah null, kembalikan simbol mata uang saja
    if (this == null) return if (useCurrencySymbol) "Rp " else ""

    // Format angka menggunakan NumberFormat
    val formattedRupiah = NumberFormat.getCurrencyInstance(Locale("id", "ID")).format(this)

    // Hapus karakter desimal yang tidak diinginkan
    val removedDecimalRupiah = formattedRupiah.replace(",00","").replace("Rp","Rp ")

    // Without the symbol, the "Rp " added above is removed again, leaving only the digits and
    // grouping dots.
    return if (useCurrencySymbol) removedDecimalRupiah else removedDecimalRupiah.replace("Rp ", "")
}

fun String.getRupiahNumberAsString(): String {
    // Removes the prefix and every dot, so "Rp 10.000" becomes "10000". Commas are kept.
    return this.replace("Rp ", "").replace(".", "")
}

fun String.getRupiahNumberAsDouble(defaultValue: Double = 0.0): Double {
    // A comma decimal such as "Rp 1.500,50" becomes "1500,50", which fails to parse, so
    // defaultValue is returned.
    return this.replace("Rp ", "").replace(".", "").toDoubleOrNull() ?: defaultValue
}

fun String.getRupiahNumberAsLong(defaultValue: Long = 0): Long {
    return this.replace("Rp ", "").replace(".", "").toLongOrNull() ?: defaultValue
}

fun String.capitalizeFirstLetter(): String {
    return if (this.isEmpty()) {
        this
    } else {
        // Char.uppercase returns a String, so one letter may expand to several characters.
        this[0].uppercase() + this.substring(1)
    }
}

fun Context.copyToClipboard(label: String, text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
    // The message is shown only after the clip has been set.
    showToast("Text copied to clipboard")
}

fun String.checkingExtension(): String{
    // With no dot, lastIndexOf gives -1, so the whole string is returned. For example, "photo.jpg"
    // gives "jpg", while "archive" gives "archive".
    return substring(startIndex = this.lastIndexOf(".") + 1)
}

fun String.createStyledSpannable(
    startIndex: Int,
    endIndex: Int,
    textColor: Int,
    isBold: Boolean
): Spannable {
    // The indices must lie within the text with start no greater than end, or setSpan throws.
    val spannable = SpannableString(this)

    // Apply color span
    spannable.setSpan(
        ForegroundColorSpan(textColor),
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // Apply bold style if specified
    if (isBold) {
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannable
}

fun String.formatSpannable(
    substring: String,
    isBold: Boolean = false,
    textColor: Int? = null
): Spannable {
    val spannable = SpannableString(this)
    // Only the first, case-sensitive match is styled. If there is no match, the text is returned
    // unstyled.
    val start = this.indexOf(substring)

    // Cek apakah substring ditemukan
    if (start != -1) {
        val end = start + substring.length

        // Terapkan gaya tebal (bold) jika isBold bernilai true
        if (isBold) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Jika textColor tidak null, warnai bagian teks
        textColor?.let {
            spannable.setSpan(
                ForegroundColorSpan(it),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    return spannable
}

fun Int.formatWithLeadingZero(): String {
    // Only 1 to 9 are padded, so 5 gives "05", while 0, negative numbers and 10 or more are
    // unchanged.
    return if (this in 1..9) "0$this" else this.toString()
}
