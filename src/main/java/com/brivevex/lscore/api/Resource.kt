/*
 * Holds one state of a request: data is set only on success, where it may still be null, and
 * message is set only on error.
 */
package com.brivevex.lscore.api

/** A value that is loading, has arrived, or failed with a message. */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    enum class Status { LOADING, SUCCESS, ERROR }

    companion object {
        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null, null)
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)
        fun <T> error(message: String?): Resource<T> = Resource(Status.ERROR, null, message)
    }
}
