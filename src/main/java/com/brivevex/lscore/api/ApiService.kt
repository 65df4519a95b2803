/*
 * Declares the four GET endpoints and turns a Retrofit call into LiveData that goes from loading
 * to success or error. create builds a new Retrofit client with a Gson converter on every call.
 * toResource enqueues at once, so the request starts when the LiveData is made, not when it is
 * first observed.
 */
package com.brivevex.lscore.api

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivevex.lscore.R
import com.brivevex.lscore.models.Fixture
import com.brivevex.lscore.models.News
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/** The football and news API, at the base URL of the string resource api_url. */
interface ApiService {
    @GET("fixtures/upcoming")
    fun upcoming(): Call<List<Fixture>>

    @GET("fixtures/live")
    fun live(): Call<List<Fixture>>

    @GET("fixtures/favorites")
    fun favorites(): Call<List<Fixture>>

    @GET("news/headlines")
    fun headlines(): Call<List<News>>

    companion object {
        // Retrofit rejects a base URL that does not end in a slash, and the relative paths above
        // resolve against it.
        fun create(context: Context): ApiService = Retrofit.Builder()
            .baseUrl(context.getString(R.string.api_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}

/** Starts the call: loading, then success or error, posted as the callback may run off the main thread. */
fun <T> Call<T>.toResource(): LiveData<Resource<T>> {
    val result = MutableLiveData(Resource.loading<T>())
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // A non-2xx reply becomes an error carrying HttpException's text, for example "HTTP
            // 500 Server Error".
            result.postValue(
                if (response.isSuccessful) Resource.success(response.body())
                else Resource.error(HttpException(response).message)
            )
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            result.postValue(Resource.error(t.message))
        }
    })
    return result
}
