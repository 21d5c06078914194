/*
 * Creates WorkManager workers by class name from a map of dependency-injection providers. The
 * matching provider yields a FactoryProvider whose index selects the worker type. The worker's
 * dependencies are pulled from the app component at that moment.
 */
package worker;

import app.content.AppConfigRepository;
import app.content.ContentFacade;
import app.content.ContentRepository;
import app.content.PackageRepository;
import app.content.ScheduleRepository;
import app.content.SessionDataSource;

import app.auth.StreamRepository;

import app.di3.AppComponent;
import app.di3.SwitchingProvider2;
import app.di3.FactoryProvider;

import kotlinx.coroutines.flow.MutableSharedFlow;

import app.download.Settings2;

import java.util.Map;

import android.content.Context;

import androidx.work.WorkerParameters;

import download.DownloadCacheManager;
import download.DownloadConfig;
import download.DownloadKeysHelper;
import download.DrmSessionFactory;

import androidx.work.WorkerFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import androidx.work.ListenableWorker;

import com.google.android.exoplayer2.upstream.DataSource;

import tv.obteza.core.data.interactor.common.UpdatePackageInfoWorker;
import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker;
import tv.obteza.tv.service.channelhelper.ChannelUpdateWorker;

public final class AppWorkerFactory extends WorkerFactory {
    /**
     * Keys are worker class names, and values are Provider objects that produce FactoryProvider
     * instances.
     */
    public final Map workerFactories;

    public AppWorkerFactory(Map multiMapBuilder) {
        super();
        this.workerFactories = multiMapBuilder;
    }

    @Override
    public final ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
        Provider multiMapBuilder = (Provider)this.workerFactories.get(workerClassName);
        if (multiMapBuilder == null) {
            // A name with no entry gives null, which lets WorkManager fall back to its default way
            // of creating the worker.
            return null;
        }
        FactoryProvider provider = (FactoryProvider)multiMapBuilder.get();
        // Index 0 builds ChannelUpdateWorker and 1 builds DownloadEpisodeWorker; every other
        // index, negative ones included, builds UpdatePackageInfoWorker.
        switch (provider.index) {
            case 0:
                return new ChannelUpdateWorker(context, workerParameters, (ScheduleRepository)provider.value.component.tvRepositoryProvider.get());
            case 1:
                AppComponent component;
                SwitchingProvider2 holder = provider.value;
                // Each dependency is fetched from its provider at creation time, so the worker
                // gets whatever those providers return then. The inline assignment of component
                // only shortens the later lookups, since it is the same object as
                // holder.component.
                return new DownloadEpisodeWorker(context, workerParameters, (ContentFacade)holder.component.releaseRepositoryProvider.get(), (ContentRepository)(component = holder.component).contentRepositoryProvider.get(), (PackageRepository)component.packageRepositoryProvider.get(), (AppConfigRepository)component.settingsRepositoryProvider.get(), (SessionDataSource)component.profileRepositoryProvider.get(), (StreamRepository)component.streamRepository.get(), (Settings2)component.settings.get(), (DownloadCacheManager)component.exoPlayerDataHelper.get(), (DrmSessionFactory)component.playerHelper.get(), (DownloadKeysHelper)component.downloadKeysHelperProvider.get(), (DownloadConfig)component.downloadConfig.get(), (OkHttpClient)component.okHttpClient.get(), (MutableSharedFlow)component.downloadFlow.get(), (MutableSharedFlow)component.downloadStatusFlow.get(), (DataSource.Factory)component.upstreamDataSourceFactoryProvider.get());
            default:
                return new UpdatePackageInfoWorker(context, workerParameters, (PackageRepository)provider.value.component.packageRepositoryProvider.get());
        }
    }
}
