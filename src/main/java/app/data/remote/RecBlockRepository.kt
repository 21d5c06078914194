/*
 * Provides RecBlockService through its ServiceHolder base, along with the Gson that the collection
 * calls use to parse raw items.
 */
package app.data.remote

import app.service.ServiceHolder as ViewModelComponentProvider
import com.google.gson.Gson
import app.net.RestClient
import tv.obteza.data.repository.rest.service.RecBlockService

class RecBlockRepository(restClient: RestClient, val gson: Gson) :
    ViewModelComponentProvider<RecBlockService>(RecBlockService::class.java, restClient)
