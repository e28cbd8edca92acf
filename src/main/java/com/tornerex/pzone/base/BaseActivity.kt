/*
 * Gives every screen a shared frame: the binding is inflated and set as content in onCreate, then
 * the subclass hooks for views and observers run. While the screen is resumed it listens for
 * connectivity changes and shows a toast on disconnect. It also turns failed network responses
 * into toasts or a dialog. The binding must be built before any of the loading, toast or error
 * helpers that read it are called.
 */
package com.tornerex.pzone.base

import android.os.Bundle
import android.text.SpannedString
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.tornerex.pzone.R
import com.tornerex.pzone.utils.DialogUtils
import com.tornerex.pzone.utils.loading.ProgressUtils
import com.tornerex.pzone.utils.network.NetworkUtil
import com.tornerex.pzone.utils.network.TornerexResponse
import com.tornerex.pzone.utils.network.error.HttpError
import com.tornerex.pzone.utils.network.error.NoInternetError
import com.tornerex.pzone.utils.network.error.TimeOutError
import com.tornerex.pzone.utils.toast.ToastCustom
import com.tornerex.pzone.utils.toast.ToastType

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), NetworkUtil.NetworkChangeListener {
    lateinit var binding: VB
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before setContentView and before the subclass hooks, which may
        // touch binding views; reading binding before this throws, since it is lateinit.
        binding = getViewBinding()
        setContentView(binding.root)
        setupViews()
        setupObservers()
    }

    abstract fun getViewBinding(): VB

    /**
     * Optional: set up views. Subclass can override.
     */
    protected open fun setupViews() {}

    /**
     * Optional: set up LiveData observers. Subclass can override.
     */
    protected open fun setupObservers() {}

    /**
     * Loading state progress dialog
     */
    fun showProgressLoading() {
        // The progress dialog takes its context from the inflated root view, so this only works
        // after onCreate.
        val context = binding.root.context
        ProgressUtils.show(context)
    }

    fun hideProgressLoading() {
        ProgressUtils.hide()
    }

    /**
     * Show toast using ToastCustom (global toast)
     */
    fun showToast(typeToast: String, message: String) {
        ToastCustom.showCustomToast(this, typeToast, message)
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(typeToast: String, message: SpannedString) {
        ToastCustom.showToastSpanned(this, typeToast, message)
    }

    /**
     * Handle network changes.
     * Subclass can override if needed.
     */
    override fun onNetworkChanged(isConnected: Boolean) {
        // Display toast if disconnected
        displayNetworkStatus(isConnected)
    }

    override fun onResume() {
        super.onResume()
        // Register receiver and set listener
        NetworkUtil.registerNetworkReceiver(this)
        // The receiver and listener are registered in onResume and the receiver removed in
        // onPause, so network changes only reach a screen in the foreground.
        NetworkUtil.setNetworkChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Unregister receiver
        NetworkUtil.unregisterNetworkReceiver(this)
    }

    private fun displayNetworkStatus(isConnected: Boolean) {
        // Regaining the connection shows nothing; only a loss of connectivity produces a toast.
        if (!isConnected) {
            val context = binding.root.context
            ToastCustom.showCustomToast(
                context, ToastType.TOAST_ERROR_CONNECTION.string, "No internet connection", null, true, true
            )
        }
    }

    /**
     * Subclasses can override this to change how errors are shown; usingDialog is accepted but not
     * read by this version.
     */
    protected open fun handleError(error: TornerexResponse.Error, usingDialog: Boolean = true) {
        when (error) {
            is HttpError -> {
                // An HTTP error with a non-empty message shows the server's text, and an empty one
                // falls back to the generic server error string.
                if (error.message.isNotEmpty()) {
                    showToast(ToastType.TOAST_ERROR_DEFAULT.string, error.message)
                } else {
                    showToast(ToastType.TOAST_ERROR_DEFAULT.string, getString(R.string.text_error_server))
                }
            }

            // Both connection failures share the connection toast style but show the generic
            // server error text.
            NoInternetError, TimeOutError -> {
                showToast(ToastType.TOAST_ERROR_CONNECTION.string, getString(R.string.text_error_server))
            }

            else -> {
                // Any other error type is shown as a dialog with the error icon instead of a
                // toast.
                DialogUtils.showSuccessOrFailedDialog(
                    binding.root.context, error.message, R.drawable.ic_error_outline
                )
            }
        }
    }
}
