package com.zalvovel.couponapp.network

/** Where a call stands: its answer is loading, arrived, or failed. */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}

/** What a view model posts for one call: its status, the answer's data and the error message. */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(msg: String?, data: T?): Resource<T> = Resource(Status.ERROR, data, msg)

        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
