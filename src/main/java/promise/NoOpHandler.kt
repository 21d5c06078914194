package promise

internal class NoOpHandler : Function3<PromiseScope, Function1<Any?, Unit>, Function1<PromiseException, Unit>, Unit> {
    // Does nothing; the promise is settled from outside through its Deferred
    override fun invoke(scope: PromiseScope, resolve: Function1<Any?, Unit>, reject: Function1<PromiseException, Unit>) {}

    companion object {
        /**
         * One shared instance is enough because the handler keeps no state.
         */
        val NO_OP = NoOpHandler()
    }
}
