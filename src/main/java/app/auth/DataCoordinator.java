package app.auth;

import app.content.PackageRepository;
import app.content.PolicyRepository;
import app.content.SessionDataSource;
import app.content.SessionRepository;

import kotlinx.coroutines.BuildersKt;

import account.DeleteUserHelper;

import push.PushNotificationHelper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.Dispatchers;

/**
 * Holds the repositories and helpers used for data requests; every field is final and set once in
 * the constructor.
 */
public final class DataCoordinator {
    public final SessionDataSource dataSource;
    public final PolicyRepository cache;
    public final SessionRepository api;
    public final DeleteUserHelper clock;
    public final PushNotificationHelper logger;

    public DataCoordinator(SessionDataSource dataSource, PolicyRepository cache, SessionRepository api, PackageRepository packageRepository, DeleteUserHelper clock, PushNotificationHelper logger) {
        this.dataSource = dataSource;
        this.cache = cache;
        this.api = api;
        this.clock = clock;
        this.logger = logger;
    }

    // Default-argument bridge: mask bits 2 and 4 replace the second and third value with null.
    public static Object requestWithDefaults(DataCoordinator coordinator, String first, String second, String third, ContinuationImpl continuation, int mask) {
        String secondValue = (mask & 2) != 0 ? null : second;
        String thirdValue = (mask & 4) != 0 ? null : third;
        // fetch runs the request on the IO dispatcher. Only mask bits 2 and 4 are read, so first
        // is never replaced and other mask bits have no effect.
        return AuthSessionFlowKt.fetch(coordinator, first, secondValue, thirdValue, continuation);
    }
}
