package app.net

/**
 * A REST client of the app: ApiClientFactory holds its Retrofit, which the REST holders create
 * their services from.
 */
interface RestClient
