/*
 * Base dialog fragment that inflates its content through a subclass-supplied view binding,
 * assigned in onCreateView and exposed read-only to subclasses.
 */
package com.tornerex.pzone.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<T: ViewBinding>: DialogFragment() {
    private lateinit var _binding: T
    protected val binding get() = _binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Until this runs, binding is unset and reading it throws, since _binding is lateinit.
        _binding = createViewBinding(inflater, container)
        return binding.root
    }

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    @LayoutRes
    abstract fun getLayoutId(): Int

    protected open fun subscribeToLiveData() {

    }
}
