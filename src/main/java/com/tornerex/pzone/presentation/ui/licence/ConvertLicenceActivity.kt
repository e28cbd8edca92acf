/*
 * Collects a licence key, an email and optional notes, checks that the first two are filled in,
 * and passes all three as multipart parts to the view model. The view model's loading flow shows
 * or hides a progress indicator only while the screen is started. Each error emission and each
 * success emission sends a report built from the current field values through TelegramBot. A
 * success also shows a dialog whose callback closes the screen.
 */
package com.tornerex.pzone.presentation.ui.licence

import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tornerex.pzone.R
import com.tornerex.pzone.base.BaseActivity
import com.tornerex.pzone.databinding.ActivityConvertLicenceBinding
import com.tornerex.pzone.domain.model.Licence
import com.tornerex.pzone.utils.DialogUtils
import com.tornerex.pzone.utils.MultiPartUtils
import com.tornerex.pzone.utils.ext.debounceClick
import com.tornerex.pzone.utils.ext.hideKeyboard
import com.tornerex.pzone.utils.loading.LoadingState
import com.tornerex.pzone.utils.telegram.TelegramBot
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class ConvertLicenceActivity : Hilt_ConvertLicenceActivity<ActivityConvertLicenceBinding>() {

    private val viewModel: ConvertLicenceViewModel by viewModels()

    override fun getViewBinding(): ActivityConvertLicenceBinding =
        ActivityConvertLicenceBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.ivBack.setOnClickListener {
            // The screen closes only from the dialog's callback, so dismissing the dialog keeps
            // the entered data.
            DialogUtils.showAlertDialog(this, "Information", "Apakah Anda yakin ingin membatalkan?") {
                finish()
            }
        }

        // The hint is parsed as HTML so that the asterisk marking the field as required is drawn
        // in red.
        binding.tilLicence.hint = HtmlCompat.fromHtml(
            "Input your licence <font color='#FF0000'>*</font>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.tilEmail.hint = HtmlCompat.fromHtml(
            "Input your email <font color='#FF0000'>*</font>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        binding.btnProcess.debounceClick {
            hideKeyboard()
            // A failed check returns before any request is built. Licence and email are trimmed
            // and sent through the plain part helper, while notes go through the nullable variant.
            if (!checkValidate()) return@debounceClick

            viewModel.requestConvertLicence(
                licence = MultiPartUtils.createPartFromString(binding.tieLicence.text.toString().trim()),
                email = MultiPartUtils.createPartFromString(binding.tieEmail.text.toString().trim()),
                note = MultiPartUtils.createPartFromStringWithNull(
                    binding.tieNotes.text.toString().trim()
                )
            )
        }

    }

    private fun checkValidate(): Boolean {
        // The fold visits every pair instead of stopping at the first blank field, so both layouts
        // get their error state updated in one click.
        return listOf(
            binding.tieLicence to ("Please input licence valid!" to binding.tilLicence),
            binding.tieEmail to ("Please input email valid!" to binding.tilEmail),
        ).fold(true) { valid, (input, msg) ->
            val (error, layout) = msg
            // A blank field sets its message and yields false. A filled field clears the error
            // flag and yields true && valid. For example, a blank licence and a filled email gives
            // false, then true && false, so the result is false.
            if (input.text.isNullOrBlank()) layout.apply { this.error = error }
                .let { false } else (input.text.isNullOrBlank()
                .not()).also { layout.isErrorEnabled = false } && valid
        }
    }

    override fun setupObservers() {
        lifecycleScope.launch {
            // Collection is cancelled when the screen stops and restarts when it starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateLoading.collect { state ->
                    if (state == LoadingState.PROGRESS_LOADING) {
                        showProgressLoading()
                    } else {
                        hideProgressLoading()
                    }
                }

            }
        }

        // The report uses the licence exactly as typed, without trimming, and the error message
        // from the emitted value.
        viewModel.stateError.observe(this) {
            handleError(it)
            // Kirim ke Telegram
            this.lifecycleScope.launch {
                val telegramBot = TelegramBot()
                telegramBot.sendMessage(
                    buildLicenceMessage(
                        title = "Gagal",
                        email = binding.tieEmail.text.toString().trim(),
                        licenceKey = binding.tieLicence.text.toString(),
                        notes = binding.tieNotes.text.toString().trim(),
                        status = "Error : ${it.message}"
                    )
                )
            }
        }
        viewModel.stateSuccess.observe(this) {
            handleSuccess(data = it)
        }

    }

    private fun buildLicenceMessage(
        title: String,
        email: String,
        licenceKey: String,
        notes: String = "-",
        status: String = "Success",
        time: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
    ): String {
        // trimIndent strips the common leading indentation, so every line of the message starts at
        // its label.
        return """
        $title Konversi Lisensi :
        Email   : $email
        Licence : $licenceKey
        Note    : $notes
        Time    : $time
        Status  : $status
    """.trimIndent()
    }

    private fun handleSuccess(data: Licence) {
        // This report takes the licence from the response data, not from the input field.
        lifecycleScope.launch {
            val telegramBot = TelegramBot()
            telegramBot.sendMessage(
                buildLicenceMessage(
                    title = "Berhasil",
                    email = binding.tieEmail.text.toString().trim(),
                    licenceKey = data.data.license,
                    notes = binding.tieNotes.text.toString().trim(),
                    status = "Success : ${data.description}"
                )
            )
        }
        // The dialog is shown right after the send is launched and does not wait for it to finish.
        DialogUtils.showSuccessOrFailedDialog(
            context = binding.root.context,
            message = data.description,
            icon = R.drawable.ic_success
        ) {
            finish()
        }

    }

}
