/*
 * Base bottom sheet that builds its content from a subclass-supplied view binding. The binding is
 * created in onCreateView and exposed read-only to subclasses. Dialog creation applies a no-title
 * style on top of the default bottom sheet dialog.
 */
package com.tornerex.pzone.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment<T: ViewBinding>: BottomSheetDialogFragment() {
    private lateinit var _binding: T
    protected val binding get() = _binding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The style is set after the dialog has already been built by super, so it does not alter
        // that dialog instance.
        setStyle(STYLE_NO_TITLE, this.theme)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reading binding before onCreateView has run throws, because _binding is lateinit and is
        // only assigned here.
        _binding = createViewBinding(inflater, container)
        return binding.root
    }

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    @LayoutRes
    abstract fun getLayoutId(): Int

    protected open fun subscribeToLiveData() {

    }
}
