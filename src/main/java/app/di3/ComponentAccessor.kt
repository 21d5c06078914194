package app.di3

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The entry point that TvSearchMediaProvider looks up from the application context; the
 * singleton component implements it.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ComponentAccessor
