/*
 * Listens for connectivity changes while a screen is in the foreground and tells the one listener
 * set whether the device is now connected.
 */
package com.tornerex.pzone.utils.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Suppresses deprecation warnings for CONNECTIVITY_ACTION and activeNetworkInfo, which this object
 * uses.
 */
@Suppress("DEPRECATION")
object NetworkUtil {

    interface NetworkChangeListener {
        fun onNetworkChanged(isConnected: Boolean)
    }

    /**
     * Only one listener exists for the whole process. Setting a new one replaces the old one, and
     * null silences callbacks while the receiver stays registered.
     */
    private var listener: NetworkChangeListener? = null

    /**
     * There is a single receiver instance, so unregisterNetworkReceiver passes exactly the object
     * that was registered. Unregistering one that is not registered on that context throws
     * IllegalArgumentException.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Queries the connectivity manager again rather than reading the broadcast's extras.
            listener?.onNetworkChanged(isConnected(context))
        }
    }

    fun setNetworkChangeListener(listener: NetworkChangeListener?) {
        this.listener = listener
    }

    fun registerNetworkReceiver(context: Context) {
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    fun unregisterNetworkReceiver(context: Context) {
        context.unregisterReceiver(receiver)
    }

    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no network. That case and a network that is not
        // connected both give false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
