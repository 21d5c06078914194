/*
 * Builds a single Retrofit instance over the given OkHttp client, with a fixed base URL and Gson
 * conversion, and exposes it as a Java field.
 */
package app.net

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClientFactory(okHttpClient: OkHttpClient, gson: Gson) : RestClient{
        @JvmField val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://api.service.example")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
    }
