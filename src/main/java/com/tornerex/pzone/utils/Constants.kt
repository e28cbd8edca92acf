/*
 * Shared string constants: keys naming toast kinds, user-facing error and validation messages, and
 * a path string.
 */
package com.tornerex.pzone.utils

const val TOAST_ERROR_CONNECTION = "TOAST_ERROR_CONNECTION"
const val TOAST_ERROR_DEFAULT = "TOAST_ERROR_DEFAULT"
const val TOAST_GENERAL_ERROR = "General Error"
const val TOAST_SUCCESS_DEFAULT = "TOAST_SUCCESS_DEFAULT"

const val FIELD_REQUIRED = "This field is required"
const val MESSAGE_ERROR_REQUEST = "We're sorry, there is something wrong. Please try again!"

const val TORNEREX_UPDATE = "/TornerexConfig/UPDATE"
